/*
 * Applies a filter to an in-memory bitmap off the UI thread and shows the result in an ImageView.
 * The renderer starts on the Normal filter. Inside doInBackground it is attached to an offscreen
 * ImageEglSurface sized to the bitmap and switched to the requested filter and type. One frame is
 * drawn and read back, then the surface and renderer are released, so each instance renders once.
 * onPostExecute, on the UI thread, displays any non-null result.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.image.ImageEglSurface;
import com.renrolix.lib.myphoto.image.ImageRenderer;

public class ImageFilterTask extends AsyncTask<Void, Void, Bitmap> {
    private FilterManager.FilterType mFilterType;
    private Context mContext;
    private ImageView mImageView;
    private ImageRenderer mImageRenderer;
    private Bitmap bitmap;
    private int type;
    public ImageFilterTask(Context context, ImageView iv, Bitmap bitmap, FilterManager.FilterType st, int type){
        mFilterType = st;
        mContext = context;
        mImageView = iv;
        this.type = type;
        this.bitmap = bitmap;
        mImageRenderer = new ImageRenderer(mContext, FilterManager.FilterType.Normal, 0);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {

        ImageEglSurface mIes = new ImageEglSurface(bitmap.getWidth(), bitmap.getHeight());
        mIes.setRenderer(mImageRenderer);
        mImageRenderer.changeFilter(mFilterType, type);
        mImageRenderer.setImageBitmap(bitmap);

        mIes.drawFrame();
        Bitmap btMiddle = mIes.getBitmap();
        mIes.release();
        mImageRenderer.destroy();
        return btMiddle;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap == null)  return;
        mImageView.setImageBitmap(bitmap);
    }
}
