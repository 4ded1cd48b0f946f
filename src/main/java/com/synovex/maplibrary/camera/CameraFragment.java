/*
 * Runs a live filtered camera preview with controls for the shutter, switching between front and
 * back cameras, flash mode, the filter picker and cancel. A filter chosen in the popup updates
 * filterType and the preview surface. The shutter takes a picture through the shared
 * CameraController, applies the tone-curve filter at filterType in a CameraImgFilterTask, and
 * opens CameraFilterImageActivity with the result bytes as request 1002. Flash mode cycles through
 * three values, and its button is hidden for the front camera. The preview lifecycle is passed to
 * CameraSurfaceView, and BothActivity calls initStatus when leaving this mode.
 */
package com.synovex.maplibrary.camera;

import android.content.Intent;
import android.hardware.Camera;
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

import com.synovex.maplibrary.R;
import com.renrolix.lib.mycamera.camera.CameraController;
import com.renrolix.lib.mycamera.widget.CameraSurfaceView;
import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.widget.CameraImgFilterTask;

/**
 * description : 相机Fragment
 */
public class CameraFragment extends Fragment implements View.OnClickListener {
    private View view;
    private static final String TAG = "TAG";
    CameraSurfaceView cameraSv;
    TextView allCancle;
    ImageView allSgd;
    ImageView allSwitch;
    ImageView allControl;
    TextView cameraPhotograph;
    TextView cameraFilter;
    //外层RelativeLayout
    RelativeLayout cameraRl;


    private CameraFilterPopWindow cameraFilterPopWindow;

    /**
     * Index of the chosen filter, where 0 means none; it is read when a photo is processed, so the
     * saved image uses the filter the preview shows.
     */
    private int filterType = 0;
    /**
     * Flash mode passed to openSgd; it starts at 1, the same value initStatus restores.
     */
    private int flashlight = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onCreateView");
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        view = inflater.inflate(R.layout.activity_my_camera, null);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListener because the listeners attach to views it finds; it
        // also sets the flash button's visibility through resumeStatus.
        initView();
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        cameraSv = view.findViewById(R.id.camera_sv);
        allCancle = view.findViewById(R.id.all_cancle);
        allSgd = view.findViewById(R.id.all_sgd);
        allSwitch = view.findViewById(R.id.all_switch);
        allControl = view.findViewById(R.id.all_control);
        cameraPhotograph = view.findViewById(R.id.camera_photograph);
        cameraFilter = view.findViewById(R.id.camera_filter);
        cameraRl = view.findViewById(R.id.camera_rl);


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
        int id = v.getId();
        if (id == R.id.camera_filter) {

            if (null == cameraFilterPopWindow) {
                // Created once and reused; it shares onOperationAdapter, so taps in the popup
                // update this fragment.
                cameraFilterPopWindow = new CameraFilterPopWindow(getContext(), onOperationAdapter);
            }
            cameraFilterPopWindow.show();
        } else if (id == R.id.camera_photograph) {
        } else if (id == R.id.all_control) {
            startTakePhoto();
        } else if (id == R.id.all_switch) {

            // The facing is read before reverseCamera, so leaving the back camera hides the flash
            // button; resumeStatus uses the opposite test because it reads the facing already in
            // use.
            if (CameraController.getInstance().getCameraReverse() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                allSgd.setVisibility(View.GONE);
            } else {
                allSgd.setVisibility(View.VISIBLE);
            }

            cameraSv.reverseCamera();
        } else if (id == R.id.all_sgd) {
            // Advances the mode first and then applies the new value to the surface.
            shanguangdeng();
            cameraSv.openSgd(flashlight);
        } else if (id == R.id.all_cancle) {
            getActivity().finish();
        }
    }

    // 闪光灯模式轮换：1 -> 0 -> 2 -> 1
    private void shanguangdeng() {
        // Any value outside 0 to 2 matches no case and is left unchanged, along with its icon.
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


    //拍照，人为触发，点击的时候拍照
    private void startTakePhoto() {
        // The callback gets the captured bytes and a rotation, and the filtering runs in an async
        // task rather than in this callback.
        CameraController.getInstance().takePicture(new CameraController.CameraTakePicListener() {
            @Override
            public void takePhoto(byte[] data, int rotated) {
                //在这里给图片添加滤镜
                Log.e(TAG, "getImageFilter: filterdex-->0-->" + filterType);

                // Uses filterType as it stands when the picture arrives, not when the shutter was
                // pressed.
                new CameraImgFilterTask(getContext(), FilterManager.FilterType.ToneCurve, filterType, data, rotated) {
                    @Override
                    protected void onPostExecute(byte[] bytes) {
                        super.onPostExecute(bytes);
                        // Only results under 1000 KB open the preview: 1,200,000 bytes is 1171 KB
                        // after integer division, so it is dropped without notice. The popup's
                        // selection is reset to 0, but filterType and the surface filter are left
                        // as they are.
                        if (bytes != null && bytes.length / 1024 < 1000) {
                            Log.e(TAG, "onPictureTaken: after--->" + bytes.length / 1024 + "KB");
                            if (null != cameraFilterPopWindow) {
                                cameraFilterPopWindow.changeFilter(0);
                            }
                            Intent intent = new Intent(getContext(), CameraFilterImageActivity.class);
                            intent.putExtra("bitmap", bytes);
                            startActivityForResult(intent, 1002);
                        }
                    }
                }.execute();

            }
        });
    }

    /**
     * * 滤镜和调整的实时添加
     */
    OnOperationAdapter onOperationAdapter = new OnOperationAdapter() {
        // Index 0 clears the preview filter, and any other index selects that built-in filter; the
        // popup adapter is kept in step with the same index.
        @Override
        public void onTabClick(int curveNumber) {
            super.onTabClick(curveNumber);
            Log.e("TAG", "onTabClick: type -->" + curveNumber);
            filterType = curveNumber;
            if (curveNumber == 0) {
                cameraSv.changeNoneFilter();
            } else {
                cameraSv.changeInnerFilter(curveNumber);
            }

            if (null != cameraFilterPopWindow) {
                cameraFilterPopWindow.changeFilter(curveNumber);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The preview surface follows the fragment: it resumes after super.onResume and pauses
        // before super.onPause.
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
        // The factory may add this same instance again later, so dropping the popup reference
        // makes the next filter tap build a new popup.
        if (null != cameraFilterPopWindow) {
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
     * 恢复默认状态
     */
    public void initStatus() {
        // Restores flash mode 1 and its icon and applies it through the controller directly;
        // allSgd must exist, so the view has to be created before this is called.
        flashlight = 1;
        allSgd.setImageResource(R.drawable.ic_sgd1);
        CameraController.getInstance().openSgd(flashlight);
    }

    /**
     * 回复之前状态
     */
    public void resumeStatus() {
        // Shows the flash button only when the back camera is in use.
        if (CameraController.getInstance().getCameraReverse() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            allSgd.setVisibility(View.VISIBLE);
        } else {
            allSgd.setVisibility(View.GONE);
        }
    }
}
