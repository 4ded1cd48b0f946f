/*
 * Lets the user publish a place chosen on another screen. The screen shows the place on a map that
 * cannot be moved, takes a text description, and holds a grid of uploaded photos and videos. Media
 * picked or recorded elsewhere comes back through onActivityResult or an EventBus event and is
 * uploaded right away. Each returned URL is inserted into the adapter list just before the
 * trailing "add" placeholder. Pressing next asks for storage permission, snapshots the map, writes
 * it as a JPEG and uploads it, and only then calls save(), which builds the request from the
 * adapter list, the reverse-geocoded address fields and the map image URL. Shared state (the
 * address strings, mMapUrl, imgNum and the upload dialog) is filled by asynchronous callbacks, so
 * what save() sends depends on which callbacks have finished.
 */
package com.synovex.alocus.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.EasyUtil;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.JumperUtils;
import com.bj.baselibrary.utils.LogUtils;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.maplibrary.adapter.DynamicAdapter;
import com.synovex.alocus.bean.PackResponse;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;
import com.synovex.alocus.bean.ReleaseRoadsideMsgBean1;
import com.synovex.alocus.bean.RoadsideCoverBean;
import com.synovex.alocus.dialog.DynamicDialog;
import com.synovex.alocus.dialog.NoEditDialog;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.alocus.view.MyGridView;
import com.synovex.maplibrary.camera.ImageListActivity;
import com.synovex.maplibrary.data.FileUploadBean;
import com.synovex.maplibrary.data.UpImageBean;
import com.synovex.maplibrary.data.UpVideoBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.ruffian.library.widget.RTextView;
import com.velrorel.VideoPlayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发布位置
 */
public class PublishLocationActivity extends BaseActivity {

    private final String TAG = "PublishLocationActivity";

    private ImageView imgTopBarBack;
    /**
     * Backing list handed to the adapter in initData; it starts with one "add" placeholder bean,
     * and jumpPhono reads it to build the preview list.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();

    /**
     * Reused by save(): cleared and refilled with one cover entry per uploaded image or video,
     * then serialized to JSON as all_file_order.
     */
    private List<RoadsideCoverBean> ImageList = new ArrayList<>();

    private EditText etCount;
    private MyGridView mGridView;
    private DynamicAdapter mAdapter;
    private RTextView tvNext;

    private TextView tvLocationame;
    private TextView tvLocationDetail;

    /**
     * Progress dialog covering the whole publish chain; created when permission is granted and
     * dismissed by save()'s callbacks or by the file-writing failure paths.
     */
    private NetDialog mNetDialog;

    private ScrollView mScrollView;

