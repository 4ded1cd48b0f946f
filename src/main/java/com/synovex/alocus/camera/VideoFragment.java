/*
 * Records a short video from the legacy Camera API through MediaRecorder as a series of segments.
 * The first tap on the record control starts a segment, and later taps alternately stop it (pause)
 * and start a new file (resume), while a chronometer caps the total at timeMax seconds. While
 * every segment has the same orientation hint as the first, each stopped segment is appended onto
 * the first segment's file on a background thread; once a hint differs, segment paths go into
 * strList and are joined with EpEditor at the end behind a progress dialog. Finishing copies the
 * final file into DCIM/Camera, asks the media scanner to index it, hands its path back to the host
 * activity as a result and closes that activity. The camera opens when the preview surface is
 * created and is reopened for every segment, camera switch and flash change.
 */
package com.synovex.alocus.camera;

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
import com.synovex.alocus.R;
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

/**
 * mRecorderState moves INIT to RECORDING on the first tap, then flips between RECORDING and PAUSE
 * on each later tap, and returns to INIT only when videoFinish stops a running segment.
 */
public class VideoFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "TAG";
    /**
     * Time in milliseconds from System.currentTimeMillis of the last click that isFastClick
     * accepted; it is static, so every instance and both record and finish paths share one
     * debounce window.
     */
    public static long LAST_CLOCK_TIME;
    private TextView cameraPhotograph;
    private SurfaceView surfaceView;
    private ImageView mRecordControl;
    private ImageView mRecordControlOk;
    private Chronometer mRecordTime;
    private TextView allCancle;
    private ImageView img_switchover;
    private ImageView img_sgd;
    /**
     * Seconds; it sets the progress bar maximum, the chronometer threshold for auto-finish, and
     * the recorder's per-segment limit of timeMax * 1000 = 15000 ms.
     */
    private int timeMax = 15;

    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;

    private MediaRecorder mediaRecorder;//视频录制

    public static final int STATE_INIT = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSE = 2;
    /**
     * 当前模式
     */
    private int mRecorderState = STATE_INIT;

    /** 当前录制视频文件路径 */
    private String currentVideoFilePath;
    /**
     * Empty until the first segment stops; from then on it holds the first segment's path, which
     * later segments are appended onto while isNoSwitchover holds. The empty string works as the
     * "no segment yet" marker.
     */
    private String saveVideoPath = "";
    /**
     * elapsedRealtime at the last pause, used to resume the chronometer where it stopped; 0 means
     * no pause is pending and the next resume restarts the count from zero.
     */
    private long mPauseTime = 0;

    /**
     * 是否切换摄像头
     */
    private int switchoverNum = 0;
    /**
     * Set when the record control is tapped, even if record() then rejects the tap; the photograph
     * button and isRecording() read it.
     */
    boolean isRecording = false;
    /**
     * Segment paths for the EpEditor merge; the first entry is saveVideoPath, added only while the
     * list is empty, and each stopped segment is added after it.
     */
    List<String> strList = new ArrayList<>();
    private View view;
    /**
     * Preview size chosen by configCameraParams; it becomes the recorder's video size and,
     * swapped, the EpEditor output size.
     */
    private int width = 0;
    private int height = 0;
    //是否旋转了界面方向
    int degrees = -1;
    int degrees_now = -1;


    /**
     * Resets the recorder that reported an error; the mediaRecorder field stays set, so stopRecord
     * still runs its normal teardown later, and an exception from reset is only printed.
     */
    private MediaRecorder.OnErrorListener OnErrorListener = new MediaRecorder.OnErrorListener() {
        public void onError(MediaRecorder mr, int what, int extra) {
            if (mr != null) {
                try {
                    // 停止录像
                    mr.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Ties the camera to the preview surface: it is opened once the surface exists and released
     * when the surface goes away.
     */
    private SurfaceHolder.Callback mSurfaceCallBack = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e(TAG, "both-->test-->: 0");
            initCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            // Only returns early when there is no surface; a size change does not restart the
            // preview here.
            if (mSurfaceHolder.getSurface() == null){
                // 预览surface不存在
                return;
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onPause: video --> onCreate" );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: video --> onCreateView" );
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        view = inflater.inflate(R.layout.activity_my_video, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: video --> onViewCreated" );
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initListener and initData use the views it looks up.
        initView();
        //设置监听事件
        initListener();
        //业务相关的
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onActivityCreated" );
        super.onActivityCreated(savedInstanceState);
    }


    //设置监听事件
    private void initListener(){
        // All six controls share onClick, which dispatches on the view id.
        allCancle.setOnClickListener(this);
        img_switchover.setOnClickListener(this);
        img_sgd.setOnClickListener(this);
        mRecordControl.setOnClickListener(this);
        mRecordControlOk.setOnClickListener(this);
        cameraPhotograph.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The photograph button only shows a toast while a recording has begun; otherwise it does
        // nothing here.
        switch (view.getId()){
            case R.id.camera_photograph: //拍照
                if (isRecording){
                    Toast.makeText(getContext(),"请完成当前录制工作", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.all_cancle://取消
                finishThis();
                break;
            case R.id.img_switchover: //切换摄像头
                switchover();
                break;
            case R.id.img_sgd: //切换闪光灯
                img_sgd();
                break;
            case R.id.record_control://录制
                // The flag is set before record(), so a tap that record() rejects as too fast
                // still marks the fragment as recording.
                isRecording = true;
                record();
                break;
            case R.id.record_control_ok://ok
                recordOk();
                break;
        }
    }


    private ProgressBar progressbar;
    private TextView tv_hint;
    /**
     * 设置控件
     */
    private void initView(){
        // Views are looked up in the root stored by onCreateView, not in the method parameter.
        cameraPhotograph = (TextView) view.findViewById(R.id.camera_photograph);
        surfaceView = (SurfaceView)view. findViewById(R.id.record_surfaceView);
        mRecordControl = (ImageView) view.findViewById(R.id.record_control);
        mRecordControlOk = (ImageView) view.findViewById(R.id.record_control_ok);
        allCancle = (TextView) view.findViewById(R.id.all_cancle);
        img_switchover = view.findViewById(R.id.img_switchover);
        img_sgd = view.findViewById(R.id.img_sgd);
        mRecordTime = (Chronometer) view.findViewById(R.id.record_time);
        tv_hint = view.findViewById(R.id.tv_hint);
        progressbar = view.findViewById(R.id.progressbar);
        // On each tick the chronometer text is converted to seconds and shown on the bar; once the
        // value exceeds timeMax, for example 16 with timeMax 15, the bar is filled, the timer and
        // hint are hidden and the recording is finished as if by timeout, with isDialog true.
        mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (ConvertSecondUtil.getSecond(chronometer.getText().toString()) > timeMax){
                    progressbar.setProgress(timeMax);
                    mRecordTime.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.INVISIBLE);
                    videoFinish(true);
                    return;
                }
                progressbar.setProgress((int) ConvertSecondUtil.getSecond(chronometer.getText().toString()));
            }
        });
        // The holder is fully configured before the callback is added; the camera itself opens
        // later from surfaceCreated.
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Fixes the surface buffer at 320x280 regardless of the view's own size.
        mSurfaceHolder.setFixedSize(320, 280);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(mSurfaceCallBack);
    }

    /**
     * 业务相关
     */
    private void initData(){
        // Progress therefore counts whole seconds, from 0 to timeMax.
        progressbar.setMax(timeMax);
        // getSDPath also creates the RecordVideo folder and returns null, with a toast, when
        // storage is not mounted.
        String sdPath = getSDPath(getContext());
        if (sdPath != null){
            // Clears files left in RecordVideo by earlier sessions; subfolders are emptied but not
            // removed.
            deleteDirWihtFile(new File(sdPath));
        }
    }


    /**
     * Latest merge thread only; setResultAfterMerge joins this reference, so an earlier thread
     * that is still running is not waited on.
     */
    private Thread mergeThread;

    /**
     * Runs on a new thread. In single-orientation mode the stopped segment is appended to
     * saveVideoPath through append.mp4, which is then renamed onto saveVideoPath so that path
     * keeps the whole recording so far; otherwise the paths are only queued in strList for
     * EpEditor.
     */
    private void mergeRecordVideoFile() {
        mergeThread = new Thread(new Runnable() { //这里开启了线程来处理视频的合并
            @Override
            public void run() {
                if (isNoSwitchover){
                    try {
                        String[] pathes = new String[]{saveVideoPath, currentVideoFilePath};
                        VideoUtils.appendVideo(getContext(),getSDPath(getContext()) + "append.mp4", pathes);
                        File sourceFile = new File(saveVideoPath);
                        File targetFile = new File(getSDPath(getContext()) + "append.mp4");
                        targetFile.renameTo(sourceFile);
                        // The temporary file and the merged-in segment are deleted only when
                        // saveVideoPath exists after the rename.
                        if (sourceFile.exists()){
                            targetFile.delete();
                            new File(currentVideoFilePath).delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // This runs on the worker thread, so the toast is posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), "视频合并失败");
                            }
                        });
                    }
                }else {
                    // Seeds the list with the combined earlier recording once, so a list for
                    // segments A, B and C reads [A, B, C], or [A+B, C] if B was appended before
                    // the hint changed.
                    if (strList.size() < 1){
                        strList.add(saveVideoPath);
                    }
                    strList.add(currentVideoFilePath);
                }
            }
        });
        mergeThread.start();
    }

    /**
     * join blocks, so the wait runs on a helper thread and setResult is posted back to the main
     * looper afterwards; with no merge started, the result is posted right away. saveVideoPath is
     * read when the posted runnable runs.
     */
    private void setResultAfterMerge(final Intent intent){
        final Thread merge = mergeThread;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (merge != null){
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

    /**
     * Branches on the state before the caller changes it: startVideo calls it still in INIT to
     * start the timer from zero, and videoFinish calls it still in RECORDING to stop the timer.
     * isStart chooses between showing the side controls and hiding the hint and OK button.
     */
    @SuppressLint("WrongConstant")
    private void refreshControlUI(boolean isStart) {
        if (mRecorderState == STATE_INIT) {
            mRecordTime.setBase(SystemClock.elapsedRealtime());
            mRecordTime.start();
            mRecordControl.setImageResource(R.drawable.icon_shoot_pause);
            if (isStart){
                refreshFinishUI(View.GONE);
            }
            // Disables the record control for one second after a start, adding to the isFastClick
            // guard in record().
            mRecordControl.setEnabled(false);
            // This Handler is bound to the calling thread's looper; the callers run on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecordControl.setEnabled(true);
                }
            }, 1000);
        } else if (mRecorderState == STATE_RECORDING) {
            // Clearing the pause time makes the next resume restart the count from zero.
            mPauseTime = 0;
            mRecordTime.stop();
            mRecordControl.setImageResource(R.drawable.icon_shoot);
            if (isStart){
                refreshFinishUI(View.VISIBLE);
            } else {
                tv_hint.setVisibility(View.INVISIBLE);
                mRecordControlOk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by pauseVideo while the state is still RECORDING and by recodringVideo while it is
     * still PAUSE.
     */
    private void refreshPauseUI() {
        if (mRecorderState == STATE_RECORDING) {
            mRecordControl.setImageResource(R.drawable.icon_shoot);
            refreshFinishUI(View.VISIBLE);
            mPauseTime = SystemClock.elapsedRealtime();
            mRecordTime.stop();
        }else if (mRecorderState == STATE_PAUSE){
            mRecordControl.setImageResource(R.drawable.icon_shoot_pause);
            refreshFinishUI(View.GONE);
            if (mPauseTime == 0){
                mRecordTime.setBase(SystemClock.elapsedRealtime());
            }else {
                // Shifts the base so the shown time continues from the pause: base 1000 and pause
                // at 6000 show 5 s; resuming at 20000 sets base 15000, which shows 5 s again.
                mRecordTime.setBase(SystemClock.elapsedRealtime() - (mPauseTime - mRecordTime.getBase()));
            }

            mRecordTime.start();
        }
    }

    @SuppressLint("WrongConstant")
    private void refreshFinishUI(int visibility){
        // Any value other than GONE hides the hint; GONE means recording is running, so only the
        // hint shows and cancel, switch and flash are hidden.
        if (visibility == View.GONE){
            tv_hint.setVisibility(View.VISIBLE);
        }else {
            tv_hint.setVisibility(View.INVISIBLE);
        }
        allCancle.setVisibility(visibility);
        img_switchover.setVisibility(visibility);
        img_sgd.setVisibility(visibility);
    }

    @SuppressLint("WrongConstant")
    private void initCamera() {
        // Every call releases any open camera first, so reopening with a new id, flash mode or
        // orientation starts from a fresh Camera.
        if (mCamera != null){
            releaseCamera();
        }
        try {
            // switchoverNum is passed as the camera id, 0 or 1; any failure to open leaves mCamera
            // null.
            mCamera = android.hardware.Camera.open(switchoverNum);
        }catch (Exception e){
            mCamera = null;
        }
        // The flash button is hidden for camera 1 whether or not opening it succeeded.
        if (switchoverNum == 1){
            img_sgd.setVisibility(View.GONE);
        }else {
            img_sgd.setVisibility(View.VISIBLE);
        }
        if (mCamera == null){
            ToastUtils.showToast(getActivity(), "未能获取到相机!");
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            configCameraParams();
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d("chiq", "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * 配置相机参数
     */
    private void configCameraParams(){
        android.hardware.Camera.Parameters parameters = mCamera.getParameters();

        // Portrait rotates the preview 90 degrees; the recorded file's rotation is set separately
        // through the orientation hint in configMediaRecorder.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            parameters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(90);
        }
        else
        {
            parameters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }
        // Continuous video focus is requested only for camera 0, without checking the supported
        // focus modes.
        if (switchoverNum == 0){
            // 设置自动连续聚焦参数
            // FOCUS_MODE_CONTINUOUS_VIDEO:视频录制模式下的连续对焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        parameters.setRecordingHint(true);
        //设置图片大小(设置常用的)
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        // Portrait passes true so getSize uses the screen as is; landscape passes false and
        // getSize swaps the screen's width and height.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            // The recorder video size takes the chosen preview size; the picture size is chosen
            // the same way among the picture sizes.
            parameters.setPictureSize(getSize(parameters.getSupportedPictureSizes(), true).width, getSize(parameters.getSupportedPictureSizes(), true).height);
            // These fields feed MediaRecorder.setVideoSize, so the recording uses the same size as
            // the preview.
            width = getSize(sizeList, true).width;
            height = getSize(sizeList, true).height;
            Log.e(TAG, "found--0: width-->"+width + "...height-->"+height);
        }
        else
        {
            parameters.setPictureSize(getSize(parameters.getSupportedPictureSizes(), false).width, getSize(parameters.getSupportedPictureSizes(), false).height);
            width = getSize(sizeList, false).width;
            height = getSize(sizeList, false).height;
        }
        //videoStabilization为真时，视频记录也将包含视频稳定输出
        if(parameters.isVideoStabilizationSupported())  {
            parameters.setVideoStabilization(true);
        }
        // flashlight 0 is auto, 1 is off and 2 is torch; each mode is applied only if the camera
        // lists it.
        if (flashlight == 0){
            setFlashModeIfSupported(parameters, Camera.Parameters.FLASH_MODE_AUTO);
        }else if (flashlight == 1){
            setFlashModeIfSupported(parameters, Camera.Parameters.FLASH_MODE_OFF);
        }else {
            setFlashModeIfSupported(parameters, Camera.Parameters.FLASH_MODE_TORCH);
        }
        mCamera.setParameters(parameters);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
    }

    /**
     * getSupportedFlashModes returns null on a camera without flash, so the null check keeps the
     * mode unset there.
     */
    private void setFlashModeIfSupported(Camera.Parameters parameters, String mode){
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)){
            parameters.setFlashMode(mode);
        }
    }

    /**
     * Picks a size in three passes. First it looks for 1920x1080 or 1280x720 in either order: the
     * first match is taken, and a later one replaces it only if its height is larger and not equal
     * to the chosen width. Next it takes a size equal to the screen turned sideways, then the size
     * whose width/height ratio is closest to screen height/width. An empty list returns null.
     */
    private Camera.Size getSize(List<Camera.Size> sizes, boolean porta) {
        int height;
        int width;
        // getRealMetrics includes system bars, giving the full panel size; older versions fall
        // back to the display's reported size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context appcontext = getActivity().getApplicationContext();
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager mWm = (WindowManager) appcontext.getSystemService(Context.WINDOW_SERVICE);
            mWm.getDefaultDisplay().getRealMetrics(metrics);
            height = metrics.heightPixels;
            width = metrics.widthPixels;
        } else {
            Display display = getActivity().getWindowManager()
                    .getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }
        if (!porta){
            int h = width;
            width = height;
            height = h;
        }
        int specificationNum = -1;
        for(int i = 0;i<sizes.size();i++){
            if(sizes.get(i).height == 1920 && sizes.get(i).width == 1080){
                if (specificationNum < 0){
                    specificationNum = i;
                }else {
                    // Example: for [1280x720, 1920x1080], 1080 > 720 and 1080 != 1280, so
                    // 1920x1080 wins; for [1920x1080, 1080x1920], 1920 equals the chosen width
                    // 1920, so the rotated twin does not replace the first.
                    if (sizes.get(i).height > sizes.get(specificationNum).height && sizes.get(i).height != sizes.get(specificationNum).width){
                        specificationNum = i;
                    }
                }
            }
            if(sizes.get(i).width == 1920 && sizes.get(i).height == 1080){
                if (specificationNum < 0){
                    specificationNum = i;
                }else {
                    if (sizes.get(i).height > sizes.get(specificationNum).height && sizes.get(i).height != sizes.get(specificationNum).width){
                        specificationNum = i;
                    }
                }
            }
            if(sizes.get(i).height == 1280 && sizes.get(i).width == 720){
                if (specificationNum < 0){
                    specificationNum = i;
                }else {
                    if (sizes.get(i).height > sizes.get(specificationNum).height && sizes.get(i).height != sizes.get(specificationNum).width){
                        specificationNum = i;
                    }
                }
            }
            if(sizes.get(i).width == 1280 && sizes.get(i).height == 720){
                if (specificationNum < 0){
                    specificationNum = i;
                }else {
                    if (sizes.get(i).height > sizes.get(specificationNum).height && sizes.get(i).height != sizes.get(specificationNum).width){
                        specificationNum = i;
                    }
                }
            }
        }
        if (specificationNum >= 0){
            return sizes.get(specificationNum);
        }
        for (Camera.Size s:sizes ){
            // For a 1080x2340 portrait screen this matches a 2340x1080 size.
            if (s.width==height && s.height ==width){
                return s;
            }
        }
        //取宽高比与屏幕最接近的尺寸
        float screenRatio = (float) height / width;
        float minDiff = Float.MAX_VALUE;
        Camera.Size result = null;
        for (Camera.Size size : sizes) {
            float diff = Math.abs(screenRatio - (float) size.width / size.height);
            if (diff < minDiff) {
                result = size;
                minDiff = diff;
            }
        }
        return result;
    }

    /**
     * 释放相机资源
     */
    private void releaseCamera(){
        // The null guard and clearing the field let callers release repeatedly and let initCamera
        // know it must reopen. A camera lent to a recorder is locked back by the callers before
        // this runs.
        if (mCamera != null){
            mCamera.setPreviewCallback(null); // ！！这个必须在前，不然退出出错
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** 计算适宜当前屏幕大小的照片大小 */
    private int getPictureSize(List<Camera.Size> sizes) {
        // 获取屏幕宽
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        StringBuilder stringBuilder = new StringBuilder();
        int matchIndex = -1;
        for (int i = 0; i < sizes.size(); i++) {
            int wid = sizes.get(i).width - screenWidth;
            if (wid > 0){
                stringBuilder.append(sizes.get(i).width);
                stringBuilder.append(",");
            }
            if (Math.abs(screenWidth - sizes.get(i).width) == 0) {
                matchIndex = i;
                break;
            }
        }
        if (matchIndex == -1){
            int temp = 0;
            for (int i = 0; i < sizes.size(); i++) {
                if ((sizes.get(i).width+",").contains(stringBuilder.toString()) == false){
                    if (sizes.get(i).width > temp){
                        temp = sizes.get(i).width;
                        matchIndex = i;
                    }
                }
            }
        }
        return matchIndex;
    }

    /**
     * Reopens the camera with the current settings, so each segment also picks up the current size
     * and orientation. This returns false if the camera cannot be opened or if prepare or start
     * throws; the recorder is then released and the camera locked back.
     */
    public boolean startRecord(){
        //初始化相机
        initCamera();
        if (mCamera == null){
            return false;
        }
        // unlock hands the camera to MediaRecorder; it must come before setCamera and prepare in
        // configMediaRecorder.
        mCamera.unlock();
        // Uses width and height that initCamera just set through configCameraParams, and the
        // currentVideoFilePath the caller set before this call.
        configMediaRecorder();
        try {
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
     * Requires a live mediaRecorder. Listeners and the preview are cleared first so no callback
     * fires during teardown. stop throws a RuntimeException when the segment holds no valid data,
     * for example right after start; that is only logged, and reset, release and nulling always
     * follow.
     */
    public void stopRecord(){
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setPreviewDisplay(null);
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
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * Calls follow MediaRecorder's required order: camera and sources, then output format, then
     * encoders and sizes, then output file, all before prepare in startRecord.
     */
    private void configMediaRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setOnErrorListener(OnErrorListener);
        mediaRecorder.setPreviewDisplay(this.mSurfaceHolder.getSurface());

        //视频源
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //音频输入源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); //视频输入源

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        //设置音频编码
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置视频编码
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //设置录制的音频通道数
        mediaRecorder.setAudioChannels(2);
        //限制录像时长
        mediaRecorder.setMaxDuration(timeMax * 1000);
        // The 480p profile is used only for its frame rate and to choose the bitrate: above
        // 2097152 bit/s the video is capped at 2097152, otherwise 1048576 is used. The audio
        // bitrate is set to 44100 bit/s.
        CamcorderProfile camcorderProfile =  CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        mediaRecorder.setAudioEncodingBitRate(44100);
        if(camcorderProfile.videoBitRate > 2097152)
        {
            mediaRecorder.setVideoEncodingBitRate(2097152);
        }
        else
        {
            mediaRecorder.setVideoEncodingBitRate(1048576);
        }
        //录制的帧频率
        mediaRecorder.setVideoFrameRate(camcorderProfile.videoFrameRate);
        //使用程序方式判断屏幕方向
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            // Orientation hints: portrait gives 90 for camera 0 and 270 for camera 1; landscape
            // gives 0 and 180.
            if (switchoverNum == 0){
                mediaRecorder.setOrientationHint(90);
                if (degrees == -1){
                    degrees = 90;
                }
                degrees_now = 90;
            }else {
                mediaRecorder.setOrientationHint(270);
                if (degrees == -1){
                    degrees = 270;
                }
                degrees_now = 270;
            }

        }
        else
        {
            if (switchoverNum == 0){
                mediaRecorder.setOrientationHint(0);
                if (degrees == -1){
                    degrees = 0;
                }
                degrees_now = 0;
            }else {
                mediaRecorder.setOrientationHint(180);
                if (degrees == -1){
                    degrees = 180;
                }
                degrees_now = 180;
            }

        }
        // Nothing sets the flag back to true, so one mismatch is permanent. Example: the first
        // segment on the back camera in portrait is 90; after switching to the front camera while
        // paused, the next segment is 270, so later segments go to strList and finishing uses
        // EpEditor.
        if (degrees != -1 && degrees_now != -1 && degrees != degrees_now){
            isNoSwitchover = false;
        }
        //预览视频大小
        mediaRecorder.setVideoSize(width, height);
        //录制的路径
        mediaRecorder.setOutputFile(currentVideoFilePath);
    }

    @SuppressLint("WrongConstant")
    public static String getSDPath(Context context) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState() .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            File dirFile = new File(sdDir.toString() +"/RecordVideo/");
            if (!dirFile.exists()){
                dirFile.mkdir();
            }   
            return sdDir.toString() + "/RecordVideo/";
        }else {
            Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    public static String getSDPathInDCIM(Context context) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState() .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            File dirFile = new File(sdDir.toString() +"/DCIM/");
            if (!dirFile.exists()){
                dirFile.mkdir();
            }
            return sdDir.toString() + "/DCIM/Camera/";
        }else {
            Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * 根据当前时间生成文件名
     */
    private String getVideoName() {
        // Names have one-second resolution, for example VID_yyyyMMdd_HHmmss.mp4 filled in with the
        // current time; the 1901 ms click guard keeps segment starts at least that far apart.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "VID_" + sdf.format(new Date()) + ".mp4";
    }



    /**
     * 取消
     */
    public void finishThis(){
        // Closes the host activity without setting a result.
        getActivity().finish();
    }

    /**
     * 切换摄像头
     */
    public void switchover(){
        // Needs at least two cameras; the switch button is hidden while a segment is recording, so
        // this runs only before start or while paused.
        if(Camera.getNumberOfCameras() < 2){
            ToastUtils.showToast(getActivity(), "手机只有一个摄像头，不能切换");
            return;
        }
        if(switchoverNum == 1){
            switchoverNum = 0;
        }else {
            switchoverNum = 1;
        }
        initCamera();
    }

    /**
     * Starts at 1 (off); each tap cycles off, auto, torch and back to off, and the camera is
     * reopened so configCameraParams applies the new mode.
     */
    private int flashlight = 1;
    /**
     * 切换手电筒状态
     */
    public void img_sgd(){
        switch (flashlight){
            case 0:
                flashlight = 2;
                img_sgd.setImageResource(R.drawable.ic_sgd2);
                break;
            case 1:
                flashlight = 0;
                img_sgd.setImageResource(R.drawable.ic_sgd0);
                break;
            case 2:
                flashlight = 1;
                img_sgd.setImageResource(R.drawable.ic_sgd1);
                break;
        }
        initCamera();
    }

    /**
     * 录制
     */
    @SuppressLint("WrongConstant")
    public void record(){
        // A tap within 1901 ms of the last accepted click is rejected. videoFinish uses the same
        // shared timestamp, so finishing right after a start or resume is refused as well.
        if (isFastClick(1901)){
            ToastUtils.showToast(getActivity(), "操作太快了~");
            return;
        }
        if (mRecorderState == STATE_INIT) { // 开始录制
            startVideo();
        } else if (mRecorderState == STATE_RECORDING) { // 暂停录制
            pauseVideo();
        } else if (mRecorderState == STATE_PAUSE) { // 继续录制
            recodringVideo();
        }
    }

    /**
     * 开始录制
     */
    @SuppressLint("WrongConstant")
    private void startVideo() {
        // The OK button becomes visible before the storage and start checks, so it stays shown
        // even if the start fails below.
        mRecordControlOk.setVisibility(View.VISIBLE);
        if (getSDPath(getActivity().getApplicationContext()) == null){
            return;
        }
        // Each segment gets its own timestamped file in RecordVideo; the first one stopped becomes
        // saveVideoPath.
        currentVideoFilePath = getSDPath(getActivity().getApplicationContext()) + getVideoName();
        if (startRecord() == false){
            return;
        }
        //设置自动对焦
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    mCamera.cancelAutoFocus();
                }
            }
        });
        // The UI is refreshed while still in INIT so the timer starts from zero, and only then
        // does the state move to RECORDING.
        refreshControlUI(true);
        mRecorderState = STATE_RECORDING;
    }

    /** 是否未切换过前后摄像头 */
    private boolean isNoSwitchover = true;
    /**
     * True until the first resume; videoFinish uses it to choose between returning at once and
     * waiting for a merge.
     */
    private boolean isNoContinue = true;

    /** 录制中 */
    private void recodringVideo() {
        // Cleared before the storage and start checks, so a failed resume still counts as a
        // resume.
        isNoContinue = false;
        if (getSDPath(getActivity().getApplicationContext()) == null){
            return;
        }
        currentVideoFilePath = getSDPath(getActivity().getApplicationContext()) + getVideoName();
        if (startRecord() == false){
            return;
        }
        // Runs while the state is still PAUSE, which resumes the chronometer from the paused time.
        refreshPauseUI();
        mRecorderState = STATE_RECORDING;
    }

    /** 暂停录制 */
    private void pauseVideo() {
        // Stops the current segment. The camera is not locked back here; the next startRecord
        // releases and reopens it through initCamera. Example: the first pause stores segment 1 as
        // saveVideoPath, and the second pause merges segment 2 onto it.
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
        if ("".equals(saveVideoPath)){
            saveVideoPath = currentVideoFilePath;
        }else {
            mergeRecordVideoFile(); //合并视频
        }
        mRecorderState = STATE_PAUSE;
    }

    /**
     * ok按钮，结束当前录制
     */
    public void recordOk(){
        videoFinish(false);
    }

    /** 完成录制 */
    @SuppressLint("WrongConstant")
    private void videoFinish(boolean isDialog) {
        // Both branches stop a running segment the same way and differ in how segments are joined:
        // appended in place while the orientation never changed, or through strList and EpEditor
        // otherwise. isDialog is true from the chronometer timeout and false from the OK button.
        if (isNoSwitchover){
            if (mRecorderState == STATE_PAUSE) { // 界面停留在暂定状态,直接跳转
                Log.e("chiq", saveVideoPath);
                Intent intent = new Intent();
                intent.putExtra("isDialog", isDialog);
                setResultAfterMerge(intent);
            } else if (mRecorderState == STATE_RECORDING) { // 界面停留在录制状态，先暂停再跳转
                // The click guard applies only when a segment is running; finishing from the
                // paused state is not debounced.
                if (VideoFragment.isFastClick(1901)){
                    ToastUtils.showToast(getActivity(), "操作太快了~");
                    return;
                }
                stopRecord();
                //***************下面这个的调用很重要(1).用于录制结束后的回复***************
                mCamera.lock();
                releaseCamera();
                refreshControlUI(false); //(2).这里也很有必要)
                // State goes back to INIT before the result is set, so a later chronometer tick
                // does not enter this branch again.
                mRecorderState = STATE_INIT;
                //完成视频录制
                if ("".equals(saveVideoPath)){
                    saveVideoPath = currentVideoFilePath;
                }else {
                    mergeRecordVideoFile(); //合并视频
                }
                //关闭当前页面
                if(isNoContinue){
                    Intent intent = new Intent();
                    intent.putExtra("isDialog", isDialog);
                    setResult(intent,saveVideoPath);
                }else {
                    // After a resumed recording, the merge thread started above may still be
                    // writing. The result is delayed by one second and then waits for the
                    // thread to finish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("chiq", saveVideoPath);
                            Intent intent = new Intent();
                            intent.putExtra("isDialog", isDialog);
                            setResultAfterMerge(intent);
                        }
                    },1000);
                }
            }
        }else {
            if (mRecorderState == STATE_PAUSE) { // 界面停留在暂定状态,直接跳转,状态为停止
                // Segments were queued in strList by the merge thread started at the last pause.
                addMp4Video(isDialog);
            } else if (mRecorderState == STATE_RECORDING) { // 界面停留在录制状态，先暂停再跳转，状态为停止
                if (VideoFragment.isFastClick(1901)){
                    ToastUtils.showToast(getActivity(), "操作太快了~");
                    return;
                }
                stopRecord();
                //***************下面这个的调用很重要(1).用于录制结束后的回复***************
                mCamera.lock();
                releaseCamera();
                refreshControlUI(false); //(2).这里也很有必要)
                mRecorderState = STATE_INIT;
                //完成视频录制
                if ("".equals(saveVideoPath)){
                    saveVideoPath = currentVideoFilePath;
                }else {
                    // Queues the last segment inline, with the same seeding as
                    // mergeRecordVideoFile's other branch, so addMp4Video sees it immediately.
                    if (strList.size() < 1){
                        strList.add(saveVideoPath);
                    }
                    strList.add(currentVideoFilePath);
                }
                addMp4Video(isDialog);
            }
        }
    }

    private AlertDialog mDownloadDialog;
    private TextView mProgressBarView;
    private ProgressBar mProgressBar;
    /**
     * Shows a non-cancelable-looking progress dialog and has EpEditor join every path in strList
     * into append.mp4 in RecordVideo. Progress updates and failure handling are posted to the UI
     * thread.
     */
    private void addMp4Video(boolean isDialog){
        //初始化dialog，加载布局
        @SuppressLint("ResourceType") View progressView = View.inflate(getContext(),R.layout.dialog_progress_layout,null);
        //获取进度条
        mProgressBarView = (TextView) progressView.findViewById(R.id.progress);
        mProgressBar = (ProgressBar) progressView.findViewById(R.id.id_progress);
        //创建dialog
        mDownloadDialog = new AlertDialog.Builder(getContext()).create();
        mDownloadDialog.show();
        mDownloadDialog.getWindow().setContentView(progressView);
        mDownloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mProgressBarView.setText("视频处理中" + "(当前进度: " + 0 + "% )");
        Log.e("chiq", strList.toString());
        // The size check is always true, so the merge always runs, even for an empty list.
        // onFailure closes the progress dialog and the screen if the merge fails.
        if (strList != null && strList.size() >= 0){
            ArrayList<EpVideo> epVideos = new ArrayList<>();
            for (int i = 0; i < strList.size(); i++) {
                epVideos.add(new EpVideo(strList.get(i)));
            }
            EpEditor.OutputOption outputOption = new EpEditor.OutputOption(getSDPath(getContext()) + "append.mp4");
            // The output takes the recorded size swapped: a recording configured as 1920x1080 with
            // a 90 degree hint yields a 1080x1920 output.
            outputOption.setWidth(height); //宽高不能搞错
            outputOption.setHeight(width);
            EpEditor.merge(epVideos, outputOption, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    mDownloadDialog.dismiss();
                    // The source segments are deleted only after a successful merge; the success
                    // intent carries no isDialog extra.
                    for (int i = 0; i < strList.size(); i++) {
                        File sourceFile = new File(strList.get(i));
                        sourceFile.delete();
                    }
                    Intent intent = new Intent();
                    // The merged file is copied into DCIM/Camera by setResult; the append.mp4 in
                    // RecordVideo is left in place.
                    setResult(intent, getSDPath(getContext()) + "append.mp4");
                }

                @Override
                public void onFailure() {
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
                public void onProgress(float progress) {
                    // Progress arrives as a fraction: 0.456 becomes 45 after truncation, and
                    // values above 100 are skipped for the UI but still logged.
                    final int percent = (int) (progress*100);
                    if (percent <= 100){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setProgress(percent);
                                mProgressBarView.setText("视频处理中" + "(当前进度: " + percent + "% )");
                            }
                        });
                    }
                    Log.e("chiq", percent+"");
                }
            });
        }else {
            Intent intent = new Intent();
            intent.putExtra("isDialog", isDialog);
            setResult(intent,saveVideoPath);
        }
    }

    /** 防止被连续短时间点击 */
    public synchronized static boolean isFastClick(int TIME) {
        long time = System.currentTimeMillis();
        if ( time - LAST_CLOCK_TIME < TIME) {
            return true;
        }
        LAST_CLOCK_TIME = time;
        return false;
    }

    public static void deleteDirWihtFile(File dir) {
        // Only files are deleted; every folder, including dir itself, is kept but emptied.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: video --> pause" );
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onPause: video --> onStop" );
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onPause: video --> onDestroyView" );
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        // A segment still running is stopped, and the camera is locked back from the recorder
        // before it is released.
        if (mediaRecorder != null){
            stopRecord();
            if (mCamera != null){
                mCamera.lock();
            }
        }
        releaseCamera();
        Log.e(TAG, "onPause: video --> onDestroy" );
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onPause: video --> onDetach" );
        super.onDetach();
    }

    /**
     * 初始化状态
     */
    public void initStatus(){
        // Resets the mode to off without reopening the camera or changing the flash icon; the next
        // initCamera applies it.
        flashlight = 1;
    }

    public boolean isRecording(){
        return isRecording;
    }

    /**
     * The parameter shadows the field. The finished file is copied to DCIM/Camera under a new
     * timestamped name, the scan broadcast lets the media store index that copy, and the copy's
     * path goes back in the "saveVideoPath" extra before the activity finishes. The source in
     * RecordVideo stays until initData clears the folder on the next launch.
     */
    private void setResult(Intent intent , String saveVideoPath){
        String path = getSDPathInDCIM(getContext())
                + getVideoName();
        FileUtils.copyFile(saveVideoPath,path);
        // 发送广播
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        intent.putExtra("saveVideoPath",path);
        getActivity().setResult(VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, intent);
        getActivity().finish();
        // Runs on the UI thread and on the merge callbacks.
    }


}
