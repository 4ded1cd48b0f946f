/*
 * Creates and resolves image file locations for the gallery and camera flows. openCameraImage
 * makes a new file Uri with createImagePathUri and keeps it in the static imageUriFromCamera. It
 * then asks the camera app to write there, and the caller reads that field back when the
 * REQUEST_CAMERA result arrives. Gallery results arrive as content Uris, which
 * getImageAbsolutePath turns into a real path. When the provider gives no readable path, it copies
 * the image into the cache directory. The static Uris are shared process-wide and reset if the
 * process is recreated.
 */
package com.bj.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图 / 拍照 / 裁剪用到的 Uri。相册结果 requestCode 5002，拍照结果 5001。
 * 这里的 Uri 都是 file:// 的，调用方直接用 uri.getPath() 当文件路径。
 */
public class ImageCropUtils {
    public static final int REQUEST_CAMERA = 5001;
    public static final int REQUEST_GALLERY = 5002;

    // 裁剪结果保存位置
    public static Uri cropImageUri;
    // 拍照保存位置
    public static Uri imageUriFromCamera;

    /**
     * 新建一个图片文件的 Uri（文件尚未写入）
     */
    public static Uri createImagePathUri(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the Uri is built here; the file appears when the camera writes it. The name is IMG_
        // followed by the current millis and .jpg.
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Uri 对应的文件路径；content:// 查不到路径时复制到缓存目录再返回
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri is returned as its path without checking that the file exists.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Providers that do not expose the DATA column, or that refuse the query, either leave
            // path null or throw. The exception is caught, and the copy below is used.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The reported path is used only if that file actually exists and is visible to the app;
        // otherwise the stream copy runs.
        if (path != null && new File(path).exists()) {
            return path;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Each call makes a new copy in the cache directory, and nothing here deletes it.
            File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteImageUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // The result of delete is ignored, so a missing file is silently accepted.
            new File(uri.getPath()).delete();
        } else {
            // Non-file Uris are deleted through the content resolver, which needs that provider to
            // allow deletion.
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * 打开相册，结果在 onActivityResult 的 5002
     */
    public static void openLocalImage(Activity activity) {
        // setDataAndType is used because setType alone would clear the data Uri set in the
        // constructor.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 打开相机，照片存到 imageUriFromCamera，结果在 onActivityResult 的 5001
     */
    public static void openCameraImage(Activity activity) {
        // Each call replaces the stored Uri, so only the most recent capture can be found after
        // the result arrives.
        imageUriFromCamera = createImagePathUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        // 7.0 以上把 file:// 交给相机会抛 FileUriExposedException，这里关掉该检查
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
