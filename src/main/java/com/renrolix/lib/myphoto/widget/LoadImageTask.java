/*
 * Loads an image scaled to the screen size off the UI thread and hands it to a callback and an
 * ImageView. Subclasses supply the image bytes through decode and the rotation in degrees through
 * getImageOrientation. doInBackground reads the display size into the output fields before
 * loadResizedImage runs. That method decodes the bounds, picks a sample size, decodes, rotates,
 * then scales or crops, recycling the previous bitmap whenever a step makes a new one.
 * onPostExecute runs the listener first, then sets the image, even when it is null.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;

public abstract class LoadImageTask  extends AsyncTask<Void, Void, Bitmap> {
    private Context mContext;
    private ImageView image;
    private int mOutputWidth;
    private int mOutputHeight;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private BitmapCallBackListener bitmapCallBackListener;

    public LoadImageTask(Context context, ImageView iv, BitmapCallBackListener bitmapCallBackListener){
        image = iv;
        mContext = context;
        this.bitmapCallBackListener = bitmapCallBackListener;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        mOutputWidth = display.getWidth();
        mOutputHeight = display.getHeight();

        return loadResizedImage();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        Log.e("TAG", "onPostExecute: -->"  );
        if (bitmapCallBackListener != null){
            bitmapCallBackListener.getBitmap(bitmap);
        }
        image.setImageBitmap(bitmap);

    }

    private Bitmap loadResizedImage(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        int sampleSize = 1;
        // Finds the first sample size at which the image no longer exceeds the output. The
        // decrement below steps back to the last size that still did, so the decoded image stays
        // at least output-sized. Example with CENTER_CROP, 8000x6000 into 1080x1920: size 4 gives
        // 2000x1500, where the height falls short, so 3 is used (2666x2000).
        while (checkSize(options.outWidth / sampleSize > mOutputWidth, options.outHeight / sampleSize > mOutputHeight)) {
            sampleSize++;
        }

        if (--sampleSize < 1) {
            sampleSize = 1;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inTempStorage = new byte[32 * 1024];
        Bitmap b = decode(options);
        if (b == null) {
            // Can't load this bitmap when sampling the image.
            // give up.
            return null;
        }
        return scaleBitmap(rotateImage(b));
    }

    private Bitmap scaleBitmap(Bitmap b) {

        final int[] scaleSize = getScaleSize(b.getWidth(), b.getHeight());

        Bitmap b2 = Bitmap.createScaledBitmap(b, scaleSize[0], scaleSize[1], true);
        if(b2 != b){
            b.recycle();
            System.gc();
            b = b2;
        }

        if (mScaleType == ImageView.ScaleType.CENTER_CROP) {
            final int diffWidth = scaleSize[0] - mOutputWidth;
            final int diffHeight = scaleSize[1] - mOutputHeight;
            // Takes the centred output-sized window: continuing the example, 2559x1920 loses 1479
            // columns, starting at x = 739, leaving 1080x1920.
            b2 = Bitmap.createBitmap(b, diffWidth / 2, diffHeight / 2, scaleSize[0] - diffWidth, scaleSize[1] - diffHeight);

            if (b2 != b) {
                b.recycle();
                b = b2;
            }
        }

        return b;
    }

    private int[] getScaleSize(int width, int height){
        float f;

        final float widthRatio = (float)width / mOutputWidth;
        final float heightRatio = (float)height / mOutputHeight;
        // CENTER_CROP fits the side that is closer to the output so the other side overflows;
        // other scale types fit the side that is further off so the whole image fits. In the
        // example, 2666x2000 has ratios 2.47 and 1.04, so the height is fitted: f = 0.96, giving
        // 2559x1920.
        if(mScaleType == ImageView.ScaleType.CENTER_CROP ? widthRatio > heightRatio : widthRatio < heightRatio){
            f = (float)mOutputHeight / height;
            return new int[]{Math.round((float)width * f), mOutputHeight};
        }else {
            f = (float)mOutputWidth / width;
            return new int[]{mOutputWidth, Math.round((float)height * f)};
        }
    }

    // 判断当前采样后的尺寸是否仍超出输出尺寸
    private boolean checkSize(boolean widthBigger, boolean heightBigger){
        // CENTER_CROP keeps shrinking only while both sides exceed the output, since one side will
        // be cropped anyway; other scale types keep shrinking while either side exceeds it.
        if (mScaleType == ImageView.ScaleType.CENTER_CROP) {
            return widthBigger && heightBigger;
        }
        return widthBigger || heightBigger;
    }

    private Bitmap rotateImage(Bitmap bitmap){
        if(bitmap == null)
            return null;

        try {
            Bitmap rotateBitmap = bitmap;
            int orientation = getImageOrientation();
            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
            }
            return rotateBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    protected abstract int getImageOrientation() throws IOException;

    protected abstract Bitmap decode(final BitmapFactory.Options options);

    public interface BitmapCallBackListener{
        void getBitmap(Bitmap bitmap);
    }

}
