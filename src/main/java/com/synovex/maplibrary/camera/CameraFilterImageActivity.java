/*
 * Shows a just-taken photo, passed in as encoded image bytes under the "bitmap" extra, rotated 90
 * degrees in a full-screen portrait view. Confirming writes the bitmap as a JPEG into a folder
 * under the public Pictures directory, sets result 10000 with the file path, asks the media
 * scanner to index the file, and posts a "close" event on the EventBus before finishing. Back
 * finishes without setting a result, and isClose finishes this screen whenever it receives a true
 * "close" event.
 */
package com.synovex.maplibrary.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.synovex.maplibrary.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description :照片预览展示
 */
public class CameraFilterImageActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivPhoto;
    TextView tvBack;
    TextView tvFilter;
    ImageView ivOk;

    /**
     * data holds the encoded bytes from the intent, and bitmap holds the decoded, rotated copy
     * that is both shown and saved.
     */
    private byte[] data;
    private Bitmap bitmap;
    /**
     * Destination folder for saved photos; saveBitmap creates it on the first save if it is
     * missing.
     */
    private String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/GuangSouSou/";



    @Override
    protected int initLayoutid() {
        return R.layout.activity_camera_filter_image;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {

        ivPhoto = findViewById(R.id.iv_photo);
        tvBack = findViewById(R.id.tv_back);
        ivOk = findViewById(R.id.iv_ok);
        tvFilter = findViewById(R.id.tv_filter);


        //得到相机拍照数据，展示在ImageView上
        Intent intent = getIntent();
        if (null != intent) {
            data = intent.getByteArrayExtra("bitmap");
        }
        Log.e("TAG", "onPictureTaken: after1--->" + data.length / 1024 + "KB");
        if (null != data) {
            // Decodes the whole byte array, and the next steps replace it with a rotated copy.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            // With a 90-degree matrix, createBitmap returns a new bitmap with width and height
            // swapped: a 1920x1080 decode becomes 1080x1920. Passing true filters the pixels
            // during the transform.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ivPhoto.setImageBitmap(bitmap);
        }


        tvBack.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        ivOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The filter button's branch below is empty, so tapping it does nothing.
        if (i == R.id.tv_back) {
            finish();
        } else if (i == R.id.tv_filter) {
        } else if (i == R.id.iv_ok) {
            if (null != bitmap) {
                saveBitmap(bitmap);
            }

            // The close event is posted whether or not saving worked, after saveBitmap has set any
            // result, so that result is already in place when finish runs.
            EventBus.getDefault().post(true, "close");

            finish();
        }
    }


    private void saveBitmap(Bitmap b) {
        File file;
        try {
            File folder = new File(sdCardDir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The file is named after the current time in milliseconds, followed by .jpg.
            long dataTake = System.currentTimeMillis();
            file = new File(sdCardDir, dataTake + ".jpg");
            Intent intent = new Intent();
            intent.putExtra("CameraFilterImageActivity", file.getPath());
            FileOutputStream fout = new FileOutputStream(file);
            // 100 is the highest JPEG quality; compress returns false when the write fails, and
            // that decides whether a result is set.
            boolean saved = b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // The result is set only after the file has been written.
            if (saved) {
                setResult(10000, intent);
            }
            //发广播通知系统图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        } catch (FileNotFoundException e) {
            // On either exception the trace is only printed: no result is set and no scan is
            // requested, so the caller gets the default result.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the "close" tag; it finishes this screen only when it receives true, matching the
     * post in onClick.
     */
    @Subscriber(tag = "close")
    public void isClose(boolean isclose){
        if (isclose){
            finish();
        }
    }
}
