/*
 * Downloads the URL into a Bitmap through Glide, inserts an image row into MediaStore, then writes
 * the JPEG through that row's output stream. Any failure after the row exists deletes the row
 * again, so the gallery is not left with an empty entry.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.OutputStream;

/**
 * Saves a picture given by its URL into the device's picture gallery (MediaStore). Blocks while
 * downloading, so it must run off the main thread.
 */
public final class ImageSaver {

    /**
     * Returns true once the picture is in the gallery; false when it could not be loaded or
     * written.
     */
    public boolean saveImage(Context context, String url) {
        Uri uri = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            // submit().get() blocks the calling thread until Glide returns the bitmap or throws.
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            ContentValues values = new ContentValues();
            // The millisecond timestamp gives each save its own file name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "portrait_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from Android 10 (Q), where it puts the file under
                // Pictures; older versions use the store's default location.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            // The insert reserves the gallery entry before any bytes are written; null means the
            // store refused it.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // JPEG quality is 95 of 100; a null stream or a failed compress removes the
                // reserved row.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    resolver.delete(uri, null, null);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.logError("ImageSaver", "save failed: " + e);
            // uri is non-null only after the row was inserted, so this removes just that entry; a
            // failure of the delete itself is ignored.
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }
}
