/*
 * Owns the output bitmap and lets one ImageRenderer fill it each time drawFrame is called.
 */
package com.renrolix.lib.myphoto.image;

import android.graphics.Bitmap;

/**
 * 离屏画面：一张 width×height 的位图，drawFrame 让 ImageRenderer 画进去，getBitmap 取出。
 * 画在 CPU 上，不开 EGL。
 */
public class ImageEglSurface {
    private Bitmap mBitmap;
    private ImageRenderer mRenderer;

    public ImageEglSurface(int width, int height) {
        // This size fixes the output, because the renderer scales its source to exactly width by
        // height.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void setRenderer(ImageRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * With no renderer set, or after release, the bitmap keeps its last pixels.
     */
    public void drawFrame() {
        if (mRenderer != null) {
            mRenderer.drawFrame(mBitmap);
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Only the renderer is dropped, so getBitmap still returns the last frame.
     */
    public void release() {
        mRenderer = null;
    }
}
