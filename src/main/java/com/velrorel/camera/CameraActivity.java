/*
 * Full-screen portrait camera screen that shows a preview on a SurfaceView, focuses, takes a
 * photo, saves it and hands it to CameraPhotoActivity for confirmation. mCamera is opened in
 * onResume and released in onPause or when the surface is destroyed. Switching cameras or cycling
 * the flash releases and reopens it, so showViews reapplies the flash mode and restarts the
 * preview. Focus retries go through mHandler, and the click and handler paths check mCamera for
 * null because it can be released at any time. The screen finishes when an EventBus message tagged
 * "camera_photo" arrives.
 */
package com.velrorel.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrorel.R;
import com.velrorel.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {


    /**
     * The open camera, or null when it is released or Camera.open failed; lifecycle callbacks, the
     * handler and click listeners all share it.
     */
    private Camera mCamera;
    int screenWidth;
    int screenHeight;
    /**
     * Holder of the preview surface, set once in onCreate; showViews attaches the camera to it.
     */
    private SurfaceHolder surfaceHolder;
    // 拍照时调用的类
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        // Receives the bytes captured by takePicture and writes them to photo.png in external
        // storage, overwriting any earlier shot. It then opens CameraPhotoActivity with the
        // absolute path in the "path" extra.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            File file = new File(Environment.getExternalStorageDirectory(), "photo" + ".png");

            // Only photos from camera id 1 are decoded and mirrored; for the other camera, or for
            // an empty buffer, the raw bytes are written unchanged.
            Bitmap b = switchoverNum == 1 && data.length != 0 ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
            if (b != null) {
                // 镜像照片
                Matrix matrix = new Matrix();
                matrix.setScale(1, -1);
                matrix.setScale(-1, 1);
                // Makes a horizontally flipped, filtered copy and re-encodes it as PNG, so data
                // now holds the mirrored image.
                Bitmap nbBit = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                nbBit.compress(Bitmap.CompressFormat.PNG, 100, baos);
                data = baos.toByteArray();
            }

            // If writing fails, the exception is only printed and the confirmation screen is not
            // opened.
            try {
                FileOutputStream stream = new FileOutputStream(file);

                stream.write(data);
                stream.close();
                Intent intent = new Intent(CameraActivity.this, CameraPhotoActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                startActivity(intent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * Callback for tap focusing and retries, created in onCreate; the handler passes it to
     * autoFocus.
     */
    private Camera.AutoFocusCallback myAutoFocusCallback1 = null;

    /**
     * Counts successful focus results and is never reset. The first success schedules one more
     * focus pass, later successes stop the loop, and failures always reschedule.
     */
    int issuccessfocus = 0;

// <editor-fold defaultstate="collapsed" desc="聚焦代码">


    private static final int only_auto_focus = 101;//只是聚焦

    /**
     * Runs focus retries on the main thread, so the focus callback posts a message here instead of
     * calling autoFocus itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case only_auto_focus://只是聚焦
                    if (mCamera != null)//onPause 中会释放相机，此处可能为空
                        mCamera.autoFocus(myAutoFocusCallback1);
                    break;
                default:
                    break;
            }

        }
    };

    // </editor-fold>

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏
        setContentView(R.layout.activity_camera);
        // Registration lets the @Subscriber methods receive "camera_photo"; onDestroy undoes it.
        EventBus.getDefault().register(this);
        //获取屏幕高宽
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv);
        surfaceHolder = surfaceView.getHolder();
        // With the callback added, the surface lifecycle drives surfaceCreated, surfaceChanged and
        // surfaceDestroyed.
        surfaceHolder.addCallback(this);
        // 切换前后摄像头按钮
        findViewById(R.id.img_switchover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchover();
            }
        });
        findViewById(R.id.img_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_sgd = (ImageView) findViewById(R.id.img_sgd);
        img_sgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shanguangdeng();
            }
        });
        // 拍照按钮
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCamera is null when opening failed or after onPause released it.
                if (mCamera == null)
                    return;
                Camera.Parameters parameters = mCamera.getParameters();

                // 设定照片格式
                parameters.setPictureFormat(PixelFormat.JPEG);
                List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
                // The picture size is picked from supported picture sizes, and getSize runs twice
                // with the same list.
                parameters.setPictureSize(getSize(sizeList).width, getSize(sizeList).height);
                // The format and picture size take effect with this call.
                mCamera.setParameters(parameters);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // The picture is taken once the focus attempt finishes, whether it succeeded or
                // not.
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        mCamera.takePicture(null, null, pictureCallback);
                    }
                });

            }
        });

        // <editor-fold defaultstate="collapsed" desc="聚焦逻辑处理">
        myAutoFocusCallback1 = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // Trace: a success makes the count 1 and starts another pass; a second success
                // makes it 2 and stops. A failed pass always triggers another try.
                if (success) {
                    issuccessfocus++;
                    if (issuccessfocus <= 1)
                        mHandler.sendEmptyMessage(only_auto_focus);
                } else {
                    //未聚焦成功需再次聚焦
                    mHandler.sendEmptyMessage(only_auto_focus);
                }
            }
        };

        // Tapping the preview starts a focus pass. Because issuccessfocus is not reset, after the
        // first two successes a tap gives one pass, retried only if it fails.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCamera != null) {
                    mCamera.autoFocus(myAutoFocusCallback1);
                }
            }
        });
        // </editor-fold>
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the last selected camera (switchoverNum), since onPause released it; showViews
        // returns early if opening failed.
        if (mCamera == null) {
            mCamera = getcCamera(switchoverNum);
            if (surfaceHolder != null) {
                showViews(mCamera, surfaceHolder);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the device camera for other apps; onResume opens it again.
        clearCamera();
    }

    /**
     * 获取Camera实例,默认获取后置，若要获取前置传入1
     *
     * @return
     */
    private Camera getcCamera(int id) {
        // Camera.open throws when the camera is busy or the id is invalid; that case becomes null,
        // which callers check.
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
            camera = null;
        }
        return camera;
    }

    /**
     * 添加视图
     *
     * @param camera
     * @param holder
     */
    private void showViews(Camera camera, SurfaceHolder holder) {
        if (camera == null) return; // Camera.open failed (getcCamera): nothing to show
        try {
            //添加闪光灯设置
            Camera.Parameters parameters = mCamera.getParameters();
            String flashMode;
            // flashlight 0 maps to auto, 1 to off, and any other value (the cycle uses 2) to
            // torch.
            if (flashlight == 0) {
                flashMode = "auto";
            } else if (flashlight == 1) {
                flashMode = "off";
            } else {
                flashMode = "torch";
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            // A null list means the camera has no flash. An unsupported mode is skipped rather
            // than set, since setParameters rejects invalid values with an exception.
            if (flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            camera.setParameters(parameters);
            // 设置显示器preview
            camera.setPreviewDisplay(holder);
            // Rotates the preview 90 degrees so it appears upright in the portrait-locked window.
            camera.setDisplayOrientation(90);
            // 开始预览
            camera.startPreview();
        } catch (IOException e) {
            // Only the IOException from setPreviewDisplay is caught here.
            e.printStackTrace();
        }
    }

    /**
     * 释放相机
     */
    private void clearCamera() {
        // The null check makes repeated calls harmless, for example surfaceDestroyed followed by
        // onPause.
        if (mCamera != null) {
            mCamera.stopPreview();
            // Detaches any preview callback before the camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // showViews can run both here and from onResume; a second call only reapplies the
        // parameters and restarts the preview.
        showViews(mCamera, surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped before the surface change is applied, then restarted by
        // showViews.
        if (mCamera != null) mCamera.stopPreview();
        showViews(mCamera, surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released along with the surface; onResume opens it again, and the
        // recreated surface calls surfaceCreated.
        clearCamera();
    }

    /**
     * 获取最合适的照片尺寸
     */
    private Camera.Size getSize(List<Camera.Size> sizes) {
        // A picture size is chosen in three stages: a preferred 1080p or 720p entry in either
        // orientation, then an exact match to the screen pixels, then the entry whose width/height
        // ratio is closest to the screen's.
        int width;
        int height;
        // API 17 and later use getRealMetrics, which includes the system bar areas; older versions
        // use the display size.
        if (Build.VERSION.SDK_INT >= 17) {
            final Context context = this.getApplicationContext();
            final DisplayMetrics metrics = new DisplayMetrics();
            final WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(metrics);

            height = metrics.heightPixels;
            width = metrics.widthPixels;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }

        // Index of the chosen preferred size, or -1 while none has been found.
        int largest = -1;
        // 查询合适的尺寸(1080p、720p)
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).height == 1920 && sizes.get(i).width == 1080) {
                if (largest < 0) {
                    largest = i;
                } else {
                    // A later match replaces the current one only if it is taller and its height
                    // differs from the current width. For [1280x720, 1920x1080], 720 is picked
                    // first, then 1080 > 720 and 1080 != 1280, so 1920x1080 wins. For [1920x1080,
                    // 1080x1920], 1920 equals the current width, so 1920x1080 stays.
                    if (sizes.get(i).height > sizes.get(largest).height
                            && sizes.get(i).height != sizes.get(largest).width) {
                        largest = i;
                    }
                }
            }
            if (sizes.get(i).width == 1920 && sizes.get(i).height == 1080) {
                if (largest < 0) {
                    largest = i;
                } else {
                    if (sizes.get(i).height > sizes.get(largest).height
                            && sizes.get(i).height != sizes.get(largest).width) {
                        largest = i;
                    }
                }
            }
            if (sizes.get(i).height == 1280 && sizes.get(i).width == 720) {
                if (largest < 0) {
                    largest = i;
                } else {
                    if (sizes.get(i).height > sizes.get(largest).height
                            && sizes.get(i).height != sizes.get(largest).width) {
                        largest = i;
                    }
                }
            }
            if (sizes.get(i).width == 1280 && sizes.get(i).height == 720) {
                if (largest < 0) {
                    largest = i;
                } else {
                    if (sizes.get(i).height > sizes.get(largest).height
                            && sizes.get(i).height != sizes.get(largest).width) {
                        largest = i;
                    }
                }
            }
        }

        if (largest >= 0) {
            return (sizes.get(largest));
        }
        // Reached only when no preferred size exists; the first size exactly matching the screen
        // is returned.
        for (Camera.Size size : sizes) {
            if (size.width == width
                    && size.height == height) {
                return (size);
            }
        }

        // Screen aspect ratio as width/height, for example 1080/1920 = 0.5625.
        float ratio = (float) width / height;

        float smallestDelta = Float.MAX_VALUE;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            float sizeRatio = (float) size.width / size.height;
            float delta = Math.abs(ratio - sizeRatio);
            // The strict comparison keeps the earliest entry on ties. With an empty list, best
            // stays null and null is returned.
            if (delta < smallestDelta) {
                best = size;
                smallestDelta = delta;
            }
        }
        return (best);
    }

    // <editor-fold defaultstate="collapsed" desc="切换前后摄像头">

    int switchoverNum = 0;

    /**
     * 切换前后摄像头
     */
    private void switchover() {
        // Switching needs at least two cameras; otherwise a toast explains why and nothing
        // changes.
        if (Camera.getNumberOfCameras() < 2) {
            Toast.makeText(this, "手机只有一个摄像头，不能切换", Toast.LENGTH_SHORT).show();
            return;
        }
        // Toggles between camera ids 0 and 1.
        switchoverNum = switchoverNum == 1 ? 0 : 1;

        // The current camera must be released before the other is opened; clearCamera leaves
        // mCamera null, so the reopen below always runs.
        clearCamera();
        if (mCamera == null) {
            mCamera = getcCamera(switchoverNum);
            if (surfaceHolder != null) {
                showViews(mCamera, surfaceHolder);
            }

        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="闪光灯">
    private int flashlight = 1;//默认为关闭
    /**
     * Flash button; shanguangdeng changes its icon to show the current mode.
     */
    ImageView img_sgd;

    /**
     * Cycles the flash mode off (1) → auto (0) → torch (2) → off and swaps the icon to match.
     */
    private void shanguangdeng() {
        /**
         * flashlight 闪光灯状态：0、自动，2、常亮，1、关闭
         */
        switch (flashlight) {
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
            default:
                break;
        }

        // The flash mode is applied only in showViews, so the camera is released and reopened to
        // pass the new mode through it.
        clearCamera();
        if (mCamera == null) {
            mCamera = getcCamera(switchoverNum);
            if (surfaceHolder != null) {
                showViews(mCamera, surfaceHolder);
            }

        }
    }

    // </editor-fold>

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    //接受消息
    @Subscriber(tag = "camera_photo")
    public void camera_photo(String path) {
       // CameraPhotoActivity posts the uploaded file URL with this tag after a successful upload,
       // which closes this camera screen too.
       finish();
    }

    @Subscriber(tag = "camera_photo")
    public void addBitmap(Bitmap path) {
       // A Bitmap posted under the same tag also closes the screen.
       finish();
    }
}
