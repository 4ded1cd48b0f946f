/*
 * Shows a full-screen pager of items parsed from the "yjList" JSON extra and opens at a page
 * chosen from the "size" or "id" extras. Each time a page is chosen, init copies that item into
 * the text views and fields, builds a ShareYJBean, and records the cover or image URL. The share,
 * address and navigation buttons then act on that current item. share and jumWeb are empty hooks;
 * getImage and getShareYJBean expose the state left by the last init.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.baselibrary.base.BaseBarActivity;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.ShareYJBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.dialog.DhDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.velrorel.VideoPlayUtils;

import java.util.ArrayList;
import java.util.List;

public class YjListActivity extends BaseBarActivity {
    UltraViewPager ultraViewPager;
    /**
     * The 1-based page number of the current item as text, set by init and passed to share.
     */
    String countent;
    /**
     * 1-based page number shown in tvNum, while vpint holds the matching 0-based index.
     */
    private int size;
    private ImageView imageBack;
    private TextView tvTime ;
    private String address ;
    private GeoCoder mSearch;
    private TextView tvAddress;
    /**
     * 0-based index of the current item. The navigation button checks it against the list bounds
     * before use.
     */
    private int vpint = 0;
    private TextView tvName;
    private TextView tvMsg;
    private String interestingname;
    /**
     * Boxed so that null means no item has been loaded yet. The address click returns early while
     * either value is null.
     */
    private Double longitude;
    private Double latitude;
    private TextView tvNum;
    private ImageView imageShare;
    private RImageView imageA;
    private ShareYJBean.AttachfilesBean mAttachfilesBean;
    private ShareYJBean mShareYJBean;
    private List<ImageAllMsgBean> list = new ArrayList<>();
    private String image = "";
    private String place;
    private RLinearLayout llDh;
    private String imprintid;//轨迹的id
    String id_2;
    LinearLayout llFull;
    /**
     * Stays "tpid" unless the intent's "gone" extra is "gone", in which case it becomes "0" and
     * sharing is refused.
     */
    protected String objectid = "tpid";
    @Override
    protected int initLayoutid() {
        // Called from initLayoutid, so the window flags are set before the layout is returned.
        hideBottomUIMenu();
        return  R.layout.activity_yj_list;
    }

     protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 set flags on the decor view. API 11 and below are left unchanged.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window _window = getWindow();
            WindowManager.LayoutParams params = _window.getAttributes();
            // Hide-navigation combined with immersive keeps the navigation bar hidden on API 19
            // and above.
            params.systemUiVisibility =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE;
            _window.setAttributes(params);
        }
    }
    @Override
    protected void initUI() {
        mSearch = GeoCoder.newInstance();
        ultraViewPager =  findViewById(R.id.ultra_viewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setInfiniteLoop(false);
        imageShare = findViewById(R.id.imageShare);
        llFull = findViewById(R.id.llFull);
        tvNum = findViewById(R.id.tvNum);
        imageBack = findViewById(R.id.imageBack);
        imageA = findViewById(R.id.imageA);
        tvMsg = findViewById(R.id.tvMsg);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        llDh = findViewById(R.id.llDh);
        tvAddress = findViewById(R.id.tvAddress);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 本地轨迹（"gone" 打开，objectid 为 "0"）的印迹要先上传才能分享。share gets the
                // TpID together with the 1-based page number.
                if (objectid.equals("0")){
                    ToastUtils.showToast(YjListActivity.this,"请先上传该轨迹");
                }else {
                    share(imprintid, countent);
                }
            }
        });
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Results missing the address or its detail are dropped, and no web page opens.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null || reverseGeoCodeResult.getAddressDetail() == null){
                    return;
                }
                WebBean webBean = new WebBean();
                Log.e("fb_address",reverseGeoCodeResult.getAddress());
                webBean.setAddress(reverseGeoCodeResult.getAddress());
                webBean.setLongitude(String.valueOf(longitude));
                webBean.setLatitude(String.valueOf(latitude));
                // The displayed address text of the current item becomes the interesting name,
                // next to the geocoded fields.
                webBean.setInterestingname(tvAddress.getText().toString());
                webBean.setCountry(reverseGeoCodeResult.getAddressDetail().countryName);
                webBean.setArea(reverseGeoCodeResult.getAddressDetail().district);
                webBean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                webBean.setCity(reverseGeoCodeResult.getAddressDetail().city);
                jumWeb(webBean);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latitude == null || longitude == null){
                    return;
                }
                LatLng point = new LatLng(latitude,longitude);
                // Reverse-geocodes the current item's coordinates. The answer arrives in
                // onGetReverseGeoCodeResult above, which hands a WebBean to jumWeb.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
            }
        });
        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check keeps an empty list or an out-of-range index from opening the
                // dialog.
                if (vpint >= 0&&vpint<list.size()){
                    new DhDialog(YjListActivity.this,list.get(vpint).getAddress(),list.get(vpint).getLatitude(),list.get(vpint).getLongitude()).show();
                }
            }
        });

    }

    protected void share(String id,String msg) { }
    protected void jumWeb(WebBean msg) { }
    /**
     * Returns the image URL of the last item init loaded, or the cover URL for a video. It is ""
     * before any successful init.
     */
    protected String getImage(){
        return image;
    }
    protected ShareYJBean getShareYJBean(){
        return mShareYJBean;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        // A missing "size" extra reads as 0, which leads to the first page below.
        String yjList = getIntent().getExtras().getString("yjList");
         String id = getIntent().getExtras().getString("id");
         int  a = getIntent().getExtras().getInt("size");

        if (getIntent()!=null&&getIntent().getExtras()!=null){
            String gone = getIntent().getExtras().getString("gone");
            if (gone!=null&&gone.equals("gone")){
                objectid = "0";
            }
        }

        // Gson gives null for a null string, so the list is only usable when "yjList" holds a JSON
        // array.
        list = new Gson().fromJson(yjList, new TypeToken<List<ImageAllMsgBean>>() { }.getType());

        UltraPagerAdapter adapter = new UltraPagerAdapter(list, new Impl() {
            @Override
            public void clickImage() {
                // Toggles the info overlay between VISIBLE and GONE. An INVISIBLE overlay is left
                // as it is.
                if (llFull.getVisibility()==View.VISIBLE){
                    llFull.setVisibility(View.GONE);
                }else  if (llFull.getVisibility()==View.GONE){
                    llFull.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void clickVideo(String videoUrl, String coverWebUrl ) {
                // A null or empty video URL shows a toast instead of opening the player.
                if (videoUrl!=null&&videoUrl.length() > 0) {
                    VideoPlayUtils.toVelroRelFull(YjListActivity.this, videoUrl,coverWebUrl);
                } else {
                    ToastUtils.showToast(YjListActivity.this, "该视频无法播放");
                }
            }
        });
        ultraViewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one instantiated.
        ultraViewPager.setOffscreenPageLimit(2);
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based position to the displayed number; for example, position 0
                // of 5 items shows "1/5".
                size = position+1;
                vpint = position;
                tvNum.setText(size+"/"+list.size());
                init(position);
            }
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Any non-negative "size" is taken as is. Only a negative value makes getSize search the
        // items for the TpID in "id".
        if (a>=0){
            size = a;
        }else {
            size = getSize(id);
        }
        // For size 3, the counter shows "3/n", jumpTo(3) is called, and init(2) fills the fields.
        // A size of 0 or a failed search (-1) shows "1/n" and loads item 0.
        if (size>0){
            tvNum.setText(size+"/"+list.size());
            jumpTo(size);
            init(size-1);
        }else {
            tvNum.setText(1+"/"+list.size());
            init(0);
        }
        if (list!=null&&list.size()>0){
            // The avatar and name shown at the top come from item 0, whichever page is open.
            String httpUserAvatar = list.get(0).getHttpUserAvatar();
            showImage(imageA,httpUserAvatar);
            tvName.setText(list.get(0).getHttpUserName());
        }
    }

    private void init(int vpint){
        // Any exception, for example an index outside the list, is swallowed. The fields then keep
        // the values of the previously loaded item.
        try {
            Log.e("fb_listsss",GsonUtil.GsonString(list.get(vpint)));
            mAttachfilesBean  = new ShareYJBean.AttachfilesBean();
            mAttachfilesBean.setAttachtype(list.get(vpint).getAttachtype());
            // Attachtype "1" is treated as an image. Every other value, including null, is treated
            // as a video and uses the cover as its image.
            if ("1".equals(list.get(vpint).getAttachtype())){
                image = list.get(vpint).getImgurl();
                mAttachfilesBean.setImgurl(list.get(vpint).getImgurl());
            }else {
                image = list.get(vpint).getCoverimageurl();
                mAttachfilesBean.setVideourl(list.get(vpint).getVideourl());
                mAttachfilesBean.setVideoid(list.get(vpint).getVideoid());
                mAttachfilesBean.setCoverimageurl(list.get(vpint).getCoverimageurl());
            }
            // The description view is shown only for a non-null, non-empty text.
            if (list.get(vpint).getDescribe()!=null&&list.get(vpint).getDescribe().length()>0){
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(list.get(vpint).getDescribe());
                Log.e("fb_size","显示");
            }else {
                tvMsg.setVisibility(View.GONE);
                Log.e("fb_size","隐藏");
            }
            Log.e("fb_size" ,list.get(vpint).getAddress()+"   "+list.get(vpint).getRecordtime()+"    ");
            // Converts the 0-based index to a 1-based string; for example, vpint 2 gives "3".
            countent = vpint+1+"";
            tvAddress.setText(list.get(vpint).getAddress());
            tvTime.setText(list.get(vpint).getRecordtime());
            latitude = list.get(vpint).getLatitude();
            longitude = list.get(vpint).getLongitude();
            address  = list.get(vpint).getAddress();
            imprintid = list.get(vpint).getTpID();
            // The share bean carries exactly one attachment, the one built for this item, with
            // signtype "3".
            List<ShareYJBean.AttachfilesBean> list_YJ = new ArrayList<>();
            list_YJ.add(mAttachfilesBean);
            mShareYJBean = new ShareYJBean();
                    mShareYJBean.setAddress(list.get(vpint).getAddress());
                    mShareYJBean.setDescribe(list.get(vpint).getDescribe());
                    mShareYJBean.setLatitude(list.get(vpint).getLatitude());
                    mShareYJBean.setLongitude(list.get(vpint).getLongitude());
                    // recordtime 已是格式化好的时间，原样带上
                    mShareYJBean.setRecordtime(list.get(vpint).getRecordtime());
                    mShareYJBean.setSigntype("3");
                    mShareYJBean.setAttachfiles(list_YJ);
        }catch (Exception x){

        }
    }
    private int getSize(String id){
        // Linear search that returns the 0-based index of the first item whose non-null TpID
        // equals id, or -1 when none matches.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTpID()!=null&&list.get(i).getTpID().equals(id)){
                return i ;
            }
        }
        return -1;
    }
    private void jumpTo(int index){
        // Only indexes below the list size move the pager and vpint. Larger values leave the
        // current page unchanged.
        if (index < list.size()) {
            vpint = index;
            ultraViewPager.setCurrentItem(index);
        }
    }

    /**
     * Builds one page per item and forwards taps to the Impl callbacks. Each page view also serves
     * as its own key object.
     */
    class UltraPagerAdapter extends PagerAdapter {
        private List<ImageAllMsgBean> yjList;
        private  Impl mImpl;
        public UltraPagerAdapter(List<ImageAllMsgBean> yjList, Impl impl) {
            this.yjList = yjList;
            this.mImpl = impl;
        }

        @Override
        public int getCount() {
            return yjList.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_yj_list, null);
            ImageView imageView  = view.findViewById(R.id.image);
            ImageView imageVideo  = view.findViewById(R.id.imageVideo);
            ImageView imageV  = view.findViewById(R.id.imageV);
            // All three views start hidden, so a page whose attachtype is neither "1" nor "2"
            // shows nothing.
            imageVideo.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            imageV.setVisibility(View.GONE);
            if (yjList.get(position).getAttachtype()!=null&&yjList.get(position).getAttachtype().equals("1")){
                imageView.setVisibility(View.VISIBLE);
                showImage(imageView,yjList.get(position).getImgurl());
            }
            if (yjList.get(position).getAttachtype()!=null&&yjList.get(position).getAttachtype().equals("2")){
                // A video page shows its cover plus the play icon. Tapping the cover reports this
                // item's video and cover URLs.
                showImage(imageV,yjList.get(position).getCoverimageurl());
                imageVideo.setVisibility(View.VISIBLE);
                imageV.setVisibility(View.VISIBLE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImpl!=null){
                        mImpl.clickImage();
                    }
                }
            });
            imageV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImpl!=null){
                        mImpl.clickVideo(yjList.get(position).getVideourl(),yjList.get(position).getCoverimageurl());
                    }
                }
            });
            // The page is inflated without a parent and then added here. It is returned as the key
            // that isViewFromObject and destroyItem use.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
    /**
     * Callbacks from pager pages to the activity: a tap on an image, or a tap on a video cover
     * with its URLs.
     */
    public interface Impl{
        void clickImage();
        void clickVideo(String videoUrl,String imageUrl);
    }
}
