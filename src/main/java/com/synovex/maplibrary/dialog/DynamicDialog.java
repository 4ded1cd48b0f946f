package com.synovex.maplibrary.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.synovex.maplibrary.R;
import com.velrorel.VideoPlayUtils;

import java.util.List;

/**
 * 添加图片/视频：拍摄（录像，结果回到页面的 1001）、从相册选择（188）、取消。
 * 同 alocus 的 DynamicDialog，拍照页面进入构建后再并到那里。
 */
public class DynamicDialog extends AlertDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * 还能选几张；9 张时图片和视频都可选
     */
    private int imgNums = 9;

    public DynamicDialog(Context context, int rxpCamaraCount) {
        super(context, R.style.MyDialogStyle);
        this.imgNums = rxpCamaraCount;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release);
        findViewById(R.id.tvPS).setOnClickListener(this);
        findViewById(R.id.tvXZ).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tvClean || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        final boolean shoot = v.getId() == R.id.tvPS;
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(shoot ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}
                        : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (shoot) {
                    VideoPlayUtils.toVideoRecord(activity, 15);
                } else {
                    selectPhoto();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToast(activity, "拒绝权限~");
            }
        });
    }

    /**
     * 相册多选，结果回到页面的 onActivityResult(188)
     */
    private void selectPhoto() {
        PictureSelector.create(activity)
                .openGallery(imgNums == 9 ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(imgNums)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }
}