    /**
     * Uploads the map bitmap through uploadPicOfMap when run; onDestroy removes any pending
     * posting of it from handler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            uploadPicOfMap();
        }
    };

    private Handler handler;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_publish_location;
    }

    @Override
    protected void initUI() {
        // The geocoder must exist before initData runs, because initData attaches its listener and
        // issues the reverse lookup.
        mSearch = GeoCoder.newInstance();
        imgTopBarBack = findViewById(R.id.img_back);

        etCount = findViewById(R.id.etCount);
        mGridView = findViewById(R.id.mGridView);
        tvNext = findViewById(R.id.tvNext);
        tvLocationame = findViewById(R.id.tv_location_name);
        tvLocationDetail = findViewById(R.id.tv_location_detail);
        mMapView = findViewById(R.id.map_view);
        mScrollView = findViewById(R.id.scroll_view);
        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });

        findViewById(R.id.tv_location_rechoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("from", "publishLocation");
                // This screen is finished instead of waiting for a result, so choosing again
                // discards the description and media collected so far.
                JumperUtils.JumpTo(PublishLocationActivity.this, LocationSelectionActivity.class, bundle);
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Storage permission is needed because saveImageToGallery writes the map snapshot
                // under external storage; the dialog is shown before the asynchronous snapshot so
                // it covers the whole snapshot, upload and post chain.
                Acp.getInstance(PublishLocationActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        mNetDialog = new NetDialog(PublishLocationActivity.this, "位置保存中...");
                        mNetDialog.show();
                        saveBitMap();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast(PublishLocationActivity.this, "拒绝权限将无法发布位置~");
                    }
                });
            }
        });

        //触摸地图时禁止外层ScrollView拦截滑动
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action other than ACTION_UP, including DOWN and MOVE, keeps the ScrollView
                // from taking over the gesture; returning false leaves the event for the map
                // itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    private void save() {
        Map<String, String> params = new HashMap<>();

        // addAll copies references, so nulling the fields below changes the same bean objects the
        // adapter holds, not copies of them.
        List<ReleaseRoadsideMsgBean> resultList = new ArrayList<>();
        resultList.addAll(mAdapter.getAdapterList());
        Iterator<ReleaseRoadsideMsgBean> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            ReleaseRoadsideMsgBean dataBean = iterator.next();
            if (dataBean.getYearTime() != null) {
                dataBean.setYearTime(null);
            }
            if (dataBean.getHourTime() != null) {
                dataBean.setHourTime(null);
            }
            if (dataBean.getLatitude() != null) {
                dataBean.setLatitude(null);
            }
            if (dataBean.getLongitude() != null) {
                dataBean.setLongitude(null);
            }
            if (dataBean.getCity() != null) {
                dataBean.setCity(null);
            }
            if (dataBean.getProvince() != null) {
                dataBean.setProvince(null);
            }
            if (dataBean.getArea() != null) {
                dataBean.setArea(null);
            }
            if (dataBean.getFile_id() != null) {
                dataBean.setFile_id(null);
            }
            // The "add" placeholder is the grid's add button, not media, so it is dropped;
            // getClassX must be non-null for every bean, which holds for the beans built in this
            // file since each sets it.
            if (dataBean.getClassX().equals("add")) {
                iterator.remove();
            }
        }
        // Only class, thumb and address fields are carried over; duration and video_id are copied
        // only for videos, so an image entry leaves them unset.
        List<ReleaseRoadsideMsgBean1.ContentBean> list2 = new ArrayList<>();
        if (resultList.size() > 0) {
            for (ReleaseRoadsideMsgBean bean : resultList) {
                ReleaseRoadsideMsgBean1.ContentBean msgBean2 = new ReleaseRoadsideMsgBean1.ContentBean();
                msgBean2.setClassX(bean.getClassX());
                msgBean2.setThumb(bean.getThumb());
                msgBean2.setAddress_id(bean.getAddress_id());
                msgBean2.setAddress_name(bean.getAddress_name());
                if (bean.getClassX().equals("video")) {
                    msgBean2.setDuration(bean.getDuration());
                    msgBean2.setVideo_id(bean.getVideo_id());
                }
                list2.add(msgBean2);
            }
        }


        // Worked case: [image A, video B] gives two cover beans. A gets attach_type 1 and img_url
        // from its thumb. B gets attach_type 2, video_url from its video_id, cover_image_url from
        // its thumb and its duration. Both get module_type 1, and any other class is skipped.
        if (list2.size() > 0) {
            ImageList.clear();
            for (ReleaseRoadsideMsgBean1.ContentBean bean : list2) {
                if (bean.getClassX().equals("image")) {
                    RoadsideCoverBean bean1 = new RoadsideCoverBean();
                    bean1.attach_type = 1;
                    bean1.img_url = bean.getThumb();
                    bean1.module_type = 1;
                    ImageList.add(bean1);
                }
                if (bean.getClassX().equals("video")) {
                    RoadsideCoverBean bean1 = new RoadsideCoverBean();
                    bean1.attach_type = 2;
                    bean1.video_url = bean.getVideo_id();
                    bean1.cover_image_url = bean.getThumb();
                    bean1.audio_duration = bean.getDuration();
                    bean1.module_type = 1;
                    ImageList.add(bean1);
                }
            }


            Gson gson = new Gson();
            String tag = gson.toJson(ImageList);
            params.put("all_file_order", tag);
        } else {
            // With no media the field is still sent, as an empty string.
            params.put("all_file_order", "");
        }

        params.put("interest_name", TextUtils.isEmpty(mPoiInfo.name) ? "" : mPoiInfo.name);
        // These address fields are set only by the reverse-geocode callback; until it returns they
        // are null in the map.
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("longitude", String.valueOf(mPoiInfo.location.longitude));
        params.put("latitude", String.valueOf(mPoiInfo.location.latitude));
        params.put("description", etCount.getText().toString().trim());
        params.put("country", country);
        params.put("address", address);
        // mMapUrl comes from the snapshot upload; when that upload failed it keeps whatever value
        // it held before.
        params.put("img_url", mMapUrl);
        Log.e("fb_bean", GsonUtil.GsonString(params));

        // number_result must parse as an integer above zero to count as success; a null response,
        // an empty string or zero take the failure branch, and the dialog is dismissed on every
        // path.
        post("guiji.place.add", params, new HttpCallback<PackResponse>() {
            @Override
            public void success(PackResponse response) {
                if (response == null || response.getNumber_result_response() == null
                        || TextUtils.isEmpty(response.getNumber_result_response().getNumber_result())
                        || !(Integer.parseInt(response.getNumber_result_response().getNumber_result()) > 0)) {
                    if (mNetDialog != null && mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    ToastUtils.showToast(PublishLocationActivity.this, "发布失败,请重试");
                    return;
                }
                if (mNetDialog != null && mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(PublishLocationActivity.this, "发布成功");

                Bundle bundle = new Bundle();
                bundle.putString("url", "http://track.example//track/html/locationdetaile.html");
                // The id the server returned is passed on as locationId together with type 201,
                // and this activity finishes after opening the web page.
                bundle.putString("locationId", response.getNumber_result_response().getNumber_result());
                bundle.putInt("type", 201);
                jumpTo(WebActivity.class, bundle);

                PublishLocationActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                if (mNetDialog != null && mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(PublishLocationActivity.this, "发布失败,请重试");
            }
        });
    }

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private BDLocation mBDLocation = null;
    private PoiInfo mPoiInfo;

    private MapUtils mMapUtils;
    /**
     * Latest heading from the orientation sensor, written by the callback set in
     * initMyOrientationListener.
     */
    private float mCurrentX;
    private MyOrientationListener mOrientationListener;

