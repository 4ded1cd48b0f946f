/*
 * Collects a name, a count and a grid of uploaded images and videos for one map point, then hands
 * the result back over EventBus. initData reads the address, number, coordinates and search data
 * from the intent extras and seeds the grid with a single "add" placeholder. Every uploaded item
 * is inserted just before that placeholder, so the placeholder always stays last. Media arrive
 * through onActivityResult or the "camera_photo" event and are uploaded one at a time behind a
 * shared progress dialog; the grid stores the server's URLs, not local paths. Saving turns the
 * grid into ImageBean entries, packs them with the form fields into a SaveYjBean posted under the
 * "AddYjActivity" tag, and closes the screen.
 */
package com.synovex.maplibrary.ui;

import android.app.Activity;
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
import com.bj.baselibrary.utils.NoDoubleClickUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddYjActivity extends BaseActivity {
    private ImageView imagePhoneDel;
    private EditText etName;
    private MyGridView mGridView;
    private DynamicAdapter mAdapter;
    private ImageView imgTopBarBack;
    private TextView tvSave;
    /**
     * Rebuilt from scratch on every save; holds the ImageBean form of each image and video, in
     * grid order.
     */
    private List<ImageBean> saveList = new ArrayList<>();
    private UpDataDialog mUpDataDialog;
    /**
     * Number of images uploaded so far in the current batch, and so also the index of the next
     * selection entry to upload; reset to 0 before each batch.
     */
    private int imgNum = 0;
    String address;

    private SearchBean searchBean;

    String id_2;
    private EditText etCount;

    /**
     * Backing list handed to DynamicAdapter; after initData its last element is the "add"
     * placeholder.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();
    /**
     * Parsed from the "latlans" extra; its latitude and longitude are read on save, so it must be
     * present by then.
     */
    private LatLng latLngs;

    /**
     * Kept as the string from the "num" extra and parsed with Integer.parseInt on save, so a value
     * that is not a whole number throws NumberFormatException there.
     */
    private String num;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_yj;
    }

    @Override
    protected void initUI() {

        initView();
    }

    private void initView() {
        imagePhoneDel = findViewById(R.id.imagePhoneDel);
        etName = findViewById(R.id.etName);
        mGridView = findViewById(R.id.mGridView);
        imgTopBarBack = findViewById(R.id.imgTopBarBack);
        tvSave = findViewById(R.id.tvSave);
        etCount = findViewById(R.id.etCount);
        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imagePhoneDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etName.setText("");
            }
        });


        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the name has text; setting the address in
                // initData makes it visible at once.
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

                // Returns early when NoDoubleClickUtils reports a repeated tap, so a quick second
                // tap does not post the bean again.
                if (NoDoubleClickUtils.isDoubleClick()
                ) {
                    return;
                }

                // The copy lets the placeholder be removed below without touching the grid's list,
                // but the beans are shared, so the fields nulled in the loop are also cleared on
                // the grid's own items.
                List<ReleaseRoadsideMsgBean> adapterLists = new ArrayList<>(mAdapter.getAdapterList());


                // A size of one means only the "add" placeholder is present, so the toast asks for
                // at least one image or video and nothing is saved.
                if (adapterLists.size() == 1) {
                    ToastUtils.showToast(AddYjActivity.this, "印迹至少存在一张图片或视频");
                    return;
                }

                Iterator<ReleaseRoadsideMsgBean> iterator = adapterLists.iterator();
                while (iterator.hasNext()) {
                    ReleaseRoadsideMsgBean adapter = iterator.next();

                    // Time, location, place and file id fields are cleared on each item; none of
                    // them is copied into the ContentBean below.
                    if (adapter.getYearTime() != null) {
                        adapter.setYearTime(null);
                    }

                    if (adapter.getHourTime() != null) {
                        adapter.setHourTime(null);
                    }

                    if (adapter.getLatitude() != null) {
                        adapter.setLatitude(null);
                    }

                    if (adapter.getLongitude() != null) {
                        adapter.setLongitude(null);
                    }

                    if (adapter.getCity() != null) {
                        adapter.setCity(null);
                    }

                    if (adapter.getProvince() != null) {
                        adapter.setProvince(null);
                    }

                    if (adapter.getArea() != null) {
                        adapter.setArea(null);
                    }
                    if (adapter.getFile_id() != null) {
                        adapter.setFile_id(null);
                    }

                    // drop the "add" placeholder item
                    if (adapter.getClassX().equals("add")) {
                        iterator.remove();
                    }
                }

                List<ReleaseRoadsideMsgBean1.ContentBean> adapterLists1 = new ArrayList<>();
                saveList.clear();
                if (adapterLists.size() > 0) {
                    for (ReleaseRoadsideMsgBean adapter : adapterLists
                    ) {
                        // Only type, thumb and address fields carry over; duration and video id
                        // are copied for videos alone.
                        ReleaseRoadsideMsgBean1.ContentBean contentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                        contentBean.setClassX(adapter.getClassX());
                        contentBean.setThumb(adapter.getThumb());
                        contentBean.setAddress_id(adapter.getAddress_id());
                        contentBean.setAddress_name(adapter.getAddress_name());
                        if (adapter.getClassX().equals("video")) {
                            contentBean.setDuration(adapter.getDuration());
                            contentBean.setVideo_id(adapter.getVideo_id());
                        }

                        adapterLists1.add(contentBean);
                    }
                }

                if (adapterLists1.size() > 0) {
                    saveList.clear();
                    for (ReleaseRoadsideMsgBean1.ContentBean adapter : adapterLists1
                    ) {
                        // Images become attachtype "1" with the thumb as imgurl; videos become
                        // attachtype "2" with the uploaded file URL as videourl and the thumb as
                        // cover. Items of any other class are left out of saveList.
                        if (adapter.getClassX().equals("image")) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setAttachtype("1");
                            imageBean.setImgurl(adapter.getThumb());
                            imageBean.setAttachtype("1");
                            saveList.add(imageBean);
                        }
                        if (adapter.getClassX().equals("video")) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setAttachtype("2");
                            imageBean.setVideourl(adapter.getVideo_id());
                            imageBean.setCoverimageurl(adapter.getThumb());
                            saveList.add(imageBean);
                        }

                    }
                }
                Log.e("fb_save", GsonUtil.GsonString(saveList));
                SaveYjBean saveYjBean = new SaveYjBean();
                saveYjBean.setNum(Integer.parseInt(num));
                saveYjBean.setCount(etCount.getText().toString().trim());
                saveYjBean.setList(saveList);
                // latLngs must be non-null here, or reading its latitude throws
                // NullPointerException.
                saveYjBean.setLatitude(latLngs.latitude);
                saveYjBean.setLongitude(latLngs.longitude);
                saveYjBean.setCount(etCount.getText().toString());
                saveYjBean.setName(etName.getText().toString());
                saveYjBean.setSearchBean(searchBean);
                // Time is the current epoch milliseconds written as a decimal string.
                saveYjBean.setTime(String.valueOf(new Date().getTime()));

                // The first saved item decides signtype and uploadurl: an image gives its own URL,
                // a video gives its cover URL. With an empty saveList both stay unset.
                if (saveList.size() > 0) {
                    saveYjBean.setSigntype(saveList.get(0).getAttachtype());
                    if (saveList.get(0).getAttachtype().equals("1")) {
                        saveYjBean.setUploadurl(saveList.get(0).getImgurl());
                    } else {
                        saveYjBean.setUploadurl(saveList.get(0).getCoverimageurl());
                    }

                }

                // Subscribers registered for the "AddYjActivity" tag receive the bean; the
                // activity then closes without waiting for them.
                EventBus.getDefault().post(saveYjBean, "AddYjActivity");
                finish();
            }
        });
    }


    /**
     * Uses etName and mGridView, which initView finds, so initUI must already have run.
     */
    @Override
    protected void initData() {
        // The launching intent must carry extras with "address", "num", "latlans" and "search";
        // latlans and search are JSON strings parsed with Gson.
        address = getIntent().getExtras().getString("address");
        num = getIntent().getExtras().getString("num");
        latLngs = GsonUtil.GsonToBean(getIntent().getExtras().getString("latlans"), LatLng.class);


        ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
        releaseRoadsideMsgBean.setClassX("add");

        etName.setText(address);
        searchBean = GsonUtil.GsonToBean(getIntent().getExtras().getString("search"), SearchBean.class);

        mAdapter = new DynamicAdapter(this, list);

        // The placeholder starts as the only item, so every later insert at size() - 1 lands
        // before it.
        list.add(releaseRoadsideMsgBean);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int size) {
                // Passes 9 minus the current size as the room left, e.g. a size of 3 gives 6.
                new DynamicDialog(AddYjActivity.this, 9 - size).show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String videoPath, String img) {
                VideoPlayUtils.toVelroRelFull(AddYjActivity.this, videoPath, img);
            }

            @Override
            public void jumpPhono(int num) {
                Intent intent = new Intent(AddYjActivity.this, ImageListActivity.class);
                ArrayList<LocalMedia> previewSelectList = new ArrayList<>();

                // Every real item goes into the preview, skipping the placeholder; position is the
                // item's index in list, which matches the grid because the placeholder sits last.
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    if (!list.get(i).getClassX().equals("add")) {
                        localMedia.setPath(list.get(i).getThumb());
                        // Videos carry their uploaded URL; other items carry an audio URL when one
                        // is set and non-empty.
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

                intent.putExtra("previewSelectList", previewSelectList);
                // This num is the callback's int parameter, which hides the num field.
                intent.putExtra("size", num);
                startActivity(intent);
            }
        });

    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video is uploaded as a batch of one.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String saveVideoPath = data.getStringExtra("saveVideoPath");

            showUpVideoDialog(1);
            uploadVedio(saveVideoPath, 1);
        }

        // This check looks only at the result code, so it runs for any request that returns 10101;
        // the extra holds the path of one photo file.
        if (resultCode == 10101) {
            String  CameraFilterImageActivity= data.getStringExtra("CameraFilterImageActivity");
            Log.e("fb_add",   CameraFilterImageActivity);
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);
            try {
                // A one-element list with a blank LocalMedia makes upLoadImg stop after this
                // photo: imgNum becomes 1, which equals both the list size and size. The blank
                // entry's path is never read.
                List<LocalMedia>  selectList=new ArrayList<>();
                selectList.add(new LocalMedia());
                upLoadImg(getFile(CameraFilterImageActivity), 1,selectList);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(AddYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }

            }
        }

        // The switch runs after the checks above and independently of them.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0) {
                            // The first item's type decides the batch: for a video only that first
                            // file is uploaded, with the title showing 1 of the selection size;
                            // otherwise all items are uploaded as images, one after another.
                            if (selectList.get(0).getPictureType().contains("video")) {
                                showUpVideoDialog(1);
                                uploadVedio(selectList.get(0).getPath(), selectList.size());
                            } else {
                                imgNum = 0;
                                showUpVideoDialog(selectList.size());
                                try {
                                    upLoadImg(getFile(selectList.get(0).getPath()), selectList.size(), selectList);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(AddYjActivity.this, "图片上传失败");
                                    if (mUpDataDialog != null) {
                                        mUpDataDialog.dismiss();
                                    }
                                }
                            }

                        }
                    }
                }
                break;
            // Request 189 returns a video selection; only the first is uploaded, and any result
            // code is accepted as long as data is present.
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

    private File getFile(String s) throws FileNotFoundException {
        // Decodes the file, rotates the bitmap by the angle PhotoUtils reads for that path, and
        // writes a PNG copy. FileInputStream throws FileNotFoundException for a missing path,
        // which every caller turns into a failure toast and a closed dialog.
        Bitmap bitmap = PhotoUtils.rotaingImageView(PhotoUtils.readPictureDegree(s), BitmapFactory.decodeStream(new FileInputStream(s)));

        // The file name ends in a random number from 0 to 99999.
        return LocusUtils.saveBitmapFile(bitmap, "/sdcard/photo" + new Random().nextInt(100000) + ".png");
    }

    /**
     * Handles the "camera_photo" tag by adding an image whose thumb is the posted string, with no
     * upload. It goes before the placeholder, so [image, add] becomes [image, new, add]. An empty
     * list would give index -1 and throw.
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String s) {
        List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();

        ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
        releaseRoadsideMsgBean.setClassX("image");
        releaseRoadsideMsgBean.setThumb(s);
        adapterList.add(adapterList.size() - 1, releaseRoadsideMsgBean);

        mAdapter.setAdapterList(adapterList);
        notifyDataSetChanged();
    }


    /**
     * A single dialog instance is reused; each call replaces its arguments with the total count
     * under "num" and shows it again.
     */
    private void showUpVideoDialog(int selectList) {

        if (mUpDataDialog == null) {
            mUpDataDialog = new UpDataDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("num", selectList);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }


    /**
     * Posts a title of 1 of size, takes a frame from the video as cover, saves the frame as a JPEG
     * named by the current milliseconds, and uploads the video and cover together.
     */
    private void uploadVedio(String path, int size) {
        EventBus.getDefault().post("正在上传 1/" + size, "up_video_progress_title");

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime();


        String coverPal = LocusUtils.compressImage(bitmap, System.currentTimeMillis() + ".jpg", true, 100);

        File videoFile = new File(path);
        File vedioCoverFile = new File(coverPal);

        // Request parameters come from initMap with the "yun.aliyun.vod.upload" name, plus the
        // duration as a string.
        Map paramsVideo = initMap("yun.aliyun.vod.upload", null, true);
        paramsVideo.put("duration", VideoPlayUtils.getVideoDuration(path) + "");

        fileMultiplyUpLoadVideo(videoFile, vedioCoverFile, paramsVideo, new HttpFileCallBack<UpVideoBean>(AddYjActivity.this) {
            @Override
            public void onResponse(UpVideoBean response, int id) {
                // A response counts as success only when it has an upload_video_response body.
                // Otherwise, and in onError, the failure toast shows and the dialog closes.
                if (response != null && response.getUpload_video_response() != null) {
                    List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();

                    ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                    releaseRoadsideMsgBean.setClassX("video");
                    // The grid keeps the server's file URL as video_id and its cover URL as thumb;
                    // saving later reads these as videourl and cover.
                    releaseRoadsideMsgBean.setVideo_id(response.getUpload_video_response().getFile_url());
                    releaseRoadsideMsgBean.setDuration(VideoPlayUtils.getVideoDuration(path) + "");
                    releaseRoadsideMsgBean.setThumb(response.getUpload_video_response().getCover_url());
                    releaseRoadsideMsgBean.setFile_id(response.getUpload_video_response().getFile_id() + "");
                    releaseRoadsideMsgBean.setVideo_url(response.getUpload_video_response().getFile_url() + "");


                    // Inserted before the last element, so the "add" placeholder stays at the end.
                    adapterList.add(adapterList.size() - 1, releaseRoadsideMsgBean);

                    mAdapter.setAdapterList(adapterList);
                    notifyDataSetChanged();

                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast(AddYjActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }




            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress is scaled by 100 and truncated to an int, so 0.375 is sent as 37.
                EventBus.getDefault().post((int) (100 * progress), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AddYjActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        });
    }


    /**
     * Uploads one image and, on success, starts the next one from selectList, so a batch runs
     * strictly in sequence with imgNum as the shared cursor. With three images, entry 0 uploads
     * under 1/3 and imgNum becomes 1; entry 1 uploads under 2/3; entry 2 uploads under 3/3. imgNum
     * 3 then reaches the list size and equals size, so the dialog closes.
     */
    private void upLoadImg(File file, int size, final List<LocalMedia> selectList) {
        Log.e("fb_sizes", selectList.size() + "");
        // The title counts from 1, so imgNum 0 shows 1 of size.
        EventBus.getDefault().post("正在上传" + (imgNum + 1) + "/" + size, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(AddYjActivity.this) {
            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);

                if (response != null && response.getUpload_image_response() != null) {
                    List<ReleaseRoadsideMsgBean> adapterList = mAdapter.getAdapterList();

                    ReleaseRoadsideMsgBean releaseRoadsideMsgBean = new ReleaseRoadsideMsgBean();
                    releaseRoadsideMsgBean.setClassX("image");
                    Log.e("fb_sizes", response.getUpload_image_response().getFile_url());
                    releaseRoadsideMsgBean.setThumb(response.getUpload_image_response().getFile_url());
                    Log.e("fb_sizes", adapterList.size() + "");
                    // Inserted before the last element, so the "add" placeholder stays at the end.
                    adapterList.add(adapterList.size() - 1, releaseRoadsideMsgBean);

                    mAdapter.setAdapterList(adapterList);
                    notifyDataSetChanged();

                    imgNum = imgNum + 1;

                    // The batch ends once imgNum reaches the selection size; the dialog closes
                    // only when that count also equals size.
                    if (selectList == null || imgNum >= selectList.size()) {
                        if (imgNum == size) {
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    } else {
                        try {
                            // After the increment, imgNum is the index of the first entry not yet
                            // uploaded.
                            upLoadImg(getFile(selectList.get(imgNum).getPath()), selectList.size(), selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(AddYjActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    }
                } else {
                    // Any failure ends the batch: later images are not tried, and images already
                    // added stay in the grid.
                    ToastUtils.showToast(AddYjActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }
            }




            @Override
            public void inProgress(float progress, long total, int id) {
                // Scaled by 100 and truncated, the same as for video uploads.
                EventBus.getDefault().post((int) (100 * progress), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AddYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }


            }
        });

    }

}
