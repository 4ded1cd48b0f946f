/*
 * Lets the user write a post from text plus uploaded images and videos, then publishes it as a
 * chat topic. The grid adapter starts with a single placeholder item of class "add", and every
 * upload or camera callback inserts its new item at index size-1, so the placeholder stays last.
 * Picked or recorded media arrive through onActivityResult. Images are uploaded one after another
 * by upLoadImg, which calls itself on success and advances the shared imgNum cursor; videos go
 * through uploadVedio with a captured frame as cover. Both report progress to UpDataDialog through
 * EventBus. save drops the placeholder, builds an ordered all_file_order JSON array and posts it;
 * on success it broadcasts "roadside_add" and closes.
 */
package com.synovex.alocus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.maplibrary.adapter.DynamicAdapter;
import com.synovex.alocus.bean.AbbRoadideBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.alocus.bean.ReleaseRoadsideMsgBean1;
import com.synovex.alocus.bean.RoadsideCoverBean;
import com.synovex.alocus.dialog.DynamicDialog;
import com.synovex.alocus.dialog.NoEditDialog;
import com.synovex.alocus.view.MyGridView;
import com.synovex.maplibrary.camera.ImageListActivity;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.UpVideoBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.ruffian.library.widget.RTextView;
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

public class DynamicActivity extends BaseActivity {

    private ImageView imgTopBarBack;
    private EditText etCount;//内容
    private MyGridView mGridView;
    private RTextView tvNext;//下一步

    private DynamicAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initData; jumpPhono reads it directly to build the
     * preview list.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();
    /**
     * Reused by every save call and cleared before each refill, so a retried publish does not
     * repeat files.
     */
    private List<RoadsideCoverBean> ImageList = new ArrayList<>();

