/*
 * Edits an existing imprint: initData loads its detail by the id extra, fills both text fields and
 * puts one grid entry per attachment, followed by an "add" placeholder, into a DynamicAdapter. New
 * media come back through onActivityResult or the camera_photo event. Images upload one after
 * another and videos one at a time with a grabbed frame as cover, and each successful upload is
 * inserted just before the placeholder. UpDataDialog shows progress fed by EventBus posts on the
 * up_video_progress_title and up_video_progress tags, and is dismissed when a chain ends or fails.
 * Saving strips the placeholder, turns the rest into attachment records serialized as attach_json,
 * posts them with the id and both texts to track.imprint.edit, then posts a refresh event and
 * finishes.
 */
package com.synovex.maplibrary.ui;

import android.content.Intent;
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
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.adapter.DynamicAdapter;
import com.synovex.maplibrary.camera.ImageListActivity;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1;
import com.synovex.maplibrary.data.RoadsideCoverBean;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.UpVideoBean;
import com.synovex.maplibrary.data.YjMsgBean;
import com.synovex.maplibrary.dialog.DynamicDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.view.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.velrorel.VideoPlayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * State is shared through fields by the load, upload and save paths: the adapter's list is the one
 * record of current attachments, and imgNum tracks the position inside a multi-image upload chain.
 */
public class EditYjActivity extends BaseActivity{

