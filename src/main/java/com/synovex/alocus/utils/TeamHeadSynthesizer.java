/*
 * Builds a square group avatar by downloading each member image and drawing up to nine of them
 * onto a 300-pixel canvas in a centered grid, then saves the result as a PNG in the cache
 * directory. Callers set the URL list and a fallback drawable, then call load. load does the
 * network and drawing work on a new thread and delivers the result on the main thread.
 */
package com.synovex.alocus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.bj.baselibrary.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 群头像：把成员头像（最多 9 个）拼成一张九宫格图，存成文件
 */
public class TeamHeadSynthesizer {
    /**
     * Canvas side and spacing in pixels; the gap is also kept along the outer edge of the grid.
     */
    private static final int SIZE = 300, GAP = 6;
    private final Context context;
    private List<String> urls = new ArrayList<>();
    /**
     * Drawable id drawn when a download fails; it is 0 until set.
     */
    private int defaultImage;

    public TeamHeadSynthesizer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setImageUrlS(List<String> urls) {
        this.urls = urls;
    }

    /**
     * 取不到的头像用这张图
     */
    public void setDefaultImage(int drawableRes) {
        this.defaultImage = drawableRes;
    }

    /**
     * 在后台线程下载、拼图，在主线程回调：picture 是拼好的 File，uri 是它的 file:// 地址
     */
    public void load(final Callback callback) {
        new Thread(() -> {
            File file = null;
            boolean ok;
            try {
                file = synthesize();
                ok = true;
            } catch (IOException e) {
                // Only saving the file can raise an IOException here, because download handles its
                // own; the callback then gets a null file, a null uri and false.
                ok = false;
            }
            final File picture = file;
            final boolean success = ok;
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onCall(picture, picture == null ? null : "file://" + picture.getAbsolutePath(), success));
        }).start();
    }

    private File synthesize() throws IOException {
        // With no URLs, n is 0 and a plain gray square is still saved.
        int n = Math.min(urls.size(), 9);
        // One column for 0 or 1 images, two for 2 to 4, and three for 5 to 9.
        int columns = n <= 1 ? 1 : n <= 4 ? 2 : 3;
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        int rows = (n + columns - 1) / columns;
        // Worked example for 5 images: columns 3, cell (300-24)/3 = 92, rows 2, top (300-184-6)/2
        // = 55, so the grid is centered vertically.
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        Bitmap out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        for (int i = 0; i < n; i++) {
            int row = i / columns, col = i % columns;
            // For 5 images the last row holds 2, so its left edge is (300-184-6)/2 = 55 and its
            // cells start at x 55 and 153, while the full first row starts at 6.
            int inRow = row == rows - 1 ? n - row * columns : columns; // 最后一行居中
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + col * (cell + GAP);
            int y = top + row * (cell + GAP);
            // Downloads run one after another on this thread, each with 5-second connect and read
            // timeouts.
            Bitmap head = download(urls.get(i));
            if (head == null) head = BitmapFactory.decodeResource(context.getResources(), defaultImage);
            // If neither the download nor the fallback yields a bitmap, the cell stays gray; a
            // null source rect scales the whole image into the cell.
            if (head != null) canvas.drawBitmap(head, null, new Rect(left, y, left + cell, y + cell), null);
        }
        File file = new File(StorageUtil.getCacheDir(), "team_head_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file;
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public interface Callback {
        void onCall(Object picture, String uri, boolean isSuccess);
    }
}
