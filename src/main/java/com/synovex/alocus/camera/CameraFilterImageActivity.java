/*
 * Previews a photo passed in as encoded image bytes, turned 90 degrees. When the user confirms, it
 * saves the photo as a JPEG under a folder in public Pictures. On a successful write it returns
 * the file path to the caller with result code 10000. Confirming always posts true on the EventBus
 * "close" tag and finishes. isClose is subscribed to that tag and finishes on true. Back finishes
 * without setting a result, so the caller sees the default cancelled result.
 */
package com.synovex.alocus.camera;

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

import butterknife.BindView;

import com.bj.baselibrary.base.BaseActivity;
import com.synovex.alocus.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CameraFilterImageActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    private Bitmap bitmap;
    /**
     * Built once, when the activity object is constructed.
     */
    private String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/GuangSouSou/";

    private byte[] data;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_camera_filter_image;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait is locked before super.onCreate, together with the window settings.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //固定竖屏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        Intent intent = getIntent();
        if (intent != null) {
            // getByteArrayExtra gives null when the extra is absent.
            data = intent.getByteArrayExtra("bitmap");
        }
        // Integer division, so 300000 bytes logs as 292KB.
        Log.e("TAG", "onPictureTaken: after1--->" + (data == null ? 0 : data.length / 1024) + "KB");
        // Without "bitmap" bytes in the intent, or with bytes that don't decode, the screen shows
        // nothing and confirming saves no file.
        bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if(bitmap != null) {

            Matrix matrix = new Matrix();
            // Rotating with the matrix swaps the dimensions, so a 4000x3000 image becomes
            // 3000x4000. The true flag filters while scaling pixels.
            matrix.setRotate(90);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

            ivPhoto.setImageBitmap(bitmap);

        }

        tvBack.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        ivOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_ok:
                // With nothing decoded, no file is written, but the close event and finish still
                // happen.
                if (bitmap != null) {
                    saveBitmap(bitmap);
                }
                // Posted even when nothing was saved, so any subscriber on "close" also closes.
                EventBus.getDefault().post(true,"close");
                finish();
                break;
        }

    }

    /**
     * Creates the folder if needed and names the file after the current milliseconds, as in
     * <millis>.jpg.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {
            File file = new File(sdCardDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
            Intent intent=new Intent();
            intent.putExtra("CameraFilterImageActivity",file.getPath());

            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. compress reports false if encoding fails.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The result is set only after the file has been written, so the caller gets this
            // path only when the write succeeds.
            if (saved) {
                setResult(10000,intent);
            }

            // 通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "close")
    public void isClose(boolean isClose) {
        if(isClose) {
            finish();
        }
    }
}
