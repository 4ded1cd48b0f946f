/*
 * Loads an image for LoadImageTask from a file path. The constructor resolves the path to a
 * MediaStore content Uri, and orientation and bytes are then read through that Uri. A Uri with an
 * http or https scheme is read with URL.openStream instead of the content resolver.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LoadImageUriTask extends LoadImageTask {

    private final Uri mUri;
    private Context mContext;
    private BitmapCallBackListener listener;

    public LoadImageUriTask(Context context, ImageView mImageView, final String filePath, BitmapCallBackListener listener) {
        super(context, mImageView, listener);
        mUri = getMediaUriFromPath(context, filePath);
        mContext = context;
    }

    public Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches only on the file name after the last '/', so any image with that display name
        // matches and the first row's _ID is used; the Uri is null when no row matches.
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/") + 1)},
                null);
        Uri uri = null;
        if (cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
        }
        cursor.close();
        return uri;
    }

    @Override
    protected int getImageOrientation() throws IOException {
        final Cursor cursor = mContext.getContentResolver().query(mUri,
                new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
                null, null, null);

        if (cursor != null) {
            // Zero or several rows give 0 degrees, as does a null cursor.
            if (cursor.getCount() != 1) {
                cursor.close();
                return 0;
            }
            cursor.moveToFirst();
            final int orientation = cursor.getInt(0);
            cursor.close();
            return orientation;
        }
        return 0;
    }

    @Override
    protected Bitmap decode(BitmapFactory.Options options) {
        InputStream inputStream = null;
        try {
            if(mUri.getScheme().startsWith("http") || mUri.getScheme().startsWith("https")){
                final URL url = new URL(mUri.toString());
                inputStream = url.openStream();
            }else{
                inputStream = mContext.getContentResolver().openInputStream(mUri);
            }
            // The base class calls this twice, once with inJustDecodeBounds and once for the
            // pixels, so a fresh stream is opened each time and closed in finally.
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
