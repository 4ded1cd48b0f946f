/*
 * Full-screen playback screen that plays either a hosted video looked up by id or a direct url
 * taken from the intent extras. initData chooses the mode, gives SosoVideo its listener, and then
 * either requests a play url from the server ("vid") or calls setUp directly ("url"). When a
 * lookup fails, a toast is shown and the player enters its error state. Its retry and cover views
 * then call getVideo again through the listener. Pausing releases all players, and a "videofinish"
 * event from the player's back button finishes the activity.
 */
package com.synovex.alocus.rongyun.video;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.MyApp;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.SayModuleBean;

import io.rong.imkit.FrescoUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 视频播放
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.soso_video)
    SosoVideo sosoVideo;
    /**
     * 1.vid 2.url
     */
    String type = "";
    /**
     * 地址
     */
    String url;
    /**
     * 标题
     */
    String title;
    /**
     * 快进时长
     */
    long advance;
    /**
     * id
     */
    String id;
    /**
     * 封面图片
     */
    String imgUrl;

    @Override
    protected int initLayoutid() {
        return R.layout.layout_soso_video;
    }

    @Override
    protected void initUI() {
        // These are set on the class, so they apply to every player in the process, not only this
        // screen's.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    protected void initData() {
        // A "vid" extra that is blank after trimming, such as " ", falls through to url mode. With
        // no extras at all, type stays "" and id stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("vid") != null && getIntent().getExtras().getString("vid").trim().length() >= 1) {
                type = "vid";
                id = getIntent().getExtras().getString("vid");
                imgUrl = getIntent().getExtras().getString("imgUrl", "");
            } else {
                type = "url";
                url = getIntent().getExtras().getString("url");
                title = getIntent().getExtras().getString("title");
                advance = getIntent().getExtras().getLong("advance");
            }

        }
        // Must come before any setUp call, because SosoVideo.setUp queries this listener.
        sosoVideo.SetListener(new SosoVideo.VideoListener() {
            @Override
            public void tihsFinish() {
                VideoActivity.this.finish();
            }

            @Override
            public int initZoom() {
                // "vid" gives 1, so both fullscreen buttons are hidden. "url" gives 3, so only the
                // toast-only second button shows. An empty type also gives 1.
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
                // In url mode id is null, so getVideo returns at once and retry does nothing.
                getVideo(id);

            }

            @Override
            public boolean isGoneBack() {
                // Always false, so the second back button always shows and its tap finishes via
                // tihsFinish.
                return false;
            }
        });

        // In url mode the url extra is played directly, because getVideo needs an id.
        getVideo(id);
        // In vid mode the type check skips this block, and the asynchronous lookup started above
        // handles playback. In url mode an empty url leaves the player without a source.
        if ("url".equals(type) && !TextUtils.isEmpty(url)) {
            sosoVideo.setUp(url, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, title);
            // Set between setUp and startVideo so the start offset applies to this playback. The
            // advance extra is read with a default of 0 when missing.
            sosoVideo.seekToInAdvance = advance;
            sosoVideo.startVideo();
        }
    }

    private void getVideo(String id) {
        // Guards the url-mode and missing-extras cases, where id is null, by sending no request.
        if (TextUtils.isEmpty(id)) return;
        Map<String, String> mStringMap = new HashMap<>();
        mStringMap.put("video_id", id);
        // Asks the video info service for "LD" definition streams in mp4 format.
        mStringMap.put("definition", "LD");
        mStringMap.put("video_formats", "mp4");
        post("yun.aliyun.vod.videoinfo.get", mStringMap, new HttpCallback<SayModuleBean>() {
            @Override
            public void success(SayModuleBean mSayVideoBean) {
                // Every level of the response, from the bean down to a non-empty play info list,
                // is checked before use. Only the first play info's url is played.
                if (mSayVideoBean != null && mSayVideoBean.get_video_info_response != null && mSayVideoBean.get_video_info_response.getVideo_info() != null &&
                        mSayVideoBean.get_video_info_response.getVideo_info().getPlay_infos() != null && mSayVideoBean.get_video_info_response.getVideo_info().getPlay_infos().getPlay_info().size() > 0) {
                    // A class-wide flag, so it also affects other players in the process.
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    sosoVideo.setUp(mSayVideoBean.get_video_info_response.getVideo_info().getPlay_infos().getPlay_info().get(0).getPlay_url(), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, mSayVideoBean.get_video_info_response.getVideo_info().getTitle());
                    if (imgUrl != null && imgUrl.length() > 0) {
                        // The cover is loaded into the stock thumb after setUp, and only when an
                        // imgUrl extra was given.
                        FrescoUtils.displayImageView(sosoVideo.thumbImageView, imgUrl);

                    }
                    sosoVideo.startVideo();
                } else {
                    ToastUtils.showToast(MyApp.getInstance(), "视频加载失败");
                    // Puts the player into its error state, which shows the retry and cover views
                    // from SosoVideo.changeUiToError.
                    sosoVideo.onStateError();
                }


            }

            @Override
            public void error(String message) {
                ToastUtils.showToast(MyApp.getInstance(), "视频加载失败");
                sosoVideo.onStateError();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, not just sosoVideo, whenever this screen pauses.
        JZVideoPlayer.releaseAllVideos();

    }

    /**
     * The tag matches the post from SosoVideo's stock back button.
     */
    @Subscriber(tag = "videofinish")
    public void videofinish(String info) {
        finish();
    }
}
