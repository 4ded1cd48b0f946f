/*
 * Screen for composing a location mark from a name, a text field and a grid of uploaded images or
 * videos. initData reads the address, num, coordinates and search data from the launching intent.
 * It then seeds the adapter list with one "add" placeholder cell. Media chosen or recorded comes
 * back through onActivityResult and is uploaded, and each successful upload inserts its entry just
 * before the placeholder. Save drops the placeholder and clears per-entry location fields. It then
 * converts the entries to ImageBean items, wraps them in a SaveYjBean and posts that on EventBus
 * under the tag "AddLocalYjActivityss" before finishing.
 */
package com.synovex.maplibrary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.adapter.DynamicAdapter;
import com.synovex.maplibrary.camera.ImageListActivity;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1;
import com.synovex.maplibrary.data.SaveYjBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.UpVideoBean;
import com.synovex.maplibrary.dialog.DynamicDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.velrorel.VideoPlayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//新增位置界面
public class AddLocalYjActivity extends BaseActivity {

    private TextView tvSave;
    private ImageView imgTopBarBack;
    private MyGridView mGridView;
    private EditText etName;
    private ImageView imagePhoneDel;
    private EditText etCount;
    /**
     * Address from the launching intent. It pre-fills the name field and is copied into the saved
     * bean.
     */
    String address;
    private DynamicAdapter mAdapter;
    private UpDataDialog mUpDataDialog;
    /**
     * Rebuilt on every save from the grid entries: image entries become attachtype "1" and video
     * entries attachtype "2".
     */
    private List<ImageBean> saveList = new ArrayList<>();
    /**
     * Index of the next image in a multi-image upload chain. It is reset to 0 before each chain
     * and advanced by upLoadImg after every successful upload.
     */
    private int imgNum = 0;
    /**
     * Backing list handed to DynamicAdapter in initData. jumpPhono also reads it directly to build
     * the preview list.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();//总数据集合
    /**
     * Coordinates parsed from the "latlans" extra as JSON and copied into the saved bean.
     */
    private LatLng latLngs;
    /**
     * Kept as the string from the intent and parsed with Integer.parseInt on save. It must
     * therefore hold an integer, or the save click throws NumberFormatException.
     */
    private String num;
    private SearchBean searchBean;
    String id_2;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_yj;
    }

    @Override
    protected void initUI() {
        initView();
    }

    private void initView() {

        imagePhoneDel = (ImageView) findViewById(R.id.imagePhoneDel);
        etName = (EditText) findViewById(R.id.etName);
        mGridView = (MyGridView)findViewById(R.id.mGridView);
        imgTopBarBack = (ImageView)findViewById(R.id.imgTopBarBack);
        tvSave = (TextView)findViewById(R.id.tvSave);
        etCount = (EditText)findViewById(R.id.etCount);

        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imagePhoneDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });

        //输入框的监听
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the name field has text; clearing it through
                // the icon hides it again through this callback.
                if(s.length() ==0){
                    imagePhoneDel.setVisibility(View.GONE);
                }else {
                    imagePhoneDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        //保存按钮的实现
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("fb_latlngs","dinjilbaoc");
                // Copied so that removing the placeholder below does not shrink the adapter's own
                // list. The beans are the same objects, so the field clearing below also changes
                // the entries the grid holds.
                List<ReleaseRoadsideMsgBean> temp = new ArrayList<>(mAdapter.getAdapterList());

                // A size of 1 means only the "add" placeholder is present, so there is no media to
                // save.
                if(temp.size() == 1){
                    ToastUtils.showToast(AddLocalYjActivity.this,"印迹至少存在一张图片或视频");
                    return;
                }


                // Iterates over yet another copy because temp is modified inside the loop.
                // Removing from the list being iterated would throw
                // ConcurrentModificationException.
                for(ReleaseRoadsideMsgBean bean:new ArrayList<>(temp)){
                    if(bean.getYearTime()!=null){
                        bean.setYearTime(null);
                    }
                    if(bean.getHourTime()!=null){
                        bean.setHourTime(null);
                    }
                    if(bean.getLatitude()!=null){
                        bean.setLatitude(null);
                    }
                    if(bean.getLongitude()!=null){
                        bean.setLongitude(null);
                    }
                    if(bean.getCity()!=null){
                        bean.setCity(null);
                    }
                    if(bean.getProvince()!=null){
                        bean.setProvince(null);
                    }
                    if(bean.getArea()!=null){
                        bean.setArea(null);
                    }
                    if(bean.getFile_id()!=null){
                        bean.setFile_id(null);
                    }

                    if(bean.getClassX().equals("add")){
                        temp.remove(bean);
                    }
                }

                // Each remaining entry becomes a ContentBean carrying class, thumb and address
                // id/name. Video entries also carry duration and video_id.
                List<ReleaseRoadsideMsgBean1.ContentBean> content = new ArrayList<>();
                //临时图片的集合
                saveList.clear();

                if (temp.size()>0) {
                    for (ReleaseRoadsideMsgBean bean : temp) {
                        ReleaseRoadsideMsgBean1.ContentBean contentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                        contentBean.setClassX(bean.getClassX());
                        contentBean.setThumb(bean.getThumb());
                        contentBean.setAddress_id(bean.getAddress_id());
                        contentBean.setAddress_name(bean.getAddress_name());

                        if(bean.getClassX().equals("video")){
                            contentBean.setDuration(bean.getDuration());
                            contentBean.setVideo_id(bean.getVideo_id());
                        }
                        content.add(contentBean);
                    }
                }


                // For images the thumb is the image URL. For videos, video_id holds the uploaded
                // file URL (see uploadVedio) and the thumb holds the cover. Entries of any other
                // class are left out of saveList.
                if (content.size()>0) {
                    saveList.clear();
                    for (ReleaseRoadsideMsgBean1.ContentBean bean : content) {
                        if (bean.getClassX().equals("image")) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setAttachtype("1");
                            imageBean.setImgurl(bean.getThumb());
                            imageBean.setAttachtype("1");
                            saveList.add(imageBean);
                        }

                        if(bean.getClassX().equals("video")){
                            ImageBean imageBean = new ImageBean();
                            imageBean.setAttachtype("2");
                            imageBean.setVideourl(bean.getVideo_id());
                            imageBean.setCoverimageurl(bean.getThumb());
                            saveList.add(imageBean);
                        }
                    }
                }

                SaveYjBean saveYjBean = new SaveYjBean();
                // The save time is stored as epoch milliseconds in string form.
                Date date = new Date();
                long temps = date.getTime();
                saveYjBean.setNum(Integer.parseInt(num));
                saveYjBean.setCount(etCount.getText().toString().trim());
                saveYjBean.setList(saveList);
                saveYjBean.setTime(String.valueOf(temps));
                saveYjBean.setLatitude(latLngs.latitude);
                saveYjBean.setLongitude(latLngs.longitude);
                saveYjBean.setAddress(address);
                saveYjBean.setSearchBean(searchBean);
                saveYjBean.setName(etName.getText().toString());

                // The first media entry decides the mark's type and preview: an image uses its own
                // URL, and a video uses its cover image URL.
                if(saveList.size()>0){

                    saveYjBean.setSigntype(saveList.get(0).getAttachtype());//1:图片 2.视频
                    if(saveList.get(0).getAttachtype().equals("1")){
                        saveYjBean.setUploadurl(saveList.get(0).getImgurl());
                    }else {
                        saveYjBean.setUploadurl(saveList.get(0).getCoverimageurl());

                    }

                }

                Log.e("fb_latlngs",GsonUtil.GsonString(saveYjBean));

                // Subscribers registered for this tag receive the finished bean. The screen then
                // closes without returning a result through setResult.
                EventBus.getDefault().post(saveYjBean,"AddLocalYjActivityss");
                finish();

            }
        });
    }

    @Override
    protected void initData() {
        // Expects the extras "address", "num", "latlans" and "search". The latter two hold JSON
        // that GsonUtil turns into a LatLng and a SearchBean.
        Bundle bundle = getIntent().getExtras();
        address = bundle.getString("address");
        num = bundle.getString("num");
        String AddressSearch = bundle.getString("latlans");
        latLngs =  GsonUtil.GsonToBean(AddressSearch, LatLng.class);

        String searchs = bundle.getString("search");
        searchBean = GsonUtil.GsonToBean(searchs,SearchBean.class);

        ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
        releaseRoadsideMsgBean.setClassX("add");

        etName.setText(address);


        // The list holds a single "add" placeholder, so a fresh screen shows one cell. Every
        // upload callback later inserts at size minus one to keep that placeholder last.
        mAdapter = new DynamicAdapter(this,list);
        list.add(releaseRoadsideMsgBean);
        mGridView.setAdapter(mAdapter);

        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int selectSize) {
                // The adapter supplies how many items are already chosen, and the dialog receives
                // the remainder of nine; for example, 3 chosen gives 6.
                DynamicDialog dynamicDialog = new DynamicDialog(AddLocalYjActivity.this,9-selectSize);
                dynamicDialog.show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String videoPath, String ThumbPath) {
                VideoPlayUtils.toVelroRelFull(AddLocalYjActivity.this,videoPath,ThumbPath);
            }

            @Override
            public void jumpPhono(int position) {
                // Builds the preview list from every non-placeholder entry. Each item keeps its
                // index in list as its position, and the clicked position goes in the "size"
                // extra.
                Intent intent = new Intent(AddLocalYjActivity.this, ImageListActivity.class);
                ArrayList<LocalMedia> localMediaList = new ArrayList<>();

                for(int i =0;i<list.size();i++){
                    LocalMedia localMedia = new LocalMedia();

                    if(!list.get(i).getClassX().equals("add")){
                        localMedia.setPath(list.get(i).getThumb());
                        // Videos carry their uploaded URL; any other entry carries its audio URL
                        // only when that is non-empty.
                        if(list.get(i).getClassX().equals("video")){
                            if(list.get(i).getVideo_id()!=null&&list.get(i).getVideo_id().length()>0){
                                localMedia.setVedioUrl(list.get(i).getVideo_id());
                            }
                        }else {
                            if(list.get(i).getAudio_url()!=null&& list.get(i).getAudio_url().length()>0){
                                localMedia.setVoiceUrl(list.get(i).getAudio_url());
                            }
                        }
                        localMedia.setPosition(i);
                        localMediaList.add(localMedia);
                    }

                }

                intent.putExtra("previewSelectList", localMediaList);
                intent.putExtra("size", position);
                AddLocalYjActivity.this.startActivity(intent);
            }
        });

    }

    private void notifyDataSetChanged(){
        mAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //视频返回的数据
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE
                && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String videoPath = data.getStringExtra("saveVideoPath");
            showUpVideoDialog(1);
            uploadVedio(videoPath,1);
        }


        // An image returned from the camera filter screen under result code 10101, with its path
        // in the "CameraFilterImageActivity" extra.
        if(resultCode==10101){
            String url =  data.getStringExtra("CameraFilterImageActivity");
            Log.e("fb_add",url);
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);
            try {
                // A one-element list with an empty LocalMedia ends the upload chain after this
                // image. After success imgNum becomes 1, which is not below size 1, and imgNum
                // equals num 1, so the dialog is dismissed.
                List<LocalMedia> list = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                list.add(localMedia);
                upLoadImg(getFile(url),1,list);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            };
        }



        switch (requestCode) {


            //图片返回的数据
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).getPictureType().contains("video")) {
                            showUpVideoDialog(1);
                            // The title uses the selection size as the total, though only the
                            // first video is sent.
                            uploadVedio(selectList.get(0).getPath(),selectList.size());
                        } else {
                            imgNum = 0;
                            showUpVideoDialog(selectList.size());
                            try {
                                // Starts the chain with the first image; upLoadImg requests each
                                // following one from its success callback.
                                upLoadImg(getFile(selectList.get(0).getPath()),selectList.size(),selectList);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(AddLocalYjActivity.this, "图片上传失败");
                                if (mUpDataDialog != null) {
                                    mUpDataDialog.dismiss();
                                }
                            };
                        }
                    }
                }
                break;


            // Request code 189 is handled like the video case: only the first returned item is
            // uploaded.
            case 189:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        showUpVideoDialog(1);
                        uploadVedio(selectList.get(0).getPath(),selectList.size());
                    }
                }
                break;
        }

    }

    /**
     * Decodes the image, rotates it by the degree PhotoUtils reads for the path and writes it back
     * as a PNG under a random number. Throws FileNotFoundException when the path cannot be opened.
     */
    private File getFile(String path) throws FileNotFoundException {
        Bitmap bitmap = PhotoUtils.rotaingImageView(PhotoUtils.readPictureDegree(path), BitmapFactory.decodeStream(new FileInputStream(path)));
        return LocusUtils.saveBitmapFile(bitmap,"/sdcard/photo"+new Random().nextInt(100000)+".png");
    }


    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String url){

        List<ReleaseRoadsideMsgBean> temp = mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean imageVoAInfo = new ReleaseRoadsideMsgBean();
        imageVoAInfo.setClassX("image");
        imageVoAInfo.setThumb(url);
        temp.add(temp.size()-1,imageVoAInfo);

        mAdapter.setAdapterList(temp);
        notifyDataSetChanged();
    }








    // 显示视频上传Dialog
    private void showUpVideoDialog(int num) {
        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }

    /**
     * 视频上传
     */
    private void uploadVedio(String url,int imgNum) {
        EventBus.getDefault().post("正在上传 1/"+imgNum, "up_video_progress_title");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(url);
        Bitmap bitmap = media.getFrameAtTime();
        String imgUrl = LocusUtils.compressImage(bitmap, System.currentTimeMillis() + ".jpg", true, 100);
        File upLoadFile = new File(url);
        Map<String, String> map = initMap("yun.aliyun.vod.upload", null, true);
        map.put("duration", VideoPlayUtils.getVideoDuration(url) + "");
        fileMultiplyUpLoadVideo(upLoadFile, new File(imgUrl), map, new HttpFileCallBack<UpVideoBean>(AddLocalYjActivity.this) {
            @Override
            public void onResponse(UpVideoBean data, int id) {
                if (data == null || data.getUpload_video_response() == null) {
                    ToastUtils.showToast(AddLocalYjActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    List<ReleaseRoadsideMsgBean> temp = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean imageVoAInfo = new ReleaseRoadsideMsgBean();
                    imageVoAInfo.setClassX("video");
                    imageVoAInfo.setVideo_id(data.getUpload_video_response().getFile_url());
                    imageVoAInfo.setDuration(VideoPlayUtils.getVideoDuration(url) + "");
                    imageVoAInfo.setThumb(data.getUpload_video_response().getCover_url());

                    imageVoAInfo.setFile_id(data.getUpload_video_response().getFile_id() + "");
                    imageVoAInfo.setVideo_url(data.getUpload_video_response().getFile_url() + "");

                    temp.add(temp.size()-1,imageVoAInfo);
                    mAdapter.setAdapterList(temp);
                    notifyDataSetChanged();
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress arrives as a fraction and is posted as a whole percentage; for example,
                // 0.42 is posted as 42.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AddLocalYjActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });
    }


    /**
     * 图片上传
     */
    private void upLoadImg(File file,int num,List<LocalMedia> selectList) {
        Log.e("fb_sizes",selectList.size()+"");
        EventBus.getDefault().post("正在上传"+(imgNum+1)+"/"+num, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(AddLocalYjActivity.this) {
            @Override
            public void onResponse(UpImageBean data, int id) {
                super.onResponse(data, id);
                if (data == null || data.getUpload_image_response() == null) {
                    ToastUtils.showToast(AddLocalYjActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    List<ReleaseRoadsideMsgBean> temp = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean imageVoAInfo = new ReleaseRoadsideMsgBean();
                    imageVoAInfo.setClassX("image");

                    Log.e("fb_sizes",data.getUpload_image_response().getFile_url());
                    imageVoAInfo.setThumb(data.getUpload_image_response().getFile_url());
                    Log.e("fb_sizes",temp.size()+"");

                    // Inserting at size minus one keeps the "add" placeholder as the last cell.
                    temp.add(temp.size()-1,imageVoAInfo);

                    mAdapter.setAdapterList(temp);
                    notifyDataSetChanged();

                    imgNum = imgNum+1;

                    if(selectList!=null&&imgNum<selectList.size()){
                        try {
                            upLoadImg(getFile(selectList.get(imgNum).getPath()),selectList.size(),selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(AddLocalYjActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        };
                    }else{
                        // Only the end of a complete chain closes the dialog. Error paths close it
                        // themselves.
                        if(imgNum == num){
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Same percentage conversion as the video upload, posted per image rather than for
                // the whole batch.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AddLocalYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });

    }



}
