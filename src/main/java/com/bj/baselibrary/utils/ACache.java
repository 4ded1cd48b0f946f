/*
 * Stores strings as one file per key under the app cache directory. There is one shared instance
 * per directory, so every caller sees the same data. put writes UTF-8 bytes and replaces earlier
 * content; getAsString reads the whole file back; remove deletes it. Passing a null value to put
 * acts as remove. All three are synchronized on the instance, so within the process a read never
 * interleaves with a write to the same key.
 */
package com.bj.baselibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 一个文件，放在 cacheDir/ACache 下。同一目录只有一个实例，
 * 所以 ACache.get(activity) 与 BaseApplication.getACache() 读写的是同一份数据。
 */
public class ACache {
    /**
     * Keyed by absolute directory path and guarded by synchronizing on this map itself.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private final File cacheDir;

    public static ACache get(Context ctx) {
        // The directory is not created here; put creates it when it first writes.
        File dir = new File(ctx.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    private File newFile(String key) {
        // 文件名由 key 编码而来，不同的 key（包括空串）不会落到同一个文件
        try {
            // For example, "locus_token_id" encodes unchanged to the file "klocus_token_id", and
            // "a b" becomes "ka+b".
            return new File(cacheDir, "k" + URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this path is not reached in practice.
            throw new RuntimeException(e);
        }
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        OutputStream out = null;
        try {
            // Opening the stream truncates any existing file. An I/O failure is only printed, so
            // the caller gets no signal that the value was not stored.
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 没有这个 key 时返回 null。
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length. The loop is needed because read may return
            // fewer bytes than asked. If the file ends early, only the n bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed for the key.
        return newFile(key).delete();
    }
}
