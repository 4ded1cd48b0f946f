/*
 * Bottom-anchored dialog with three choices: shoot, pick from the gallery, or close. imgNums,
 * fixed at construction, steers both paths. At 9, shooting opens BothActivity for a result and the
 * gallery offers all media. Any other value opens CameraActivity and limits the gallery to images,
 * with imgNums as the selection cap. Each path asks Acp for its permissions first and acts only in
 * the grant callback; EventBus registration runs from onCreate to onStop.
 */
package com.synovex.alocus.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bj.baselibrary.utils.JumperUtils;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.camera.BothActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureConfig;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.velrorel.VideoPlayUtils;
import com.velrorel.camera.CameraActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class DynamicDialog extends AlertDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * The default 9 is always replaced by the constructor; 9 is the value that turns on the
     * mixed-media paths.
     */
    private int imgNums = 9;

    public DynamicDialog(Context context, int imgNums) {
        super(context, R.style.MyDialogStyle);
        this.imgNums = imgNums;
        // Context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onStop.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_release);
        findViewById(R.id.tvPS).setOnClickListener(this);  //拍摄
        findViewById(R.id.tvXZ).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are set after super.show(), once the window is shown, to stretch it full
        // width and pin it to the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//MATCH_PARENT
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);   //dialog显示在底部
        window.setWindowAnimations(R.style.AnimBottom); //添加动画


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClean:
                dismiss();
                break;
            case R.id.tvPS:       //拍摄
                // The permission request is skipped when the helper reports a repeat tap, but the
                // dismiss after this block runs either way.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Acp.getInstance(activity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO)
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Example: imgNums 9 starts BothActivity and waits for its result;
                            // imgNums 4 jumps to CameraActivity without waiting for one.
                            if (imgNums == 9) {
                                Intent intent = new Intent(activity, BothActivity.class);
                                // Result comes back to the hosting activity with request code
                                // VIDEO_RECORD_REQUEST_CODE.
                                activity.startActivityForResult(intent, VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE);
                            } else {
                                JumperUtils.JumpTo(activity, CameraActivity.class);
                            }
                            dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                            ToastUtils.showToast(activity, "拒绝权限~");
                        }
                    });
                }
                // This closes the dialog as soon as the request is issued, before the user
                // answers; the later dismiss in onGranted then finds it already closed and does
                // nothing.
                dismiss();
                break;
            case R.id.tvXZ:

                // Gallery access needs storage permission only; camera and audio are requested by
                // the shooting path alone.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Acp.getInstance(activity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            selectPhoto(); //选择图片
                            dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // On denial only a toast appears, since the dismiss below has already
                            // closed the dialog.
                            ToastUtils.showToast(activity, "拒绝权限~");
                        }
                    });
                }
                dismiss();
                break;
        }
    }

    /**
     * Opens the multi-select gallery; results return to the activity with request code PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        // Example: imgNums 9 lets the user pick up to nine items of any media type, while imgNums
        // 3 allows up to three images only.
        int ofImage = PictureMimeType.ofImage();
        if (imgNums == 9) {
            ofImage = PictureMimeType.ofAll();
        }
        PictureSelector.create(activity)
                .openGallery(ofImage)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(imgNums)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 选择模式
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 压缩模式
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}
