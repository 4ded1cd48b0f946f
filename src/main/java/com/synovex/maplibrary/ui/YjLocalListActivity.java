/*
 * Shows a horizontally swipeable pager of records that arrive as a JSON array in the intent extra
 * "yjList". Each record is shown as either an image or a video cover. Whenever a page is selected,
 * init rebuilds the shared state from that record: the page counter, the description, address and
 * time texts, the coordinates, the image URL and a ShareYJBean. The click handlers then read that
 * state. The address click reverse-geocodes the stored coordinates into a WebBean, and the other
 * click goes through vpint. share and jumWeb are empty hooks that subclasses can override; they
 * can read the state through getShareYJBean and getImage.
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

/*
 *    本地云记
 */
public class YjLocalListActivity extends BaseBarActivity {

    /**
     * Starts as "tpid", and initData replaces it with "0" when the intent extra "gone" equals
     * "gone".
     */
    protected String objectid = "tpid";
    LinearLayout llFull;
    private List<ImageAllMsgBean> list = new ArrayList<>();
    private RImageView imageA;
    private TextView tvName, tvMsg, tvNum, tvTime, tvAddress;
    private ImageView imageBack, imageShare;
    /**
     * These stay null until init succeeds for a page, so the address click handler checks them
     * before starting a geocode search.
     */
    private Double latitude, longitude;
    private RLinearLayout llDh;
    private String address;
    private GeoCoder mSearch;
    UltraViewPager ultraViewPager;


    /**
     * The single attachment of the share bean, rebuilt by each init call.
     */
    private ShareYJBean.AttachfilesBean mAttachfilesBean;
    private ShareYJBean mShareYJBean;

    @Override
    protected int initLayoutid() {
        // Runs each time the base class asks for the layout id, so the window flags are set
        // alongside the layout lookup.
        hideBottomUIMenu();
        return R.layout.activity_yj_list;
    }

    protected void hideBottomUIMenu() {
        // On SDK 12 to 18 the decor view's visibility flags are set directly. On 19 and above, the
        // navigation bar is hidden in immersive mode through the window attributes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }
    }

