/*
 * Records one clip from the default camera into a timestamped MP4 and returns its path. The
 * surface callback opens the camera and starts the preview. The button calls startRecord or
 * finishRecord depending on whether recorder is null, and a delayed Runnable stops the recording
 * after the "time" extra, 15 seconds by default. finishRecord hands the path back with
 * VideoPlayUtils.VIDEO_RECORD_RESULT_CODE under "saveVideoPath". release frees the recorder and
 * then the camera, and every exit reaches it, including surface destruction and onDestroy.
 */
package com.velrorel.media;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velrorel.VideoPlayUtils;
import com.velrorel.base.BaseActivity;

import java.io.File;

/**
 * 录像：点按钮开始，再点一次或到 "time" 秒时结束，结果 1002 带 "saveVideoPath"
 */
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback {
    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private Button button;
    private String path;
    private Handler handler = new Handler();
    /**
     * startRecord posts this, and finishRecord and onDestroy remove it, so the timed stop cannot
     * fire after the recording has ended or the screen is gone.
     */
    private Runnable stop = new Runnable() {
        @Override
        public void run() {
            finishRecord();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        button = new Button(this);
        button.setText("录制");
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recorder is non-null only between a successful start and release, so it tells
                // whether a recording is running.
                if (recorder == null) {
                    startRecord();
                } else {
                    finishRecord();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            toast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "RecordVideo");
        dir.mkdirs();
        path = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getPath();
        try {
            // The camera must be unlocked before MediaRecorder can take it. The calls then follow
            // MediaRecorder's required order: camera, then sources, then profile, output and
            // preview, then prepare and start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(path);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            toast("无法录像");
            release();
            return;
        }
        button.setText("完成");
        // With no "time" extra the stop fires after 15 * 1000L = 15000 ms; the long factor makes
        // the product a long rather than an int.
        handler.postDelayed(stop, getIntent().getIntExtra("time", 15) * 1000L);
    }

    private void finishRecord() {
        handler.removeCallbacks(stop);
        try {
            // MediaRecorder.stop throws when no usable data was recorded. The partial file is then
            // deleted and the screen finishes without setting a result.
            recorder.stop();
        } catch (RuntimeException e) {
            log("stop: " + e);
            release();
            new File(path).delete();
            finish();
            return;
        }
        release();
        setResult(VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, new Intent().putExtra("saveVideoPath", path));
        finish();
    }

    /**
     * The recorder holds the camera while recording, so it is released first; nulling both makes
     * repeated calls do nothing.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(stop);
        release();
        super.onDestroy();
    }
}
