/*
 * Shows a trip's attachments as a horizontally swiped pager of full-screen pages, with a position
 * counter and the navigation bar hidden. initData turns the JSON list passed in the launching
 * intent into the pager's data, picks the starting page from the "size" or "id" extra, and wires
 * page callbacks. Each page selection calls init, which rebuilds a one-attachment share bean and
 * the current image URL. Subclasses can read these through getShareYJBean and getImage when the
 * protected share hook runs. UltraPagerAdapter builds each page and reports taps back through the
 * Impl callbacks, which toggle the llFull panel or open a video.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseBarActivity;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.ShareYJBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.velrorel.VideoPlayUtils;

import java.util.ArrayList;
import java.util.List;

public class YjListActtchActivity extends BaseBarActivity {
    /**
     * Attachments parsed from the intent JSON; the adapter holds this same list, so indexes here
     * match pager positions.
     */
    private List<TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> list = new ArrayList<>();
    private ShareYJBean mShareYJBean;
    private ShareYJBean.AttachfilesBean mAttachfilesBean;
    /**
     * URL of the attachment last passed to init: the image URL for type 1, otherwise the video
     * cover URL.
     */
    private String image = "";
    UltraViewPager ultraViewPager;
    /**
     * One-based number of the current page, as shown in the counter.
     */
    private int size;
    private ImageView imageBack;
    private RImageView imageA;
    private TextView tvMsg, tvName, tvTime, tvAddress;
    private RLinearLayout llDh;
    private Double latitude, longitude;
    private String address;
    private ImageView imageShare;
    /**
     * Zero-based index of the current page.
     */
    private int vpint=0;
    //附件显示的数量
    private TextView tvNum;
    /**
     * Stays "tpid" unless the intent carries the extra "gone" with value "gone", which sets it to
     * "0".
     */
    protected String objectid="tpid";

    /**
     * Hides the navigation bar as a side effect each time the layout id is requested.
     */
    @Override
    protected int initLayoutid() {
        //使用隐藏虚拟按键
        hideBottomUIMenu();
        return R.layout.activity_yjattch_list;
    }

    /**
     * Uses one of two paths by API level; on levels 11 and below neither branch runs and nothing
     * changes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = getWindow();
            // The flags go into the window's layout params and take effect only once setAttributes
            // writes them back below.
            WindowManager.LayoutParams params = window.getAttributes();
            // With IMMERSIVE the bar stays hidden during touches on the content and is revealed
            // only by an edge swipe.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }
    }

    @Override
    protected void initUI() {
        ultraViewPager = (UltraViewPager) findViewById(R.id.ultra_viewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Without looping, pager positions map straight to list indexes.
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
            public void onClick(View view) {
                finish();
            }
        });

        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share is an empty protected hook; a subclass can override it and use
                // getShareYJBean or getImage for the current page.
                share();
            }
        });

    }

    protected void share() {

    }

    LinearLayout llFull;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        String json = getIntent().getExtras().getString("touchList");
        String id = getIntent().getExtras().getString("id");
        // getInt returns 0 when the key is absent, so the id extra is parsed only when a caller
        // passes a negative size.
        int sizeExtra = getIntent().getExtras().getInt("size");
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            String gone=getIntent().getExtras().getString("gone");
            if (gone!=null&&gone.equals("gone")){
                objectid = "0";
            }
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds AttachSummaryBean objects
        // instead of maps.
        list = gson.fromJson(json, new TypeToken<List<TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean>>() {
        }.getType());
        UltraPagerAdapter adapter = new UltraPagerAdapter(list, new Impl() {
            @Override
            public void clickImage() {
                // Flips llFull between shown and gone; if it is INVISIBLE, a tap leaves it
                // unchanged.
                if (llFull.getVisibility()==View.VISIBLE){
                    llFull.setVisibility(View.GONE);
                }else if (llFull.getVisibility()==View.GONE){
                    llFull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void clickVideo(String url,String CoverUrl) {//点击标签打开视频
                // A null or empty URL shows a toast instead of opening the player.
                if (url!=null&&url.length()>0){
                    VideoPlayUtils.toVelroRelFull(YjListActtchActivity.this,url,CoverUrl);

                }else {
                    ToastUtils.showToast(YjListActtchActivity.this,"该视频无法播放");
                }
            }

        });
        ultraViewPager.setAdapter(adapter);
        // Keeps two pages on each side alive, so nearby pages are not rebuilt on every swipe.
        ultraViewPager.setOffscreenPageLimit(2);
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Position 0 of 5 gives size 1, vpint 0 and the counter "1/5".
                size=position + 1;
                vpint=position;
                tvNum.setText(position + 1 + "/" + list.size());
                init(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // With no "size" extra, sizeExtra is 0 and the else branch below shows page 1.
        if (sizeExtra>=0){
            size = sizeExtra;
        }else {
            size = getSize(id);
        }
        // A positive size is one-based: for size 3 of 5, the counter reads "3/5" and init gets
        // index 2.
        if (size>0){
            tvNum.setText(size + "/" + list.size());
            jumpTo(size);
            init(size-1);
        }else {
            tvNum.setText("1/" + list.size());
            init(0);
        }

        // The header image and tvName always take the first attachment's img_url, whatever page is
        // selected.
        if (list != null && list.size() > 0) {
            String url = list.get(0).getImg_url();
            showImage(imageA,url);
            tvName.setText(list.get(0).getImg_url());
        }

    }

    protected ShareYJBean getShareYJBean() {
        return mShareYJBean;
    }

    /**
     * Builds a fresh share bean holding only attachment i, tagged with signtype "3".
     */
    private void init(int i) {
        try {
            mAttachfilesBean = new ShareYJBean.AttachfilesBean();
            mAttachfilesBean.setAttachtype(list.get(i).getAttach_type() + "");
            // Type 1 counts as an image; any other type is handled as a video with a cover image.
            if (list.get(i).getAttach_type() == 1) {
                image = list.get(i).getImg_url();
                mAttachfilesBean.setImgurl(list.get(i).getImg_url());
            } else {
                image = list.get(i).getCover_img_url();
                mAttachfilesBean.setVideourl(list.get(i).getVideo_url());
                mAttachfilesBean.setVideoid(list.get(i).getAttach_id() + "");
                mAttachfilesBean.setCoverimageurl(list.get(i).getCover_img_url());
            }
            List<ShareYJBean.AttachfilesBean> mAttachfiles = new ArrayList<>();
            mAttachfiles.add(mAttachfilesBean);
            mShareYJBean = new ShareYJBean();
            mShareYJBean.setSigntype("3");
            mShareYJBean.setAttachfiles(mAttachfiles);
        }catch (Exception e){

        }

    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric id.
     */
    private int getSize(String id) {
        return Integer.parseInt(id);
    }

    /**
     * Callbacks from pager pages to the activity: image taps and video taps with the video and
     * cover URLs.
     */
    public interface Impl {
        void clickImage();

        void clickVideo(String url,String CoverUrl);
    }

    class UltraPagerAdapter extends PagerAdapter {

        private Impl mImpl;
        private List<TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> yjList;

        public UltraPagerAdapter(List<TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> traItems, Impl mImpl) {
            yjList = traItems;
            this.mImpl = mImpl;
        }

        @Override
        public int getCount() {
            return yjList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; it is attached to the container just before it is
            // returned.
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_yj_list, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            ImageView imageVideo = (ImageView) itemView.findViewById(R.id.imageVideo);
            ImageView imageV = (ImageView) itemView.findViewById(R.id.imageV);
            // All three views start hidden so each page shows only the views for its attachment
            // type.
            imageVideo.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            imageV.setVisibility(View.GONE);
            if (yjList.get(position).getAttach_type() == 1) {
                showImage(imageView, yjList.get(position).getImg_url());
                imageView.setVisibility(View.VISIBLE);
            } else {
                // Video pages show the cover in imageV with the imageVideo overlay on top.
                showImage( imageV, yjList.get(position).getCover_img_url());
                imageVideo.setVisibility(View.VISIBLE);
                imageV.setVisibility(View.VISIBLE);
            }

            // Both listeners are set on every page, but only the visible view can receive taps.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mImpl != null) {
                        mImpl.clickImage();
                    }
                }
            });


            imageV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mImpl != null) {
                        // Reads the URLs at tap time, using the position this page was built for.
                        mImpl.clickVideo(yjList.get(position).getVideo_url(),yjList.get(position).getCover_img_url());
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view added in instantiateItem.
            container.removeView((View) object);
        }
    }


    /**
     * Ignores positions not below the list size, leaving the pager and vpint unchanged.
     */
    private void jumpTo(int position) {
        if (position < list.size()) {
            vpint=position;
            ultraViewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns the URL set by the most recent init call; it stays "" until init succeeds.
     */
    protected String getImage() {
        return image;
    }
}