    @Override
    protected void initUI() {
        ultraViewPager = (UltraViewPager) findViewById(R.id.ultra_viewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setInfiniteLoop(false);

        imageShare = (ImageView) findViewById(R.id.imageShare);
        llFull = (LinearLayout) findViewById(R.id.llFull);
        tvNum = (TextView) findViewById(R.id.tvNum);
        imageBack = (ImageView) findViewById(R.id.imageBack);

        imageA = (RImageView) findViewById(R.id.imageA);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        llDh = (RLinearLayout) findViewById(R.id.llDh);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vpint is the 0-based index of the selected page. The bounds check keeps a stale
                // or unset index from calling list.get out of range.
                if (vpint >= 0 && vpint < list.size()) {
                    new DhDialog(YjLocalListActivity.this, list.get(vpint).getAddress(),
                            list.get(vpint).getLatitude(), list.get(vpint).getLongitude()).show();
                }
            }
        });

        mSearch = GeoCoder.newInstance();
        //逆地理编码
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The result is dropped unless both the formatted address and the address detail
                // exist, because the detail's country, district, province and city fields are read
                // below.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null
                        || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                WebBean mWebBean = new WebBean();
                //经纬度转换地址成功,跳转网页
                Log.e("fb_address", reverseGeoCodeResult.getAddress());
                mWebBean.setAddress(reverseGeoCodeResult.getAddress());
                // The coordinates come from the fields last set by init, not from the result, so
                // they match the page whose address was tapped.
                mWebBean.setLongitude(String.valueOf(longitude));
                mWebBean.setLatitude(String.valueOf(latitude));
                // The tapped address text goes in as the point-of-interest name, next to the
                // geocoder's formatted address.
                mWebBean.setInterestingname(tvAddress.getText().toString());
                mWebBean.setCountry(reverseGeoCodeResult.getAddressDetail().countryName);
                mWebBean.setArea(reverseGeoCodeResult.getAddressDetail().district);
                mWebBean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                mWebBean.setCity(reverseGeoCodeResult.getAddressDetail().city);

                jumWeb(mWebBean);

            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latitude == null || longitude == null) {
                    return;
                }
                LatLng latLng = new LatLng(latitude, longitude);
                // The search runs asynchronously; its answer arrives in onGetReverseGeoCodeResult
                // above.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        String yjList = getIntent().getExtras().getString("yjList");
        String id = getIntent().getExtras().getString("id");
        // Bundle.getInt returns 0 when the "size" extra is missing. A missing extra therefore
        // counts as position 0, and the "id" extra is parsed only when "size" is negative.
        int size1 = getIntent().getExtras().getInt("size");

        if (getIntent() != null && getIntent().getExtras() != null) {
            String gone = getIntent().getExtras().getString("gone");
            if (gone != null && !gone.equals("")) {
                if (gone.equals("gone")) {
                    objectid = "0";
                }
            }
        }
        // The parsed list replaces the empty one from the field initializer, and the adapter and
        // every handler read it from here on.
        list = new Gson().fromJson(yjList, new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());

        UltraPagerAdapter adapter = new UltraPagerAdapter(list, new Impl() {
            @Override
            public void clickImage() {
                // Only VISIBLE and GONE are toggled, so an INVISIBLE overlay stays as it is.
                if (llFull.getVisibility() == View.VISIBLE) {
                    llFull.setVisibility(View.GONE);
                } else if (llFull.getVisibility() == View.GONE) {
                    llFull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void clickVideo(String videoUrl, String coverUrl) {
                // A null or empty video URL shows a toast instead of starting the player.
                if (videoUrl != null && videoUrl.length() > 0) {
                    VideoPlayUtils.toVelroRelFull(YjLocalListActivity.this, videoUrl, coverUrl);
                } else {
                    ToastUtils.showToast(YjLocalListActivity.this, "该视频无法播放");
                }

            }

        });

        ultraViewPager.setAdapter(adapter);
        // Keeps two pages on each side alive, so nearby covers are not inflated again on every
        // swipe.
        ultraViewPager.setOffscreenPageLimit(2);
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //左右滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // size is the 1-based number for the counter and vpint is the 0-based index. For
                // example, selecting position 2 of 5 sets size 3, vpint 2 and shows "3/5".
                size = position + 1;
                vpint = position;
                tvNum.setText(size + "/" + list.size());
                init(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (size1 >= 0) {
            size = size1;
        } else {
            size = Integer.parseInt(id);
        }
        // With size 0 the counter reads "1/<count>" and the first record fills the texts. With
        // size 3 and five records, the counter reads "3/5", jumpTo(3) is asked for pager item 3,
        // and init(2) fills the texts.
        if (size > 0) {
            tvNum.setText(size + "/" + list.size());
            jumpTo(size);
            init(size - 1);
        } else {
            tvNum.setText(1 + "/" + list.size());
            init(0);
        }
        //云记者信息

        if (list != null && list.size() > 0) {
            // The avatar and name are taken from the first record only and stay the same on every
            // page.
            String httpUserAvatar = list.get(0).getHttpUserAvatar();
            showImage(imageA, httpUserAvatar);

            tvName.setText(list.get(0).getHttpUserName());
        }
    }

    private int vpint = 0;
    private int size;//列表位置

    protected ShareYJBean getShareYJBean() {
        return mShareYJBean;
    }

    private String image = "";

    /**
     * The parameter is a 0-based list index. An attachtype of "1" is treated as an image, and any
     * other non-null value uses the video fields and the cover as the image. If the index is out
     * of range or attachtype is null, the exception is caught and all fields keep the previous
     * page's values.
     */
    private void init(int size) {
        try {
            mAttachfilesBean = new ShareYJBean.AttachfilesBean();
            mAttachfilesBean.setAttachtype(list.get(size).getAttachtype());
            if (list.get(size).getAttachtype().equals("1")) {
                image = list.get(size).getImgurl();
                mAttachfilesBean.setImgurl(list.get(size).getImgurl());
            } else {
                image = list.get(size).getCoverimageurl();
                mAttachfilesBean.setVideourl(list.get(size).getVideourl());
                mAttachfilesBean.setVideoid(list.get(size).getVideoid());
                mAttachfilesBean.setCoverimageurl(list.get(size).getCoverimageurl());
            }
            List<ShareYJBean.AttachfilesBean> mAttachfiles = new ArrayList<>();
            mAttachfiles.add(mAttachfilesBean);
            mShareYJBean = new ShareYJBean();
            mShareYJBean.setAddress(list.get(size).getAddress());
            mShareYJBean.setDescribe(list.get(size).getDescribe());
            mShareYJBean.setLatitude(list.get(size).getLatitude());
            mShareYJBean.setLongitude(list.get(size).getLongitude());
            mShareYJBean.setRecordtime(list.get(size).getRecordtime());
            // Every share bean built here gets sign type "3" and exactly one attachment.
            mShareYJBean.setSigntype("3");
            mShareYJBean.setAttachfiles(mAttachfiles);

            // The description view is hidden when the text is null or empty, so no blank line
            // takes up space.
            if (list.get(size).getDescribe() != null && list.get(size).getDescribe().length() > 0) {
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(list.get(size).getDescribe());
            } else {
                tvMsg.setVisibility(View.GONE);
            }
            tvAddress.setText(list.get(size).getAddress());
            tvTime.setText(list.get(size).getRecordtime());
            latitude = list.get(size).getLatitude();
            longitude = list.get(size).getLongitude();
            address = list.get(size).getAddress();
        } catch (Exception ex) {

        }


    }

    /**
     * 根据tpID获取item的位置，找不到时返回-1
     */
    private int getSize(String id) {
        // Scans in order and keeps the first match. A record with a null tpID never matches, and
        // if nothing matches the result stays -1.
        int t = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTpID() != null && list.get(i).getTpID().equals(id)) {
                t = i;
                break;
            }
        }
        return t;
    }

    private void jumpTo(int to) {
        // Targets at or beyond the list size are ignored, so both vpint and the pager keep their
        // current values.
        if (to >= list.size()) {
            return;
        }
        vpint = to;
        ultraViewPager.setCurrentItem(to);

    }

    /**
     * Holds the image URL for an image record or the cover URL for a video record. It is empty
     * until init succeeds.
     */
    protected String getImage() {
        return image;
    }

    /**
     * Empty hook that gets the filled WebBean after a successful reverse geocode.
     */
    protected void jumWeb(WebBean mWebBean) {

    }

    /**
     * Empty hook for the share icon. The current record is available from getShareYJBean and
     * getImage.
     */
    protected void share() {

    }

    /**
     * Each page view is built on demand from the list passed in. Taps are forwarded to the Impl
     * callback instead of being handled here.
     */
    class UltraPagerAdapter extends PagerAdapter {

        private List<ImageAllMsgBean> yjList;
        private Impl mImpl;

        public UltraPagerAdapter(List<ImageAllMsgBean> yjList, Impl mImpl) {
            this.yjList = yjList;
            this.mImpl = mImpl;
        }

        @Override
        public int getCount() {
            // The count is read from the list on every call, so it follows the list object the
            // adapter was given.
            return yjList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_yj_list, null);
            ImageView image = (ImageView) inflate.findViewById(R.id.image);
            ImageView imageVideo = (ImageView) inflate.findViewById(R.id.imageVideo);
            ImageView imageV = (ImageView) inflate.findViewById(R.id.imageV);

            // All three views start hidden, so a page whose attachtype is neither "1" nor "2", or
            // is null, shows no media.
            imageVideo.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            imageV.setVisibility(View.GONE);

            if (yjList.get(position).getAttachtype() != null && yjList.get(position).getAttachtype().equals("1")) {
                image.setVisibility(View.VISIBLE);
                showImage(image, yjList.get(position).getImgurl());
            }

            // For a video, the cover and the play indicator are shown together; the cover is the
            // tap target.
            if (yjList.get(position).getAttachtype() != null && yjList.get(position).getAttachtype().equals("2")) {
                showImage(imageV, yjList.get(position).getCoverimageurl());
                imageVideo.setVisibility(View.VISIBLE);
                imageV.setVisibility(View.VISIBLE);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImpl != null) {
                        mImpl.clickImage();
                    }
                }
            });
            imageV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImpl != null) {
                        // The position is captured when the page is built, so the callback gets
                        // that record's video and cover URLs even after later swipes.
                        mImpl.clickVideo(yjList.get(position).getVideourl(), yjList.get(position).getCoverimageurl());
                    }
                }
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object returned by instantiateItem is the inflated view itself, so it can be
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the same view it adds to
            // the container.
            return view == o;
        }
    }

    //回调
    public interface Impl {
        /**
         * Called when an image page is tapped.
         */
        void clickImage();

        /**
         * Receives the record's video URL and cover URL. Either one may be null.
         */
        void clickVideo(String url, String cImgUrl);
    }
}