    private ACache      mACache;
    private MyGridView  mGridView;
    private ImageView   imagePhoneDel, imgTopBarBack;
    private DynamicAdapter  mAdapter;
    private EditText    etName, etCount;
    private TextView    tvSave,tvTopBarTitle;
    private List<ImageBean> saveList =new ArrayList<>();
    /**
     * Reused on every save: cleared and refilled with one cover record per image or video entry
     * before it is serialized to attach_json.
     */
    private List<RoadsideCoverBean> ImageList = new ArrayList<>();
    /**
     * Zero-based index of the image currently uploading in a chain. It is reset to 0 before each
     * chain, incremented after each successful upload, and compared with the chain size to decide
     * whether to continue or dismiss the dialog.
     */
    private int         imgNum=0;
    /**
     * Created lazily by showUpVideoDialog and then reused, so every dismiss call below has to
     * null-check it.
     */
    private UpDataDialog          mUpDataDialog;
    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_yj;
    }

    @Override
    protected void initUI() {
        initView();
    }

    /**
     * Binds views and wires listeners; the save listener reads mAdapter, which is only assigned in
     * initData.
     */
    private void initView() {
        mACache = ACache.get(this);
        imagePhoneDel = (ImageView) findViewById(R.id.imagePhoneDel);
        mGridView = (MyGridView) findViewById(R.id.mGridView);
        etName = (EditText) findViewById(R.id.etName);
        tvTopBarTitle = (TextView) findViewById(R.id.tvTopBarTitle);
        imgTopBarBack = (ImageView) findViewById(R.id.imgTopBarBack);
        tvSave = (TextView) findViewById(R.id.tvSave);
        etCount = (EditText) findViewById(R.id.etCount);
        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing the text fires the watcher below, which then hides this delete icon again.
        imagePhoneDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon follows the text length: shown for any text, hidden when empty,
                // also after the programmatic setText done when the detail loads.
                if (s.length() == 0) {
                    imagePhoneDel.setVisibility(View.GONE);
                } else {
                    imagePhoneDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map =new HashMap<>();
                // Shallow copy: removing the placeholder below leaves the adapter's list intact,
                // but the setters act on the same bean objects that list holds.
                List<ReleaseRoadsideMsgBean> adapterList = new ArrayList<>(mAdapter.getAdapterList());
                // A size of one means only the add placeholder remains, so the save is refused. An
                // empty list, as before the detail has filled the grid, passes this check and is
                // sent with an empty attach_json.
                if(adapterList.size()==1){
                    ToastUtils.showToast(EditYjActivity.this,"印迹至少存在一张图片或视频");
                    return;
                }
                // clear fields not sent to the server and drop the "add" placeholder
                for (Iterator<ReleaseRoadsideMsgBean> iterator = adapterList.iterator(); iterator.hasNext(); ) {
                    ReleaseRoadsideMsgBean bean = iterator.next();
                    if (bean.getYearTime() != null) {
                        bean.setYearTime(null);
                    }
                    if (bean.getHourTime() != null) {
                        bean.setHourTime(null);
                    }
                    if (bean.getLatitude() != null) {
                        bean.setLatitude(null);
                    }
                    if (bean.getLongitude() != null) {
                        bean.setLongitude(null);
                    }if (bean.getCity() != null) {
                        bean.setCity(null);
                    }
                    if (bean.getProvince() != null) {
                        bean.setProvince(null);
                    }


                    if (bean.getArea() != null) {
                        bean.setArea(null);
                    }
                    if (bean.getFile_id() != null) {
                        bean.setFile_id(null);
                    }
                    // getClassX() must not be null here; every bean created in this class sets it
                    // to add, image or video.
                    if(bean.getClassX().equals("add")){
                        iterator.remove();
                    }
                }
                List<ReleaseRoadsideMsgBean1.ContentBean> androidList =new ArrayList<>();

                if(adapterList.size()>0){
                    for (ReleaseRoadsideMsgBean bean  : adapterList) {
                        // Only fields the edit request needs are copied; duration and video id are
                        // carried for video entries only.
                        ReleaseRoadsideMsgBean1.ContentBean contentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                        contentBean.setAttachid(bean.getAttachid());
                        contentBean.setClassX(bean.getClassX());
                        contentBean.setThumb(bean.getThumb());
                        contentBean.setAddress_id(bean.getAddress_id());
                        contentBean.setAddress_name(bean.getAddress_name());
                        if(bean.getClassX().equals("video")){
                            contentBean.setDuration(bean.getDuration());
                            contentBean.setVideo_id(bean.getVideo_id());
                        }
                        androidList.add(contentBean);
                    }

                }
                // Entries whose class is neither image nor video produce no record. Example:
                // [image A, video B] yields attachtype 1 with imgurl from A's thumb, then
                // attachtype 2 with videourl from B's video id, coverimageurl from its thumb and
                // its duration. Both get moduletype 1 and keep their attachment id, which uploads
                // on this screen never set.
                if(androidList.size()>0){
                    ImageList.clear();
                    for (ReleaseRoadsideMsgBean1.ContentBean bean:androidList) {
                        if(bean.getClassX().equals("image")){
                            RoadsideCoverBean coverBean=new RoadsideCoverBean();
                            coverBean.attachtype =1;
                            coverBean.imgurl =bean.getThumb();
                            coverBean.moduletype =1;
                            coverBean.attachid=bean.getAttachid();
                            ImageList.add(coverBean);
                        }
                        if(bean.getClassX().equals("video")){
                            RoadsideCoverBean coverBean=new RoadsideCoverBean();
                            coverBean.attachtype =2;
                            coverBean.videourl =bean.getVideo_id();
                            coverBean.coverimageurl =bean.getThumb();
                            coverBean.audioduration =bean.getDuration();
                            coverBean.moduletype =1;
                            coverBean.attachid=bean.getAttachid();
                            ImageList.add(coverBean);
                        }
                    }

                    Gson gson =new Gson();
                    map.put("attach_json",gson.toJson(ImageList));
                }else {
                    // No entries are left once the placeholder is gone, so an empty string is sent
                    // in place of a JSON array.
                    map.put("attach_json","");
                }

                // id_2 is the imprint id read from the launching intent in initData.
                map.put("imprint_id", id_2);
                map.put("introduction", etName.getText().toString());
                map.put("description", etCount.getText().toString());
                // 等服务端改好再让详情刷新
                post("track.imprint.edit", map, new HttpCallback() {
                    @Override
                    public void success(Object o) {
                        // Subscribers tagged refreshDetil receive the string -1. The screen closes
                        // only after the server accepts the edit; on error it shows the message
                        // and stays open with the entered data.
                        EventBus.getDefault().post("-1", "refreshDetil");
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
                }
        });
    }

    /**
     * List handed to the DynamicAdapter constructor; jumpPhono reads it to build the preview
     * items.
     */
    private List<ReleaseRoadsideMsgBean> list=new ArrayList<>();
    /**
     * Imprint id from the id extra, used both to load the detail and to submit the edit.
     */
    String id_2;
    @Override
    protected void initData() {
        // The launching intent must carry extras holding an id string.
        id_2 = getIntent().getExtras().getString("id");
        Map<String,String> map =new HashMap<>();
        map.put("imprint_id",""+id_2);
        // Loads the imprint detail. On success the form and grid are filled; on error the message
        // is shown and the screen closes, since there is nothing to edit.
        post("track.imprint.detail.get", map, new HttpCallback<YjMsgBean>() {
            @Override
            public void success(YjMsgBean data) {
                // Only imprints with at least one attachment fill the form, so an empty imprint
                // leaves the text fields blank.
                if (data != null && data.getGet_imprint_detail_response()!=null&& data.getGet_imprint_detail_response().getImprint_detail()!=null&&data.getGet_imprint_detail_response().getImprint_detail().getAttach_list()!=null&&data.getGet_imprint_detail_response().getImprint_detail().getAttach_list().getAttach_summary()!=null&&data.getGet_imprint_detail_response().getImprint_detail().getAttach_list().getAttach_summary().size()>0) {

                    address = data.getGet_imprint_detail_response().getImprint_detail().getAddress();
                    etCount.setText(data.getGet_imprint_detail_response().getImprint_detail().getDescription());
                    etName.setText(data.getGet_imprint_detail_response().getImprint_detail().getIntroduction());
                    // Replaces the location parsed from the latlans extra with the stored
                    // coordinates of the imprint.
                    latLngs = new LatLng(data.getGet_imprint_detail_response().getImprint_detail().getLatitude(),data.getGet_imprint_detail_response().getImprint_detail().getLongitude());
                    if (data.getGet_imprint_detail_response().getImprint_detail().getAttach_list() != null && data.getGet_imprint_detail_response().getImprint_detail().getAttach_list().getAttach_summary() != null && data.getGet_imprint_detail_response().getImprint_detail().getAttach_list().getAttach_summary().size() > 0) {
                        saveList.clear();
                        // Entries are appended to the adapter's current list, so anything already
                        // in it stays ahead of them; the placeholder goes last so later uploads
                        // can insert before it.
                        List<ReleaseRoadsideMsgBean> dataList = mAdapter.getAdapterList();
                        for (YjMsgBean.GetImprintDetailResponseBean.ImprintDetailBean.AttachListBean.AttachSummaryBean entry : data.getGet_imprint_detail_response().getImprint_detail().getAttach_list().getAttach_summary()) {
                            ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
                            // Attach type 2 becomes a video shown by its cover image; every other
                            // type becomes an image shown by img_url.
                            if (entry.getAttach_type() == 2) {
                                bean.setClassX("video");
                                bean.setVideo_url(entry.getVideo_url());
                                bean.setThumb(entry.getCover_img_url());
                            } else {
                                bean.setClassX("image");
                                bean.setThumb(entry.getImg_url());
                            }
                            // Ids and durations are turned into strings by concatenation, so a
                            // numeric 0 becomes "0".
                            bean.setAttachid("" + entry.getAttach_id());
                            bean.setVideo_id(entry.getVideo_url()); // the video's URL, as after an upload here
                            bean.setDuration("" + entry.getDuration());
                            // Save clears file_id before sending, so this value only lives while
                            // the screen is open.
                            bean.setFile_id(entry.getImg_url());
                            dataList.add(bean);
                        }
                        ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
                        bean.setClassX("add");
                        dataList.add(bean);
                        mAdapter.setAdapterList(dataList);
                        mAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void error(String msg) {
                toast(msg);
                finish();
            }
        });
        // Address and latLngs are also set by the detail success handler, and whichever assignment
        // runs last wins. The latlans extra is parsed from JSON into a LatLng by GsonUtil.
        address = getIntent().getExtras().getString("address");
        latLngs=GsonUtil.GsonToBean(getIntent().getExtras().getString("latlans"),LatLng.class);

        // The adapter is built on the list field; all later code reads and extends the grid
        // through getAdapterList.
        mAdapter =new DynamicAdapter(this,list);
        mGridView.setAdapter(mAdapter);

        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int position) {
                // Passes 9 minus the tapped position, e.g. tapping position 3 passes 6.
                new DynamicDialog(EditYjActivity.this,9-position).show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String url, String images) {
                VideoPlayUtils.toVelroRelFull(EditYjActivity.this, url, images);
            }

            @Override
            public void jumpPhono(int position) {
                // Builds the preview from the list field, skipping the add placeholder. Each item
                // keeps its index i in that list as position, so [image, video, add] gives two
                // items with positions 0 and 1, while size carries the tapped position.
                Intent intent = new Intent(EditYjActivity.this, ImageListActivity.class);
                ArrayList<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia mMedia = new LocalMedia();
                    if (!list.get(i).getClassX().equals("add")) {
                        mMedia.setPath(list.get(i).getThumb());
                        if (list.get(i).getClassX().equals("video")) {
                            // Video entries carry their playable URL only when video_id is
                            // non-empty; other entries may carry an audio URL instead.
                            if (list.get(i).getVideo_id() != null && list.get(i).getVideo_id().length() > 0) {
                                mMedia.setVedioUrl(list.get(i).getVideo_id());
                            }
                        }else{
                            if(list.get(i).getAudio_url()!=null&&list.get(i).getAudio_url().length()>0){
                                mMedia.setVoiceUrl(list.get(i).getAudio_url());
                            }
                        }

                        mMedia.setPosition(i);
                        images.add(mMedia);
                    }
                }
                intent.putExtra("previewSelectList", images);
                intent.putExtra("size", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Redraws the grid after its list has been changed in place.
     */
    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //录像
        if(resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE){
            if (requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE ) {
                String path = data.getStringExtra("saveVideoPath");
                showUpVideoDialog(1);
                uploadVedio(path,1);
            }
        }

        //拍照
        if(resultCode == 10101){
            String path = data.getStringExtra("CameraFilterImageActivity");
            Log.e("fb_add",path);
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);
            try {
                // A one-element list makes upLoadImg stop after one upload: imgNum goes from 0 to
                // 1, 1 is not below size 1, and 1 equals size 1, so the dialog is dismissed.
                List<LocalMedia> list=new ArrayList<>();
                list.add(new LocalMedia());
                upLoadImg(getFile(path),1,list);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(EditYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        }

        // The switch is checked independently of the result-code branches above and keys on the
        // request code.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data!=null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList!=null&&selectList.size()>0){
                        // Only the first selection's type decides the branch. For a video only
                        // that first item is uploaded, and the selection size just sets the title,
                        // e.g. "1/3" for three picks.
                        if(selectList.get(0).getPictureType().contains("video")){
                            showUpVideoDialog(1);
                            uploadVedio(selectList.get(0).getPath(),selectList.size());
                        }else{
                            // Images upload as a chain: only the first is started here, and
                            // upLoadImg starts each next one from its success callback.
                            imgNum=0;
                            showUpVideoDialog(selectList.size());
                            try {
                                upLoadImg(getFile(selectList.get(0).getPath()),selectList.size(),selectList);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(EditYjActivity.this, "图片上传失败");
                                if (mUpDataDialog != null) {
                                    mUpDataDialog.dismiss();
                                }
                            }
                        }
                    }
                }
                break;
            // Request 189 is handled as a video whatever the result code, uploading only the first
            // selected item.
            case 189:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList!=null&&selectList.size()>0){
                        showUpVideoDialog(1);
                        uploadVedio(selectList.get(0).getPath(),selectList.size());
                    }
                }
                break;
        }
    }

    /**
     * Decodes the image at path, rotates it by the degree PhotoUtils reads from it, and saves the
     * result through LocusUtils as a PNG whose name ends in a random number from 0 to 99999. A
     * path that cannot be opened throws FileNotFoundException, which every caller turns into a
     * failure toast and a dialog dismiss.
     */
    private File getFile(String  path) throws FileNotFoundException {
        return LocusUtils.saveBitmapFile(PhotoUtils.rotaingImageView(PhotoUtils.readPictureDegree(path), BitmapFactory.decodeStream(new FileInputStream(path))),"/sdcard/photo"+new Random().nextInt(100000)+".png");
    }

    //拍照完成后加入列表并刷新
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String  path) {
        List<ReleaseRoadsideMsgBean> dataList = mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
        bean.setClassX("image");
        bean.setThumb(path);
        // Inserts before the last element, the add placeholder; the list must not be empty,
        // because add(-1, ...) throws IndexOutOfBoundsException.
        dataList.add(dataList.size() - 1, bean);
        mAdapter.setAdapterList(dataList);
        notifyDataSetChanged();
    }
    /**
     * One dialog instance is reused; each call replaces its arguments with the expected item count
     * under num before showing it with a fixed tag.
     */
    private void showUpVideoDialog(int num) {
        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }
        Bundle bundle =new Bundle();
        bundle.putInt("num",num);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }

    /**
     * Grabs a frame with MediaMetadataRetriever as cover, compresses it to a JPEG named by the
     * current time in milliseconds, and uploads video and cover together with the video's duration
     * under the yun.aliyun.vod.upload method. length only feeds the progress title.
     */
    private void uploadVedio( String  path,int length){
        EventBus.getDefault().post("正在上传 1/"+length, "up_video_progress_title");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        String videoPath = LocusUtils.compressImage(media.getFrameAtTime(),String.valueOf(System.currentTimeMillis()) + ".jpg",true,100);
        File file = new File(path);
        Map<String, String> maps = initMap("yun.aliyun.vod.upload", null, true);
        maps.put("duration", ""+VideoPlayUtils.getVideoDuration(path));
        fileMultiplyUpLoadVideo(file, new File(videoPath), maps, new HttpFileCallBack<UpVideoBean>(EditYjActivity.this) {
            @Override
            public void onResponse(UpVideoBean response, int id) {
                if(response!=null&&response.getUpload_video_response()!=null){
                    List<ReleaseRoadsideMsgBean> dataList = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean bean =new ReleaseRoadsideMsgBean();
                    bean.setClassX("video");
                    // The returned file URL is stored as both video_id and video_url and the cover
                    // URL as thumbnail, the same way loaded videos are stored.
                    bean.setVideo_id(response.getUpload_video_response().getFile_url());
                    bean.setDuration(""+VideoPlayUtils.getVideoDuration(path));
                    bean.setThumb(response.getUpload_video_response().getCover_url());
                    bean.setFile_id(""+response.getUpload_video_response().getFile_id());
                    bean.setVideo_url(""+response.getUpload_video_response().getFile_url());
                    dataList.add(dataList.size()-1,bean);
                    mAdapter.setAdapterList(dataList);
                    notifyDataSetChanged();
                    // The dialog closes after the single video, since one call uploads one video.
                    if(mUpDataDialog!=null){
                        mUpDataDialog.dismiss();
                    }
                }else{
                    ToastUtils.showToast(EditYjActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress goes out as a whole percent truncated by the int cast: 0.456 becomes
                // 45.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(EditYjActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });
    }
    /**
     * Uploads one image and, on success, inserts it before the placeholder and starts the next
     * item of selectList, so at most one request of the chain runs at a time. With three picks the
     * titles read 1/3, 2/3, 3/3; after the third success imgNum is 3, not below 3 and equal to
     * size 3, so the dialog closes.
     */
    private void upLoadImg(File file, int size, List<LocalMedia> selectList) {
        Log.e("fb_sizes",""+selectList.size());
        EventBus.getDefault().post("正在上传"+(imgNum+1)+"/"+size, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(EditYjActivity.this) {
            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if(response!=null&&response.getUpload_image_response()!=null){
                    List<ReleaseRoadsideMsgBean> dataList = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean bean =new ReleaseRoadsideMsgBean();
                    bean.setClassX("image");
                    bean.setThumb(response.getUpload_image_response().getFile_url());
                    dataList.add(dataList.size()-1,bean);
                    mAdapter.setAdapterList(dataList);
                    notifyDataSetChanged();

                    // imgNum has to advance before the check so that it indexes the next
                    // selection.
                    imgNum=imgNum+1;
                    if(selectList!=null&&imgNum<selectList.size()){
                        try {
                            upLoadImg(getFile(selectList.get(imgNum).getPath()),selectList.size(),selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(EditYjActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    }else{
                        if(imgNum==size&&mUpDataDialog!=null){
                            mUpDataDialog.dismiss();
                        }
                    }
                }else{
                    ToastUtils.showToast(EditYjActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(EditYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });
    }
    /**
     * Set from the latlans extra and from the loaded detail.
     */
    private LatLng latLngs;
    /**
     * Set from the address extra and from the loaded detail.
     */
    String address;
}
