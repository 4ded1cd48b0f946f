/*
 * Records short clips with the legacy Camera API and MediaRecorder into a RecordVideo folder on
 * external storage, and supports pause and resume by writing each recording run to its own
 * timestamped segment file. The state field mRecorderState moves from INIT to RECORDING, then
 * between RECORDING and PAUSE, and the record button and videoFinish both branch on it. If the
 * camera was never switched, pauses append each new segment to saveVideoPath on a background
 * thread. Once a switch is detected, segment paths are queued in strList and joined by EpEditor at
 * finish. The final file is copied into DCIM/Camera, the media scanner is notified, and the
 * activity result is set before the activity finishes.
 */
package com.synovex.maplibrary.camera;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.velrorel.VideoPlayUtils;
import com.velrorel.utils.ConvertSecondUtil;
import com.velrorel.utils.FileUtils;
import com.velrorel.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class VideoFragment extends Fragment implements View.OnClickListener {
    /**
     * Values held by mRecorderState; record(), refreshControlUI, refreshPauseUI and videoFinish
     * all branch on them.
     */
    public static final int STATE_INIT = 0;// 停止
    public static final int STATE_RECORDING = 1;// 正在录制
    public static final int STATE_PAUSE = 2;// 暂停
    private static final String TAG = "TAG";
    /**
     * Static, so one debounce timestamp is shared by every caller of isFastClick in every
     * instance: the record button and the finish path.
     */
    public static long LAST_CLOCK_TIME = 0;
    /**
     * Limit in seconds, used three ways: as the progress bar maximum, as the chronometer cutoff,
     * and (times 1000, so 15000 ms) as the MediaRecorder maximum duration.
     */
    private int timeMax = 15;// 最多录制多少秒
    private int mRecorderState = 0;
    /**
     * Stays empty until the first segment stops; then it holds that segment's path, into which
     * later segments are appended. The empty-string checks in pauseVideo and videoFinish rely on
     * this.
     */
    private String saveVideoPath = "";// 文件保存的绝对路径
    private Camera mCamera;
    private SurfaceView surfaceView;
    private ImageView mRecordControl, img_sgd;// 开始录制/停止录制按钮
    private TextView allCancle;
    private ImageView mRecordControlOk, img_switchover;// 完成录制按钮 ；切换前/后置按钮
    private MediaRecorder mediaRecorder;// 录制视频的类
    private SurfaceHolder mSurfaceHolder;// SurfaceView管理的抽象接口
    private Chronometer mRecordTime;// 递增计时器
    private long mPauseTime = 0;
    /**
     * Gets a fresh timestamped name in startVideo and recodringVideo before each MediaRecorder
     * run.
     */
    private String currentVideoFilePath;// 当前录制的视频文件保存全路径
    private TextView cameraPhotograph;// 拍视频
    private View view;
    /**
     * Passed straight to Camera.open as the camera id; 1 also hides the flash button, and only 0
     * gets continuous-video focus.
     */
    private int switchoverNum = 0;// 摄像头切换   0--后置    1--前置
    private ProgressBar progressbar;// 进度指示器
    private TextView tv_hint;// 录制提示
    /**
     * Set true by a tap on the record control and returned by isRecording(); while true, a tap on
     * the photo switch shows a toast.
     */
    boolean isRecording=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onPause: video --> onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: video --> onCreateView");
        //注册EventBus
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.activity_my_video, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: video --> onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initListener and initData use the views it looks up.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    private void initListener() {
        allCancle.setOnClickListener(this);
        img_switchover.setOnClickListener(this);
        img_sgd.setOnClickListener(this);
        mRecordControl.setOnClickListener(this);
        mRecordControlOk.setOnClickListener(this);
        cameraPhotograph.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_cancle) {// 取消
            finishThis();
        } else if (id == R.id.img_switchover) {// 摄像头的切换
            switchover();
        } else if (id == R.id.img_sgd) {// 闪光灯
            img_sgd();
        } else if (id == R.id.record_control) {//拍摄
            // Set before record(), so it becomes true even when record() rejects the tap as too
            // fast.
            isRecording=true;
            record();
        } else if (id == R.id.record_control_ok) {// 完成
            recordOk();
        } else if (id == R.id.camera_photograph && isRecording) {//切换至拍照
            Toast.makeText(getContext(), "请完成当前录制工作", Toast.LENGTH_SHORT).show();
            return;
        }
    }


    // 初始化
    private void initView() {
        cameraPhotograph = (TextView) view.findViewById(R.id.camera_photograph);
        surfaceView = (SurfaceView) view.findViewById(R.id.record_surfaceView);
        mRecordControl = (ImageView) view.findViewById(R.id.record_control);
        mRecordControlOk = (ImageView) view.findViewById(R.id.record_control_ok);
        allCancle = (TextView) view.findViewById(R.id.all_cancle);
        img_switchover = (ImageView) view.findViewById(R.id.img_switchover);
        img_sgd = (ImageView) view.findViewById(R.id.img_sgd);
        mRecordTime = (Chronometer) view.findViewById(R.id.record_time);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onChronometerTick(Chronometer cArg) {
                // The chronometer text is turned into seconds; once that passes timeMax (for
                // example "00:16" with timeMax 15), the bar is pinned at 15, the timer and hint
                // are hidden, and videoFinish runs with isDialog true.
                if (ConvertSecondUtil.getSecond(cArg.getText().toString()) > timeMax) {
                    progressbar.setProgress(timeMax);
                    mRecordTime.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.INVISIBLE);
                    videoFinish(true);
                } else {
                    // Below the limit, progress is the elapsed seconds, matching the maximum of
                    // timeMax set in initData.
                    progressbar.setProgress((int) ConvertSecondUtil.getSecond(cArg.getText().toString()));
                }
            }
        });

        // The camera is opened only from the surfaceCreated callback added below, so preview never
        // starts before the surface exists.
        mSurfaceHolder = surfaceView.getHolder();// 取得holder
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setFixedSize(320, 280);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(mSurfaceCallBack);// holder加入回调接口
    }

    // 初始化数据
    private void initData() {
        // One progress unit per recorded second.
        progressbar.setMax(timeMax);//进度条最大时间
        //清除之前的视频
        deleteDirWihtFile(new File(getSDPath(getContext())));
    }

    // 合并多个文件成一个文件
    private void mergeRecordVideoFile() {
        // 合并多个视频文件
        mMergeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // No switch seen: the current segment is appended to saveVideoPath through a
                // temporary append.mp4, which is renamed onto saveVideoPath, and the segment file
                // is deleted. After a switch, paths are only queued for the EpEditor merge.
                if (isNoSwitchover) {
                    // 需要合并的文件
                    try {
                        String paths[] = new String[]{saveVideoPath, currentVideoFilePath};
                        VideoUtils.appendVideo(getContext(), getSDPath(getContext()) + "append" + ".mp4", paths);
                        // 覆盖保存的文件
                        File file = new File(saveVideoPath);
                        File newFile = new File(getSDPath(getContext()) + "append" + ".mp4");
                        newFile.renameTo(file);
                        // 删除多余的两个文件
                        if (file.exists()) {
                            newFile.delete();// 删除合并后的文件
                            File deleteFile = new File(currentVideoFilePath);// 删除原片段视频文件
                            deleteFile.delete();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), "视频合并失败");
                            }
                        });
                    }
                } else {
                    //当视频切换了摄像头
                    if (strList.size() < 1){
                        strList.add(saveVideoPath);
                    }
                    strList.add(currentVideoFilePath);
                }
            }
        });
        mMergeThread.start();
    }

    /**
     * Only the most recently started merge thread is kept, and only it is joined.
     */
    private Thread mMergeThread;

    /**
     * Waits on a helper thread so the UI thread is not blocked by join. setResult is then posted
     * to the main looper, so it copies the file only after the captured merge finishes. With no
     * merge ever started, it posts straight away.
     */
    private void setResultAfterMerge(final Intent intent) {
        final Thread merge = mMergeThread;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (merge != null) {
                    try {
                        merge.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setResult(intent, saveVideoPath);
                    }
                });
            }
        }).start();
    }

    // 刷新UI
    @SuppressLint("WrongConstant")
    private void refreshControlUI(boolean flag) {
        // Reads the state before callers change it. INIT means recording is starting: the timer
        // restarts from zero, and flag true hides cancel, switch and flash. The button is disabled
        // for one second to swallow double taps.
        if (mRecorderState == STATE_INIT) {// 准备~~~~~~~~~~~~~~~~~~~~
            mRecordTime.setBase(SystemClock.elapsedRealtime());// 计时器清零
            mRecordTime.start();
            mRecordControl.setImageResource(com.velrorel.R.drawable.icon_shoot_pause);
            if (flag) {
                refreshFinishUI(View.GONE);
            }
            mRecordControl.setEnabled(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mRecordControl.setEnabled(true);
                }
            }, 1000);
        } else if (mRecorderState == STATE_RECORDING) {// 录制。。。 。。。 。。。 。。。
            mPauseTime = 0;
            mRecordTime.stop();
            mRecordControl.setImageResource(com.velrorel.R.drawable.icon_shoot);
            if (flag) {
                refreshFinishUI(View.VISIBLE);
            } else {
                tv_hint.setVisibility(View.INVISIBLE);
                mRecordControlOk.setVisibility(View.GONE);
            }
        }
    }

    private void refreshPauseUI() {
        // Also reads the old state. RECORDING means pausing, so the pause instant is stored; PAUSE
        // means resuming.
        if (mRecorderState == STATE_RECORDING) {// 录制。。。 。。。 。。。 。。。
            mRecordControl.setImageResource(com.velrorel.R.drawable.icon_shoot);
            refreshFinishUI(View.VISIBLE);
            mPauseTime = SystemClock.elapsedRealtime();
            mRecordTime.stop();
        } else if (mRecorderState == STATE_PAUSE) {// 暂停
            mRecordControl.setImageResource(com.velrorel.R.drawable.icon_shoot_pause);
            refreshFinishUI(View.GONE);
            if (mPauseTime == 0) {
                mRecordTime.setBase(SystemClock.elapsedRealtime());
            } else {
                // Shifts the base so the shown time continues: base 1000, pause at 6000 (5 s
                // shown), resume at 20000 gives base 15000, and the display goes on from 5 s.
                mRecordTime.setBase(SystemClock.elapsedRealtime() - (mPauseTime - mRecordTime.getBase()));
            }
            mRecordTime.start();
        }
    }

    @SuppressLint("WrongConstant")
    private void refreshFinishUI(int gone) {
        // The argument is the visibility for cancel, switch and flash; the hint is shown only when
        // those are GONE, that is, while recording.
        if (gone == View.GONE) {// 录制。。。。。。
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.INVISIBLE);
        }
        allCancle.setVisibility(gone);
        img_switchover.setVisibility(gone);
        img_sgd.setVisibility(gone);
    }


    // 初始化照相机
    @SuppressLint("WrongConstant")
    private void initCamera() {
        // Any open camera is released first, because Camera.open on a camera this process still
        // holds throws.
        if (mCamera != null) {
            releaseCamera();
        }
        try {
            // An open failure leaves mCamera null, which the toast branch below handles.
            // Flash-button visibility is still set first.
            mCamera = Camera.open(switchoverNum);
        } catch (final Exception e) {
            mCamera = null;
        }
        if (switchoverNum == 1) {// 前置摄像头时，把闪光灯隐藏
            img_sgd.setVisibility(View.GONE);
        } else {
            img_sgd.setVisibility(View.VISIBLE);
        }

        if (mCamera == null) {
            ToastUtils.showToast(getActivity(), "未能获取到相机!");
            return;
        }
        try {
            // The preview target is set before parameters and startPreview; an IOException is only
            // logged, and the camera stays open.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            configCameraParams();
            mCamera.startPreview();// 开始预览
        } catch (IOException e) {
            Log.d("chiq", "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Cleared in configMediaRecorder once a segment's orientation hint differs from the first one;
     * it then stays false and sends videoFinish to the EpEditor path.
     */
    private boolean isNoSwitchover = true;

    // 配置相机参数
    private void configCameraParams() {

        Camera.Parameters parameters = mCamera.getParameters();

        // 设置相机的横竖屏幕
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(90);// 视频的转向 竖屏拍摄时，需要设置
        } else {
            parameters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }
        // 设置摄像头焦距
        if (switchoverNum == 0)
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);// 某一连续对焦模式，用于在视频模式快速聚焦，实际支持取决于手机

        // 设置持续录制模式
        parameters.setRecordingHint(true);

        // 设置分辨率
        List<Camera.Size> videoSizes = parameters.getSupportedPreviewSizes();
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //自定义方法-----竖屏
            parameters.setPictureSize(getSize(parameters.getSupportedPictureSizes(), true).width, getSize(parameters.getSupportedPictureSizes(), true).height);
            width = getSize(videoSizes, true).width;
            height = getSize(videoSizes, true).height;
            Log.e(TAG, "found--0: width-->" + width + "...height-->" + height);
        } else {
            //自定义方法-----横屏
            parameters.setPictureSize(getSize(parameters.getSupportedPictureSizes(), false).width, getSize(parameters.getSupportedPictureSizes(), false).height);
            width = getSize(videoSizes, false).width;
            height = getSize(videoSizes, false).height;
        }

        // Video Stabilization（视频稳定）
        boolean videoStabilizationSupported = parameters.isVideoStabilizationSupported();
        if (videoStabilizationSupported) {
            parameters.setVideoStabilization(true);
        }

        // 0 means auto, 1 means off, and any other value means torch. Unsupported modes are
        // skipped by setFlashModeIfSupported.
        if (flashlight == 0) {
            setFlashModeIfSupported(parameters, Camera.Parameters.FLASH_MODE_AUTO);// 自动是否开启闪光灯
        } else if (flashlight == 1) {
            setFlashModeIfSupported(parameters, Camera.Parameters.FLASH_MODE_OFF);
        } else {
            setFlashModeIfSupported(parameters, Camera.Parameters.FLASH_MODE_TORCH);
        }
        mCamera.setParameters(parameters);// 给parameters添加数据后需要给相机配置
        getActivity().getWindowManager().getDefaultDisplay();
    }

    private void setFlashModeIfSupported(Camera.Parameters parameters, String mode) {
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null on cameras without flash, such as many front
        // cameras, so the null check keeps those from failing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }

    /**
     * Preview size from configCameraParams. It sets the recorder's video size and, swapped, the
     * EpEditor output size.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Picks a size in three passes. First it takes a 1920x1080 or 1280x720 entry in either order,
     * where a later match replaces the choice only if its height is larger and not equal to the
     * chosen width. For [1280x720, 1920x1080], 1080 > 720 and 1080 != 1280, so 1920x1080 wins.
     * Next it looks for an exact match to the swapped window size, then for the closest
     * width/height ratio.
     */
    private Camera.Size getSize(List<Camera.Size> sizes, boolean rotation) {
        int windowW;
        int windowH;
        if (Build.VERSION.SDK_INT >= 17) {
            Context context = getActivity().getApplicationContext();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics includes system bars, so the size is the full physical screen.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            windowH = displayMetrics.heightPixels;
            windowW = displayMetrics.widthPixels;
        } else {
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            windowW = d.getWidth();
            windowH = d.getHeight();
        }
        // rotation false swaps the window sides, so the comparisons below use the landscape
        // orientation.
        if (!rotation) {
            int temp = windowW;
            //noinspection SuspiciousNameCombination
            windowW = windowH;
            windowH = temp;
        }

        int size_1 = -1;

        for (int i = 0; i < sizes.size(); i++) {
            if ((sizes.get(i).height == 1920) && (sizes.get(i).width == 1080)) {
                if ((size_1 < 0) || ((sizes.get(i).height > sizes.get(size_1).height) && (sizes.get(i).height != sizes.get(size_1).width))) {
                    size_1 = i;
                }
            }
            if ((sizes.get(i).width == 1920) && (sizes.get(i).height == 1080)) {
                if ((size_1 < 0) || ((sizes.get(i).height > sizes.get(size_1).height) && (sizes.get(i).height != sizes.get(size_1).width))) {
                    size_1 = i;
                }
            }

            if ((sizes.get(i).height == 1280) && (sizes.get(i).width == 720)) {
                if ((size_1 < 0) || ((sizes.get(i).height > sizes.get(size_1).height) && (sizes.get(i).height != sizes.get(size_1).width))) {
                    size_1 = i;
                }
            }
            if ((sizes.get(i).width == 1280) && (sizes.get(i).height == 720)) {
                if ((size_1 < 0) || ((sizes.get(i).height > sizes.get(size_1).height) && (sizes.get(i).height != sizes.get(size_1).width))) {
                    size_1 = i;
                }
            }
        }

        //如果找到这样的尺寸，我们可以在这里返回它
        if (size_1 >= 0) {
            return sizes.get(size_1);
        }
        //否则，我们将找到与此像素大小具有相同宽度和高度的那个
        for (Camera.Size s : sizes) {
            if (s.width == windowH && s.height == windowW) {
                return s;
            }
        }
        //如果我们找不到这样的尺寸，我们寻找一个对于此宽度具有相同宽高比的尺寸。
        float aspectRatio = (float) windowH / (float) windowW;
        float diff, aspectDiff;
        Camera.Size choice = null;
        float mDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            aspectDiff = Math.abs(aspectRatio - (float) s.width / (float) s.height);
            diff = aspectDiff;
            if (diff < mDiff) {
                choice = s;
                mDiff = diff;
            }
        }

        return choice;

    }

    // 释放摄像头
    private void releaseCamera() {
        if (mCamera != null) {
            // Nulling mCamera below turns repeat calls, from initCamera, surfaceDestroyed and
            // onDestroy, into no-ops.
            mCamera.setPreviewCallback(null);// 释放相机的数据回调
            mCamera.stopPreview();// 停止预览数据回传
            mCamera.release();// 释放摄像头
            mCamera = null;
        }
    }

    // 获取合适的分辨率
    private int getPictureSize(List<Camera.Size> sizeList) {
        int windowW = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // 可以被整除的尺寸
        StringBuilder sizeBuilder = new StringBuilder();
        int currSize = 0;
        for (int i = 0; i < sizeList.size(); i++) {
            currSize = sizeList.get(i).width - windowW;
            if (currSize > 0) {
                sizeBuilder.append(sizeList.get(i).width).append(",");
            }
            // 已找到最合适的
            if (Math.abs(windowW - sizeList.get(i).width) == 0) {
                return i;
            }
        }

        int index = -1;
        int maxLen = 0;
        //还未找到最合适的，那么获取最接近宽度的那个
        for (int i = 0; i < sizeList.size(); i++) {
            if (!(sizeList.get(i).width + ",").contains(sizeBuilder.toString())) {
                if (sizeList.get(i).width > maxLen) {
                    maxLen = sizeList.get(i).width;
                    index = i;
                }
            }
        }
        return index;
    }

    // 开始录制
    public boolean startRecord() {

        // Reopens the camera for each segment, so the current switchoverNum and flash setting
        // apply. unlock is required before MediaRecorder may take the camera, and configuration
        // has to follow it.
        initCamera();
        if (mCamera == null) {
            return false;
        }
        mCamera.unlock();

        configMediaRecorder();

        try {
            // Any exception from prepare() or start() releases the recorder, locks the camera
            // back and is reported as false.
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            mCamera.lock();
            return false;
        }

        return true;
    }

    /**
     * Expects mediaRecorder to be non-null. stop throws a RuntimeException when no data was
     * captured, for example when stopped right after start, and that is only logged; reset and
     * release still run.
     */
    public void stopRecord() {
        // 释放资源
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setPreviewDisplay(null);
        // 停止录制
        try {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            mediaRecorder.stop();
        } catch (IllegalStateException e) {
            Log.i("Exception", Log.getStackTraceString(e));
        } catch (RuntimeException e) {
            Log.i("Exception", Log.getStackTraceString(e));
        } catch (Exception e) {
            Log.i("Exception", Log.getStackTraceString(e));
        }
        mediaRecorder.reset();// 每次使用完，最后恢复初始化状态，便于下次使用。
        mediaRecorder.release();
        // Nulling the field lets onDestroy tell whether a recording is still running.
        mediaRecorder = null;
    }

    /**
     * Only resets the recorder that failed; mRecorderState and the UI are left unchanged.
     */
    private MediaRecorder.OnErrorListener OnErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            if (mr != null) {
                try {
                    mr.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * degrees keeps the orientation hint of the first configured segment and degrees_now that of
     * the latest one; -1 means not set yet.
     */
    int degrees = -1;
    int degrees_now = -1;


    // 配置 MediaRecorder
    private void configMediaRecorder() {
        // 创建 MediaRecorder
        mediaRecorder = new MediaRecorder();
        // MediaRecorder enforces this order: camera and sources before the output format, encoders
        // after it, and size and output file before prepare().
        mediaRecorder.reset();
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setOnErrorListener(OnErrorListener);
        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // 设置音频采集方式
        //手机麦克风
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //视频图像的来源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 更改摄像机输出格式和编码器
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        // 设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置视频文件的编码：H264/H263/Default
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 设置音频录制的声道数目
        mediaRecorder.setAudioChannels(2);
        mediaRecorder.setMaxDuration(timeMax * 1000);//捕获视频的最大时长

        // setVideoEncodingBitRate    设置编码引擎的视频质量
        CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        mediaRecorder.setAudioEncodingBitRate(44100);
        if (cp.videoBitRate > 2 * 1024 * 1024) {
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);//设置录制视频要使用的比特率
        } else {
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        }

        // 视频帧速率
        mediaRecorder.setVideoFrameRate(cp.videoFrameRate);

        // Hints by case: portrait back camera 90, portrait front 270, landscape back 0, landscape
        // front 180. Each tags the file's rotation so players show it upright.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (switchoverNum == 0) {
                // 竖屏录制视频时 进行视频旋转
                mediaRecorder.setOrientationHint(90);//视频旋转方向
                if (degrees == -1) {
                    degrees = 90;
                }
                degrees_now = 90;
            } else {
                //实现视频旋转
                mediaRecorder.setOrientationHint(270);//视频旋转方向
                if (degrees == -1) {
                    degrees = 270;
                }
                degrees_now = 270;
            }
        } else {
            if (switchoverNum == 0) {
                // 横屏录制视频时 进行视频旋转
                mediaRecorder.setOrientationHint(0);//视频旋转方向
                if (degrees == -1) {
                    degrees = 0;
                }
                degrees_now = 0;
            } else {
                //实现视频旋转
                mediaRecorder.setOrientationHint(180);//视频旋转方向
                if (degrees == -1) {
                    degrees = 180;
                }
                degrees_now = 180;
            }
        }

        // Example: the first segment uses the back camera in portrait, so degrees is 90. After
        // switching to the front camera, degrees_now is 270, the values differ, and isNoSwitchover
        // becomes false for the rest of the session.
        if (degrees != -1 && degrees_now != -1) {
            if (degrees != degrees_now) {//当视频切换摄像头  越过初始值 degrees 与 degrees_now 不相等时
                isNoSwitchover = false;//说明已经切换摄像头了
            }
        }
        // width and height were just set by configCameraParams, which runs inside initCamera at
        // the start of startRecord.
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setOutputFile(currentVideoFilePath);
    }

    // 获取SD path
    @SuppressLint("WrongConstant")
    public static String getSDPath(Context context) {
        // 判断sdcard是否存在
        boolean sdexist = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdexist) {
            File sdDir = null;
            sdDir = android.os.Environment.getExternalStorageDirectory();// 获取根目录
            File file = new File(sdDir.toString() + "/RecordVideo/");// 新建一级视频目录
            if (!file.exists()) {
                file.mkdir();
            }
            return sdDir.toString() + "/RecordVideo/";
        } else {
            Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    // 获取DCIM下的相机目录
    @SuppressLint("WrongConstant")
    public static String getSDPathInDCIM(Context context) {
        // 判断sdcard是否存在
        boolean sdexist = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdexist) {
            File sdDir = null;
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            // Only DCIM is created here, while the returned path points to its Camera subfolder.
            File file = new File(sdDir.toString() + "/DCIM/");// 新建一级视频目录
            if (!file.exists()) {
                file.mkdir();
            }
            return sdDir.toString() + "/DCIM/Camera/";

        } else {
            Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    // 用当前时间给视频命名
    private String getVideoName() {
        // Names have one-second resolution, in the pattern VID_yyyyMMdd_HHmmss.mp4.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "VID_" + format.format(new Date()) + ".mp4";
    }

    public void finishThis() {
        getActivity().finish();
    }

    // 摄像头切换
    public void switchover() {
        // With two or more cameras, the id toggles between 0 and 1 and the camera is reopened at
        // once so the preview follows.
        if (Camera.getNumberOfCameras() < 2) {
            ToastUtils.showToast(getActivity(), "手机只有一个摄像头，不能切换");
            return;
        }
        if (switchoverNum == 1) {//如果是前置
            switchoverNum = 0;//切换成后置
        } else {//如果是后置
            switchoverNum = 1;//切换成前置
        }
        initCamera();
    }

    private int flashlight = 1;

    public void img_sgd() {
        // Cycles off (1) to auto (0) to torch (2) and back to off, updating the icon. initCamera
        // then reopens the camera so configCameraParams applies the new mode.
        switch (flashlight) {
            case 0:
                flashlight = 2;
                img_sgd.setImageResource(com.velrorel.R.drawable.ic_sgd2);
                break;
            case 1:
                flashlight = 0;
                img_sgd.setImageResource(com.velrorel.R.drawable.ic_sgd0);
                break;
            case 2:
                flashlight = 1;
                img_sgd.setImageResource(com.velrorel.R.drawable.ic_sgd1);
                break;
            default:
                break;
        }
        initCamera();
    }

    /**
     * 录制或暂停
     */
    @SuppressLint("WrongConstant")
    public void record() {
        // A tap within 1901 ms of the last accepted call to isFastClick is refused.
        if (isFastClick(1901)) {
            ToastUtils.showToast(getActivity(), "操作太快了~");
            return;
        }
        // 未录制时
        if (mRecorderState == STATE_INIT) {
            startVideo();
            // 录制时
        } else if (mRecorderState == STATE_RECORDING) {
            // 暂停录制
            pauseVideo();
        }
        // 暂停时再次录制
        else if (mRecorderState == STATE_PAUSE) {
            recodringVideo();
        }

    }

    //第一次录制或者下次录制
    @SuppressLint("WrongConstant")
    private void startVideo() {
        // The OK button shows as soon as a start is attempted, even if the checks below return
        // early.
        mRecordControlOk.setVisibility(View.VISIBLE);
        // 获取文件保存路径
        if (getSDPath(getActivity().getApplicationContext()) == null) {
            return;
        }
        // A new segment file is created in the RecordVideo folder for this run.
        currentVideoFilePath = getSDPath(getActivity().getApplicationContext()) + getVideoName();
        if (startRecord()) {
            //自动聚焦
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        mCamera.cancelAutoFocus();
                    }
                }
            });
            // refreshControlUI must run while the state is still INIT to take its start branch, so
            // the state is changed only afterwards.
            refreshControlUI(true);
            mRecorderState = STATE_RECORDING;
        } else {
            return;
        }
    }

    // 暂停之后再次录制
    private boolean isNoContinue = true;

    private void recodringVideo() {
        // Marks that more than one segment exists, so videoFinish will wait for a merge instead of
        // using the file directly.
        isNoContinue = false;
        // 获取文件保存路径
        if (getSDPath(getActivity().getApplicationContext()) == null) {
            return;
        }
        currentVideoFilePath = getSDPath(getActivity().getApplicationContext()) + getVideoName();
        if (startRecord()) {
            // Runs while the state is still PAUSE, so it takes the resume branch and shifts the
            // timer base.
            refreshPauseUI();
            mRecorderState = STATE_RECORDING;
        } else {
            return;
        }
    }

    // 暂停录制
    private void pauseVideo() {
        // Stops only the recorder: the camera stays open and previewing until the next startRecord
        // reopens it.
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    mCamera.cancelAutoFocus();
                }
            }
        });
        stopRecord();
        refreshPauseUI();
        // 合并多个文件
        if ("".equals(saveVideoPath)) {
            saveVideoPath = currentVideoFilePath;
        } else {
            mergeRecordVideoFile();
        }
        mRecorderState = STATE_PAUSE;
    }

    // 录制完成
    public void recordOk() {
        videoFinish(false);
    }

    /**
     * isDialog is put into the result intent as an extra; it is true when the chronometer cutoff
     * triggers the call and false when the OK button does.
     */
    private void videoFinish(final boolean isDialog) {
        if (isNoSwitchover) {
            // 录制完成
            if (mRecorderState == STATE_PAUSE) {
                // 直接跳转到下一页面
                Log.e("chiq", saveVideoPath);
                Intent intent = new Intent();
                intent.putExtra("isDialog", isDialog);
                setResultAfterMerge(intent);
            } else if (mRecorderState == STATE_RECORDING) {
                if (isFastClick(1901)) {
                    ToastUtils.showToast(getActivity(), "操作太快了~");
                    return;
                }
                stopRecord();
                // The camera is locked back from MediaRecorder before it is released, and the
                // state returns to INIT.
                mCamera.lock();
                releaseCamera();
                refreshControlUI(false);
                mRecorderState = STATE_INIT;
                // 合并多个文件
                if ("".equals(saveVideoPath)) {
                    saveVideoPath = currentVideoFilePath;
                } else {
                    mergeRecordVideoFile();
                }
                // 直接跳转到下一页面
                if (isNoContinue) {
                    Intent intent = new Intent();
                    intent.putExtra("isDialog", isDialog);
                    setResult(intent, saveVideoPath);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Log.e("chiq", saveVideoPath);
                            Intent intent = new Intent();
                            intent.putExtra("isDialog", isDialog);
                            setResultAfterMerge(intent);
                        }
                    }, 1000);
                }

            }
        } else {
            // After a camera switch, segments were queued in strList rather than appended, so
            // EpEditor joins them here.
            if (mRecorderState == STATE_PAUSE) {
                // 直接跳转到下一页面
                addMp4Video(isDialog);
            } else if (mRecorderState == STATE_RECORDING) {
                if (isFastClick(1901)) {
                    ToastUtils.showToast(getActivity(), "操作太快了~");
                    return;
                }
                stopRecord();
                mCamera.lock();
                releaseCamera();
                refreshControlUI(false);
                mRecorderState = STATE_INIT;
                // 合并多个文件
                if ("".equals(saveVideoPath)) {
                    saveVideoPath = currentVideoFilePath;
                } else {
                    // Same seeding as in mergeRecordVideoFile, so the first segment comes first in
                    // the list.
                    if (strList.size() < 1){
                        strList.add(saveVideoPath);
                    }
                    strList.add(currentVideoFilePath);
                }
                // 直接跳转到下一页面
                addMp4Video(isDialog);
            }
        }
    }

    private TextView mProgressBarView;
    private ProgressBar mProgressBar;
    private AlertDialog mDownloadDialog;

    /**
     * 合并到一个MP4文件中
     */
    private void addMp4Video(boolean isDialog) {
        /**展示Dialog*/
        View view = View.inflate(getContext(), R.layout.dialog_progress_layout, null);
        mProgressBarView = (TextView) view.findViewById(R.id.progress);
        mProgressBar = (ProgressBar) view.findViewById(R.id.id_progress);
        mDownloadDialog = new AlertDialog.Builder(getContext()).create();
        mDownloadDialog.show();
        mDownloadDialog.getWindow().setContentView(view);
        mDownloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        mProgressBarView.setText("视频处理中(当前进度: " + 0 + "% )");

        Log.e("chiq", strList.toString());
        if (strList == null || strList.size() < 0) {
            Intent intent = new Intent();
            intent.putExtra("isDialog", isDialog);
            setResult(intent, saveVideoPath);
        }
        ArrayList<EpVideo> epVideoList = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            EpVideo epVideo = new EpVideo(strList.get(i));
            epVideoList.add(epVideo);
        }
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(getSDPath(getContext()) + "append" + ".mp4");

        // 输出分辨率：宽高互换
        outputOption.setWidth(height);
        outputOption.setHeight(width);

        EpEditor.merge(epVideoList, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mDownloadDialog.dismiss();
                //删除已拼接的小视频
                for (int i = 0; i < strList.size(); i++) {
                    new File(strList.get(i)).delete();
                }
                Intent intent = new Intent();
                setResult(intent, (getSDPath(getContext()) + "append" + ".mp4"));
            }

            @Override
            public void onFailure() {
                // On failure, the dialog is closed, a toast is shown and the activity finishes
                // without a result.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();
                        ToastUtils.showToast(getActivity(), "视频处理失败");
                        finishThis();
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                // Progress is a fraction: 0.456 becomes 45. UI updates are posted to the main
                // thread, and values over 100 are skipped.
                final int finalP = (int) (progress * 100);
                if (finalP <= 100) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setProgress(finalP);
                            mProgressBarView.setText("视频处理中(当前进度: " + finalP + "% )");
                        }
                    });
                }
                Log.e("chiq", "" + finalP);
            }
        });
    }

    /**
     * Static and synchronized over the shared timestamp. Only accepted calls move it, so refused
     * taps do not extend the window: last 10000, a call at 11000 with 1901 is refused, a call at
     * 12000 is accepted and stores 12000.
     */
    public static synchronized boolean isFastClick(int num) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - LAST_CLOCK_TIME) < num) {
            return true;
        }
        LAST_CLOCK_TIME = curClickTime;
        return false;
    }

    private SurfaceHolder.Callback mSurfaceCallBack = new SurfaceHolder.Callback() {

        // SurfaceView启动时回调
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e("TAG", "both-->test-->: 0");
            // The camera opens whenever the surface is created, so it reopens each time the view
            // comes back.
            initCamera();// 初始化Camera
        }

        // 在surface的大小发生改变时激发
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mSurfaceHolder.getSurface() == null) {
                return;
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is freed whenever the surface goes away.
            releaseCamera();
        }
    };


    //清空文件夹
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
    }

    /**
     * Segment paths for the EpEditor merge, in recording order; used only after a camera switch.
     */
    List<String> strList = new ArrayList<>();

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: video --> pause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onPause: video --> onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onPause: video --> onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
        // A non-null recorder means a segment is still running; it is stopped and the camera
        // locked back before release.
        if (mediaRecorder != null) {
            stopRecord();
            if (mCamera != null) {
                mCamera.lock();
            }
        }
        releaseCamera();
        Log.e(TAG, "onPause: video --> onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onPause: video --> onDetach");
        super.onDetach();
    }

    /**
     * Resets the flash to off without touching the camera; the change applies at the next
     * initCamera.
     */
    public void initStatus() {
        flashlight=1;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Copies src to a new time-named file in DCIM/Camera and broadcasts a scan so the gallery
     * lists it. It returns that new path as saveVideoPath with VIDEO_RECORD_RESULT_CODE, then
     * finishes the activity.
     */
    private void setResult(Intent intent, String src) {
        String dest = getSDPathInDCIM(getContext()) + getVideoName();
        FileUtils.copyFile(src, dest);
        //通知媒体库扫描新文件
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dest))));
        intent.putExtra("saveVideoPath", dest);
        getActivity().setResult(VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, intent);
        getActivity().finish();
    }

}