    @Override
    protected void initUI() {
        imgTopBarBack = (ImageView) findViewById(R.id.imgTopBarBack);
        etCount = (EditText) findViewById(R.id.etCount);
        mGridView = (MyGridView) findViewById(R.id.mGridView);
        tvNext = (RTextView) findViewById(R.id.tvNext);

        imgTopBarBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishThis();
            }
        });

        //发布
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap that counts as a double click falls into the empty branch and is ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    // With only the "add" placeholder the adapter list has size 1, so size < 2
                    // together with blank text means nothing to publish. One image plus the
                    // placeholder gives size 2 and passes.
                    if (mAdapter.getAdapterList().size() < 2
                            && etCount.getText().toString().trim().length() < 1) {
                        ToastUtils.showToast(DynamicActivity.this, "请输入内容或者上传图片视频后发布");
                    } else {
                        // A new progress dialog per publish attempt; each branch of save's
                        // callback dismisses it.
                        mNetDialog = new NetDialog(DynamicActivity.this, "动态保存中...");
                        mNetDialog.show();

                        save();
                    }
                }

            }
        });
    }

    /**
     * Collects the text and the grid's media into the form map for the topic-add request. It
     * copies the adapter list, clears per-item time, location and file id fields, drops the
     * placeholder, maps each item to a ContentBean, then to a RoadsideCoverBean, and serialises
     * the result in grid order.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("title", "");
        map.put("is_all_see", "true");
        map.put("content", etCount.getText().toString().trim());


        // The copy lets iterator.remove drop the placeholder without touching the adapter's list.
        // The copy holds the same bean objects, though, so the nulling below also changes the
        // beans the grid still shows.
        List<ReleaseRoadsideMsgBean> adapterList = new ArrayList<>(mAdapter.getAdapterList());
        Iterator<ReleaseRoadsideMsgBean> iterator = adapterList.iterator();
        while (iterator.hasNext()) {
            ReleaseRoadsideMsgBean msgBean = iterator.next();
            if (msgBean.getYearTime() != null) {
                msgBean.setYearTime(null);
            }
            if (msgBean.getHourTime() != null) {
                msgBean.setHourTime(null);
            }
            if (msgBean.getLatitude() != null) {
                msgBean.setLatitude(null);
            }
            if (msgBean.getLongitude() != null) {
                msgBean.setLongitude(null);
            }
            if (msgBean.getCity() != null) {
                msgBean.setCity(null);
            }
            if (msgBean.getProvince() != null) {
                msgBean.setProvince(null);
            }
            if (msgBean.getArea() != null) {
                msgBean.setArea(null);
            }
            if (msgBean.getFile_id() != null) {
                msgBean.setFile_id(null);
            }
            // Removing the "add" tile here keeps it out of both list1 and all_file_order.
            if (msgBean.getClassX().equals("add")) {
                iterator.remove();
            }
        }

        List<ReleaseRoadsideMsgBean1.ContentBean> list1 = new ArrayList<>();
        if (adapterList.size() > 0) {
            for (ReleaseRoadsideMsgBean msgBean : adapterList) {
                ReleaseRoadsideMsgBean1.ContentBean contentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                contentBean.setClassX(msgBean.getClassX());
                contentBean.setThumb(msgBean.getThumb());
                contentBean.setAddress_id(msgBean.getAddress_id());
                contentBean.setAddress_name(msgBean.getAddress_name());
                contentBean.setAudio_url(msgBean.getAudio_url());
                // Duration and video id are carried over only for videos; images leave them unset.
                if (msgBean.getClassX().equals("video")) {
                    contentBean.setDuration(msgBean.getDuration());
                    contentBean.setVideo_id(msgBean.getVideo_id());
                }
                list1.add(contentBean);
            }
        }

        //文件顺序，file_type: 0 图片，3 视频
        if (list1.size() > 0) {
            // Cleared first because the field keeps its content from an earlier failed attempt.
            ImageList.clear();
            for (ReleaseRoadsideMsgBean1.ContentBean contentBean1 : list1) {
                if (contentBean1.getClassX().equals("image")) {
                    // An image with a non-empty audio URL gets file_ext as JSON holding that URL;
                    // a plain image gets no file_ext at all.
                    if (contentBean1.getAudio_url() != null && contentBean1.getAudio_url().length() > 0) {
                        RoadsideCoverBean bean = new RoadsideCoverBean();
                        bean.file_type = 0;
                        bean.file_uid = contentBean1.getThumb();
                        RoadsideCoverBean.AudioFileExt audioFileExt = new RoadsideCoverBean.AudioFileExt();
                        audioFileExt.audio_url = contentBean1.getAudio_url();
                        Gson gson = new Gson();
                        String jsonText = gson.toJson(audioFileExt);
                        bean.file_ext = jsonText;
                        ImageList.add(bean);
                    } else {
                        RoadsideCoverBean bean = new RoadsideCoverBean();
                        bean.file_type = 0;
                        bean.file_uid = contentBean1.getThumb();
                        ImageList.add(bean);
                    }
                }
                // For a video, file_uid is the video_id, which uploadVedio fills with the uploaded
                // file URL. The cover URL and duration go into file_ext as JSON.
                if (contentBean1.getClassX().equals("video")) {
                    RoadsideCoverBean bean = new RoadsideCoverBean();
                    bean.file_type = 3;
                    bean.file_uid = contentBean1.getVideo_id();

                    RoadsideCoverBean.VideoFileExt videoFileExt = new RoadsideCoverBean.VideoFileExt();
                    videoFileExt.audio_duration = contentBean1.getDuration();
                    videoFileExt.cover_url = contentBean1.getThumb();
                    Gson gson = new Gson();
                    String jsonText = gson.toJson(videoFileExt);
                    bean.file_ext = jsonText;
                    ImageList.add(bean);
                }
            }
            // The array keeps grid order, so the server receives images and videos in the order
            // the user sees them.
            Gson gson1 = new Gson();
            String jsonText1 = gson1.toJson(ImageList);
            map.put("all_file_order", jsonText1);
        } else {
            // A text-only post still sends the key, with an empty value.
            map.put("all_file_order", "");
        }

        post("duoshu.im.chat.topic.add", map, new HttpCallback<AbbRoadideBean>() {
            @Override
            public void success(AbbRoadideBean response) {
                // Success needs a non-null response whose chat_topic_result is above zero.
                // Anything else shows the failure toast and leaves the screen open so the user can
                // publish again.
                if (response != null && response.getAdd_chat_topic_response() != null
                        && response.getAdd_chat_topic_response().getChat_topic_result() > 0) {
                    if (mNetDialog != null && mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    ToastUtils.showToast(DynamicActivity.this, "发布成功");
                    // Posts -1 under the "roadside_add" tag for subscribers of new posts, then
                    // closes this screen.
                    EventBus.getDefault().post(-1, "roadside_add");
                    finish();
                } else {
                    if (mNetDialog != null && mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    ToastUtils.showToast(DynamicActivity.this, "发布失败,请重试");
                }
            }

            @Override
            public void error(String msg) {
                if (mNetDialog != null && mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(DynamicActivity.this, "发布失败,请重试");
            }
        });
    }

    @Override
    protected void initData() {
        // Seeds the grid with the "add" placeholder; all later inserts at size-1 rely on it being
        // the last element.
        ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
        bean.setClassX("add");
        list.add(bean);
        mAdapter = new DynamicAdapter(this, list);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int size) {
                // The picker dialog is given the remaining capacity out of 9; a size of 3 leaves
                // 6.
                DynamicDialog dialog = new DynamicDialog(DynamicActivity.this, 9 - size);
                dialog.show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String url, String title) {
                VideoPlayUtils.toVelroRelFull(DynamicActivity.this, url, title);
            }

            // Builds a preview list of every non-placeholder item and opens the image list at the
            // tapped position.
            @Override
            public void jumpPhono(int position) {
                Intent intent = new Intent(DynamicActivity.this, ImageListActivity.class);
                ArrayList<LocalMedia> localMedias = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia mediaInfo = new LocalMedia();
                    // The placeholder is skipped, but setPosition(i) keeps each item's index in
                    // list, so indexes may have gaps.
                    if (!list.get(i).getClassX().equals("add")) {
                        mediaInfo.setPath(list.get(i).getThumb());
                        // A video sets its video URL from video_id; any other item sets its voice
                        // URL from audio_url, and only when that value is non-empty.
                        if (list.get(i).getClassX().equals("video")) {
                            if (list.get(i).getVideo_id() != null
                                    && list.get(i).getVideo_id().length() > 0) {
                                mediaInfo.setVedioUrl(list.get(i).getVideo_id());
                            }
                        } else {
                            if (list.get(i).getAudio_url() != null
                                    && list.get(i).getAudio_url().length() > 0) {
                                mediaInfo.setVoiceUrl(list.get(i).getAudio_url());
                            }
                        }
                        mediaInfo.setPosition(i);
                        localMedias.add(mediaInfo);
                    }
                }
                intent.putExtra("previewSelectList", localMedias);
                intent.putExtra("size", position);
                startActivity(intent);
            }
        });
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One dialog instance is reused; showUpVideoDialog replaces its arguments on each show.
     */
    private UpDataDialog mUpDataDialog;

    /**
     *
     * 图片选择 视频选择
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recorded video: the saved path is uploaded as a single video, so the count shown is 1.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String saveVideoPath = data.getStringExtra("saveVideoPath");
            showUpVideoDialog(1);
            uploadVedio(saveVideoPath, 1);
        }
        // A filtered camera photo is uploaded alone. The one-element dummy list makes upLoadImg
        // stop after one upload: imgNum goes 0 to 1, 1 < 1 fails, and 1 == size closes the dialog.
        if (resultCode == 10101) {
            String filterImgPath = data.getStringExtra("CameraFilterImageActivity");
            imgNum = 0; // counts this one upload, or the dialog never closes after an album batch
            showUpVideoDialog(1);
            //拍照后上传图片
            try {
                List<LocalMedia> list = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                list.add(localMedia);
                upLoadImg(getFile(filterImgPath), 1, list);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(DynamicActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://选择照片
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {

                        // Only the first selection's type decides the branch. A non-video first
                        // item sends the whole batch down the image path, which uploads files in
                        // order starting at index 0.
                        if (!selectList.get(0).getPictureType().contains("video")) {
                            imgNum = 0;
                            showUpVideoDialog(selectList.size());
                            try {
                                upLoadImg(getFile(selectList.get(0).getPath()), selectList.size(), selectList);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(DynamicActivity.this, "图片上传失败");
                                if (mUpDataDialog != null) {
                                    mUpDataDialog.dismiss();
                                }
                            }
                        } else {
                            // On the video path only the first selected item is uploaded, while
                            // the selection count still appears in the progress title.
                            showUpVideoDialog(1);
                            uploadVedio(selectList.get(0).getPath(), selectList.size());
                        }


                    }
                }
                break;
            // Request code 189 is the video-only picker; it also uploads just the first selection.
            case 189://选择视频
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        showUpVideoDialog(1);
                        uploadVedio(selectList.get(0).getPath(), selectList.size());
                    }
                    break;
                }
        }
    }

    /**
     * 上传视频
     */
    private void uploadVedio(final String dataPath, int num) {
        // The progress title is fixed at 1/num because only one video is uploaded per call.
        EventBus.getDefault().post("正在上传 1/" + num, "up_video_progress_title");
        //取视频帧作为封面并压缩
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // The retriever reads the local file, and a frame from it is compressed into a
        // timestamp-named JPEG that serves as the upload cover.
        mmr.setDataSource(dataPath);
        String imgfile = System.currentTimeMillis() + ".jpg";
        String filephoto = LocusUtils.compressImage(mmr.getFrameAtTime(), imgfile, true, 100);
        final File file = new File(dataPath);
        // The duration is sent with the upload request and measured again in the callback for the
        // grid item.
        Map<String, String> map = initMap("yun.aliyun.vod.upload", null, true);
        map.put("duration", VideoPlayUtils.getVideoDuration(dataPath) + "");
        fileMultiplyUpLoadVideo(file, new File(filephoto), map, new HttpFileCallBack<UpVideoBean>(this) {

            @Override
            public void onResponse(UpVideoBean response, int id) {
                if (response != null && response.getUpload_video_response() != null) {
                    List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();

                    ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
                    bean.setClassX("video");
                    bean.setVideo_id(response.getUpload_video_response().getFile_url());
                    bean.setDuration(VideoPlayUtils.getVideoDuration(dataPath) + "");
                    bean.setThumb(response.getUpload_video_response().getCover_url());
                    bean.setFile_id(response.getUpload_video_response().getFile_id() + "");
                    bean.setVideo_url(response.getUpload_video_response().getFile_url() + "");
                    // Inserting at size-1 places the video before the "add" tile.
                    adapterList.add(adapterList.size() - 1, bean);
                    mAdapter.setAdapterList(adapterList);
                    notifyDataSetChanged();

                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast(DynamicActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(DynamicActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress is scaled by 100 and truncated, so 0.457 is posted as 45.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }
        });
    }

    /**
     * Uploads one image and, on success, adds it to the grid, then uploads selectList[imgNum]
     * next. imgNum is a field, so the caller must reset it to 0 before a new batch. Any failure
     * stops the chain and closes the dialog, keeping the images already added.
     */
    private void upLoadImg(File filePath, final int size, final List<LocalMedia> selectList) {
        // The title shows the next file number; with imgNum 1 and size 3 it reads 2/3.
        EventBus.getDefault().post("正在上传" + (imgNum + 1) + "/" + size, "up_video_progress_title");
        fileSingleUpLoad(filePath, new HttpFileCallBack<UpImageBean>(this) {

            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if (response != null && response.getUpload_image_response() != null) {
                    List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();

                    ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
                    bean.setClassX("image");
                    bean.setThumb(response.getUpload_image_response().getFile_url());
                    adapterList.add(adapterList.size() - 1, bean);
                    mAdapter.setAdapterList(adapterList);
                    notifyDataSetChanged();

                    //再来上传下一张
                    imgNum++;
                    // Keeps going while unread selections remain; with 3 selected, the chain runs
                    // for imgNum 0, 1 and 2.
                    if (selectList != null && imgNum < selectList.size()) {

                        try {
                            upLoadImg(getFile(selectList.get(imgNum).getPath()), selectList.size(), selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(DynamicActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }

                    } else {
                        // The dialog closes only when the count reaches the batch size, after the
                        // last upload.
                        if (imgNum == size) {
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(DynamicActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(DynamicActivity.this, "图片上传失败");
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
     * Cursor into the current image batch, shared by onActivityResult and the recursive upLoadImg
     * calls.
     */
    private int imgNum = 0;

    //按拍摄角度旋转图片后另存为文件
    private File getFile(String imgPath) throws FileNotFoundException {
        Bitmap bitmap1 = null;
        Bitmap bitmap;
        // Opening the stream throws FileNotFoundException for a missing path; each caller catches
        // it, shows a toast and closes the progress dialog.
        bitmap = BitmapFactory.decodeStream(new FileInputStream(imgPath));
        int degree = PhotoUtils.readPictureDegree(imgPath);
        bitmap = PhotoUtils.rotaingImageView(degree, bitmap);
        bitmap1 = bitmap;
        File file1 = LocusUtils.saveBitmapFile(bitmap1, "/sdcard/photo" + new Random().nextInt(100000) + ".png");
        return file1;
    }

    /**
     * Adds a photo received on the "camera_photo" tag straight to the grid with its local path as
     * thumb; nothing is uploaded here.
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String filterImgPath) {

        List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();

        ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
        bean.setClassX("image");
        bean.setThumb(filterImgPath);
        adapterList.add(adapterList.size() - 1, bean);
        mAdapter.setAdapterList(adapterList);
        notifyDataSetChanged();

    }

    //显示上传进度
    private void showUpVideoDialog(int num) {
        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }

    /**
     * Uses the same emptiness test as the publish button. An empty draft closes at once; otherwise
     * NoEditDialog is shown and the screen stays open.
     */
    private void finishThis() {
        if (mAdapter.getAdapterList().size() < 2
                && etCount.getText().toString().trim().length() < 1) {
            finish();
        } else {
            NoEditDialog noEditDialog = new NoEditDialog(DynamicActivity.this);
            noEditDialog.show();
        }
    }

    private NetDialog mNetDialog;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_dynamic;
    }

}
