/*
 * Hosts a full-screen capture screen that swaps a photo fragment and a video fragment in and out
 * of R.id.container. Fragments come from the FragmentFactory singleton, so each key maps to one
 * instance that is reused across switches, and getFragment removes the previous fragment and adds
 * the requested one in a single transaction. Mode clicks are throttled by a one-second static
 * clock, and leaving video mode is refused while that fragment reports it is recording. Before
 * each switch the fragment being left is reset to its defaults. A preview result with code 10000
 * is relayed to the caller as 10101, and onDestroy clears the factory cache and calls setsInstance
 * on the CameraController instance.
 */
package com.synovex.maplibrary.camera;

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
import com.synovex.maplibrary.R;
import com.renrolix.lib.mycamera.camera.CameraController;

import org.jetbrains.annotations.Nullable;

/**
 * description : 相机、视频Activity
 */
public class BothActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Time in milliseconds of the last click that isFastClick accepted; being static, it is shared
     * by every caller of isFastClick in the process, not only by this activity.
     */
    public static long LAST_CLOCK_TIME;
    /**
     * 当前选择
     */
    private int current = 0;
    /**
     * CAMERA and VIDEO are the values current takes; current starts at 0, so the activity opens in
     * camera mode, matching the fragment that initUI adds.
     */
    private final static int CAMERA = 0;
    private final static int VIDEO = 1;
    private LinearLayout cameraTakeShape;
    private LinearLayout videoTakeShape;
    /**
     * The fragment now in the container; getFragment removes it before adding the next one, and
     * onActivityResult forwards results to it.
     */
    private Fragment currentFragment = null;
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private FragmentFactory factory;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_both;
    }

    /**
     * requestWindowFeature only works before a content view is set, so the window is configured
     * ahead of super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        // Must run first: the lines below toggle cameraTakeShape and videoTakeShape, which stay
        // null until initView finds them.
        initView();


        //工厂创建Fragment
        factory = FragmentFactory.getInstance();
        //管理者
        manager = getSupportFragmentManager();
        //初始化相机
        getFragment("camera");

        // Camera capture controls start visible and video controls hidden, in line with current ==
        // CAMERA.
        cameraTakeShape.setVisibility(View.VISIBLE);
        videoTakeShape.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化控件
     */
    private void initView() {
        LinearLayout chose_shape = findViewById(R.id.camera_chose);
        LinearLayout chose_movie = findViewById(R.id.video_chose);
        cameraTakeShape = findViewById(R.id.camera_take_shape);
        videoTakeShape = findViewById(R.id.video_take_shape);
        chose_shape.setOnClickListener(this);
        chose_movie.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A rejected click does not move LAST_CLOCK_TIME, so the window counts from the last
        // accepted click: accepted at t=0, a click at 600 is rejected, and a click at 1000 is
        // accepted.
        if (isFastClick(1000)){
            ToastUtils.showToast(this, "切换过快");
            return;
        }

        int id = v.getId();
        if (id == R.id.camera_chose) {
            // Clicking the mode that is already active does nothing, so the same fragment is never
            // removed and re-added.
            if (current != CAMERA){
                // The check asks the factory for the video fragment, which is the same cached
                // instance that was shown, and stops the switch while it is recording.
                if (null != factory
                        && null != factory.getFragment("video") && factory.getFragment("video") instanceof VideoFragment){
                    if (((VideoFragment)factory.getFragment("video")).isRecording()){
                        ToastUtils.showToast(this,"视频录制过程中不允许切换");
                        return;
                    }
                }
                // Resets the video fragment being left, swaps the control rows, replaces the
                // fragment, and records the new mode only after that.
                initVideoFragment();
                cameraTakeShape.setVisibility(View.VISIBLE);
                videoTakeShape.setVisibility(View.GONE);
                getFragment("camera");
                current = CAMERA;
            }
        } else if (id == R.id.video_chose) {
            if (current != VIDEO){
                // Resets the camera fragment being left, which puts its flash back to mode 1; this
                // direction has no recording check.
                initCameraFragment();
                getFragment("video");
                cameraTakeShape.setVisibility(View.GONE);
                videoTakeShape.setVisibility(View.VISIBLE);
                current = VIDEO;
            }
        }
    }

    /**
     * 重置video状态
     */
    private void initVideoFragment(){
        if (null != factory
                && null != factory.getFragment("video") && factory.getFragment("video") instanceof VideoFragment) {
            ((VideoFragment)factory.getFragment("video")).initStatus();
        }
    }

    /**
     * 重置camera状态
     */
    private void initCameraFragment(){
        if (null != factory
                && null != factory.getFragment("camera") && factory.getFragment("camera") instanceof CameraFragment) {
            ((CameraFragment)factory.getFragment("camera")).initStatus();
        }
    }

    /**
     *  创建Fragment
     */
    private void getFragment(String markkey){
        // A new transaction is begun for each switch, because a committed FragmentTransaction
        // cannot be reused.
        transaction = manager.beginTransaction();

        // The factory returns the same instance per key, so a fragment removed earlier is added
        // back here rather than rebuilt.
        Fragment fragment = factory.getFragment(markkey);

        //删除之前的Fragment
        if (null != currentFragment) {
            transaction.remove(currentFragment);
        }
        // Remove and add go into one commit, so after it runs the container shows only the new
        // fragment.
        transaction.add(R.id.container, fragment);
        currentFragment = fragment;
        // commit() schedules the change on the main thread rather than applying it at once.
        transaction.commit();


    }

    /**
     * 将图片原路返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fb_codes", resultCode + "");

        // 10000 is the code CameraFilterImageActivity sets after its JPEG is written; the saved
        // path is passed on under the same extra key with code 10101. Execution still continues
        // below, so the result also reaches the current fragment.
        if(resultCode == 10000){
            String path = data.getStringExtra("CameraFilterImageActivity");
            Intent intent = new Intent();
            intent.putExtra("CameraFilterImageActivity", path);
            setResult(10101, intent);
            finish();
        }

        // The forwarding is wrapped in a catch that only logs, so an exception from a fragment's
        // handler does not leave this callback.
        try {
            if (null != currentFragment && currentFragment instanceof CameraFragment) {
                CameraFragment fragment = (CameraFragment) currentFragment;
                fragment.onActivityResult(requestCode, resultCode, data);
            } else if (null != currentFragment && currentFragment instanceof VideoFragment) {
                VideoFragment fragment = (VideoFragment) currentFragment;
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e){
            Log.e("TAG", "onActivityResult: -->" +  e.getMessage());
        }
    }


    /**
     * 防止快速点击
     *
     * @param intervalTime 快速点击阀值
     */
    public static synchronized boolean isFastClick(int intervalTime) {
        boolean isfastclick = false;
        long curtime = System.currentTimeMillis();
        // Returns true when less than intervalTime ms have passed since the last accepted click;
        // otherwise it stores now as the new reference. The method is synchronized on the class,
        // so two concurrent callers cannot both pass inside one window.
        if (curtime - LAST_CLOCK_TIME < intervalTime) {
            isfastclick = true;
        } else {
            LAST_CLOCK_TIME = curtime;
        }
        return isfastclick;
    }

    @Override
    protected void onDestroy() {
        // The factory is a singleton that outlives this activity; clearing its map drops the
        // cached fragments, so a later BothActivity gets new instances.
        if (null != factory) {
            factory.emptyMap();
        }

        // Called on the CameraController instance before super.onDestroy, while the activity is
        // still being torn down.
        CameraController.getInstance().setsInstance();

        super.onDestroy();
    }
}
