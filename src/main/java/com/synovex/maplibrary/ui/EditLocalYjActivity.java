/*
 * Edits the name, description and attached photos or videos of one point on a locally saved track.
 * The track is cached in ACache under keys made of a "local..." prefix, userId and the "id" extra.
 * The edited coordinate is the one whose upload url equals the "imgaeUri" extra. initData fills
 * the form and the media grid from that coordinate, and new media are uploaded and inserted just
 * before the grid's trailing "add" placeholder. save() turns the grid back into ImageBean
 * attachments, writes the whole coordinate list back under the same key, posts an EventBus event
 * tagged "EditYjActivity" and finishes.
 */
package com.synovex.maplibrary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.adapter.DynamicAdapter;
import com.synovex.maplibrary.camera.ImageListActivity;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.UpVideoBean;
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
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EditLocalYjActivity extends BaseActivity {

    /**
     * Logged-in user id read from the application cache; it is part of every cache key this screen
     * reads or writes.
     */
    private String userId;
    private ImageView imgTopBarBack;
    private TextView tvSave;
    private EditText etName;
    private ACache mACache;
    private UpDataDialog mUpDataDialog;
    /**
     * Value of the "id" extra; it ends every cache key, so it selects which saved track is edited.
     */
    private String creatTime;
    /**
     * Position of the matched coordinate, set when the track is read.
     */
    private LatLng latLng;
    /**
     * Start-point remark of the track, taken from the summary map built while reading it.
     */
    String address;
    String id_2;
    private MyGridView mGridView;
    private DynamicAdapter mAdapter;
    /**
     * All coordinates of the track as parsed from the cached JSON; reloaded from the cache both
     * when reading and when saving.
     */
    List<AddBean.CoordinatesBean> coordinates1 = new ArrayList<>();
    private EditText etCount;
    /**
     * Upload url taken from the "imgaeUri" extra; a coordinate is edited only when its
     * getUploadurl() equals this string exactly.
     */
    private String imageUri;
    /**
     * Attachments of the edited coordinate: filled from the cache on load, then cleared and
     * rebuilt from the grid on save.
     */
    private List<ImageBean> saveList = new ArrayList<>();
    /**
     * Index of the image currently being uploaded in a batch; set to 0 before a batch and
     * incremented after each successful upload.
     */
    private int imgNum = 0;
    /**
     * 清除内容
     */
    private ImageView imagePhoneDel;
    /**
     * Backing list handed to the DynamicAdapter; jumpPhono reads it directly to build the preview
     * list.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();

    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_yj;
    }

    @Override
    protected void initUI() {
        initView();
    }

    /**
     * Binds the views, reads userId and sets up the listeners; initData depends on mGridView,
     * mACache and userId being set here first.
     */
    private void initView() {
        imagePhoneDel = findViewById(R.id.imagePhoneDel);
        etName = findViewById(R.id.etName);
        mGridView = findViewById(R.id.mGridView);
        userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        mACache = ACache.get(this);
        imgTopBarBack = findViewById(R.id.imgTopBarBack);
        tvSave = findViewById(R.id.tvSave);
        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etCount = findViewById(R.id.etCount);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        /**清除内容*/
        imagePhoneDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etName.setText("");
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the name field holds text, so clearing the
                // field also hides it.
                if (s.length() == 0) {
                    imagePhoneDel.setVisibility(View.GONE);
                } else {
                    imagePhoneDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Rebuilds the edited coordinate's attachments from the grid and stores them with the typed
     * name and description.
     */
    private void save() {
        List<ReleaseRoadsideMsgBean> dynamicBeanList = new ArrayList<>(mAdapter.getAdapterList());
        // After loading, the grid ends with the "add" placeholder, so a single entry means no
        // photo or video is attached and saving is refused with a toast.
        if (dynamicBeanList.size()==1){
            ToastUtils.showToast(this,"\u5370\u8ff9\u81f3\u5c11\u5b58\u5728\u4e00\u5f20\u56fe\u7247\u6216\u89c6\u9891");
            return;
        }
        // The loop walks this copy so that removing the placeholder from dynamicBeanList does not
        // break the iteration with a ConcurrentModificationException. Only the list is copied, so
        // the nulled fields below also change the items the adapter holds.
        List<ReleaseRoadsideMsgBean> dynamicBeanList1 = new ArrayList<>(dynamicBeanList);

        for (ReleaseRoadsideMsgBean model : dynamicBeanList1) {
            //将多余字段内容设置为null
            if (model.getYearTime() != null) {
                model.setYearTime(null);
            }
            if (model.getHourTime() != null) {
                model.setHourTime(null);
            }
            if (model.getLatitude() != null) {
                model.setLatitude(null);
            }
            if (model.getLongitude() != null) {
                model.setLongitude(null);
            }
            if (model.getCity() != null) {
                model.setCity(null);
            }
            if (model.getProvince() != null) {
                model.setProvince(null);
            }
            if (model.getArea() != null) {
                model.setArea(null);
            }
            if (model.getFile_id() != null) {
                model.setFile_id(null);
            }
            // getClassX() must be non-null for every grid entry, or this comparison throws.
            if (model.getClassX().equals("add")) {
                dynamicBeanList.remove(model);
            }
        }
        // Intermediate beans keep only class, thumb and address fields, plus duration and video id
        // for videos.
        List<ReleaseRoadsideMsgBean1.ContentBean> beanList = new ArrayList<>();
        saveList.clear();
        if (dynamicBeanList.size() > 0) {
            for (ReleaseRoadsideMsgBean model : dynamicBeanList) {
                ReleaseRoadsideMsgBean1.ContentBean contentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                contentBean.setClassX(model.getClassX());
                contentBean.setThumb(model.getThumb());
                contentBean.setAddress_id(model.getAddress_id());
                contentBean.setAddress_name(model.getAddress_name());
                if (model.getClassX().equals("video")) {
                    contentBean.setDuration(model.getDuration());
                    contentBean.setVideo_id(model.getVideo_id());
                }
                beanList.add(contentBean);
            }
        }
        // Entries become ImageBeans: "image" gives attachtype "1" with imgurl from the thumb, and
        // "video" gives "2" with videourl from the video id and the cover from the thumb. Any
        // other class is dropped.
        if (beanList.size() > 0) {
            saveList.clear();
            for (ReleaseRoadsideMsgBean1.ContentBean model : beanList) {
                if (model.getClassX().equals("image")) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setAttachtype("1");
                    imageBean.setImgurl(model.getThumb());
                    imageBean.setAttachtype("1");
                    saveList.add(imageBean);
                }
                if (model.getClassX().equals("video")) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setAttachtype("2");
                    imageBean.setVideourl(model.getVideo_id());
                    imageBean.setCoverimageurl(model.getThumb());
                    saveList.add(imageBean);
                }
            }
        }
        Log.e("fb_attch", GsonUtil.GsonString(saveList));
        // When the key is missing from the cache, nothing is written and the screen stays open.
        if (mACache.getAsString("localCoordinatesList" + userId + creatTime) != null) {
            coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creatTime), AddBean.CoordinatesBean.class);
            for (int i = 0; i < coordinates1.size(); i++) {
                if (coordinates1.get(i).getAttachfiles() != null) {
                    // Only coordinates that already have attachments are candidates. Their upload
                    // url must be non-null, and the first one equal to imageUri is updated.
                    if (coordinates1.get(i).getUploadurl().equals(imageUri)){
                        coordinates1.get(i).setDescribe(etCount.getText().toString());
                        coordinates1.get(i).setName(etName.getText().toString());
                        coordinates1.get(i).setAttachfiles(saveList);
                        // The whole list is written back under the same key, so every other
                        // coordinate is stored unchanged. The "-1" event lets subscribers tagged
                        // "EditYjActivity" react before this screen closes. If no coordinate
                        // matches, save() ends without writing, posting or finishing.
                        mACache.put("localCoordinatesList" + userId + creatTime, new Gson().toJson(coordinates1));
                        EventBus.getDefault().post("-1", "EditYjActivity");
                        finish();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Reads the extras, wires the grid adapter and its callbacks, then loads the track;
     * getExtras() must be non-null and carry "id" and "imgaeUri".
     */
    @Override
    protected void initData() {
        creatTime = getIntent().getExtras().getString("id");
        imageUri = getIntent().getExtras().getString("imgaeUri");
        mAdapter = new DynamicAdapter(this, list);
        mGridView.setAdapter(mAdapter);

        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int size) {
                // The dialog gets nine minus the size the adapter reports; for a size of 3 it
                // receives 6.
                DynamicDialog dynamicDialog = new DynamicDialog(EditLocalYjActivity.this, 9 - size);
                dynamicDialog.show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String videoPath, String playUrl) {
                VideoPlayUtils.toVelroRelFull(EditLocalYjActivity.this, videoPath, playUrl);
            }

            // Builds the preview list from every entry except the "add" placeholder. Each entry
            // keeps its index in the full list as its position, and the tapped position is sent as
            // "size".
            @Override
            public void jumpPhono(int pos) {
                Intent intent = new Intent(EditLocalYjActivity.this, ImageListActivity.class);
                ArrayList<LocalMedia> imgFileList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    if (!list.get(i).getClassX().equals("add")) {
                        localMedia.setPath(list.get(i).getThumb());
                        // Videos carry their video id as the video url. All other entries carry an
                        // audio url only when one is non-empty.
                        if (list.get(i).getClassX().equals("video")) {
                            if (list.get(i).getVideo_id() != null && list.get(i).getVideo_id().length() > 0) {
                                localMedia.setVedioUrl(list.get(i).getVideo_id());
                            }
                        } else {
                            if (list.get(i).getAudio_url() != null && list.get(i).getAudio_url().length() > 0) {
                                localMedia.setVoiceUrl(list.get(i).getAudio_url());
                            }
                        }
                        localMedia.setPosition(i);
                        imgFileList.add(localMedia);
                    }
                }
                intent.putExtra("previewSelectList", imgFileList);
                intent.putExtra("size", pos);
                startActivity(intent);
            }
        });
        readTravelToLocalAddSave(creatTime);
    }

    /**
     * Loads the cached track and fills the form and grid from the coordinate matching imageUri. It
     * needs non-empty cached point and coordinate lists, because the first and last elements of
     * both are read without a check.
     */
    private void readTravelToLocalAddSave(String creatTime) {
        Log.e("fb_createtime", "" + creatTime);
        String startTime = mACache.getAsString("localStartTime" + userId + creatTime);
        String endTime = mACache.getAsString("localEndTime" + userId + creatTime);
        Long second = null;
        // A missing or empty duration entry falls back to 3, which keeps the speed division below
        // from using 0.
        if (TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creatTime))) {
            second = 3L;
        } else {
            second = Long.parseLong(mACache.getAsString("localTime" + userId + creatTime));
        }
        // Missing distance counts as 0, and that makes the speed "0" below.
        double distance = mACache.getAsString("localDistance" + userId + creatTime) == null ? 0 : Double.parseDouble(mACache.getAsString("localDistance" + userId + creatTime));
        List<LatLng> listToggle = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creatTime), LatLng.class);
        Log.e("fb_gson", mACache.getAsString("localCoordinatesList" + userId + creatTime));
        coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creatTime), AddBean.CoordinatesBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("start_time", startTime + "");
        map.put("end_time", endTime + "");
        map.put("start_point", listToggle.get(0).latitude + "," + listToggle.get(0).longitude + "");
        map.put("end_point", listToggle.get(listToggle.size() - 1).latitude + "," + listToggle.get(listToggle.size() - 1).longitude + "");
        if (coordinates1.get(0).getAddress() != null && coordinates1.get(0).getAddress().length() > 0) {
            map.put("start_point_remark", coordinates1.get(0).getAddress());
        } else {
            // Used when the first coordinate has no address; the last coordinate gets the same
            // fixed text below.
            map.put("start_point_remark", "\u672a\u77e5\u4f4d\u7f6e");
        }
        if (coordinates1.get(coordinates1.size() - 1).getAddress() != null && coordinates1.get(coordinates1.size() - 1).getAddress().length() > 0) {
            map.put("end_point_remark", coordinates1.get(coordinates1.size() - 1).getAddress());
        } else {
            map.put("end_point_remark", "\u672a\u77e5\u4f4d\u7f6e");
        }
        map.put("distance", "" + distance + "");
        map.put("use_time", "" + second + "");
        if (second > 0 && distance > 0) {
            // The speed is distance divided by duration; a distance of 1500 and a duration of 300
            // store "5.0".
            map.put("speed", distance / (double) second + "");
        } else {
            map.put("speed", "0");
        }
        map.put("trajectory_name", "");
        map.put("trajectory_describe", "");
        map.put("trajectory_type", "1");
        AddBean addBean = new AddBean();
        addBean.setTitle("");
        addBean.setCoordinates(coordinates1);
        address = map.get("start_point_remark");

        // The loop does not stop at the first match, so every coordinate matching imageUri adds
        // its attachments to saveList.
        for (int i = 0; i < coordinates1.size(); i++) {
            if (coordinates1.get(i).getAttachfiles() != null) {
                Log.e("fb_uri", imageUri + "     " + coordinates1.get(i).getUploadurl());
                if (coordinates1.get(i).getUploadurl().equals(imageUri)) {
                    // Name and description are filled only when a description was stored;
                    // otherwise both fields stay empty.
                    if (coordinates1.get(i).getDescribe() != null) {
                        etCount.setText(coordinates1.get(i).getDescribe());
                        etName.setText(coordinates1.get(i).getName());
                    }
                    latLng = new LatLng(coordinates1.get(i).getLatitude(), coordinates1.get(i).getLongitude());
                    if (coordinates1.get(i).getAttachfiles() != null) {
                        for (int a = 0; a < coordinates1.get(i).getAttachfiles().size(); a++) {
                            ImageBean imageBean = new ImageBean();
                            Log.e("fb_savelist", GsonUtil.GsonString(coordinates1.get(i).getAttachfiles()));
                            Log.e("fb_savelist", coordinates1.get(i).getAttachfiles().get(a).getImgurl() + "   " + a);
                            // Each field is copied with + "", so a null field becomes the
                            // four-character string "null" rather than null.
                            imageBean.setAttachtype(coordinates1.get(i).getAttachfiles().get(a).getAttachtype() + "");
                            imageBean.setImgurl(coordinates1.get(i).getAttachfiles().get(a).getImgurl() + "");
                            imageBean.setVideoid(coordinates1.get(i).getAttachfiles().get(a).getVideoid() + "");
                            imageBean.setVideourl(coordinates1.get(i).getAttachfiles().get(a).getVideourl() + "");
                            imageBean.setCoverimageurl(coordinates1.get(i).getAttachfiles().get(a).getCoverimageurl() + "");
                            saveList.add(imageBean);
                        }
                    }
                }
            }
        }
        // Attachments become grid entries in stored order. Type "1" is an image shown by its url,
        // and any other type is treated as a video shown by its cover image.
        List<ReleaseRoadsideMsgBean> dynamicBeanList = mAdapter.getAdapterList();
        Log.e("fb_savelist", GsonUtil.GsonString(saveList));
        for (ImageBean model : saveList) {
            ReleaseRoadsideMsgBean dynamicBean = new ReleaseRoadsideMsgBean();
            if (model.getAttachtype().equals("1")) {
                dynamicBean.setClassX("image");
                dynamicBean.setThumb(model.getImgurl());
            } else {
                dynamicBean.setClassX("video");
                dynamicBean.setAttachid("0");
                dynamicBean.setVideo_id(model.getVideourl());
                dynamicBean.setThumb(model.getCoverimageurl());
                dynamicBean.setVideo_url(model.getVideourl());
            }
            // Every loaded entry gets the current description text as its duration; the
            // description was set above only if a match carried one.
            dynamicBean.setDuration("" + etCount.getText().toString());
            dynamicBean.setFile_id(model.getImgurl());
            dynamicBeanList.add(dynamicBean);
        }
        // The placeholder goes last, and later inserts add media at size() - 1 so it stays the
        // final entry.
        ReleaseRoadsideMsgBean add = new ReleaseRoadsideMsgBean();
        add.setClassX("add");
        dynamicBeanList.add(add);
        mAdapter.setAdapterList(dynamicBeanList);
        Log.e("fb_adapter", dynamicBeanList.size() + "   " + saveList.size());
        mAdapter.notifyDataSetChanged();

    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            // data is used without a null check, so the recorder must return an intent holding
            // "saveVideoPath".
            String videoPath = data.getStringExtra("saveVideoPath");
            showUpVideoDialog(1);
            uploadVedio(videoPath, 1);
        }
        if (resultCode==10101){
            String path = data.getStringExtra("CameraFilterImageActivity");
            Log.e("fb_add",path);
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);
            try {
                List<LocalMedia> selectList = new ArrayList<>();
                // The placeholder LocalMedia only makes the list size 1. Its path is never read,
                // because after the first upload imgNum is 1 and 1 < 1 fails, so the chain ends
                // and the dialog is dismissed.
                selectList.add(new LocalMedia());
                upLoadImg(getFile(path), 1, selectList);
            } catch (FileNotFoundException e) {

                e.printStackTrace();
                ToastUtils.showToast(EditLocalYjActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

        }

        // This switch runs after the result-code checks above and is not an alternative to them.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0) {
                            // The picked set is judged by its first item only: if that item is a
                            // video, only that one is uploaded, and the selection size just sets
                            // the "1/n" title.
                            if (selectList.get(0).getPictureType().contains("video")) {
                                showUpVideoDialog(1);
                                uploadVedio(selectList.get(0).getPath(), selectList.size());
                            } else {
                                imgNum = 0;
                                showUpVideoDialog(selectList.size());
                                try {
                                    // Images are uploaded one after another, starting with index
                                    // 0; upLoadImg starts the upload of each next file from its
                                    // success callback.
                                    upLoadImg(getFile(selectList.get(0).getPath()), selectList.size(), selectList);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(EditLocalYjActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                                    if (mUpDataDialog != null) {
                                        mUpDataDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Unlike the branch above, result 189 does not check resultCode, and only the first
            // selected item is uploaded as a video.
            case 189:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        showUpVideoDialog(1);
                        uploadVedio(selectList.get(0).getPath(), selectList.size());
                    }
                }
                break;
        }
    }

    /**
     * Decodes the image at path, turns it upright using the rotation read from its EXIF data, and
     * saves it as a PNG under /sdcard with a random number from 0 to 99999 in its name. A missing
     * source file throws FileNotFoundException to the caller.
     */
    private File getFile(String path) throws FileNotFoundException {
        int degree = PhotoUtils.readPictureDegree(path);
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
        bitmap = PhotoUtils.rotaingImageView(degree, bitmap);
        String tmpFilePath = "/sdcard/" + "photo" + new Random().nextInt(100000) + ".png";
        return LocusUtils.saveBitmapFile(bitmap, tmpFilePath);
    }

    /**
     * 广播接受
     *
     * @param path
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String path) {
        // Puts a camera photo path straight into the grid without uploading it. The grid must hold
        // at least the placeholder, because an empty list makes the insert index -1.
        List<ReleaseRoadsideMsgBean> toUpLoadImgList = mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean imgAddBean = new ReleaseRoadsideMsgBean();
        imgAddBean.setClassX("image");
        imgAddBean.setThumb(path);
        toUpLoadImgList.add(toUpLoadImgList.size() - 1, imgAddBean);
        mAdapter.setAdapterList(toUpLoadImgList);
        notifyDataSetChanged();
    }

    private void showUpVideoDialog(int size) {
        // One dialog instance is reused across uploads, and each call replaces its arguments with
        // the new total count.
        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }
        Bundle bundle = new Bundle();
        // "num" is the number of files in this batch, and the dialog is later shown under the
        // fixed tag "UpDataDialog1".
        bundle.putInt("num", size);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }

    /**
     * Uploads one video file together with a JPEG frame taken from it as the cover. Progress goes
     * to subscribers through the "up_video_progress_title" and "up_video_progress" tags.
     */
    private void uploadVedio(final String videoPath, int size) {
        EventBus.getDefault().post("\u6b63\u5728\u4e0a\u4f20 1/" + size, "up_video_progress_title");
        //获取视频第一帧图片
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);// videoPath 本地视频的路径
        //获取视频第一帧图片
        Bitmap bitmap = media.getFrameAtTime();
        // The cover file is named after the current time in milliseconds.
        String five_img_path = LocusUtils.compressImage(bitmap,
                String.valueOf(System.currentTimeMillis()) + ".jpg", true, 100);
        File videoFile = new File(videoPath);
        File fileVideo_show = new File(five_img_path);
        // The request parameters come from initMap, and the measured duration of the local file is
        // added to them.
        Map<String, String> map = initMap("yun.aliyun.vod.upload", null, true);
        map.put("duration", VideoPlayUtils.getVideoDuration(videoPath) + "");
        fileMultiplyUpLoadVideo(videoFile, fileVideo_show, map, new HttpFileCallBack<UpVideoBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(EditLocalYjActivity.this, "\u89c6\u9891\u4e0a\u4f20\u5931\u8d25");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

            @Override
            public void onResponse(UpVideoBean response, int id) {
                // A missing response or missing upload result counts as a failure: a toast is
                // shown, the dialog is closed, and the grid is left unchanged.
                if (response == null || response.getUpload_video_response() == null) {
                    ToastUtils.showToast(EditLocalYjActivity.this, "\u89c6\u9891\u4e0a\u4f20\u5931\u8d25");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean dynamicBean = new ReleaseRoadsideMsgBean();
                    dynamicBean.setClassX("video");
                    // The returned file url is stored both as the video id and as the video url,
                    // and save() later writes the video id as the attachment's videourl.
                    dynamicBean.setVideo_id(response.getUpload_video_response().getFile_url());
                    dynamicBean.setDuration(VideoPlayUtils.getVideoDuration(videoPath) + "");
                    dynamicBean.setThumb(response.getUpload_video_response().getCover_url());
                    dynamicBean.setFile_id(response.getUpload_video_response().getFile_id() + "");
                    dynamicBean.setVideo_url(response.getUpload_video_response().getFile_url() + "");
                    // The new video is inserted just before the placeholder.
                    list.add(list.size() - 1, dynamicBean);
                    mAdapter.setAdapterList(list);
                    notifyDataSetChanged();
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // The progress value is scaled by 100 and truncated; 0.427 is posted as 42.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }
        });
    }

    /**
     * Uploads one image and then, from its success callback, the next image in selectList at index
     * imgNum. This keeps the uploads strictly one at a time.
     */
    private void upLoadImg(File fileVideo_show, final int size, final List<LocalMedia> selectList) {
        Log.e("fb_sizes", "" + selectList.size());
        // The title counts from 1; with imgNum 0 and size 3 it ends in "1/3".
        EventBus.getDefault().post("\u6b63\u5728\u4e0a\u4f20" + (imgNum + 1) + "/" + size, "up_video_progress_title");
        fileSingleUpLoad(fileVideo_show, new HttpFileCallBack<UpImageBean>(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(EditLocalYjActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

            @Override
            public void onResponse(UpImageBean bean, int id) {
                super.onResponse(bean, id);
                if (bean != null && bean.getUpload_image_response() != null) {
                    List<ReleaseRoadsideMsgBean> UpLoadImgList = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean imgAddBean = new ReleaseRoadsideMsgBean();
                    imgAddBean.setClassX("image");
                    imgAddBean.setThumb(bean.getUpload_image_response().getFile_url());
                    UpLoadImgList.add(UpLoadImgList.size() - 1, imgAddBean);
                    mAdapter.setAdapterList(UpLoadImgList);
                    notifyDataSetChanged();
                    // With three images, imgNum goes 1, 2, 3. The third success fails 3 < 3 and
                    // matches 3 == size, so the dialog is closed.
                    imgNum++;
                    if (selectList != null && imgNum < selectList.size()) {
                        try {
                            // The chained call passes selectList.size() as size, so the title
                            // total follows the list rather than the size first given.
                            upLoadImg(getFile(selectList.get(imgNum).getPath()), selectList.size(), selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(EditLocalYjActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    } else {
                        if (imgNum == size && mUpDataDialog != null) {
                            mUpDataDialog.dismiss();
                        }
                    }
                } else {
                    // A failed upload stops the chain. Images already inserted stay in the grid,
                    // and the remaining ones are not sent.
                    ToastUtils.showToast(EditLocalYjActivity.this, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }
        });
    }

}
