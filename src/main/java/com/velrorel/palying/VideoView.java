/*
 * Extends the library's standard player with a second set of controls (back, fullscreen, retry,
 * thumbnail), driven by a VideoListener from the hosting screen. init wires the clicks on these
 * controls to the listener. setUp asks the listener which fullscreen and back buttons to show
 * before delegating to the library. changeUiToError swaps the library's retry controls and
 * thumbnail for the second set. SetListener must be called before setUp or any click, since those
 * paths call mVideoListener directly.
 */
package com.velrorel.palying;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.velrorel.R;

public class VideoView extends JZVideoPlayerStandard {
    /**
     * Null until SetListener runs; the click handlers and setUp dereference it without a check.
     */
    VideoListener mVideoListener;
    ImageView backButton2;
    ImageView fullscreenButton2;
    TextView mRetryBtn2;
    ImageView thumbImageView2;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These are static library flags, so clearing them affects all players.
        ACTION_BAR_EXIST = false;
        TOOL_BAR_EXIST = false;
        // These ids must exist in the inflated layout; a missing id gives null, and the
        // setOnClickListener call below then throws.
        backButton2 = (ImageView) findViewById(R.id.back2);
        mRetryBtn2 = (TextView) findViewById(R.id.retry_btn2);
        thumbImageView2 = (ImageView) findViewById(R.id.thumb2);
        fullscreenButton2 = (ImageView) findViewById(R.id.fullscreen2);
        backButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoListener.tihsFinish();
            }
        });
        mRetryBtn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoListener.refresh();
            }
        });

        // The retry button and the error thumbnail both call refresh, so a tap on either reloads
        // the source.
        thumbImageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoListener.refresh();
            }
        });
        fullscreenButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        // Uses this project's layout, which also holds the second controls looked up in init.
        return R.layout.soso_video;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        //是否隐藏全屏按钮
        if (mVideoListener.initZoom() == 1) {
            fullscreenButton.setVisibility(GONE);
            fullscreenButton2.setVisibility(GONE);
        } else if (mVideoListener.initZoom() == 2) {
            fullscreenButton.setVisibility(VISIBLE);
            fullscreenButton2.setVisibility(GONE);
        } else if (mVideoListener.initZoom() == 3) {
            fullscreenButton.setVisibility(GONE);
            fullscreenButton2.setVisibility(VISIBLE);
        }
        //是否隐藏返回键
        if (mVideoListener.isGoneBack()) {
            backButton.setVisibility(GONE);
            backButton2.setVisibility(GONE);
        } else {
            backButton.setVisibility(GONE);
            backButton2.setVisibility(VISIBLE);
        }
        // The normal state shows the library thumbnail and hides the error thumbnail;
        // changeUiToError reverses this.
        thumbImageView.setVisibility(View.VISIBLE);
        thumbImageView2.setVisibility(View.GONE);
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void changeUiToError() {
        // Both branches leave only the last control passed to setAllControlsVisiblity visible;
        // other screen modes skip this step but still get the retry swap below.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                updateStartImage();
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                updateStartImage();
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                break;
        }
        // mRetryLayout stays visible, but its library retry button is replaced by mRetryBtn2, so
        // retries go through the listener.
        mRetryLayout.setVisibility(VISIBLE);
        startButton.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(GONE);
        thumbImageView2.setVisibility(VISIBLE);
        mRetryBtn.setVisibility(GONE);
        mRetryBtn2.setVisibility(VISIBLE);
    }

    public void SetListener(VideoListener mVideoListener) {
        this.mVideoListener = mVideoListener;
    }

    /**
     * tihsFinish closes the host, refresh reloads the source, isGoneBack hides backButton2 when
     * true, and initZoom picks the fullscreen-button mode read in setUp.
     */
    public interface VideoListener {
        void tihsFinish();

        void refresh();

        //是否隐藏返回键
        boolean isGoneBack();

        //是否隐藏全屏键
        int initZoom();
    }
}
