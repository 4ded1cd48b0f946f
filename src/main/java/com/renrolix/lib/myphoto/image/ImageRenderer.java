/*
 * Recolours a source bitmap into a target bitmap on the CPU. changeFilter and setImageBitmap only
 * store the filter choice and the source. Nothing is drawn until ImageEglSurface calls drawFrame
 * with its bitmap.
 */
package com.renrolix.lib.myphoto.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.renrolix.lib.myphoto.filter.FilterManager;

/**
 * 图片滤镜：把 setImageBitmap 给的图按当前滤镜画进 ImageEglSurface 的画面。
 * ToneCurve 第 index 套（1 起）是 R、G、B 各一条 gamma 曲线；编号 0 和 Normal 原样。
 */
public class ImageRenderer {
    private FilterManager.FilterType mFilterType;
    private int mIndex;
    private Bitmap mBitmap;

    public ImageRenderer(Context context, FilterManager.FilterType filterType, int index) {
        changeFilter(filterType, index);
    }

    public void changeFilter(FilterManager.FilterType filterType, int index) {
        mFilterType = filterType;
        mIndex = index;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * 把图缩放到 out 的大小，过一遍曲线后写进 out
     */
    void drawFrame(Bitmap out) {
        // With no source set, the target is left as it was.
        if (mBitmap == null) {
            return;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        // Scaling to the target's exact size lets one w*h array serve both the read and the write.
        Bitmap.createScaledBitmap(mBitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        if (mFilterType == FilterManager.FilterType.ToneCurve && mIndex > 0) {
            int[][] curve = curve(mIndex);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // Alpha is copied unchanged, while red, green and blue each go through their own
                // 256-entry table.
                pixels[i] = (p & 0xff000000) | curve[0][(p >> 16) & 0xff] << 16 | curve[1][(p >> 8) & 0xff] << 8 | curve[2][p & 0xff];
            }
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public void destroy() {
        mBitmap = null;
    }

    /**
     * 第 index 套曲线：每个通道 gamma 在 0.6～1.4 之间，随编号和通道变化
     */
    private static int[][] curve(int index) {
        int[][] curve = new int[3][256];
        for (int c = 0; c < 3; c++) {
            // For index 1 the steps are 3, 4 and 5, so gamma is 0.9, 1.0 and 1.1 for R, G and B.
            // Because of % 9, index 10 gives the same curves as index 1.
            double gamma = 0.6 + (index * (c + 3) % 9) * 0.1;
            for (int x = 0; x < 256; x++) {
                // 0 maps to 0 and 255 maps to 255 for any gamma. In between, 128 becomes 137 at
                // gamma 0.9.
                curve[c][x] = (int) Math.round(255 * Math.pow(x / 255.0, gamma));
            }
        }
        return curve;
    }
}
