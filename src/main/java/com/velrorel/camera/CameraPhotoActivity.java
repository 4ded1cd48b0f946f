/*
 * Confirmation screen for a photo taken by CameraActivity: it loads the file named by the "path"
 * extra, rotates it 90 degrees and shows it. Confirming saves the rotated bitmap under a random
 * name and uploads it while a progress dialog is shown. On success the file URL is posted on
 * EventBus under "camera_photo", which closes both this screen and CameraActivity. Cancelling only
 * finishes back to the camera.
 */
package com.velrorel.camera;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.velrorel.R;
import com.velrorel.utils.FileUtils;
import com.velrorel.utils.UpDataDialog1;
import com.velrorel.utils.UpImageBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class CameraPhotoActivity extends BaseActivity{

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content view is set, so these window calls
        // run ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏

        super.onCreate(savedInstanceState);
    }

    private void upLoadImg(File file) {
        // The progress dialog is shown before the upload starts; each callback that ends the
        // upload dismisses it.
        showUpVideoDialog(1);
        fileSingleUpLoad(file, new HttpFileCallBack<UpImageBean>(CameraPhotoActivity.this) {

            @Override
            public void onResponse(UpImageBean upImageBean, int id) {
                super.onResponse(upImageBean, id);
                // A missing bean or upload response counts as a failure: the dialog is dismissed
                // and the screen stays open so the user can try again.
                if (upImageBean == null || upImageBean.getUpload_image_response() == null) {
                    ToastUtils.showToast(CameraPhotoActivity.this, "图片上传失败");
                    if (mUpDataDialog1 != null) {
                        mUpDataDialog1.dismiss();
                    }
                    return;
                }else {
                    EventBus.getDefault().post(upImageBean.getUpload_image_response().getFile_url(),"camera_photo");
                }
                if (mUpDataDialog1 != null) {
                    mUpDataDialog1.dismiss();
                }
                finish();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction; 0.427, for example, becomes 42 because the cast
                // truncates. The percent is posted as "up_video_progress".
                int percent = (int) (progress * 100);
                EventBus.getDefault().post(percent, "up_video_progress");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The screen stays open after an error.
                ToastUtils.showToast(CameraPhotoActivity.this, "图片上传失败");
                if (mUpDataDialog1 != null) {
                    mUpDataDialog1.dismiss();
                }
            }
        });
    }


    /**
     * Created lazily by showUpVideoDialog and reused for later uploads.
     */
    private UpDataDialog1 mUpDataDialog1;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutid() {
        return R.layout.activity_camera_photo;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        Bitmap bitmapLocal=null;
        ImageView imageView = (ImageView) findViewById(R.id.iv_photo);

        try {
            // If the file is missing, the exception is only printed and bitmapLocal stays null;
            // decodeStream also returns null for undecodable data.
            bitmapLocal= BitmapFactory.decodeStream(new FileInputStream(path));
            // 旋转照片
            Matrix matrix = new Matrix();
            // Rotates 90 degrees clockwise; the null check skips rotation when decoding failed.
            matrix.setRotate(90);
            if (bitmapLocal != null) {
                bitmapLocal = Bitmap.createBitmap(bitmapLocal, 0, 0, bitmapLocal.getWidth(), bitmapLocal.getHeight(), matrix, true);
            }

            imageView.setImageBitmap(bitmapLocal);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.photo_n).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final copy so the click listener can capture the bitmap, which may be null.
        final Bitmap finalBitmapLocal = bitmapLocal;
        findViewById(R.id.photo_y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, so one confirmation starts one upload.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                if (finalBitmapLocal !=null){
                    // A random number from 0 to 99999 gives a name separate from photo.png, which
                    // the next capture overwrites.
                    String uri = Environment.getExternalStorageDirectory() + "/photo" + new Random().nextInt(100000) + ".png";
                    File file= FileUtils.saveBitmapFile(finalBitmapLocal,uri);
                    upLoadImg(file);
                }else {
                    Toast.makeText(CameraPhotoActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Like photo_n, this returns to CameraActivity, which reopens its camera in onResume.
        findViewById(R.id.llNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 显示上传进度dialog
     */
    private void showUpVideoDialog(int num) {
        // The same dialog instance is reused; each call replaces its "num" argument and shows it
        // with the tag "UpDataDialog1".
        if (mUpDataDialog1 == null) {
            mUpDataDialog1=new UpDataDialog1();
        }
        Bundle bundle=new Bundle();
        bundle.putInt("num",num);
        mUpDataDialog1.setArguments(bundle);
        mUpDataDialog1.show(getSupportFragmentManager(),"UpDataDialog1");
    }

}
