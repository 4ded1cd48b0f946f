/*
 * Edits an existing trajectory: it loads the trajectory's name, description and media attachments
 * from the server, lets the user add photos and videos, and sends the whole set back as an update.
 * getdetil fills a DynamicAdapter grid whose list ends in an "add" cell after a successful load,
 * and every finished upload inserts its item just before that last cell. Images from one pick
 * upload strictly one after another, chained through the response callback and the shared imgNum
 * counter, while the UpDataDialog gets its title and percentage over EventBus. save turns the grid
 * into attach_json plus the trimmed name and description, and the isSave flag ignores further taps
 * while an update request is pending.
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
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.UpVideoBean;
import com.synovex.maplibrary.dialog.DynamicDialog;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.view.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrorel.VideoPlayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EditTravelActivity extends BaseActivity {

    protected ImageView imgTopBarBack;
    protected TextView tvTopBarTitle;
    protected EditText etName;
    protected EditText etCount;
    protected TextView tvNext;
    private MyGridView mGridView;
    /**
     * Created in getdetil rather than initUI, so nothing may touch it before getdetil has run.
     */
    private DynamicAdapter mAdapter;

    /**
     * Trajectory id read from the "id" extra; sent as tj_i_d with both the detail request and the
     * update, and handed back to TravelMsgActivity when nothing is entered.
     */
    String id_2;

    private UpDataDialog mUpDataDialog;
    /**
     * Number of images already uploaded in the current batch, which is also the index of the next
     * one to send; reset to 0 before each batch.
     */
    private int imgNum = 0;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_travel;
    }

    @Override
    protected void initUI() {
        mGridView = findViewById(R.id.mGridView);
        imgTopBarBack = findViewById(R.id.imgTopBarBack);
        tvTopBarTitle = findViewById(R.id.tvTopBarTitle);
        etName = findViewById(R.id.etName);
        etCount = findViewById(R.id.etCount);
        tvNext = findViewById(R.id.tvNext);
        tvTopBarTitle.setText("轨迹描述");
        // save guards itself with isSave, so repeated taps while an update is pending do nothing.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The clear button beside the name field starts hidden and follows the field's text from
        // here on.
        delStatus(etName, findViewById(R.id.imagePhoneDel));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
        // This runs after delStatus has attached its watcher, so the non-empty text makes the
        // clear button visible at once; a name from the detail response later replaces it.
        etName.setText("konsslod");
    }

    private NetDialog mNetDialog;

    /**
     * Builds the grid adapter and loads the trajectory detail; its callback fills the fields and
     * the grid and closes the loading dialog that initData opened.
     */
    private void getdetil() {
        // The adapter is built over the field list, the same list jumpPhono walks when opening the
        // preview.
        mAdapter = new DynamicAdapter(this, list);
        mGridView.setAdapter(mAdapter);
        Map map = new HashMap();
        // The string concatenation turns a null id into the text "null" rather than a missing
        // value.
        map.put("tj_i_d", "" + id_2);
        post("track.get.detail", map, new HttpCallback<TravelMsgBean>() {
            @Override
            public void success(TravelMsgBean travelMsgBean) {
                // A null response or null detail leaves the grid empty with no "add" cell and the
                // loading dialog still showing. The error callback closes the dialog and shows the
                // message.
                if (travelMsgBean != null && travelMsgBean.getGet_trajectory_detail_response() != null && travelMsgBean.getGet_trajectory_detail_response().getTrajectory_detail() != null) {
                    TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean mBean = travelMsgBean.getGet_trajectory_detail_response().getTrajectory_detail();
                    if (mBean.getTrajectoryname() != null) {
                        etName.setText(mBean.getTrajectoryname());
                    }
                    if (mBean.getTrajectorydescribe() != null) {
                        etCount.setText(mBean.getTrajectorydescribe());
                    }
                    // A missing attachment list is treated like an empty one.
                    if (mBean.getAttach_list() != null && mBean.getAttach_list().getAttach_summary() != null && mBean.getAttach_list().getAttach_summary().size() > 0) {
                        List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();
                        // Each server attachment becomes one grid item, in server order, ahead of
                        // the "add" cell appended below.
                        for (int j = 0; j < mBean.getAttach_list().getAttach_summary().size(); j++) {
                            ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                            // Type 1 is treated as an image with its image URL as thumbnail; every
                            // other type is treated as a video shown by its cover image.
                            if (mBean.getAttach_list().getAttach_summary().get(j).getAttach_type() == 1) {
                                mReleaseRoadsideMsgBean.setClassX("image");
                                mReleaseRoadsideMsgBean.setThumb(mBean.getAttach_list().getAttach_summary().get(j).getImg_url());
                            } else {
                                mReleaseRoadsideMsgBean.setClassX("video");
                                mReleaseRoadsideMsgBean.setThumb(mBean.getAttach_list().getAttach_summary().get(j).getCover_img_url());
                            }
                            // Loaded items keep their server attachment id, while items uploaded
                            // in this screen get "0", which save passes through unchanged.
                            mReleaseRoadsideMsgBean.setAttachid(mBean.getAttach_list().getAttach_summary().get(j).getAttach_id() + "");
                            // The video id (the video's URL, as after an upload here) and the
                            // duration come from the video fields; the file id from the image URL.
                            mReleaseRoadsideMsgBean.setVideo_id(mBean.getAttach_list().getAttach_summary().get(j).getVideo_url());
                            mReleaseRoadsideMsgBean.setDuration(mBean.getAttach_list().getAttach_summary().get(j).getDuration() + "");
                            mReleaseRoadsideMsgBean.setFile_id(mBean.getAttach_list().getAttach_summary().get(j).getImg_url());
                            mReleaseRoadsideMsgBean.setVideo_url(mBean.getAttach_list().getAttach_summary().get(j).getVideo_url());
                            adapterList.add(mReleaseRoadsideMsgBean);
                        }
                        // The "add" cell goes last; every later insertion uses size() - 1 and
                        // depends on it staying at the end.
                        ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                        mReleaseRoadsideMsgBean.setClassX("add");
                        adapterList.add(mReleaseRoadsideMsgBean);
                        mAdapter.setAdapterList(adapterList);
                        mAdapter.notifyDataSetChanged();
                        // mNetDialog is never null here because initData creates it before calling
                        // getdetil.
                        mNetDialog.dismiss();
                    } else {
                        // No attachments: the grid holds only the "add" cell.
                        ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                        mReleaseRoadsideMsgBean.setClassX("add");
                        list.add(mReleaseRoadsideMsgBean);
                        mAdapter.setAdapterList(list);
                        mAdapter.notifyDataSetChanged();
                        mNetDialog.dismiss();
                    }
                }
            }

            @Override
            public void error(String s) {
                // Guarded because the error path may run when no loading dialog exists.
                if (mNetDialog != null) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(EditTravelActivity.this, s);
            }
        });

    }

    /**
     * 显示删除按钮的
     */
    protected void delStatus(EditText mEditText, ImageView view) {
        // Hidden until the field has text; tapping it empties the field, which fires
        // afterTextChanged and hides it again.
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        initEditte(mEditText, view);
    }

    private void initEditte(EditText mEditText, ImageView mImageView) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the text length after every edit: empty hides the button,
                // anything else shows it.
                if (s.length() == 0) {
                    mImageView.setVisibility(View.GONE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without extras there is no id, no loading dialog and no detail request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id_2 = getIntent().getExtras().getString("id");
            // Only the first call creates and shows the loading dialog; getdetil's success or
            // error callback dismisses it.
            if (mNetDialog == null) {
                mNetDialog = new NetDialog(this, "数据请求中...");
                mNetDialog.show();
            }
            getdetil();
        }

        // Re-arms submitting in case save left the flag false.
        isSave = true;
        // Relies on getdetil having just created mAdapter in the branch above.
        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int maxSize) {
                // The grid holds at most 9 items, so the dialog is told how many remain; with 3
                // items it offers 6.
                new DynamicDialog(EditTravelActivity.this, 9 - maxSize).show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String url, String name) {
                VideoPlayUtils.toVelroRelFull(EditTravelActivity.this, url, name);
            }

            @Override
            public void jumpPhono(int position) {
                // Builds the preview list from every grid item except the "add" cell and opens the
                // image viewer.
                Intent Intent = new Intent(EditTravelActivity.this, ImageListActivity.class);
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    if (!list.get(i).getClassX().equals("add")) {
                        media.setPath(list.get(i).getThumb());
                        if (list.get(i).getClassX().equals("video")) {
                            // Videos carry their playable URL from video_id; images carry a voice
                            // URL only when an audio URL is set.
                            if (list.get(i).getVideo_id() != null && list.get(i).getVideo_id().length() > 0) {
                                media.setVedioUrl(list.get(i).getVideo_id());
                            }
                        } else {
                            if (list.get(i).getAudio_url() != null && list.get(i).getAudio_url().length() > 0) {
                                media.setVoiceUrl(list.get(i).getAudio_url());
                            }
                        }
                        // The position is the item's index in the grid list; with the "add" cell
                        // last, these run 0, 1, 2 and so on in preview order.
                        media.setPosition(i);
                        selectList.add(media);
                    }
                }
                Intent.putExtra("previewSelectList", selectList);
                // "size" carries the tapped grid position, which the viewer uses as its starting
                // item.
                Intent.putExtra("size", position);
                startActivity(Intent);
            }
        });
    }

    /*
     *刷新适配器
     */
    private void notifyDataSetChanged() {
        // Redraws the grid after its list has changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video is uploaded as a batch of one; data is read without a null check here.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String path = data.getStringExtra("saveVideoPath");
            showUpVideoDialog(1);
            uploadVedio(path, 1);
        }
        // This check is separate from the switch below and looks only at the result code; the
        // filtered camera photo's path arrives under the "CameraFilterImageActivity" extra.
        if (resultCode == 10101) {
            String path = data.getStringExtra("CameraFilterImageActivity");
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);

            try {
                List<LocalMedia> selectList = new ArrayList<>();
                // A single placeholder entry makes upLoadImg see a list of size 1, so after the
                // first response imgNum is 1, no follow-up upload starts and the dialog closes.
                selectList.add(new LocalMedia());
                upLoadImg(getFile(path), 1, selectList);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        }
        // The picker results are matched on the request code, independently of the two checks
        // above.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0) {
                            // The first entry decides the whole pick: if it is a video, only that
                            // video is uploaded and the count only shapes the title, so two picks
                            // read "正在上传 1/2".
                            if (selectList.get(0).getPictureType().contains("video")) {
                                showUpVideoDialog(1);
                                uploadVedio(selectList.get(0).getPath(), selectList.size());
                            } else {
                                // Images restart the counter so upLoadImg begins at entry 0 and
                                // walks the pick in order.
                                imgNum = 0;
                                // The dialog is told the batch size so its count matches the
                                // number of images to send.
                                showUpVideoDialog(selectList.size());
                                try {
                                    ToastUtils.showToast(this, "图片上传成功");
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
            // Video picks under request code 189 are handled whatever the result code is, as long
            // as data came back.
            case 189:
                if (data != null) {
                    // 视频选择结果回调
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
     * 按拍摄角度旋转图片并保存为文件
     */
    private File getFile(String path) throws FileNotFoundException {
        // The angle PhotoUtils reads for the path is used to rotate the decoded bitmap upright
        // before upload; a missing file throws FileNotFoundException from the stream.
        int degree = PhotoUtils.readPictureDegree(path);
        Bitmap rotaingImageView;
        rotaingImageView = PhotoUtils.rotaingImageView(degree, BitmapFactory.decodeStream(new FileInputStream(path)));
        // Each call writes a new PNG whose name carries a random number from 0 to 99999, and the
        // upload sends that file.
        return LocusUtils.saveBitmapFile(rotaingImageView, "/sdcard/photo" + new Random().nextInt(100000) + ".png");
    }

    /**
     * EventBus delivers camera photos tagged "camera_photo"; the local path is shown directly as
     * an image item without an upload.
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String path) {
        List<ReleaseRoadsideMsgBean> list = this.mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
        mReleaseRoadsideMsgBean.setClassX("image");
        mReleaseRoadsideMsgBean.setThumb(path);
        // Inserts before the last item, the "add" cell; on an empty list the index would be -1 and
        // the insert would throw.
        list.add(list.size() - 1, mReleaseRoadsideMsgBean);
        mAdapter.setAdapterList(list);
        notifyDataSetChanged();
    }

    /*
     *弹出加载视屏上传
     */
    private void showUpVideoDialog(int num) {
        // One dialog instance is reused for every upload; only its "num" argument changes between
        // batches.
        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }
        Bundle mBundle = new Bundle();
        mBundle.putInt("num", num);
        mUpDataDialog.setArguments(mBundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }

    /*
     * 上传视屏
     */
    private void uploadVedio(String path, int size) {
        // The title always reads 1 of size, because only one video is ever uploaded per pick.
        EventBus.getDefault().post("正在上传 1/" + size, "up_video_progress_title");
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        // The cover is taken from a frame of the video itself and saved as a compressed JPEG named
        // by the current time in milliseconds.
        Bitmap temp = mmr.getFrameAtTime();
        String path3 = LocusUtils.compressImage(temp, String.valueOf(System.currentTimeMillis()) + ".jpg", true, 100.0f);
        File file = new File(path);
        // The request map is built for the "yun.aliyun.vod.upload" method, with the video's
        // duration added before the video and its cover are sent together.
        Map map = initMap("yun.aliyun.vod.upload", null, true);
        map.put("duration", "" + VideoPlayUtils.getVideoDuration(path));
        File file3 = new File(path3);
        fileMultiplyUpLoadVideo(file, file3, map, new HttpFileCallBack<UpVideoBean>(this) {
            @Override
            public void onResponse(UpVideoBean response, int id) {
                if (response != null && response.getUpload_video_response() != null) {
                    List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                    // Attachment id "0" marks an item created by an upload in this screen.
                    mReleaseRoadsideMsgBean.setAttachid("0");
                    mReleaseRoadsideMsgBean.setClassX("video");
                    // The uploaded file's URL is stored both as video_id, which save sends as the
                    // video URL, and as video_url.
                    mReleaseRoadsideMsgBean.setVideo_id(response.getUpload_video_response().getFile_url());
                    mReleaseRoadsideMsgBean.setDuration(VideoPlayUtils.getVideoDuration(path) + "");
                    mReleaseRoadsideMsgBean.setThumb(response.getUpload_video_response().getCover_url());
                    mReleaseRoadsideMsgBean.setFile_id(response.getUpload_video_response().getFile_id() + "");
                    mReleaseRoadsideMsgBean.setVideo_url(response.getUpload_video_response().getFile_url() + "");
                    // Added just before the "add" cell, so that cell stays last.
                    list.add(list.size() - 1, mReleaseRoadsideMsgBean);
                    mAdapter.setAdapterList(list);
                    notifyDataSetChanged();
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast(EditTravelActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress is forwarded as a whole percentage; 0.42 becomes 42.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(EditTravelActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });
    }


    /**
     * Uploads one image, adds it to the grid, then starts the next entry of selectList from the
     * response callback, so a batch runs one file at a time.
     */
    private void upLoadImg(File file, int size, List<LocalMedia> selectList) {
        // The title counts from 1; with imgNum 0 and size 3 it reads "正在上传1/3".
        EventBus.getDefault().post("正在上传" + (imgNum + 1) + "/" + size, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(this) {
            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if (response != null && response.getUpload_image_response() != null) {
                    List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                    mReleaseRoadsideMsgBean.setClassX("image");
                    mReleaseRoadsideMsgBean.setAttachid("0");
                    Log.e("fb_sizes", response.getUpload_image_response().getFile_url());
                    mReleaseRoadsideMsgBean.setThumb(response.getUpload_image_response().getFile_url());
                    Log.e("fb_sizes", "" + list.size());
                    // Each uploaded image goes just before the "add" cell, so a batch keeps its
                    // pick order.
                    list.add(list.size() - 1, mReleaseRoadsideMsgBean);
                    mAdapter.setAdapterList(list);
                    notifyDataSetChanged();
                    // Counting only on success means a failed file ends the batch; images already
                    // added stay in the grid.
                    imgNum++;
                    // Trace for 3 images: responses raise imgNum to 1 and 2, each starting the
                    // next file; the third raises it to 3, which is not below 3, so the else
                    // branch closes the dialog.
                    if (selectList != null && imgNum < selectList.size()) {
                        try {
                            upLoadImg(getFile(selectList.get(imgNum).getPath()), selectList.size(), selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(EditTravelActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    } else {
                        // The dialog closes only when every image of the batch has been uploaded.
                        if (imgNum == size) {
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    }
                } else {
                    // A response without upload data ends the batch the same way an error does.
                    ToastUtils.showToast(EditTravelActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Same percentage conversion as the video upload, sent to the same progress tag.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(EditTravelActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });
    }

    /**
     * Backing list handed to the adapter in getdetil and read by jumpPhono.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();
    /**
     * Blocks a second submit until the update request answers; reset on both success and error.
     */
    private boolean isSave = true;
    /**
     * Reused payload list; save clears it and refills it on each submit before serialising it.
     */
    private List<RoadsideCoverBean> ImageList = new ArrayList<>();

    /*
     *提交数据
     */
    private void save() {
        // Only the first tap passes until the pending request answers.
        if (isSave) {
            isSave = false;
            // Both fields blank after trimming: no update is sent, the user is taken to the
            // trajectory message screen with the id, and this screen closes.
            if (etName.getText().toString().trim().length() < 1 && etCount.getText().toString().trim().length() < 1) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", id_2);
                jumpToMsg(mBundle);
                finish();
                return;
            }
            Map<String, String> map = new HashMap<>();
            // A new list holding the same bean objects, so removing the "add" cell leaves the grid
            // untouched, while the setters below change beans the grid still holds.
            List<ReleaseRoadsideMsgBean> list = new ArrayList<>(mAdapter.getAdapterList());
            Log.e("asdasdsa", list.size() + "");
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean = list.get(i);
                    // Time, location and file id are cleared on every bean so none of them is
                    // carried into the payload built below.
                    if (mReleaseRoadsideMsgBean.getYearTime() != null) {
                        mReleaseRoadsideMsgBean.setYearTime(null);
                    }
                    if (mReleaseRoadsideMsgBean.getHourTime() != null) {
                        mReleaseRoadsideMsgBean.setHourTime(null);
                    }
                    if (mReleaseRoadsideMsgBean.getLatitude() != null) {
                        mReleaseRoadsideMsgBean.setLatitude(null);
                    }
                    if (mReleaseRoadsideMsgBean.getLongitude() != null) {
                        mReleaseRoadsideMsgBean.setLongitude(null);
                    }
                    if (mReleaseRoadsideMsgBean.getCity() != null) {
                        mReleaseRoadsideMsgBean.setCity(null);
                    }
                    if (mReleaseRoadsideMsgBean.getProvince() != null) {
                        mReleaseRoadsideMsgBean.setProvince(null);
                    }
                    if (mReleaseRoadsideMsgBean.getArea() != null) {
                        mReleaseRoadsideMsgBean.setArea(null);
                    }
                    if (mReleaseRoadsideMsgBean.getFile_id() != null) {
                        mReleaseRoadsideMsgBean.setFile_id(null);
                    }
                    // The "add" cell is dropped so it is not sent as an attachment.
                    if (mReleaseRoadsideMsgBean.getClassX().equals("add")) {
                        list.remove(mReleaseRoadsideMsgBean);
                    }
                }
            }
            // Local list that shadows the field of the same name; it holds the intermediate
            // content beans.
            List<ReleaseRoadsideMsgBean1.ContentBean> ImageList = new ArrayList<>();
            if (list.size() > 0) {
                for (ReleaseRoadsideMsgBean mReleaseRoadsideMsgBean : list) {
                    ReleaseRoadsideMsgBean1.ContentBean mContentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                    mContentBean.setAttachid(mReleaseRoadsideMsgBean.getAttachid());
                    mContentBean.setClassX(mReleaseRoadsideMsgBean.getClassX());
                    mContentBean.setThumb(mReleaseRoadsideMsgBean.getThumb());
                    mContentBean.setAddress_id(mReleaseRoadsideMsgBean.getAddress_id());
                    mContentBean.setAddress_name(mReleaseRoadsideMsgBean.getAddress_name());
                    // Duration and video id are copied only for videos; images carry just id,
                    // type, thumbnail and address.
                    if (mReleaseRoadsideMsgBean.getClassX().equals("video")) {
                        mContentBean.setDuration(mReleaseRoadsideMsgBean.getDuration());
                        mContentBean.setVideo_id(mReleaseRoadsideMsgBean.getVideo_id());
                    }
                    ImageList.add(mContentBean);
                }
            }
            if (ImageList.size() > 0) {
                // The field list is emptied first so a repeat submit does not carry over items
                // from an earlier attempt.
                this.ImageList.clear();
                for (ReleaseRoadsideMsgBean1.ContentBean mReleaseRoadsideMsgBean : ImageList) {
                    if (mReleaseRoadsideMsgBean.getClassX().equals("image")) {
                        RoadsideCoverBean RoadsideCoverBean = new RoadsideCoverBean();
                        // Images go out as attach type 1 with the thumbnail as image URL; videos
                        // as type 2 with video URL, cover and duration.
                        RoadsideCoverBean.attachtype = 1;
                        RoadsideCoverBean.imgurl = mReleaseRoadsideMsgBean.getThumb();
                        RoadsideCoverBean.moduletype = 1;
                        RoadsideCoverBean.attachid = mReleaseRoadsideMsgBean.getAttachid();
                        this.ImageList.add(RoadsideCoverBean);
                    }
                    if (mReleaseRoadsideMsgBean.getClassX().equals("video")) {
                        RoadsideCoverBean RoadsideCoverBean = new RoadsideCoverBean();
                        RoadsideCoverBean.attachtype = 2;
                        RoadsideCoverBean.videourl = mReleaseRoadsideMsgBean.getVideo_id();
                        RoadsideCoverBean.coverimageurl = mReleaseRoadsideMsgBean.getThumb();
                        RoadsideCoverBean.audioduration = mReleaseRoadsideMsgBean.getDuration();
                        RoadsideCoverBean.moduletype = 1;
                        RoadsideCoverBean.attachid = mReleaseRoadsideMsgBean.getAttachid();
                        this.ImageList.add(RoadsideCoverBean);
                    }
                }
                // Gson serialises the field list into attach_json; with no attachments an empty
                // string is sent instead.
                map.put("attach_json", new Gson().toJson(this.ImageList));
            } else {
                map.put("attach_json", "");
            }
            // The update carries the id, the trimmed name and the trimmed description alongside
            // attach_json.
            map.put("tj_i_d", id_2);
            map.put("trajectory_name", etName.getText().toString().trim());
            map.put("trajectory_describe", etCount.getText().toString().trim());
            Log.e("fb_list", map.get("attach_json"));
            post("track.trajectory.update", map, new HttpCallback<NumResBean>() {
                @Override
                public void success(NumResBean numResBean) {
                    // Re-armed before checking the result, so a zero count still allows another
                    // try.
                    isSave = true;
                    // Only a positive result count counts as success: the detail screen is asked
                    // to refresh over the "refreshDetil" tag and this screen closes; otherwise it
                    // stays open with no message.
                    if (numResBean != null && numResBean.getNumber_result_response() != null && numResBean.getNumber_result_response().getNumber_result() > 0) {
                        EventBus.getDefault().post("-1", "refreshDetil");
                        finish();
                    }
                }

                @Override
                public void error(String s) {
                    // A failed request only re-arms the button; no message is shown.
                    isSave = true;
                }
            });
        }
    }

    /**
     * Opens TravelMsgActivity with the given bundle; save uses it when both text fields are blank.
     */
    protected void jumpToMsg(Bundle bundle) {
        jumpTo(TravelMsgActivity.class, bundle);
    }

}
