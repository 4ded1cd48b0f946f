/*
 * Shows a full-screen pager that is swiped horizontally, one page per media item from the intent
 * extra "previewSelectList", and opens at the page given by the "size" extra. initData builds a
 * UltraPagerAdapter whose pages show each item's image and report taps back through the Impl
 * callbacks. It also registers a page listener that keeps the "n/total" counter and the vpint
 * index in step with the visible page. Tapping an image shows or hides the llFull header, and the
 * back button finishes the activity.
 */
package com.synovex.alocus.ui;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.velrorel.VideoPlayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:图片详情,视频详情
 */
public class ImageListActivity extends BaseActivity {
    LinearLayout llFull;//详情标题
    UltraViewPager ultraViewPager;
    /**
     * Replaced by the intent's list in initData; the adapter, the counter's total and jumpTo's
     * bounds check all read this same list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private TextView tvNum;
    /**
     * One-based page number shown in the counter; until the page changes it holds the starting
     * value read from the "size" extra.
     */
    private int size;
    private ImageView imageBack;
    /**
     * Zero-based index of the current page, set by jumpTo and by onPageSelected.
     */
    private int vpint = 0;
    private RImageView imageA;
    private TextView tvMsg;
    private TextView tvName;
    private TextView tvTime;
    private RLinearLayout llDh;
    private TextView tvAddress;
    private String longitude;
    private String latitude;
    private String address;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_image_list;
    }


    @Override
    protected void initUI() {
        ultraViewPager = findViewById(R.id.ultra_viewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setInfiniteLoop(false);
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
        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vpint >= 0) {
                    if (vpint < list.size()) {
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        list = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        // Bundle.getInt returns 0 when "size" is missing, which falls into the else branch below
        // and opens at "1/total".
        int gzid = getIntent().getExtras().getInt("size");

        UltraPagerAdapter adapter = new UltraPagerAdapter(list, new Impl() {
            @Override
            public void clickImage() {
                // Only VISIBLE and GONE are switched; a header that is INVISIBLE stays as it is on
                // a tap.
                if (llFull.getVisibility() == View.VISIBLE) {
                    llFull.setVisibility(View.GONE);
                } else if (llFull.getVisibility() == View.GONE) {
                    llFull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void clickVideo(String url, String address) {
                // A null or empty url shows a toast instead of starting the full-screen player.
                if (url != null && url.length() > 0) {
                    VideoPlayUtils.toVelroRelFull(ImageListActivity.this, url, address);
                } else {
                    ToastUtils.showToast(ImageListActivity.this, "该视频无法播放");
                }
            }

        });


        ultraViewPager.setAdapter(adapter);

        // Keeps two pages on each side of the current one alive; pages farther away go through
        // destroyItem and are inflated again when swiped back.
        ultraViewPager.setOffscreenPageLimit(2);
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int i) {
                // ViewPager indexes are zero-based, so index 2 in a list of 5 items shows "3/5".
                size = i + 1;
                vpint = i;
                tvNum.setText(size + "/" + list.size());
                init(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // A negative value is ignored, leaving size at 0 so the pager opens on the first item with
        // "1/total".
        if (gzid >= 0) {
            size = gzid;
        }
        // The page listener is already registered at this point, so if jumpTo changes the page,
        // onPageSelected rewrites the counter and vpint after the text set here.
        if (size > 0) {
            tvNum.setText(size + "/" + list.size());
            jumpTo(size);
            int kk = size - 1;
            init(kk);
        } else {
            tvNum.setText(1 + "/" + list.size());
            init(0);
        }
    }

    private void jumpTo(int i) {
        // An index equal to or past the end of the list is ignored, and the pager stays on its
        // current page.
        if (i < list.size()) {
            vpint = i;
            ultraViewPager.setCurrentItem(i);
        }
    }

    private void init(int i) {
    }

    public interface Impl {
        void clickImage();

        void clickVideo(String url, String address);
    }

    /**
     * Each page is the inflated LinearLayout itself: instantiateItem adds it to the container and
     * returns it as the page key, isViewFromObject matches by identity, and destroyItem removes
     * that same view.
     */
    class UltraPagerAdapter extends PagerAdapter {
        private List<LocalMedia> yjList;

        public UltraPagerAdapter(List<LocalMedia> yjList, Impl impl) {
            this.yjList = yjList;
            mImpl = impl;
        }

        @Override
        public int getCount() {
            return yjList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent and added by hand below, because PagerAdapter leaves it to
            // instantiateItem to put the page view into the container.
            LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_yj_list, null);
            ImageView imageView = view.findViewById(R.id.image);
            ImageView imageVideo = view.findViewById(R.id.imageVideo);
            ImageView imageV = view.findViewById(R.id.imageV);
            // Every page is set up as a plain picture: the video marker and imageV are hidden and
            // only the image view is shown.
            imageVideo.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageV.setVisibility(View.GONE);
            showImage(imageView, yjList.get(position).getPath());
            imageView.setOnClickListener(new View.OnClickListener() {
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
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Set once in the constructor; the click listeners check it for null before calling back.
         */
        private Impl mImpl;
    }
}
