/*
 * A JiaoZi standard player subclass that adds a second back, retry, cover and fullscreen view from
 * its own layout and routes their clicks to a VideoListener supplied by the host. setUp asks that
 * listener which fullscreen and back views to show, so SetListener has to be called before the
 * first setUp. When playback fails, changeUiToError hides the stock cover and retry button and
 * shows the second ones, whose taps ask the host to reload. The stock back button instead posts an
 * event tagged "videofinish".
 */
package com.synovex.alocus.rongyun.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.MyApp;
import com.synovex.alocus.R;

import org.simple.eventbus.EventBus;

public class SosoVideo extends JZVideoPlayerStandard {
    /**
     * 后退
     */
    ImageView backButton;
    /**
     * 后退
     */
    ImageView backButton2;
    /**
     * 刷新
     */
    TextView mRetryBtn2;
    /**
     * 封面
     */
    ImageView thumbImageView2;
    /**
     * 放大
     */
    ImageView fullscreenButton2;
    /**
     * 回调响应
     */
    VideoListener mVideoListener;

    public SosoVideo(Context context) {
        super(context);
    }

    public SosoVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ACTION_BAR_EXIST = false;
        TOOL_BAR_EXIST = false;
        backButton2 = findViewById(R.id.back2);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any subscriber for the "videofinish" tag receives "1"; VideoActivity.videofinish
                // answers it by finishing.
                EventBus.getDefault().post("1", "videofinish");
            }
        });
        mRetryBtn2 = findViewById(R.id.retry_btn2);
        thumbImageView2 = findViewById(R.id.thumb2);
        fullscreenButton2 = findViewById(R.id.fullscreen2);
        backButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mVideoListener directly, so the listener must already be set when this view
                // is tapped.
                mVideoListener.tihsFinish();


            }
        });
        mRetryBtn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoListener.refresh();
            }
        });
        // After an error, tapping the second cover reloads the same way as the retry button.
        thumbImageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoListener.refresh();
            }
        });

        fullscreenButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast; the player's screen mode is not changed.
                ToastUtils.showToast(MyApp.getInstance(), "放大");
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // Codes from initZoom: 1 hides both fullscreen buttons, 2 shows only the stock one, 3
        // shows only the second one. Any other value leaves both as they were. For example,
        // VideoActivity returns 3 in url mode, so its second button shows and its taps only toast.
        if (mVideoListener.initZoom()==1) {
            fullscreenButton.setVisibility(GONE);
            fullscreenButton2.setVisibility(GONE);
        } else if (mVideoListener.initZoom()==2) {
            fullscreenButton.setVisibility(View.VISIBLE);
            fullscreenButton2.setVisibility(GONE);
        }else if (mVideoListener.initZoom()==3) {
            fullscreenButton.setVisibility(GONE);
            fullscreenButton2.setVisibility(View.VISIBLE);
        }
        // The stock back button is hidden either way; isGoneBack only decides whether the second
        // back button shows.
        if (mVideoListener.isGoneBack()) {
            backButton.setVisibility(GONE);
            backButton2.setVisibility(GONE);
        } else {
            backButton.setVisibility(GONE);
            backButton2.setVisibility(View.VISIBLE);
        }
        // Restores the stock cover and hides the second one, undoing the swap that changeUiToError
        // makes, before the library sets up the new source.
        thumbImageView.setVisibility(View.VISIBLE);
        thumbImageView2.setVisibility(GONE);
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void changeUiToError() {

        // Normal, list and fullscreen screens get the same control reset. Other screen states skip
        // it but still get the view swap below.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                updateStartImage();
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                updateStartImage();
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE);
                break;
        }
        // Shows the retry layout with the second cover and retry button in place of the stock
        // ones, so retries go through mVideoListener.refresh.
        mRetryLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(GONE);
        thumbImageView2.setVisibility(View.VISIBLE);
        mRetryBtn.setVisibility(GONE);
        mRetryBtn2.setVisibility(View.VISIBLE);
    }

    public void SetListener(VideoListener mVideoListener) {
        this.mVideoListener = mVideoListener;
    }

    /**
     * Host callbacks that setUp and the second set of buttons query. initZoom is read with the
     * 1/2/3 mapping used in setUp.
     */
    public interface VideoListener {

        int initZoom();

        boolean isGoneBack();

        void tihsFinish();

        void refresh();

    }

    /**
     * The layout must contain the ids back, back2, retry_btn2, thumb2 and fullscreen2 that init
     * looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.soso_video;
    }
}
