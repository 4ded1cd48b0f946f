/*
 * Hosts a camera fragment and a video fragment in one container and swaps between them when the
 * user taps the camera or video selector. Taps pass through a shared 1000 ms throttle. The
 * fragment being left then gets initStatus, the chosen fragment replaces the current one through
 * getFragment, and the matching capture row is shown. Switching to camera is refused while the
 * video fragment reports that it is recording. onActivityResult hands a saved image path back to
 * this activity's caller when resultCode is 10000, and forwards every result to the fragment on
 * screen.
 */
package com.synovex.alocus.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.renrolix.lib.mycamera.camera.CameraController;

import org.jetbrains.annotations.Nullable;

public class BothActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values held in current. The mode starts at CAMERA (0), matching the camera fragment and row
     * that initUI shows.
     */
    private static final int CAMERA = 0;
    private static final int VIDEO = 1;
    //用于记录上次点击事件的时间
    public static long LAST_CLOCK_TIME;
    private int current = 0;
    /**
     * Null until the first getFragment call. After that it is the fragment to remove on the next
     * switch.
     */
    private Fragment currentFragment = null;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private FragmentFactory factory;
    private LinearLayout cameraTakeShape;
    private LinearLayout videoTakeShape;


    @Override
    protected int initLayoutid() {
        return R.layout.activity_both;
    }

    @Override
    protected void initUI() {
        initView();
        factory = FragmentFactory.getInstance();
        manager = getSupportFragmentManager();
        // currentFragment is still null here, so this transaction only adds the camera fragment.
        getFragment("camera");
        cameraTakeShape.setVisibility(View.VISIBLE);
        videoTakeShape.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    //初始化View
    private void initView() {
        LinearLayout cameraChose = (LinearLayout) findViewById(R.id.camera_chose);
        LinearLayout videoChose = (LinearLayout) findViewById(R.id.video_chose);
        cameraTakeShape = (LinearLayout) findViewById(R.id.camera_take_shape);
        videoTakeShape = (LinearLayout) findViewById(R.id.video_take_shape);
        cameraChose.setOnClickListener(this);
        videoChose.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Rejected taps do not refresh the stored time. With taps at 5000 ms and 5600 ms the
        // second is refused (600 < 1000), and a tap at 6100 ms passes (1100 >= 1000).
        if (isFastClick(1000)) {
            ToastUtils.showToast(this, "切换过快");
            return;
        }
        switch (v.getId()) {
            case R.id.camera_chose:
                // Tapping the mode that is already active does nothing, but it has still used up
                // the throttle slot.
                if (current != CAMERA) {
                    if(factory != null && factory.getFragment("video") != null && factory.getFragment("video") instanceof VideoFragment) {
                        // Only this direction checks for recording. Leaving camera for video has
                        // no matching check.
                        if(((VideoFragment)factory.getFragment("video")).isRecording()) {
                            ToastUtils.showToast(this,"视频录制过程中不允许切换");
                            return;
                        }
                    }
                    // The video fragment is reset before the camera fragment is put in its place.
                    initVideoFragment();
                    cameraTakeShape.setVisibility(View.VISIBLE);
                    videoTakeShape.setVisibility(View.GONE);
                    getFragment("camera");
                    current = CAMERA;
                }
                break;
            case R.id.video_chose:
                if (current != VIDEO) {
                    initCameraFragment();
                    getFragment("video");
                    cameraTakeShape.setVisibility(View.GONE);
                    videoTakeShape.setVisibility(View.VISIBLE);
                    current = VIDEO;
                }
                break;
            default:
                break;
        }
    }

    //视频fragment 初始化
    private void initVideoFragment() {
        if(factory != null && factory.getFragment("video") != null && factory.getFragment("video") instanceof VideoFragment) {
            ((VideoFragment) factory.getFragment("video")).initStatus();
        }
    }


    //相机fragment 初始化
    private void initCameraFragment() {
        if(factory != null && factory.getFragment("camera") != null && factory.getFragment("camera") instanceof CameraFragment) {
            ((CameraFragment) factory.getFragment("camera")).initStatus();
        }
    }

    //获取fragment
    private void getFragment(String index) {
        // Each switch starts a fresh transaction that removes the old fragment and adds the new
        // one in a single commit.
        transaction = manager.beginTransaction();
        Fragment fragment = factory.getFragment(index);
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        transaction.add(R.id.container, fragment);
        currentFragment = fragment;
        transaction.commit();
    }

    //将onActivityResult转交给当前Fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //编辑完成后将图片路径回传并关闭
        if (resultCode == 10000) {
            String index = data.getStringExtra("CameraFilterImageActivity");
            Intent intent = new Intent();
            intent.putExtra("CameraFilterImageActivity", index);
            setResult(10101, intent);
            this.finish();
        }

        // Exceptions thrown by the fragments' handlers are only logged, so a failing handler
        // doesn't crash the activity.
        try {
            if (currentFragment instanceof CameraFragment) {
                ((CameraFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
            } else if (currentFragment instanceof VideoFragment) {
                ((VideoFragment) currentFragment).onActivityResult(requestCode,resultCode, data);
            }
        } catch (Exception e) {
            Log.e("TAG", "onActivityResult: -->" + e.getMessage());
        }
    }

    //防止快速点击错乱
    public static synchronized boolean isFastClick(int DIFF) {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        // The timestamp is static and the method is synchronized, so every caller in the process
        // shares one throttle window.
        if ((currentTime - LAST_CLOCK_TIME) < DIFF) {
            flag = true;
        } else {
            LAST_CLOCK_TIME = currentTime;
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // The factory is emptied before the camera controller calls and super.onDestroy.
        if (factory != null) {
            factory.emptyMap();
        }
        CameraController.getInstance();
        CameraController.setsInstance();
        super.onDestroy();
    }
}
