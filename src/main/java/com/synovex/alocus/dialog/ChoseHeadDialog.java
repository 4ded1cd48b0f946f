/*
 * Bottom-anchored dialog offering camera, gallery or cancel. Either choice first asks Acp for
 * runtime permissions on the owning activity. Once granted, the dialog closes and ImageCropUtils
 * opens the camera or gallery with that activity. A denial only shows a toast.
 */
package com.synovex.alocus.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bj.baselibrary.utils.ImageCropUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

/**
 * 个人中心的选取头像
 */

public class ChoseHeadDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Both Acp and ImageCropUtils are handed this activity rather than a plain context.
     */
    private Activity activity;

    public ChoseHeadDialog(Context context) {
        super(context, R.style.MyDialogStyle);
         // The cast means the dialog must be built with an Activity; any other Context throws
         // ClassCastException here.
         activity= (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_head);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_img).setOnClickListener(this);
        findViewById(R.id.rl_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Window settings come after super.show() so they apply to the shown window: full width,
        // pinned to the bottom, with the AnimBottom animation.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;//MATCH_PARENT
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);   //dialog显示在底部
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                //调取相机
                requestCameraRuntimePermissions();
                break;
            case R.id.tv_img:
                //调取相册
                requestReadStorageRuntimePermission();
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
        }
    }


    /*
                相册  读写动态权限
             */
    public void requestReadStorageRuntimePermission() {
        // Either caught exception is ignored, and the dialog stays as it was.
        try {
            Acp.getInstance(activity).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {
                    // The dialog closes before the gallery opens, so it is gone when the user
                    // returns.
                    dismiss();
                    ImageCropUtils.openLocalImage(activity);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // On denial the dialog stays open, so the user can choose again.
                    ToastUtils.showToast(activity, "拒绝权限，无法读取相册");
                }
            });
        } catch (ActivityNotFoundException e) {

        } catch (NullPointerException e) {

        }
    }

    /*
    相机  读写动态权限
 */
    public void requestCameraRuntimePermissions() {

        try {
            Acp.getInstance(activity).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {
                    dismiss();
                    ImageCropUtils.openCameraImage(activity);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.showToast(activity, "拒绝权限，无法拍照");
                }
            });
        } catch (ActivityNotFoundException e) {

        } catch (NullPointerException e) {


        }
    }
}
