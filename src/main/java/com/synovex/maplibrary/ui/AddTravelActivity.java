/*
 * Edits a recorded track's name, description and attached media, then sends them to the server
 * with "track.trajectory.update". A grid adapter holds the media entries, which end with an "add"
 * placeholder. Camera, album and video results arriving in onActivityResult are uploaded, and each
 * returned URL is inserted just before that placeholder. Images upload one at a time, chained
 * through the shared counter imgNum, while a reused UpDataDialog shows progress fed by EventBus
 * posts. Saving, the back arrow and the back key each turn the entries into a JSON list of image
 * and video attachments and post it with the track id taken from the launching intent's "id"
 * extra.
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

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.adapter.DynamicAdapter;
import com.synovex.maplibrary.camera.ImageListActivity;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1;
import com.synovex.maplibrary.data.RoadsideCoverBean;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddTravelActivity extends BaseActivity{
    protected ImageView imgTopBarBack;
    protected TextView tvTopBarTitle;
    protected EditText etName;
    protected EditText etCount;
    protected TextView tvNext;
    private MyGridView mGridView;
    private DynamicAdapter mAdapter;
    private UpDataDialog mUpDataDialog;
    /**
     * Index of the next image to upload in a multi-image batch. Callers reset it to 0 before each
     * batch, and upLoadImg's success callback advances it.
     */
    private int imgNum = 0;
    /**
     * List handed to the adapter. initData seeds it with one "add" entry, and later inserts keep
     * that entry last.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();
    /**
     * Track id read from the intent extra "id". It is sent as "tj_i_d" and passed on to jumpToMsg,
     * and it stays null if the activity started without extras.
     */
    String id_2;
    /**
     * Stops save() from sending a second request while one is in flight. It is cleared on entry
     * and set back to true only in that request's callbacks.
     */
    private boolean isSave = true;
    /**
     * Reused buffer for the attachment JSON, cleared and refilled each time a non-empty entry list
     * is serialized.
     */
    private List<RoadsideCoverBean> ImageList = new ArrayList<>();
    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_travel;
    }

    @Override
    protected void initUI() {
        mGridView = (MyGridView)  findViewById(R.id.mGridView);
        imgTopBarBack = (ImageView)  findViewById(R.id.imgTopBarBack);
        tvTopBarTitle = (TextView)  findViewById(R.id.tvTopBarTitle);
        etName = (EditText)  findViewById(R.id.etName);
        etCount = (EditText)  findViewById(R.id.etCount);
        tvNext = (TextView)  findViewById(R.id.tvNext);
        tvTopBarTitle.setText("轨迹描述");
        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow posts the current name, description and media without waiting for
                // the reply, then closes the screen. Its callbacks are empty, so the result of the
                // update is never shown.
                Map<String,String> map = new HashMap<>();
                List<ReleaseRoadsideMsgBean> temp = new ArrayList<>(mAdapter.getAdapterList());
                // Loops over a second copy so that removing the "add" entry from temp does not
                // change the list being iterated, which would throw
                // ConcurrentModificationException.
                for (ReleaseRoadsideMsgBean roadsideMsgBean:new ArrayList<>(temp)) {
                    if(roadsideMsgBean.getYearTime() != null){
                        roadsideMsgBean.setYearTime(null);
                    }
                    if(roadsideMsgBean.getHourTime() != null){
                        roadsideMsgBean.setHourTime(null);
                    }
                    if(roadsideMsgBean.getLatitude() != null){
                        roadsideMsgBean.setLatitude(null);
                    }
                    if(roadsideMsgBean.getLongitude() != null){
                        roadsideMsgBean.setLongitude(null);
                    }
                    if(roadsideMsgBean.getCity() != null){
                        roadsideMsgBean.setCity(null);
                    }
                    if(roadsideMsgBean.getProvince() != null){
                        roadsideMsgBean.setProvince(null);
                    }
                    if(roadsideMsgBean.getArea() != null){
                        roadsideMsgBean.setArea(null);
                    }
                    if(roadsideMsgBean.getFile_id() != null){
                        roadsideMsgBean.setFile_id(null);
                    }
                    // The "add" entry is the grid's placeholder tile, not media, so it is dropped
                    // from what gets sent.
                    if(roadsideMsgBean.getClassX().equals("add")){
                        temp.remove(roadsideMsgBean);
                    }
                }

                // Each remaining entry becomes a ContentBean with its type, thumbnail and address
                // fields. Duration and video id are copied only for "video" entries.
                List<ReleaseRoadsideMsgBean1.ContentBean> content = new ArrayList<>();
                if(temp.size()>0){
                    for (ReleaseRoadsideMsgBean rb:temp) {
                        ReleaseRoadsideMsgBean1.ContentBean bean = new ReleaseRoadsideMsgBean1.ContentBean();
                        bean.setClassX(rb.getClassX());
                        bean.setThumb(rb.getThumb());
                        bean.setAddress_id(rb.getAddress_id());
                        bean.setAddress_name(rb.getAddress_name());
                        if(rb.getClassX().equals("video")){
                            bean.setDuration(rb.getDuration());
                            bean.setVideo_id(rb.getVideo_id());
                        }
                        content.add(bean);
                    }
                }
                // "image" maps to attachtype 1 with imgurl, and "video" maps to attachtype 2 with
                // videourl, cover and duration. Entries of any other type get no attachment, so a
                // list holding only such entries serializes as "[]", while an empty list sends ""
                // instead.
                if (content.size()>0){
                    ImageList.clear();
                    for (ReleaseRoadsideMsgBean1.ContentBean bean1:content) {
                        if (bean1.getClassX().equals("image")){
                            RoadsideCoverBean bean2 = new RoadsideCoverBean();
                            bean2.attachtype = 1;
                            bean2.imgurl = bean1.getThumb();
                            bean2.moduletype = 1;
                            ImageList.add(bean2);
                        }
                        if (bean1.getClassX().equals("video")){
                            RoadsideCoverBean bean2 = new RoadsideCoverBean();
                            bean2.attachtype = 2;
                            bean2.videourl = bean1.getVideo_id();
                            bean2.coverimageurl = bean1.getThumb();
                            bean2.audioduration = bean1.getDuration();
                            bean2.moduletype = 1;
                            ImageList.add(bean2);
                        }
                    }
                    map.put("attach_json", new Gson().toJson(ImageList));
                }else {
                    map.put("attach_json","");
                }
                map.put("tj_i_d",id_2);
                map.put("trajectory_name",etName.getText().toString().trim());
                map.put("trajectory_describe",etCount.getText().toString().trim());
                post("track.trajectory.update", map, new HttpCallback<NumResBean>() {
                    @Override
                    public void success(NumResBean bean) {

                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                // Runs right after the request is queued, not inside its callbacks.
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // The clear button starts hidden. The watcher added here also fires for the setText below,
        // so the prefilled name makes the button visible; setting the text before this call would
        // leave it hidden until the next edit.
        delStatus(etName,(ImageView)findViewById(R.id.imagePhoneDel));
        // The default name is a fixed prefix followed by the current time to the minute.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        etName.setText("konsslod" + str);
    }
    /**
     * Pairs an EditText with its clear button: tapping the button empties the field, and the
     * watcher shows the button only while the field has text.
     */
    protected void delStatus(final EditText mEditText,final ImageView mImageView){
        mImageView.setVisibility(View.GONE);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        initEditte(mEditText,mImageView);
    }
    private void initEditte(EditText mEditText,final ImageView mImageView){
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged sees the final content, so length 0 covers both a manual delete
                // and the clear button's setText("").
                if (editable.length() == 0 ){
                    mImageView.setVisibility(View.GONE);
                }else {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
    protected void initData() {
        // Reads the track id only when extras exist. Without them id_2 stays null and is posted as
        // null.
        if (getIntent() != null && getIntent().getExtras() != null){
            id_2 = getIntent().getExtras().getString("id");
        }
        isSave= true;
        ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
        // The "add" placeholder must stay the list's last entry. Every insert uses size() - 1 to
        // land just before it, which needs at least this one entry present.
        releaseRoadsideMsgBean.setClassX("add");
        mAdapter = new DynamicAdapter(this,list);
        list.add(releaseRoadsideMsgBean);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int size) {
                // Opens the picker with the slots left out of nine. If the adapter reports 3, up
                // to 6 can still be chosen.
                new DynamicDialog(AddTravelActivity.this, 9-size).show();

            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String path,String thumb) {
                VideoPlayUtils.toVelroRelFull(AddTravelActivity.this, path, thumb);
            }

            @Override
            public void jumpPhono(int position) {
                // Builds a preview list of every real entry, skipping the placeholder, and opens
                // ImageListActivity at the tapped position.
                Intent intent = new Intent(AddTravelActivity.this, ImageListActivity.class);
                //已选择的图片
                List<LocalMedia> previewSelectList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    // Videos carry their uploaded URL and other entries their audio URL, each only
                    // when non-empty; the thumbnail is always the preview path. setPosition
                    // records the entry's index in list, and because the placeholder is last,
                    // those indices run 0 to n-1 like the grid.
                    if (!list.get(i).getClassX().equals("add")) {
                        localMedia.setPath(list.get(i).getThumb());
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
                        previewSelectList.add(localMedia);
                    }
                }
                intent.putExtra("previewSelectList", (Serializable) previewSelectList);
                intent.putExtra("size", position);
                startActivity(intent);
            }
        });
    }

    private void notifyDataSetChanged(){
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video arrives with its path under "saveVideoPath" and is uploaded as a batch
        // of one.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String uri = data.getStringExtra("saveVideoPath");
            showUpVideoDialog(1);
            uploadVedio(uri, 1);
        }
        // Photo from the camera filter screen. The one-item list makes upLoadImg stop after a
        // single upload, because imgNum becomes 1 and is no longer below the list size.
        if (resultCode==10101){
            String path = data.getStringExtra("CameraFilterImageActivity");
            Log.e("fb_add",path);
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);
            try {
                List<LocalMedia> selectList = new ArrayList<>();
                selectList.add(new LocalMedia());
                // getFile re-encodes the photo before upload and throws FileNotFoundException if
                // the path cannot be opened; the progress dialog is closed in that case.
                upLoadImg(getFile(path), 1, selectList);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        }
        // The checks above test resultCode while this switch tests requestCode, so the two run
        // independently.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0) {
                            // The first item's type decides the branch. For a video, only that one
                            // file is uploaded, though the title shows the full selection count as
                            // the total.
                            if (selectList.get(0).getPictureType().contains("video")) {
                                showUpVideoDialog(1);
                                uploadVedio(selectList.get(0).getPath(), selectList.size());
                            } else {
                                // Images start a chained upload at index 0, and upLoadImg starts
                                // the next item only after the previous one succeeds.
                                imgNum = 0;
                                showUpVideoDialog(selectList.size());
                                try {
                                    upLoadImg(getFile(selectList.get(0).getPath()), selectList.size(), selectList);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(this, "图片上传失败");
                                    if (mUpDataDialog != null) {
                                        mUpDataDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Request code 189 always treats the first selected item as a video, without checking
            // its type.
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
     * Reads the rotation recorded for the image at path, decodes the image, passes both to
     * rotaingImageView, and writes the result as a PNG whose name ends in a random number from 0
     * to 99999. The FileNotFoundException comes from opening the stream.
     */
    private File getFile(String path) throws FileNotFoundException {
        int degree = PhotoUtils.readPictureDegree(path);
        Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(path));
        bmp = PhotoUtils.rotaingImageView(degree, bmp);
        String IMAGE_PATH = "/sdcard/photo"+new Random().nextInt(100000)+".png";
        return LocusUtils.saveBitmapFile(bmp, IMAGE_PATH);
    }
    /**
     * EventBus handler for the tag "camera_photo". It inserts the given path as an image entry
     * before the placeholder without uploading it, so its thumb stays a local path.
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String path) {
        List<ReleaseRoadsideMsgBean> temp = mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean dynamicBean = new ReleaseRoadsideMsgBean();
        dynamicBean.setClassX("image");
        dynamicBean.setThumb(path);
        temp.add(temp.size() - 1, dynamicBean);
        mAdapter.setAdapterList(temp);
        notifyDataSetChanged();
    }
    /**
     * Reuses one dialog instance; each call replaces its "num" argument with the batch size before
     * showing it.
     */
    private void showUpVideoDialog(int size) {
        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("num", size);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }
    private void uploadVedio(final String path, final int size) {
        // The title always reads upload 1 of size, because a video call uploads just one file.
        EventBus.getDefault().post("正在上传 1/" + size, "up_video_progress_title");
        //先取得视频的第一帧图片
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        // getFrameAtTime() with no time argument lets the platform choose a frame, which becomes
        // the cover image.
        Bitmap bitmap = media.getFrameAtTime();
        String fileName = System.currentTimeMillis() + ".jpg";
        //拿到第一帧图
        String imgPath = LocusUtils.compressImage(bitmap, fileName, true, 100);//最终上传到后台的路径
        File file = new File(path);
        // The video, its cover image and its duration travel in one multipart request.
        Map<String, String> map = initMap("yun.aliyun.vod.upload", null, true);

        map.put("duration", "" + VideoPlayUtils.getVideoDuration(path));
        fileMultiplyUpLoadVideo(file, new File(imgPath), map, new HttpFileCallBack<UpVideoBean>(this) {

            @Override
            public void onResponse(UpVideoBean response, int id) {
                // A response without upload_video_response counts as a failure: the dialog closes
                // and nothing is added to the grid.
                if (response == null || response.getUpload_video_response() == null) {
                    ToastUtils.showToast(AddTravelActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                    return;
                }
                List<ReleaseRoadsideMsgBean> temp = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean dynamicBean = new ReleaseRoadsideMsgBean();
                dynamicBean.setClassX("video");
                dynamicBean.setVideo_id(response.getUpload_video_response().getFile_url());
                // Duration is read again from the local file rather than taken from the response.
                // video_id and video_url both hold the returned file URL.
                dynamicBean.setDuration(VideoPlayUtils.getVideoDuration(path) + "");
                dynamicBean.setThumb(response.getUpload_video_response().getCover_url());
                dynamicBean.setFile_id(response.getUpload_video_response().getFile_id()+"");
                dynamicBean.setVideo_url(response.getUpload_video_response().getFile_url()+"");
                temp.add(temp.size() - 1, dynamicBean);
                mAdapter.setAdapterList(temp);
                notifyDataSetChanged();
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                ToastUtils.showToast(AddTravelActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Scales progress by 100 and truncates, so 0.426 becomes 42.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }
        });
    }
    /**
     * Uploads one image and, on success, starts the next from selectList, so a batch runs one file
     * at a time in order. imgNum is the shared cursor, which callers reset to 0 first.
     */
    private void upLoadImg(File file, final int sizes, final List<LocalMedia> selectList) {
        Log.e("fb_sizes",selectList.size()+"");
        // Counts from one for display: with imgNum 0 and sizes 3, the title shows 1/3.
        EventBus.getDefault().post("正在上传" + (imgNum + 1) + "/" + sizes, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(this) {

            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if (response == null || response.getUpload_image_response() == null) {
                    ToastUtils.showToast(AddTravelActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                    return;
                }
                List<ReleaseRoadsideMsgBean> temp = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean dynamicBean = new ReleaseRoadsideMsgBean();
                dynamicBean.setClassX("image");
                Log.e("fb_sizes",response.getUpload_image_response().getFile_url());
                dynamicBean.setThumb(response.getUpload_image_response().getFile_url());
                Log.e("fb_sizes",temp.size()+"");
                // Inserting at size() - 1 keeps the "add" placeholder last. Results land in
                // completion order, which matches selection order because uploads run one after
                // another.
                temp.add(temp.size() - 1, dynamicBean);
                mAdapter.setAdapterList(temp);
                notifyDataSetChanged();

                // Trace for three images: after the first success imgNum is 1, so item 1 uploads.
                // After the third, imgNum is 3, which is no longer below 3 and equals sizes, so
                // the dialog closes.
                imgNum++;
                if (selectList != null && imgNum < selectList.size()) {
                    try {
                        upLoadImg(getFile(selectList.get(imgNum).getPath()), selectList.size(), selectList);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(AddTravelActivity.this, "图片上传失败");
                        if (mUpDataDialog != null) {
                            mUpDataDialog.dismiss();
                        }
                    }
                } else if (imgNum == sizes) {
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                ToastUtils.showToast(AddTravelActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

        });
    }
    /**
     * Saves the track and leaves the screen. If name and description are both blank, it skips the
     * request and calls jumpToMsg at once. Otherwise it posts the same fields as the back
     * handlers, then calls jumpToMsg and finishes on a success with a positive number_result or on
     * any error. A success without a positive result keeps the screen open and allows another tap.
     */
    private void save(){
        if (isSave){
            isSave = false;
            // Both fields must be blank to skip the request; one filled field is enough to send.
            // isSave stays false here because the activity finishes.
            if (etName.getText().toString().trim().length() < 1 && etCount.getText().toString().trim().length() < 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",id_2);
                    jumpToMsg(bundle);
                    finish();
                    return;
            }
                Map<String,String> map = new HashMap<>();
                List<ReleaseRoadsideMsgBean> temp = new ArrayList<>(mAdapter.getAdapterList());
                // Same entry cleanup and attachment conversion as the back-arrow handler.
                for (ReleaseRoadsideMsgBean roadsideMsgBean:new ArrayList<>(temp)) {
                    if(roadsideMsgBean.getYearTime() != null){
                        roadsideMsgBean.setYearTime(null);
                    }
                    if(roadsideMsgBean.getHourTime() != null){
                        roadsideMsgBean.setHourTime(null);
                    }
                    if(roadsideMsgBean.getLatitude() != null){
                        roadsideMsgBean.setLatitude(null);
                    }
                    if(roadsideMsgBean.getLongitude() != null){
                        roadsideMsgBean.setLongitude(null);
                    }
                    if(roadsideMsgBean.getCity() != null){
                        roadsideMsgBean.setCity(null);
                    }
                    if(roadsideMsgBean.getProvince() != null){
                        roadsideMsgBean.setProvince(null);
                    }
                    if(roadsideMsgBean.getArea() != null){
                        roadsideMsgBean.setArea(null);
                    }
                    if(roadsideMsgBean.getFile_id() != null){
                        roadsideMsgBean.setFile_id(null);
                    }
                    if(roadsideMsgBean.getClassX().equals("add")){
                        temp.remove(roadsideMsgBean);
                    }
                }
                List<ReleaseRoadsideMsgBean1.ContentBean> content = new ArrayList<>();
                if(temp.size()>0){
                    for (ReleaseRoadsideMsgBean rb:temp) {
                        ReleaseRoadsideMsgBean1.ContentBean bean = new ReleaseRoadsideMsgBean1.ContentBean();
                        bean.setClassX(rb.getClassX());
                        bean.setThumb(rb.getThumb());
                        bean.setAddress_id(rb.getAddress_id());
                        bean.setAddress_name(rb.getAddress_name());
                        if(rb.getClassX().equals("video")){
                            bean.setDuration(rb.getDuration());
                            bean.setVideo_id(rb.getVideo_id());
                        }
                        content.add(bean);
                    }
                }
                if (content.size()>0){
                    ImageList.clear();
                    for (ReleaseRoadsideMsgBean1.ContentBean bean1:content) {
                        if (bean1.getClassX().equals("image")){
                            RoadsideCoverBean bean2 = new RoadsideCoverBean();
                            bean2.attachtype = 1;
                            bean2.imgurl = bean1.getThumb();
                            bean2.moduletype = 1;
                            ImageList.add(bean2);
                        }
                        if (bean1.getClassX().equals("video")){
                            RoadsideCoverBean bean2 = new RoadsideCoverBean();
                            bean2.attachtype = 2;
                            bean2.videourl = bean1.getVideo_id();
                            bean2.coverimageurl = bean1.getThumb();
                            bean2.audioduration = bean1.getDuration();
                            bean2.moduletype = 1;
                            ImageList.add(bean2);
                        }
                    }
                    map.put("attach_json", new Gson().toJson(ImageList));
                }else {
                    map.put("attach_json","");
                }
                map.put("tj_i_d",id_2);
                map.put("trajectory_name",etName.getText().toString().trim());
                map.put("trajectory_describe",etCount.getText().toString().trim());
                post("track.trajectory.update", map, new HttpCallback<NumResBean>() {
                    @Override
                    public void success(NumResBean bean) {
                            // Re-enabled first, so a reply that does not close the screen still
                            // allows another try.
                            isSave = true;
                            if (bean != null && bean.getNumber_result_response() != null && bean.getNumber_result_response().getNumber_result()>0){
                                Bundle bundle = new Bundle();
                                bundle.putString("id",id_2);
                                jumpToMsg(bundle);
                                finish();
                            }
                    }

                    @Override
                    public void error(String msg) {
                        // An error still moves on as if saved, passing the same id bundle.
                        isSave = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id_2);
                        jumpToMsg(bundle);
                        finish();
                    }
                });
        }
    }
    @Override
    public void onBackPressed() {
        Map<String, String> map = new HashMap<>();
        List<ReleaseRoadsideMsgBean> temp = new ArrayList<>(mAdapter.getAdapterList());
        for (ReleaseRoadsideMsgBean roadsideMsgBean : new ArrayList<>(temp)) {
            if (roadsideMsgBean.getYearTime() != null) {
                roadsideMsgBean.setYearTime(null);
            }
            if (roadsideMsgBean.getHourTime() != null) {
                roadsideMsgBean.setHourTime(null);
            }
            if (roadsideMsgBean.getLatitude() != null) {
                roadsideMsgBean.setLatitude(null);
            }
            if (roadsideMsgBean.getLongitude() != null) {
                roadsideMsgBean.setLongitude(null);
            }
            if (roadsideMsgBean.getCity() != null) {
                roadsideMsgBean.setCity(null);
            }
            if (roadsideMsgBean.getProvince() != null) {
                roadsideMsgBean.setProvince(null);
            }
            if (roadsideMsgBean.getArea() != null) {
                roadsideMsgBean.setArea(null);
            }
            if (roadsideMsgBean.getFile_id() != null) {
                roadsideMsgBean.setFile_id(null);
            }
            // Drops the placeholder, as in the other two copies of this conversion.
            if (roadsideMsgBean.getClassX().equals("add")) {
                temp.remove(roadsideMsgBean);
            }
        }
        List<ReleaseRoadsideMsgBean1.ContentBean> content = new ArrayList<>();
        if (temp.size() > 0) {
            for (ReleaseRoadsideMsgBean rb : temp) {
                ReleaseRoadsideMsgBean1.ContentBean bean = new ReleaseRoadsideMsgBean1.ContentBean();
                bean.setClassX(rb.getClassX());
                bean.setThumb(rb.getThumb());
                bean.setAddress_id(rb.getAddress_id());
                bean.setAddress_name(rb.getAddress_name());
                if (rb.getClassX().equals("video")) {
                    bean.setDuration(rb.getDuration());
                    bean.setVideo_id(rb.getVideo_id());
                }
                content.add(bean);
            }
        }
        if (content.size() > 0) {
            ImageList.clear();
            for (ReleaseRoadsideMsgBean1.ContentBean bean1 : content) {
                if (bean1.getClassX().equals("image")) {
                    RoadsideCoverBean bean2 = new RoadsideCoverBean();
                    bean2.attachtype = 1;
                    bean2.imgurl = bean1.getThumb();
                    bean2.moduletype = 1;
                    ImageList.add(bean2);
                }
                if (bean1.getClassX().equals("video")) {
                    RoadsideCoverBean bean2 = new RoadsideCoverBean();
                    bean2.attachtype = 2;
                    bean2.videourl = bean1.getVideo_id();
                    bean2.coverimageurl = bean1.getThumb();
                    bean2.audioduration = bean1.getDuration();
                    bean2.moduletype = 1;
                    ImageList.add(bean2);
                }
            }
            map.put("attach_json", new Gson().toJson(ImageList));
        } else {
            map.put("attach_json", "");
        }
        map.put("tj_i_d", id_2);
        map.put("trajectory_name", etName.getText().toString().trim());
        map.put("trajectory_describe", etCount.getText().toString().trim());
        post("track.trajectory.update", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {

            }

            @Override
            public void error(String msg) {

            }
        });
            // Closes the screen whether or not the request has completed.
            finish();

    }


    /**
     * Receives a bundle holding the track id under "id" after a save. It is empty here, so it does
     * nothing unless a subclass overrides it.
     */
    protected void jumpToMsg(Bundle bundle){

    }
}
