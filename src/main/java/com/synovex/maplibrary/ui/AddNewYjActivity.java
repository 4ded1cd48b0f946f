/*
 * Lets the user build a travel imprint (a set of uploaded photos and videos with a place name, a
 * note and a location) and post it to the server. The grid's backing list always ends with a
 * placeholder bean of class "add". Each finished upload inserts its bean just before that
 * placeholder. Picker and camera results come back through onActivityResult, which shows one
 * progress dialog and starts either a single video upload or a chain of image uploads that runs
 * one file after another through the shared imgNum counter. On save, the non-placeholder beans are
 * turned into attachment records, combined with the reverse-geocoded address fields into one JSON
 * object, and posted.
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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.synovex.maplibrary.data.AddYjBean;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Coordinates the media grid, the upload progress dialog and the final post. Its fields hold state
 * filled in asynchronously: the geocode fields are set by the reverse-geocode callback, and the
 * grid list and imgNum are changed by the upload callbacks.
 */
public class AddNewYjActivity extends BaseActivity {

    private ImageView imagePhoneDel;
    private MyGridView mGridView;
    private EditText etName;
    private TextView tvTopBarTitle;
    private ImageView imgTopBarBack;
    private TextView tvSave;
    private EditText etCount;

    /**
     * Backing list handed to DynamicAdapter; initData puts the "add" placeholder in as its only
     * element, and uploads insert before it.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();

    private DynamicAdapter mAdapter;
    /**
     * Place name from the "address" intent extra; it prefills etName and is sent as interestname.
     */
    String address;                //地址
    private GeoCoder mSearch;            //检索类
    private LatLng latLngs;
    /**
     * Stay null until the reverse-geocode callback runs, so a save before that reply sends null
     * location fields; addresss is the geocoder's formatted address.
     */
    String city, province, area,country,addresss;        //国家，省市区，
    String id_2;
    private ACache mACache;
    /**
     * Attachment records rebuilt from the grid on every save; both loops clear it before
     * refilling.
     */
    private List<ImageBean> saveList = new ArrayList<>();//保存的数据
    private UpDataDialog mUpDataDialog;
    /**
     * Index of the next file in an image-upload chain; it must be reset to 0 before each chain
     * because upLoadImg reads and increments it across callbacks.
     */
    private int imgNum = 0;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_add_yj;
    }

    @Override
    protected void initUI() {
        initView();
    }

    /**
     * Binds the views and wires the back, clear and save handlers; the save handler relies on
     * mAdapter, which initData creates.
     */
    private void initView() {
        mACache = ACache.get(this);
        imagePhoneDel = findViewById(R.id.imagePhoneDel);
        mGridView = (MyGridView) findViewById(R.id.mGridView);
        etName = (EditText) findViewById(R.id.etName);
        tvTopBarTitle = (TextView) findViewById(R.id.tvTopBarTitle);
        imgTopBarBack = (ImageView) findViewById(R.id.imgTopBarBack);
        tvSave = (TextView) findViewById(R.id.tvSave);
        etCount = (EditText) findViewById(R.id.etCount);
        //顶部栏返回
        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //清空按钮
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the name field has text, so it also hides after
                // the clear button empties it.
                if (charSequence.length() == 0) {
                    imagePhoneDel.setVisibility(View.GONE);
                } else {
                    imagePhoneDel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                // Shallow copy: removing items from it leaves the adapter's list alone, but the
                // setters below change the same bean objects that getAdapterList returned.
                List<ReleaseRoadsideMsgBean> adapterList = new ArrayList<>(mAdapter.getAdapterList());
                // A size of 1 is taken to mean that only the "add" placeholder is present, so
                // nothing has been uploaded yet.
                if (adapterList.size() == 1) {
                    ToastUtils.showToast(AddNewYjActivity.this, "印迹至少存在一张图片或视频");
                } else {
                    // Iterates over a second copy so that removing the placeholder from
                    // adapterList inside the loop does not throw ConcurrentModificationException.
                    for (ReleaseRoadsideMsgBean bean : new ArrayList<>(adapterList)) {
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
                        }
                        if (bean.getCity() != null) {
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
                        // Drops the placeholder so that only real media become attachments.
                        if (bean.getClassX().equals("add")) {
                            adapterList.remove(bean);
                        }
                    }
                    // Each item is first reduced to a ContentBean holding class, thumb and
                    // address, with duration and video id added only for videos.
                    List<ReleaseRoadsideMsgBean1.ContentBean> adapterListB = new ArrayList<>();
                    saveList.clear();
                    if (adapterList.size() > 0) {
                        for (ReleaseRoadsideMsgBean bean : adapterList) {
                            ReleaseRoadsideMsgBean1.ContentBean contentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                            contentBean.setClassX(bean.getClassX());
                            contentBean.setThumb(bean.getThumb());
                            contentBean.setAddress_id(bean.getAddress_id());
                            contentBean.setAddress_name(bean.getAddress_name());
                            if (bean.getClassX().equals("video")) {
                                contentBean.setDuration(bean.getDuration());
                                contentBean.setVideo_id(bean.getVideo_id());
                            }
                            adapterListB.add(contentBean);
                        }
                    }
                    // Maps each item to an ImageBean: an image becomes attachtype "1" with its
                    // thumb URL, a video becomes attachtype "2" with the uploaded file URL as
                    // videourl and the cover as coverimageurl. Any other class is skipped.
                    if (adapterListB.size() > 0) {
                        saveList.clear();
                        for (ReleaseRoadsideMsgBean1.ContentBean bean : adapterListB) {
                            if (bean.getClassX().equals("image")) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setAttachtype("1");
                                imageBean.setImgurl(bean.getThumb());
                                imageBean.setAttachtype("1");

                                saveList.add(imageBean);
                            }
                            if (bean.getClassX().equals("video")) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setAttachtype("2");
                                imageBean.setVideourl(bean.getVideo_id());
                                imageBean.setCoverimageurl(bean.getThumb());
                                saveList.add(imageBean);
                            }

                        }
                    }
                    AddYjBean addYjBean = new AddYjBean();
                    // The travel id is read from ACache under "traverId"; it is null if nothing
                    // was stored under that key.
                    addYjBean.setTjid(mACache.getAsString("traverId"));
                    // Coordinates are sent only when the intent supplied a location; otherwise
                    // they stay unset on the bean.
                    if (latLngs != null) {
                        addYjBean.setLatitude(latLngs.latitude + "");
                        addYjBean.setLongitude(latLngs.longitude + "");
                    }
                    addYjBean.setProvince(province);
                    addYjBean.setCity(city);
                    addYjBean.setArea(area);
                    addYjBean.setAddress(addresss);
                   addYjBean.setRemark("sajndakjda");
                    addYjBean.setCountry(country);
                    addYjBean.setInterestname(address);
                    addYjBean.setIntroduction(etName.getText().toString());
                   addYjBean.setDescription(etCount.getText().toString());
                    addYjBean.setAttachList(saveList);
                    // The single imprint is serialized and wrapped in brackets, so the server
                    // receives a one-element JSON array under json_coordinate_list.
                    String fb = GsonUtil.GsonString(addYjBean);
                    Log.e("fb_s", "["+fb+"]");
                    map.put("json_coordinate_list", "[" + fb + "]");
                    post("track.imprint.add", map, new HttpCallback() {
                        @Override
                        public void success(Object o) {
                            // Posts "-1" on tag "AddNewYjActivity" so that subscribers can react
                            // to the new imprint before this screen closes; on error nothing
                            // happens and the screen stays open.
                            EventBus.getDefault().post("-1","AddNewYjActivity");
                            AddNewYjActivity.this.finish();
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            }
        });

    }

    /**
     * Reads the intent extras, seeds the grid with its placeholder and starts the reverse geocode.
     * getExtras() is dereferenced directly, so this activity must be started with extras.
     */
    @Override
    protected void initData() {
        mSearch = GeoCoder.newInstance();        //创建gecode实例
        address = getIntent().getExtras().getString("address");
        // The "latlans" extra is a JSON string of a LatLng and is parsed with Gson; latLngs is
        // null when the string is missing or parses to null.
        latLngs = GsonUtil.GsonToBean(getIntent().getExtras().getString("latlans"), LatLng.class);
        ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
        bean.setClassX("add");
        etName.setText(address);
        mAdapter = new DynamicAdapter(this, list);
        // The placeholder is added after the adapter is built over the same list instance, so the
        // adapter sees it when setAdapter runs.
        list.add(bean);
        mGridView.setAdapter(mAdapter);
        // Only the reverse result is used. It fills the five location fields that the save handler
        // later copies into AddYjBean, and a null result or missing detail leaves them unchanged.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                country = reverseGeoCodeResult.getAddressDetail().countryName;
                city = reverseGeoCodeResult.getAddressDetail().city;
                area = reverseGeoCodeResult.getAddressDetail().district;
                province = reverseGeoCodeResult.getAddressDetail().province;
                addresss = reverseGeoCodeResult.getAddress();
            }
        });
        // Geocoding runs only with a known location; without one, the location fields stay null.
        if (latLngs != null) {
            Log.e("fb_map", "进入了        ");

            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLngs));
        }
        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int position) {
                // The dialog receives 9 minus the tapped position; for example, position 3 passes
                // 6.
                new DynamicDialog(AddNewYjActivity.this, 9 - position).show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String videoPath, String coverPath) {

                VideoPlayUtils.toVelroRelFull(AddNewYjActivity.this, videoPath, coverPath);
            }

            // Builds a preview list of every item except the placeholder and opens
            // ImageListActivity with it and with the tapped position as "size".
            @Override
            public void jumpPhono(int position) {
                Intent intent = new Intent(AddNewYjActivity.this, ImageListActivity.class);
                List<LocalMedia> previewSelectList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    // For a grid of [image, video, add], two LocalMedia entries are built with
                    // positions 0 and 1, and the video's file URL is attached as its video URL.
                    if (!list.get(i).getClassX().equals("add")) {
                        localMedia.setPath(list.get(i).getThumb());
                        if (list.get(i).getClassX().equals("video")) { //视频
                            if (list.get(i).getVideo_id() != null && list.get(i).getVideo_id().length() > 0)
                                localMedia.setVedioUrl(list.get(i).getVideo_id());
                        } else {
                            if (list.get(i).getAudio_url() != null && list.get(i).getAudio_url().length() > 0)
                                localMedia.setVoiceUrl(list.get(i).getAudio_url());
                        }
                        // Keeps the item's index in the grid list, which matches its index in the
                        // preview list only because the placeholder is last.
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

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches picker and camera results to the upload paths; each path shows the progress
     * dialog before starting its upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //录制视频保存回调
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE) {
            if (requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
                String video_path = data.getStringExtra("saveVideoPath");
                showUpVideoDialog(1);
                uploadVedio(video_path, 1);
            }
        }

        // Result code 10101 carries one filtered camera image path under the
        // "CameraFilterImageActivity" extra, checked without looking at the request code.
        if (resultCode == 10101) {
            String img_path = data.getStringExtra("CameraFilterImageActivity");
            Log.e("fb_add", img_path);
            imgNum = 0; // the photo is upload 1 of 1, as the album branch counts
            showUpVideoDialog(1);
            File file;
            try {
                // A one-element dummy list lets the upload chain stop after this photo: imgNum
                // goes to 1, 1 < 1 is false, and 1 == sizes dismisses the dialog.
                List<LocalMedia> localMedia = new ArrayList<>();
                localMedia.add(new LocalMedia());
                file = getFile(img_path);
                upLoadImg(file, 1, localMedia);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(AddNewYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    if (localMedia != null && localMedia.size() > 0) {
                        // Only the first item's type is checked; if it is a video, only that first
                        // video is uploaded.
                        if (localMedia.get(0).getPictureType().contains("video")) {
                            showUpVideoDialog(1);
                            uploadVedio(localMedia.get(0).getPath(), localMedia.size());
                        } else {
                            File file;
                            // For three chosen images, imgNum starts at 0 and each success uploads
                            // the next one until imgNum reaches 3, which ends the chain and
                            // dismisses the dialog.
                            imgNum = 0;
                            showUpVideoDialog(localMedia.size());
                            try {
                                file = getFile(localMedia.get(imgNum).getPath());
                                upLoadImg(file, localMedia.size(), localMedia);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(AddNewYjActivity.this, "图片上传失败");
                                if (mUpDataDialog != null) {
                                    mUpDataDialog.dismiss();
                                }
                            }


                        }

                    }
                }
                break;
            // Request code 189 uploads the first returned item as a video and does not check the
            // result code.
            case 189:
                if (data != null) {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    if (localMedia != null && localMedia.size() > 0) {
                        showUpVideoDialog(1);
                        uploadVedio(localMedia.get(0).getPath(), localMedia.size());
                    }
                }
                break;

        }
    }

    /**
     * Decodes the image, rotates it by the angle PhotoUtils reads from the file, and writes it to
     * a new PNG whose name carries a random number from 0 to 99999. It throws
     * FileNotFoundException when the source path cannot be opened.
     */
    private File getFile(String img_path) throws FileNotFoundException {
        int degree = PhotoUtils.readPictureDegree(img_path);
        Bitmap decodeFile = BitmapFactory.decodeStream(new FileInputStream(img_path));
        Bitmap reverseBitmap = PhotoUtils.rotaingImageView(degree, decodeFile);
        String branch = "/sdcard/photo" + new Random().nextInt(100000) + ".png";
        return LocusUtils.saveBitmapFile(reverseBitmap, branch);
    }

    /**
     * An EventBus handler for tag "camera_photo" that inserts the given local path as an image
     * before the placeholder, with no upload.
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String path) {
        List<ReleaseRoadsideMsgBean> data = mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
        bean.setClassX("image");
        bean.setThumb(path);
        // Inserting at size minus 1 keeps the "add" placeholder last; for a list of size 3 the new
        // bean goes to index 2.
        data.add(data.size() - 1, bean);
        mAdapter.setAdapterList(data);
        notifyDataSetChanged();
    }


    /**
     * Reuses one dialog instance, so later uploads replace its arguments with the new total count
     * before it is shown again.
     */
    private void showUpVideoDialog(int num) {
        if (mUpDataDialog == null) mUpDataDialog = new UpDataDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog1");
    }


    /**
     * Takes the first frame as a cover, compresses it to a JPEG named by the current time in
     * milliseconds, then uploads the video and cover together with the duration added to the
     * request map.
     */
    private void uploadVedio(String video_path, int totalNum) {
        // The dialog title always shows "1/" followed by totalNum, because only one video is sent
        // per call.
        EventBus.getDefault().post("正在上传 1/" + totalNum, "up_video_progress_title");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(video_path);  //获取本地视频
        Bitmap desBitmap = media.getFrameAtTime();
        String title = String.valueOf(System.currentTimeMillis());
        String imagePath = LocusUtils.compressImage(desBitmap, title + ".jpg", true, 100);//获取封面
        File file_video = new File(video_path);
        File file_cover = new File(imagePath);
        Map<String, String> map = initMap("yun.aliyun.vod.upload", null, true);
        map.put("duration", "" + VideoPlayUtils.getVideoDuration(video_path));
        fileMultiplyUpLoadVideo(file_video, file_cover, map, new HttpFileCallBack<UpVideoBean>(this) {
            @Override
            public void onResponse(UpVideoBean response, int id) {
                // A response without upload_video_response counts as a failure: a toast is shown,
                // the dialog is dismissed and the grid is left unchanged.
                if (response == null || response.getUpload_video_response() == null) {
                    ToastUtils.showToast(AddNewYjActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    List<ReleaseRoadsideMsgBean> data = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
                    bean.setClassX("video");
                    // Both video_id and video_url hold the uploaded file URL; video_id is what the
                    // save handler sends as videourl.
                    bean.setVideo_id(response.getUpload_video_response().getFile_url());
                    bean.setDuration("" + VideoPlayUtils.getVideoDuration(video_path));
                    bean.setThumb(response.getUpload_video_response().getCover_url());
                    bean.setFile_id(response.getUpload_video_response().getFile_id() + "");
                    bean.setVideo_url(response.getUpload_video_response().getFile_url() + "");
                    data.add(data.size() - 1, bean);
                    mAdapter.setAdapterList(data);
                    notifyDataSetChanged();
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress arrives as a fraction and is sent as a whole percent, so 0.427 becomes
                // 42.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AddNewYjActivity.this, "视频上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

        });

    }

    /**
     * Uploads one file and, on success, adds its URL to the grid and moves on to the next entry in
     * localMedia. The chain ends on the last entry or on the first failure, and a failure leaves
     * the images already uploaded in the grid.
     */
    private void upLoadImg(File file, int sizes, List<LocalMedia> localMedia) {
        Log.e("fb_sizes", localMedia.size() + "");
        // The counter in the title is one-based; with imgNum 0 and sizes 3 it reads "1/3".
        EventBus.getDefault().post("正在上传" + (imgNum + 1) + "/" + sizes, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(this) {
            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if (response == null || response.getUpload_image_response() == null) {
                    ToastUtils.showToast(AddNewYjActivity.this, "图片上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    List<ReleaseRoadsideMsgBean> data = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean bean = new ReleaseRoadsideMsgBean();
                    bean.setClassX("image");
                    Log.e("fb_sizes", response.getUpload_image_response().getFile_url());
                    bean.setThumb(response.getUpload_image_response().getFile_url());
                    Log.e("fb_sizes", data.size() + "");
                    // Each uploaded image is inserted just before the placeholder, so images keep
                    // the order in which they were picked.
                    data.add(data.size() - 1, bean);
                    mAdapter.setAdapterList(data);
                    notifyDataSetChanged();
                    // Advanced only after a successful insert, so on failure it stays at the index
                    // of the failed file.
                    imgNum++;
                    // The next upload starts from inside this callback, so uploads run one at a
                    // time instead of in parallel.
                    if (localMedia != null && imgNum < localMedia.size()) {
                        try {
                            File file = getFile(localMedia.get(imgNum).getPath());
                            upLoadImg(file, localMedia.size(), localMedia);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(AddNewYjActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    } else {
                        // The dialog is dismissed only when the count of finished uploads equals
                        // the total shown in the title.
                        if (imgNum == sizes && mUpDataDialog != null) {
                            mUpDataDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {

                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AddNewYjActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }

        });
    }

}
