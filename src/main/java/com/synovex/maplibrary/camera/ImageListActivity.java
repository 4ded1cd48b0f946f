/*
 * Previews a list of LocalMedia items passed in by Intent as horizontal pages, with a one-based
 * "current/total" counter and an overlay panel that a tap on any photo shows or hides. initUI
 * binds the views and the back button. initData then reads the list and the starting number,
 * builds UltraPagerAdapter with an Impl callback, attaches a page listener and positions the
 * pager. The listener keeps vpint, size and the counter in step with the selected page, while the
 * adapter inflates one view per page and sends taps back through Impl.
 */
package com.synovex.maplibrary.camera;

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
import com.synovex.maplibrary.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.velrorel.VideoPlayUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseActivity {
    UltraViewPager ultraViewPager;
    /**
     * Starts empty but is replaced in initData by the Intent's list; the adapter, counter and
     * jumpTo all read it, so the "previewSelectList" extra must be present or list.size() fails.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private RLinearLayout llDh;
    private TextView tvName,tvTime,tvMsg,tvAddress,tvNum;
    private RImageView imageA;
    /**
     * Zero-based index of the page last selected or jumped to.
     */
    private int vpint = 0;
    private String address, longitude, latitude;
    LinearLayout llFull;
    private ImageView imageBack;
    /**
     * One-based page number shown in tvNum: first taken from the "size" extra, then set to index
     * plus one on each page change.
     */
    private int size;

    /**
     * Callback the adapter's pages use to report taps: clickImage for the photo view, clickVideo
     * with a URL and title to play.
     */
    public interface Impl {
        void clickImage();
        void clickVideo(String videoUrl,String videoTitle);
    }

    @Override
    protected int initLayoutid() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initUI() {
        ultraViewPager = (UltraViewPager) findViewById(R.id.ultra_viewpager);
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
            public void onClick(View view) {
                finish();
            }
        });

        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vpint >= 0) {
                    int s = vpint;
                    int i = list.size();
                }
            }
        });
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        list = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        // Bundle.getInt returns 0 when the key is missing, which later leads to the "1/n" branch.
        int a = getIntent().getExtras().getInt("size");
        UltraPagerAdapter adapter = new UltraPagerAdapter(list, new Impl() {

            @Override
            public void clickImage() {
                // Toggles only between VISIBLE and GONE; if llFull were INVISIBLE, a tap would
                // leave it unchanged.
                if (llFull.getVisibility() == View.VISIBLE) {
                    llFull.setVisibility(View.GONE);
                } else if (llFull.getVisibility() == View.GONE) {
                    llFull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void clickVideo(String videoUrl, String videoTitle) {
                // A null or empty URL shows a toast saying the video cannot be played instead of
                // opening the player.
                if (videoUrl != null && videoUrl.length() > 0) {
                    VideoPlayUtils.toVelroRelFull(ImageListActivity.this, videoUrl, videoTitle);
                } else {
                    ToastUtils.showToast(ImageListActivity.this, "该视频无法播放");
                }
            }
        });

        ultraViewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so destroyItem is called only for
        // pages further away.
        ultraViewPager.setOffscreenPageLimit(2);
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int i) {
                // The pager gives a zero-based index; e.g. i = 2 with 5 items sets size to 3 and
                // shows "3/5".
                size = i + 1;
                vpint = i;
                tvNum.setText(size + "/" + list.size());
                init(i);
            }

            @Override
            public void onPageScrolled(int i, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        if (a >= 0) {
            size = a;
        }
        // A positive size is shown as the page number and also passed to jumpTo: with 5 items,
        // size 3 shows "3/5", asks the pager for index 3 and calls init(2), while size 5 fails
        // jumpTo's check and leaves the pager on index 0.
        if (size > 0) {
            tvNum.setText(size + "/" + list.size());
            jumpTo(size);
            init(size - 1);
        } else {
            tvNum.setText("1" + "/" + list.size());
            init(0);
        }

    }

    /**
     * Accepts only indices below the list size; a rejected value changes neither vpint nor the
     * pager.
     */
    private void jumpTo(int sign) {
        if (sign < list.size()) {
            vpint = sign;
            ultraViewPager.setCurrentItem(sign);
        }
    }

    private void init(int i) {
    }

    class UltraPagerAdapter extends PagerAdapter {
        private List<LocalMedia> yjList;
        private Impl mImpl;

        public UltraPagerAdapter(List<LocalMedia> list, Impl impl) {
            this.yjList = list;
            this.mImpl = impl;
        }

        @Override
        public int getCount() {
            return yjList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied; the
            // view is attached to the container further down.
            LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_yj_list, null);
            ImageView photoPreview = view.findViewById(R.id.image);
            ImageView imageVideo = view.findViewById(R.id.imageVideo);
            ImageView imageV = view.findViewById(R.id.imageV);
            // Each page starts as a plain photo: the video icon and imageV are hidden and the
            // preview is shown.
            imageVideo.setVisibility(View.GONE);
            photoPreview.setVisibility(View.VISIBLE);
            imageV.setVisibility(View.GONE);
            showImage(photoPreview,yjList.get(position).getPath());
            photoPreview.setOnClickListener(new View.OnClickListener() {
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
                    }
                }
            });
            // The inflated view itself is returned as the page key, which isViewFromObject matches
            // by identity and destroyItem removes.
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
    }

}