    @Override
    protected void initData() {
        // Without a place there is nothing to show, so setup stops here and the handler, adapter
        // and map are left uninitialized.
        mPoiInfo = getIntent().getParcelableExtra("mPoiInfo");
        if (mPoiInfo == null) return;
        handler = new Handler();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //根据经纬度获取的地址详情
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or detail leaves the address fields as they were, so save() sends
                // their earlier values.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) return;
                country = reverseGeoCodeResult.getAddressDetail().countryName;
                address = reverseGeoCodeResult.getAddress();
                province = reverseGeoCodeResult.getAddressDetail().province;
                city = reverseGeoCodeResult.getAddressDetail().city;
                area = reverseGeoCodeResult.getAddressDetail().district;
                tvLocationDetail.setText(address);
            }

            //根据关键字获取的地址详情
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }
        });

        if (mPoiInfo.location != null) {
            // The lookup is asynchronous; its result arrives in onGetReverseGeoCodeResult above.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mPoiInfo.location));
        }
        tvLocationame.setText(TextUtils.isEmpty(mPoiInfo.name) ? "" : mPoiInfo.name);
        // The grid starts with only the "add" placeholder; later media is inserted at size-1 so
        // the placeholder stays last.
        ReleaseRoadsideMsgBean bean2 = new ReleaseRoadsideMsgBean();
        bean2.setClassX("add");
        list.add(bean2);
        mAdapter = new DynamicAdapter(this, list);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnClickLImpl(new DynamicAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int type) {
                // The dialog receives 9 minus type; for example, type 3 passes 6.
                DynamicDialog nEtidDialog = new DynamicDialog(PublishLocationActivity.this, 9 - type);
                nEtidDialog.show();
            }

            @Override
            public void notifyData() {
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String videoPath, String url) {
                VideoPlayUtils.toVelroRelFull(PublishLocationActivity.this, videoPath, url);
            }

            @Override
            public void jumpPhono(int posiotion) {
                Intent intent = new Intent(PublishLocationActivity.this, ImageListActivity.class);
                List<LocalMedia> previewSelectList = new ArrayList<>();
                // Placeholder entries are skipped, and each preview keeps its index in list as its
                // position so the preview can refer back to the grid.
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    if (!list.get(i).getClassX().equals("add")) {
                        localMedia.setPath(list.get(i).getThumb());
                        // Videos carry their URL from video_id; every other entry carries
                        // audio_url when that is non-empty.
                        if (list.get(i).getClassX().equals("video")) {
                            if (list.get(i).getVideo_id() != null && list.get(i).getVideo_id().length() > 0)
                                localMedia.setVedioUrl(list.get(i).getVideo_id());
                        } else {
                            if (list.get(i).getAudio_url() != null && list.get(i).getAudio_url().length() > 0)
                                localMedia.setVoiceUrl(list.get(i).getAudio_url());
                        }
                        localMedia.setPosition(i);
                        previewSelectList.add(localMedia);
                    }
                }
                intent.putExtra("previewSelectList", (Serializable) previewSelectList);
                intent.putExtra("size", posiotion);
                startActivity(intent);
            }
        });
        // initMap reads mPoiInfo.location without a null check, so it relies on the intent
        // supplying a location.
        initMap();
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check and the 10101 check below run independently of the switch on requestCode that
        // follows.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String path = data.getStringExtra("saveVideoPath");
            showUpVideoDialog(1);
            uploadVedio(path, 1);
        }
        // Single filtered camera photo: the one-element list makes upLoadImg stop after one
        // upload, because imgNum becomes 1, which is not below the list size 1 and equals num 1,
        // so the dialog closes.
        if (resultCode == 10101) {
            String path = data.getStringExtra("CameraFilterImageActivity");
            imgNum = 0;
            showUpVideoDialog(1);
            try {
                List<LocalMedia> selectList = new ArrayList<>();
                selectList.add(new LocalMedia());
                upLoadImg(getFile(path), 1, selectList);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(PublishLocationActivity.this, "图片上传失败");
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
            }
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first item's type is tested, so a selection is handled either
                        // wholly as images or as one video.
                        String type = selectList.get(0).getPictureType();
                        boolean mimeType = type.contains("video");
                        if (!mimeType) {
                            imgNum = 0;
                            showUpVideoDialog(selectList.size());
                            try {
                                // Images upload one at a time: this starts with item 0 and
                                // upLoadImg chains on to the rest.
                                upLoadImg(getFile(selectList.get(0).getPath()), selectList.size(), selectList);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(PublishLocationActivity.this, "图片上传失败");
                                if (mUpDataDialog != null) {
                                    mUpDataDialog.dismiss();
                                }
                            }
                        } else {
                            // 视频上传
                            showUpVideoDialog(1);
                            // Only the first video path is uploaded; the selection size only feeds
                            // the progress title.
                            uploadVedio(selectList.get(0).getPath(), selectList.size());
                        }
                    }
                }
                break;
            // Request code 189 returns a video picked elsewhere; as above, only the first path is
            // uploaded.
            case 189:
                //视频返回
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
     * Uploads one video with a cover made from a frame taken by MediaMetadataRetriever. On success
     * a video bean holding the file URL, cover URL, file id and duration is inserted before the
     * placeholder. The three-argument initMap here is the base class's request-parameter builder,
     * not the map setup method below.
     */
    private void uploadVedio(final String path, final int num) {
        EventBus.getDefault().post("正在上传 1/" + num, "up_video_progress_title");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime();
        String coverPath = LocusUtils.compressImage(bitmap, System.currentTimeMillis() + ".jpg", true, 100f);
        File file = new File(path);
        Map<String, String> map = initMap("yun.aliyun.vod.upload", null, true);
        map.put("duration", VideoPlayUtils.getVideoDuration(path) + "");
        fileMultiplyUpLoadVideo(file, new File(coverPath), map, new HttpFileCallBack<UpVideoBean>(PublishLocationActivity.this) {
            @Override
            public void onResponse(UpVideoBean response, int id) {
                if (null != response && null != response.getUpload_video_response()) {
                    List<ReleaseRoadsideMsgBean> list2 = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean msgBean1 = new ReleaseRoadsideMsgBean();
                    msgBean1.setClassX("video");
                    msgBean1.setVideo_id(response.getUpload_video_response().getFile_url());
                    msgBean1.setDuration(VideoPlayUtils.getVideoDuration(path) + "");
                    msgBean1.setThumb(response.getUpload_video_response().getCover_url());
                    msgBean1.setFile_id(response.getUpload_video_response().getFile_id() + "");
                    msgBean1.setVideo_url(response.getUpload_video_response().getFile_url() + "");
                    // Inserting at size-1 keeps the "add" placeholder last: [A, add] becomes [A,
                    // video, add].
                    list2.add(list2.size() - 1, msgBean1);
                    mAdapter.setAdapterList(list2);
                    notifyDataSetChanged();
                    if (null != mUpDataDialog) {
                        mUpDataDialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast(PublishLocationActivity.this, "视频上传失败");
                    if (mUpDataDialog != null) {
                        mUpDataDialog.dismiss();
                    }
                }

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress arrives as a fraction; times 100 gives a percentage, so 0.42 posts 42
                // to the dialog.
                EventBus.getDefault().post((int) (progress * 100), "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(PublishLocationActivity.this, "视频上传失败");
                if (null != mUpDataDialog) {
                    mUpDataDialog.dismiss();
                }
            }

        });
    }

    /**
     * Index of the image being uploaded within the current selection; reset to 0 before each batch
     * and advanced only after a successful upload.
     */
    private int imgNum = 0;
    /**
     * One dialog instance is shared by every upload; showUpVideoDialog refreshes its arguments
     * each time.
     */
    private UpDataDialog mUpDataDialog;

    /**
     * Uploads images in sequence through recursion: each success inserts the image and starts the
     * next item of selectList, so only one request is in flight at a time. The title shows
     * imgNum+1 of num.
     */
    private void upLoadImg(final File file, final int num, final List<LocalMedia> selectList) {
        EventBus.getDefault().post("正在上传" + (imgNum + 1) + "/" + num, "up_video_progress_title");
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(PublishLocationActivity.this) {
            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if (null != response && null != response.getUpload_image_response()) {
                    List<ReleaseRoadsideMsgBean> list2 = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean msgBean1 = new ReleaseRoadsideMsgBean();
                    msgBean1.setClassX("image");
                    msgBean1.setThumb(response.getUpload_image_response().getFile_url());
                    list2.add(list2.size() - 1, msgBean1);
                    mAdapter.setAdapterList(list2);
                    notifyDataSetChanged();
                    // Trace for three images: after the first success imgNum is 1, below 3, so
                    // item 1 uploads. After the third success imgNum is 3, equal to num, so the
                    // dialog closes. Any failure stops the chain and keeps the images already
                    // added.
                    imgNum++;
                    if (null != selectList && imgNum < selectList.size()) {
                        try {
                            upLoadImg(getFile(selectList.get(imgNum).getPath()), selectList.size(), selectList);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(PublishLocationActivity.this, "图片上传失败");
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    } else {
                        if (imgNum == num) {
                            if (mUpDataDialog != null) {
                                mUpDataDialog.dismiss();
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(PublishLocationActivity.this, "图片上传失败");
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
                ToastUtils.showToast(PublishLocationActivity.this, "图片上传失败");
                if (null != mUpDataDialog) {
                    mUpDataDialog.dismiss();
                }
            }

        });
    }

    /**
     * Decodes the file, rotates it by the degree PhotoUtils reads from it, and saves it again as a
     * PNG whose name carries a random number from 0 to 99999. A missing path throws
     * FileNotFoundException from the stream.
     */
    private File getFile(String path) throws FileNotFoundException {
        Bitmap bit = PhotoUtils.rotaingImageView(PhotoUtils.readPictureDegree(path), BitmapFactory.decodeStream(new FileInputStream(path)));
        String savePhoto = "/sdcard/photo" + new Random().nextInt(100000) + ".png";
        File file = LocusUtils.saveBitmapFile(bit, savePhoto);
        return file;
    }

    /**
     * Adds a photo by its local path without uploading it, inserting it before the placeholder as
     * the upload paths do.
     */
    @Subscriber(tag = "camera_photo")
    public void upCameraPhoto(String path) {
        List<ReleaseRoadsideMsgBean> list2 = mAdapter.getAdapterList();
        ReleaseRoadsideMsgBean msgBean1 = new ReleaseRoadsideMsgBean();
        msgBean1.setClassX("image");
        msgBean1.setThumb(path);
        list2.add(list2.size() - 1, msgBean1);
        mAdapter.setAdapterList(list2);
        notifyDataSetChanged();
    }

    /**
     * Reuses the single dialog, replaces its arguments with num and shows it under a fixed tag.
     */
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
     * Back does not call super; it is routed to NoEditDialog instead of finishing the activity
     * directly.
     */
    @Override
    public void onBackPressed() {
        finishThis();
    }


    private void finishThis() {
        new NoEditDialog(PublishLocationActivity.this).show();
    }


    /**
     * Sets up a static map centered on the chosen place. Gestures, compass, scale and zoom
     * controls are off and zoom is 17. The location layer draws a custom marker at
     * mPoiInfo.location with direction 0. A failure while loading the marker is only logged and
     * leaves the earlier configuration in place.
     */
    private void initMap() {
        //默认：false，关掉缩放控件
        mMapView.showZoomControls(false);
        //实例化
        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
        }
        // With all gestures turned off below, the map cannot be panned, so the later snapshot
        // shows the place as it is centered here.
        UiSettings uiSettings = mBaiduMap.getUiSettings();

        //关闭指南针
        uiSettings.setCompassEnabled(false);
        //关闭比例尺
        mMapView.showScaleControl(false);
        //设置是否允许所有手势
        uiSettings.setAllGesturesEnabled(false);

        //设置地图显示类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //初始化工具类
        mMapUtils = new MapUtils(mBaiduMap, this);
        //初始化方向传感器
        initMyOrientationListener();
        try {
            // 自定义定位图标
            BitmapDescriptor icon = BitmapDescriptorFactory.
                    fromAsset("ic_location_marker1.png");
            //MyLocationConfiguration封装了定位模式、允许显示方向信息、自定义定位图标
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, icon);
            mBaiduMap.setMyLocationConfiguration(config);
            mBaiduMap.setMyLocationEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMapUtils.setMapStatus(17f);
        mMapUtils.initMyLocationData(0, mPoiInfo.location.latitude, mPoiInfo.location.longitude);
        //设置移动到指定位置
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mPoiInfo.location);
        mBaiduMap.animateMapStatus(u);
    }

    private GeoCoder mSearch;
    private String area, address, country, province, city;

    @Subscriber(tag = "Location")
    public void location(BDLocation mBDLocation) {
        if (mBDLocation == null || mMapView == null) return;
    }

    /*
     * 初始化方向传感器
     */
    private void initMyOrientationListener() {
        // The sensor keeps running until onDestroy stops it; each reading overwrites mCurrentX.
        mOrientationListener = new MyOrientationListener(this);
        mOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
            }
        });
        mOrientationListener.start();
    }


    /**
     * Last snapshot bitmap, set in onSnapshotReady and read by uploadPicOfMap.
     */
    protected Bitmap mapBitmap;

    //生成截图png
    protected void saveBitMap() {
        // The snapshot is delivered asynchronously to the callback; when the map was never set up,
        // no snapshot is requested.
        if (mBaiduMap != null) {
            mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    LogUtils.Companion.e(TAG, "onSnapshotReady");
                    mapBitmap = bitmap;
                    saveImageToGallery(bitmap);
                }
            });
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the erweima16 folder under external storage,
     * then hands the file to setImageFile. The stream is closed in finally on every path.
     */
    public void saveImageToGallery(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "erweima16");
        if (!appDir.exists()) {
            boolean mkdirs = appDir.mkdirs();
        }
        // Names have one-second resolution, for example "2020-01-02 03-04-05.jpg". Two snapshots
        // within the same second reuse one file.
        String format = "yyyy-MM-dd HH-mm-ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long time = System.currentTimeMillis();
        String fileName = sdf.format(new Date(time)) + ".jpg";
        LogUtils.Companion.e("asdsa", fileName);
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean compress = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Upload starts only after the JPEG is fully written. If writing throws, setImageFile
            // and therefore save() never run; the dialog is closed and a failure message is shown.
            setImageFile(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (mNetDialog != null && mNetDialog.isShowing()) {
                mNetDialog.dismiss();
            }
            ToastUtils.showToast(PublishLocationActivity.this, "发布失败,请重试");
        } catch (IOException e) {
            e.printStackTrace();
            if (mNetDialog != null && mNetDialog.isShowing()) {
                mNetDialog.dismiss();
            }
            ToastUtils.showToast(PublishLocationActivity.this, "发布失败,请重试");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Uploads the snapshot file. save() runs from both callbacks, so the place is published even
     * when the map image upload fails, and in that case mMapUrl is not updated. On a valid
     * response the local file is removed through deleteImage.
     */
    public void setImageFile(final File file) {
        fileSingleUpLoad(file, new HttpFileCallBack<FileUploadBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.Companion.e("setImageFile", "onError");
                save();
            }

            @Override
            public void onResponse(FileUploadBean response, int id) {
                if (response != null && response.upload_image_response != null) {
                    mMapUrl = EasyUtil.getString(response.upload_image_response.file_url);
                    LogUtils.Companion.e("setImageFile", "onResponse" + "--" + mMapUrl);
                    deleteImage(file.getPath());
                }
                save();
            }
        });
    }

    private String mMapUrl;

    /**
     * Looks up the MediaStore row whose DATA column equals the path. If one is found, that row is
     * deleted by its content URI, and true means exactly one row was removed. With no row, the
     * file itself is deleted and File.delete's result is returned.
     */
    private boolean deleteImage(String filePath) {
        ContentResolver resolver = getContentResolver();
        //文件路径查询条件
        String where = MediaStore.Images.Media.DATA + "=?";
        //条件对应参数
        String[] selectionArgs = new String[]{filePath};
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, where, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            //获取图片ID
            long id = cursor.getLong(0);
            //加上ID到Uri
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            //删除数据库数据
            int delete = getContentResolver().delete(contentUri, null, null);
            return delete == 1;
        } else {
            //删除文件
            File file = new File(filePath);
            return file.delete();
        }
    }

    /**
     * Saves mapBitmap to a PNG with a random suffix and uploads it. As in setImageFile, save()
     * runs on both success and error, and mMapUrl changes only when the returned URL is non-empty.
     */
    private void uploadPicOfMap() {
        String savePhoto = "/sdcard/photo_pub_location" + new Random().nextInt(100000) + ".png";
        File file = LocusUtils.saveBitmapFile(mapBitmap, savePhoto);
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(PublishLocationActivity.this) {
            @Override
            public void onResponse(UpImageBean response, int id) {
                super.onResponse(response, id);
                if (null != response && null != response.getUpload_image_response() && !TextUtils.isEmpty(response.getUpload_image_response().getFile_url())) {
                    mMapUrl = response.getUpload_image_response().getFile_url();
                    LogUtils.Companion.e(TAG, "saveBitMap" + "--" + mMapUrl);
                }
                save();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.Companion.e(TAG, "saveBitMap" + "--onError");
                e.printStackTrace();
                save();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives the activity's lifecycle calls so it pauses and resumes along with
        // the screen.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map, stops the sensor listener and drops any pending mRunnable so
        // uploadPicOfMap cannot run after destroy.
        mMapView.onDestroy();
        if (mOrientationListener != null) {
            mOrientationListener.stop();
        }
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
        handler = null;
    }
}
