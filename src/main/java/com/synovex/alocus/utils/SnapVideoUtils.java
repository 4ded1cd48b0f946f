/*
 * Static helpers for chat short videos that share no state. playVedio only starts the player
 * screen. upload needs an existing cover file, such as the one getVideoFrameImgPath writes, and
 * reads the duration through getVideoDuration. It reports progress, failure, or the server's video
 * id and cover URL through the callback.
 */
package com.synovex.alocus.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.StorageUtil;
import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadCallback;
import com.synovex.alocus.rongyun.video.VideoActivity;
import com.synovex.maplibrary.data.UpVideoBean;
import com.velrorel.VideoPlayUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 聊天里的短视频：播放、封面、时长、上传
 */
public class SnapVideoUtils {

    /**
     * 在 rongyun/video/VideoActivity 里按视频 id 播放
     */
    public static void playVedio(Activity activity, String title, String videoId) {
        Intent intent = new Intent(activity, VideoActivity.class);
        // The extra keys are "vid" and "title"; they must match the keys VideoActivity reads.
        intent.putExtra("vid", videoId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * 取视频的第一帧存成 jpg，返回它的路径；取不到帧时返回 null
     */
    public static String getVideoFrameImgPath(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // For a bad path, setDataSource throws IllegalArgumentException, which is a
            // RuntimeException, so it is caught below and the method returns null.
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return null;
            // The millisecond timestamp gives each cover a new name, so covers already in the
            // cache directory are not overwritten.
            File cover = new File(StorageUtil.getCacheDir(), "snap_cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // JPEG quality is 90; try-with-resources closes the stream even if compress
                // throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                // release sits in finally so the retriever is freed on every path; its own
                // exceptions are only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 时长（秒）
     */
    public static int getVideoDuration(String videoPath) {
        return VideoPlayUtils.getVideoDuration(videoPath);
    }

    /**
     * 视频和封面一起上传（yun.aliyun.vod.upload，part 名 video、cover），成功时回调视频 id 和封面地址
     *
     * @param key 这次上传的标识，作为视频标题
     */
    public static void upload(Application application, String key, String localCoverPath, String localVideoPath, final SnapVideoUploadCallback callback) {
        // Fails at once with reason "file" when the video is missing, the cover path is null or
        // the cover file is missing; nothing is sent in those cases.
        File video = new File(localVideoPath);
        File cover = localCoverPath == null ? null : new File(localCoverPath);
        if (!video.exists() || cover == null || !cover.exists()) {
            callback.onUploadFailed("file", "视频文件不存在");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "yun.aliyun.vod.upload");
        params.put("v", "1.0");
        params.put("app_type", "Android");
        params.put("title", key);
        // The duration is sent in seconds as text; for example, a 15-second clip gives "15".
        params.put("duration", "" + getVideoDuration(localVideoPath));
        String session = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        // The session is added only when a non-empty token is cached; without one the upload is
        // still sent, just without it.
        if (session != null && session.length() > 0) {
            params.put("session", session);
        }
        OkHttpUtils.post().url(BaseApplication.getHttpUrl()).params(params)
                .addFile("video", video.getName(), video)
                .addFile("cover", cover.getName(), cover)
                .build().execute(new HttpFileCallBack<UpVideoBean>(application) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction, so the first argument is bytes sent: 0.25 of
                        // 4000 bytes gives 1000.
                        callback.onUploadProgress((long) (progress * total), total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onUploadFailed("network", e.toString());
                    }

                    @Override
                    public void onResponse(UpVideoBean response, int id) {
                        // A reply with no upload_video_response is reported as a "server" failure
                        // even though the request itself completed.
                        if (response != null && response.getUpload_video_response() != null) {
                            callback.onUploadSucceed(response.getUpload_video_response().getFile_id(), response.getUpload_video_response().getCover_url());
                        } else {
                            callback.onUploadFailed("server", "视频上传失败");
                        }
                    }
                });
    }
}
