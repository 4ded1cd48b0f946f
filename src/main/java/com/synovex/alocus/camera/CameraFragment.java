/*
 * Shows a live camera preview with cancel, flash, camera-switch, shutter and filter buttons, all
 * handled in one click switch. A filter picked in the popup goes through onOperationAdapter. That
 * adapter stores it in filterType and applies it to both the preview and the popup. The shutter
 * reads the same filterType when it filters the captured bytes in a background task, then hands
 * the result to CameraFilterImageActivity. The surface view is resumed, paused and destroyed from
 * the matching fragment callbacks.
 */
package com.synovex.alocus.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovex.alocus.R;
import com.renrolix.lib.mycamera.camera.CameraController;
import com.renrolix.lib.mycamera.widget.CameraSurfaceView;
import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.widget.CameraImgFilterTask;

public class CameraFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TAG";
    private View view;
    private CameraFilterPopWindow cameraFilterPopWindow;
    /**
     * Index of the chosen filter, 0 meaning none; written only by onOperationAdapter and read when
     * a photo is filtered.
     */
    private int filterType = 0;
    private int flashlight = 1;//闪光灯模式，由 shanguangdeng() 循环切换
    CameraSurfaceView cameraSv;
    TextView allCancle;
    ImageView allSgd;
    ImageView allSwitch;
    ImageView allControl;
    TextView cameraPhotograph;
    TextView cameraFilter;
    RelativeLayout cameraRl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onCreateView");
        view = inflater.inflate(R.layout.activity_my_camera, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initListener uses the views it binds; resumeStatus
        // inside it sets the flash button's starting visibility.
        initView();
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        cameraSv = (CameraSurfaceView) view.findViewById(R.id.camera_sv);
        allCancle = (TextView) view.findViewById(R.id.all_cancle);
        allSgd = (ImageView) view.findViewById(R.id.all_sgd);
        allSwitch = (ImageView) view.findViewById(R.id.all_switch);
        allControl = (ImageView) view.findViewById(R.id.all_control);
        cameraPhotograph = (TextView) view.findViewById(R.id.camera_photograph);
        cameraFilter = (TextView) view.findViewById(R.id.camera_filter);
        cameraRl = (RelativeLayout) view.findViewById(R.id.camera_rl);
        resumeStatus();
    }

    private void initListener() {
        cameraFilter.setOnClickListener(this);
        allControl.setOnClickListener(this);
        cameraPhotograph.setOnClickListener(this);
        allSwitch.setOnClickListener(this);
        allSgd.setOnClickListener(this);
        allCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_filter:
                // Created on the first tap and reused after that, so the popup keeps its own
                // selection and reports choices back through onOperationAdapter.
                if (cameraFilterPopWindow == null) {
                    cameraFilterPopWindow = new CameraFilterPopWindow(getContext(), onOperationAdapter);
                }
                cameraFilterPopWindow.show();
                break;
            case R.id.all_cancle:
                getActivity().finish();
                break;
            case R.id.all_switch:
                // The camera state is read before reverseCamera flips it, so the flash button gets
                // the visibility for the camera about to be shown: leaving state 0 hides it,
                // leaving any other state shows it.
                if (CameraController.getInstance().getCameraReverse() == 0) {
                    allSgd.setVisibility(View.GONE);
                } else {
                    allSgd.setVisibility(View.VISIBLE);
                }
                cameraSv.reverseCamera();
                break;
            case R.id.all_control:
                //拍照
                startTakePhoto();
                break;
            case R.id.all_sgd:
                // The mode is advanced first, and the new value is what reaches the surface view.
                shanguangdeng();
                cameraSv.openSgd(flashlight);
                break;
            case R.id.camera_photograph:
                break;
        }
    }

    /**
     * Steps flashlight through 1 → 0 → 2 → 1 and swaps the icon to match; from the start value 1,
     * three taps give 0, 2 and then 1 again.
     */
    private void shanguangdeng() {
        switch (flashlight) {
            case 0:
                flashlight = 2;
                allSgd.setImageResource(R.drawable.ic_sgd2);
                break;
            case 1:
                flashlight = 0;
                allSgd.setImageResource(R.drawable.ic_sgd0);
                break;
            case 2:
                flashlight = 1;
                allSgd.setImageResource(R.drawable.ic_sgd1);
                break;
        }
    }

    /**
     * The callback filters the raw bytes with the filterType current when the picture arrives, not
     * when the shutter was tapped.
     */
    private void startTakePhoto() {
        CameraController.getInstance().takePicture(new CameraController.CameraTakePicListener() {
            @Override
            public void takePhoto(byte[] data, int cameraId) {
                Log.e(TAG, "getImageFilter: filterdex-->" + 0 + "-->" + filterType);
                new CameraImgFilterTask(CameraFragment.this.getContext(), FilterManager.FilterType.ToneCurve, filterType, data, cameraId) {
                    @Override
                    protected void onPostExecute(byte[] data) {
                        super.onPostExecute(data);
                        if (data != null) {
                            // Integer division gives whole kilobytes: 512,000 bytes gives 500 and
                            // goes on, while 1,048,576 bytes gives 1024 and nothing is opened.
                            int i = data.length / 1024;
                            if (i < 1000) {
                                Log.e(TAG, "onPictureTaken: after--->" + data.length / 1024 + "KB");
                                if (cameraFilterPopWindow != null) {
                                    // Back to 原图 before leaving: the popup selection and
                                    // filterType alike.
                                    onOperationAdapter.onTabClick(0);
                                }
                                Intent intent = new Intent(CameraFragment.this.getContext(), CameraFilterImageActivity.class);
                                // The filtered bytes travel in the Intent under the key "bitmap";
                                // the result comes back to this fragment with request code 1002.
                                intent.putExtra("bitmap", data);
                                CameraFragment.this.startActivityForResult(intent, 1002);
                            }
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Built with the fragment, before any view exists, so onTabClick must not run before initView
     * sets cameraSv; type 0 clears the preview filter, and any other value is passed on as an
     * inner filter index.
     */
    OnOperationAdapter onOperationAdapter = new OnOperationAdapter() {
        @Override
        public void onTabClick(int type) {
            super.onTabClick(type);
            Log.e(TAG, "onTabClick: type -->" + type);
            filterType = type;
            if (type == 0) {
                cameraSv.changeNoneFilter();
            } else {
                cameraSv.changeInnerFilter(type);
            }
            // The popup is created only on the first filter tap, so it may still be null here.
            if (cameraFilterPopWindow != null) {
                cameraFilterPopWindow.changeFilter(type);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The preview resumes after the fragment does and is paused below before the fragment is,
        // so it runs only while the fragment is resumed.
        cameraSv.onResume();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: camera --> pause");
        cameraSv.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onPause: camera --> onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onPause: camera --> onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onPause: camera --> onDestroy");
        if (cameraFilterPopWindow != null) {
            cameraFilterPopWindow = null;
        }
        cameraSv.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onPause: camera --> onDetach");
        super.onDetach();
    }

    /**
     * Resets flash to mode 1 with its icon and applies it through CameraController directly;
     * allSgd must already be bound, so the view has to exist.
     */
    public void initStatus() {
        flashlight = 1;
        allSgd.setImageResource(R.drawable.ic_sgd1);
        CameraController.getInstance().openSgd(flashlight);
    }

    /**
     * Shows the flash button only for camera state 0; called from initView, and public so callers
     * can resync it later.
     */
    public void resumeStatus() {
        if (CameraController.getInstance().getCameraReverse() == 0) {
            allSgd.setVisibility(View.VISIBLE);
        } else {
            allSgd.setVisibility(View.GONE);
        }
    }
}
