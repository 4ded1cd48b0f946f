/*
 * Wraps one android.hardware.Camera behind a process-wide singleton that remembers which camera
 * and flash mode to use across open and close. openCamera opens the selected camera and sets the
 * preview size, JPEG output and portrait orientation, then reapplies the flash mode. startPreview
 * must follow once a surface holder exists. reverseCamera must close before reopening, because
 * openCamera returns early while mCamera is set. setsInstance closes and discards the singleton,
 * so the next getInstance starts from the defaults.
 */
package com.renrolix.lib.mycamera.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 拍照页的相机，全应用一个：CameraSurfaceView 开关相机和预览，CameraFragment 拍照、切闪光灯。
 * 摄像头编号 0 后置、1 前置；闪光灯 0 自动、1 关、2 常亮。
 */
public class CameraController {
    private static final String TAG = "CameraController";
    private static CameraController sInstance;

    /**
     * Null whenever the camera is closed. Every method that uses it checks for null first.
     */
    private Camera mCamera;
    /**
     * Passed to Camera.open; it stays 0 until reverseCamera flips it.
     */
    private int mCameraReverse = 0;
    /**
     * Kept while no camera is open, so openCamera reapplies it after every reopen.
     */
    private int mFlashMode = 1;

    /**
     * Only creation is synchronized; the instance methods are not.
     */
    public static synchronized CameraController getInstance() {
        if (sInstance == null) {
            sInstance = new CameraController();
        }
        return sInstance;
    }

    /**
     * 关相机并丢掉实例：下次从后置摄像头、闪光灯关开始
     */
    public static synchronized void setsInstance() {
        if (sInstance != null) {
            sInstance.closeCamera();
        }
        sInstance = null;
    }

    public int getCameraReverse() {
        return mCameraReverse;
    }

    /**
     * 打开当前摄像头，预览尺寸取 CameraHelper.getSize；打不开时返回 false
     */
    public boolean openCamera(Context context) {
        // An already open camera returns true without reapplying parameters, so switching cameras
        // requires closing first.
        if (mCamera != null) {
            return true;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or cannot be opened.
            // mCamera then stays null and callers get false.
            mCamera = Camera.open(mCameraReverse);
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera: " + e);
            return false;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // When getSize returns null, the camera's own default preview size is kept.
        Camera.Size size = CameraHelper.getSize(context, parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        mCamera.setParameters(parameters);
        // The 90 degree rotation is applied whichever camera is open.
        mCamera.setDisplayOrientation(90);
        openSgd(mFlashMode);
        return true;
    }

    /**
     * surface 建好后在 holder 上预览
     */
    public void startPreview(SurfaceHolder holder) {
        if (mCamera == null || holder == null) {
            return;
        }
        try {
            // The display must be set before startPreview. On failure the error is logged, and the
            // camera stays open without a preview.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview: " + e);
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            // The field is cleared after release, so the next openCamera opens a fresh camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 前后摄像头互换，换后在 holder 上接着预览
     */
    public void reverseCamera(Context context, SurfaceHolder holder) {
        closeCamera();
        // 0 becomes 1 and 1 becomes 0. If reopening fails, the index stays flipped and no camera
        // is open.
        mCameraReverse = mCameraReverse == 0 ? 1 : 0;
        if (openCamera(context)) {
            startPreview(holder);
        }
    }

    /**
     * 闪光灯 0 自动、1 关、2 常亮；摄像头不支持的模式不设
     */
    public void openSgd(int flashMode) {
        // The mode is stored first, so a choice made while the camera is closed takes effect on
        // the next open. 2 maps to torch, 0 to auto, and any other value to off.
        mFlashMode = flashMode;
        if (mCamera == null) {
            return;
        }
        String mode = flashMode == 0 ? Camera.Parameters.FLASH_MODE_AUTO
                : flashMode == 2 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A null list means the camera reports no flash support. In that case, or when the mode is
        // unsupported, parameters stay unchanged while mFlashMode still records the request.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 拍一张 JPEG，连同摄像头编号交给 listener；拍完预览接着走。相机没开时不拍
     */
    public void takePicture(final CameraTakePicListener listener) {
        if (mCamera == null) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Preview stops after a picture is taken, so it is restarted before the data is
                // handed over to keep the view live. The listener receives the camera index that
                // is current when the callback runs.
                camera.startPreview();
                listener.takePhoto(data, mCameraReverse);
            }
        });
    }

    /**
     * Receives the JPEG bytes and the index of the camera that took them.
     */
    public interface CameraTakePicListener {
        void takePhoto(byte[] data, int cameraId);
    }
}
