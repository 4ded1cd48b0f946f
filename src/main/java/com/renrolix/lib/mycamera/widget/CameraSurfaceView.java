/*
 * Shows the camera preview on this view's surface and forwards lifecycle and button calls to the
 * shared CameraController. The host calls onResume to open the camera and onPause or onDestroy to
 * close it. Preview is requested by whichever comes second: the camera opening or the surface
 * being created. mHasSurface records whether the surface has been created yet.
 */
package com.renrolix.lib.mycamera.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bj.baselibrary.utils.ToastUtils;
import com.renrolix.lib.mycamera.camera.CameraController;

/**
 * 拍照页的相机预览：onResume 开相机（CameraController），surface 建好后开始预览，onPause 关相机。
 * 预览画面不上滤镜（那要 GL）；拍下的照片由 CameraFragment 按选的滤镜交给 CameraImgFilterTask 上色。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * True from surfaceCreated until surfaceDestroyed. While false, onResume skips preview and
     * reverseCamera passes a null holder.
     */
    private boolean mHasSurface;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void onResume() {
        // A failed open shows a toast and stops there, so preview is not requested.
        if (!CameraController.getInstance().openCamera(getContext())) {
            ToastUtils.showToast(getContext(), "未能获取到相机!");
        } else if (mHasSurface) {
            CameraController.getInstance().startPreview(getHolder());
        }
    }

    public void onPause() {
        CameraController.getInstance().closeCamera();
    }

    public void onDestroy() {
        CameraController.getInstance().closeCamera();
    }

    public void reverseCamera() {
        // With fewer than two cameras the controller is never called.
        if (Camera.getNumberOfCameras() < 2) {
            ToastUtils.showToast(getContext(), "手机只有一个摄像头，不能切换");
            return;
        }
        CameraController.getInstance().reverseCamera(getContext(), mHasSurface ? getHolder() : null);
    }

    public void openSgd(int flashMode) {
        CameraController.getInstance().openSgd(flashMode);
    }

    /**
     * 预览不上滤镜，见类注释
     */
    public void changeNoneFilter() {
    }

    public void changeInnerFilter(int index) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // Covers the case where onResume opened the camera before the surface existed.
        CameraController.getInstance().startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }
}
