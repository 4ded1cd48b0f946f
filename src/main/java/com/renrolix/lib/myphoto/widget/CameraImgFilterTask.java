/*
 * Background task that runs a captured JPEG through a GL filter and returns re-encoded JPEG bytes.
 * The constructor builds an ImageRenderer for the chosen filter. doInBackground decodes the bytes,
 * renders them once into an offscreen ImageEglSurface and reads the result back as a bitmap. It
 * then releases the surface and renderer, optionally mirrors the bitmap, and re-encodes at falling
 * JPEG quality until it is at most 300 KB or quality runs out. Each instance can render only once,
 * because the renderer is destroyed after the draw.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.image.ImageEglSurface;
import com.renrolix.lib.myphoto.image.ImageRenderer;

import java.io.ByteArrayOutputStream;

public class CameraImgFilterTask extends AsyncTask<Void, Void, byte[]> {
    private FilterManager.FilterType mFilterType;
    private int mFilterIndex;
    private Context mContext;
    private ImageRenderer mRenderer;
    private byte[] data;
    private int mCameraIndex;

    public CameraImgFilterTask(Context context, FilterManager.FilterType st, int index
            , byte[] data, int cameraIndex){
        mFilterType = st;
        mContext = context;
        mRenderer = new ImageRenderer(mContext, st, index);
        this.data = data;
        mCameraIndex = cameraIndex;
        mFilterIndex = index;
    }

    @Override
    protected byte[] doInBackground(Void... voids) {
        Bitmap bt = BitmapFactory.decodeByteArray(data, 0, data.length);
        ImageEglSurface mIes = new ImageEglSurface(bt.getWidth(), bt.getHeight());
        mIes.setRenderer(mRenderer);
        mRenderer.changeFilter(mFilterType, mFilterIndex);
        mRenderer.setImageBitmap(bt);

        mIes.drawFrame();
        Bitmap btMiddle = mIes.getBitmap();
        mIes.release();
        mRenderer.destroy();
        Log.e("TAG", "onPictureTaken: middle--->" + btMiddle.getByteCount() / 1024 + "KB");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //前置方向设置
        if (mCameraIndex == 1){
            // setScale replaces the whole matrix, so the result is the horizontal mirror (-1, 1)
            // alone; the comment above marks camera index 1 as the front camera.
            Matrix bitmap_matrix = new Matrix();
            bitmap_matrix.setScale(1, -1);
            bitmap_matrix.setScale(-1, 1);

            btMiddle = Bitmap.createBitmap(btMiddle
                    , 0, 0, btMiddle.getWidth()
                    , btMiddle.getHeight(), bitmap_matrix, true);

            btMiddle.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] datas = baos.toByteArray();
            data = datas;
        }else {
            btMiddle.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] datas = baos.toByteArray();
            data = datas;
        }
        Log.e("TAG", "onPictureTaken: middle--->" + data.length / 1024 + "KB");
        int quality = 100;
        btMiddle.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // 逐步降低质量，直到不超过300KB
        while(data.length / 1024 > 300){
            baos.reset();
            quality = quality - 5;
            if (quality <= 0)   break;
            btMiddle.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            data = baos.toByteArray();
        }

        Log.e("TAG", "onPictureTaken: test--->" + data.length / 1024 + "KB");
        return data;
    }
}
