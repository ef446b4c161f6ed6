/*
 * Makes a thumbnail for a video path and reports where it was saved. Glide decodes a reduced
 * bitmap, which is encoded as JPEG at quality 60 in memory and written to a timestamped file in
 * the Thumbnail folder under the app's external files directory. The callback is keyed by the
 * video path: it receives the file path on success, an empty string if Glide fails, and null if
 * writing fails. Glide uses the context passed to onVideoThumbnail, while the folder comes from
 * the context given to the constructor.
 */
package picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoThumbnailListener implements OnVideoThumbnailEventListener {
    public Context context;

    public VideoThumbnailListener(Context context) {
        this.context = context;
    }

    @Override
    public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener callback) {
        Glide.with(context)
                .asBitmap()
                .sizeMultiplier(0.6f)
                .load(videoPath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            // A failed load reports an empty string, unlike a failed write, which
                            // reports null.
                            callback.onCallback(videoPath, "");
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The whole JPEG is held in memory before anything is written to disk.
                        resource.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                        String imagePath = null;
                        FileOutputStream fos = null;
                        try {
                            // The file name includes the current time in milliseconds.
                            File thumbnailFile = new File(thumbnailDirectory(), "thumbnails_" + System.currentTimeMillis() + ".jpg");
                            fos = new FileOutputStream(thumbnailFile);
                            fos.write(byteArrayOutputStream.toByteArray());
                            fos.flush();
                            imagePath = thumbnailFile.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Both streams are closed whether the write succeeded or threw.
                            PictureFileUtils.close(fos);
                            PictureFileUtils.close(byteArrayOutputStream);
                        }
                        // imagePath is still null if the file could not be created or written, so
                        // the callback then gets null.
                        if (callback != null) {
                            callback.onCallback(videoPath, imagePath);
                        }
                    }
                });

    }

    public final String thumbnailDirectory() {
        File outFile = context.getExternalFilesDir("");
        // The Thumbnail subfolder is created on first use. The returned path ends with a
        // separator.
        File photoDir = new File(outFile.getAbsolutePath(), "Thumbnail");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return photoDir.getAbsolutePath() + File.separator;
    }
}
