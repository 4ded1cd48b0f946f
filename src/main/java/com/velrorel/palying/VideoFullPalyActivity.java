/*
 * Plays one video in an immersive full-screen activity. onCreate hides the title, status bar and
 * navigation, inflates the layout holding the VideoView and sets the player's orientation fields.
 * initData then reads the launch extras into either vid mode (id plus cover image) or url mode
 * (url, title, advance) and registers the listener that the VideoView calls back into. getVideo
 * hands the chosen source to the player or puts the player into its error state, and onPause
 * releases the players.
 */
package com.velrorel.palying;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;

import com.squareup.picasso.Picasso;
import com.velrorel.R;
import com.velrorel.base.BaseActivity;

/**
 * 视频全屏播放
 */
public class VideoFullPalyActivity extends BaseActivity {


    private VideoView videoView;
    String url;
    String title;
    String id_2;
    long advance;
    String type = "";
    String imgUrl;//播放封面图

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // requestWindowFeature must run before setContentView below, because Android rejects it
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 隐藏 Android 系统的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        // IMMERSIVE keeps the bars hidden while the user touches the video; an edge swipe brings
        // them back.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.layout_video);
        videoView = findViewById(R.id.soso_video);
        // 屏幕方向跟随传感器
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        // These are static fields of the player library, so sensor orientation applies to every
        // player created afterwards, not only this one.
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        // initData must follow findViewById because it dereferences videoView.
        initData();
    }


    private void initData() {
        // Without extras, type stays empty, so initZoom falls through to 1 and getVideo receives a
        // null url and shows the error state.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A vid of only spaces counts as absent and selects url mode, but a vid with
            // surrounding spaces is stored untrimmed.
            if (getIntent().getExtras().getString("vid") != null && getIntent().getExtras().getString("vid").trim().length() >= 1) {
                type = "vid";
                id_2 = getIntent().getExtras().getString("vid");
                imgUrl = getIntent().getExtras().getString("imgUrl");
            } else {
                type = "url";
                url = getIntent().getExtras().getString("url");
                title = getIntent().getExtras().getString("title");
                advance = getIntent().getExtras().getLong("advance");
            }
        }
        // The listener must be set before getVideo runs, because VideoView.setUp reads it.
        videoView.SetListener(new VideoView.VideoListener() {
            @Override
            public void tihsFinish() {
                finish();
            }

            @Override
            public int initZoom() {
                // Vid mode returns 1, which hides both fullscreen buttons; url mode returns 3,
                // which shows only the layout's second fullscreen button.
                switch (type) {
                    case "vid":
                        return 1;
                    case "url":
                        return 3;
                }
                return 1;
            }

            @Override
            public void refresh() {
                // Retry reloads by id_2 in vid mode and by url otherwise.
                String s = "vid".equals(type) ? id_2 : url;
                if (s != null && s.length() >= 1) {
                    getVideo(s);
                } else {
                    toast("链接错误！");
                }
            }

            @Override
            public boolean isGoneBack() {
                //是否隐藏返回键
                return false;
            }
        });
        // In url mode the url extra is played; a missing source ends in onStateError.
        getVideo("vid".equals(type) ? id_2 : url);
    }


    private void getVideo(String s) {
        if (s != null && s.length() >= 1) {
            // SAVE_PROGRESS is static, so clearing it here affects any player in the process.
            JZVideoPlayer.SAVE_PROGRESS = false;
            videoView.setUp(s, 2, "");
            // The cover goes into the library's thumbnail view; the error-state thumbnail in
            // VideoView is not loaded here.
            if (imgUrl != null && imgUrl.length() > 0) {
                Picasso.with(this)
                        .load(imgUrl)
                        .into(videoView.thumbImageView);
            }
            videoView.startVideo();
        } else {
            videoView.onStateError();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and releases every player, so playback stops whenever the
        // activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();

    }
}
