// Stand-in for PictureSelector (com.luck.picture.lib, the fork the app uses), written from the app's callers: hands on to Android's picker; obtainMultipleResult reads the
// returned Uri(s) back into LocalMedia with file paths (content Uris are copied into the cache dir).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** mimeType is one of PictureMimeType.ofAll/ofImage/ofVideo/ofAudio. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The picked files of a picker result (data's ClipData, else its data Uri); empty if none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null) continue;
            String path = toPath(uri);
            if (path != null) result.add(new LocalMedia(path, typeOf(uri, path)));
        }
        return result;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        // Content Uris need create() to have been called earlier in this process. Without it they
        // are dropped. PictureSelector's own obtainMultipleResult reads its list from the result's
        // extras and needs no such call.
        if (appContext == null) return null;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File dir = new File(appContext.getCacheDir(), "picked");
            dir.mkdirs();
            String name = uri.getLastPathSegment() == null ? "media" : uri.getLastPathSegment().replaceAll("[^A-Za-z0-9._-]", "_");
            File out = new File(dir, System.nanoTime() + "_" + name);
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static String typeOf(Uri uri, String path) {
        String type = null;
        try {
            if ("content".equals(uri.getScheme()) && appContext != null) type = appContext.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            type = null;
        }
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        }
        if (type != null) return type;
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("mp4|3gp|mov|mkv|webm|avi") || uri.toString().contains("/video/")) return "video/" + (ext.matches("3gp|mov|mkv|webm|avi") ? ext : "mp4");
        if (ext.matches("mp3|aac|amr|m4a|wav|ogg")) return "audio/" + ext;
        return ext.matches("png|gif|webp|bmp") ? "image/" + ext : "image/jpeg";
    }
}
