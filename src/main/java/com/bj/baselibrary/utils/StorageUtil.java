/*
 * Chooses the app cache directory. It prefers external storage when mounted and falls back to
 * internal when external returns null. It creates the directory if needed and relies on
 * BaseApplication.onCreate having run.
 */
package com.bj.baselibrary.utils;

import android.content.Context;
import android.os.Environment;

import com.bj.baselibrary.base.BaseApplication;

import java.io.File;

public class StorageUtil {

    /**
     * 外部缓存目录可用时用它，否则用内部缓存目录
     */
    public static File getCacheDir() {
        Context context = BaseApplication.getInstance();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
