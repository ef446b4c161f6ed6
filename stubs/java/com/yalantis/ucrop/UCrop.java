// Stand-in for uCrop's com.yalantis.ucrop.UCrop as PictureSelector's fork declares it (the
// io.github.lucksiege:ucrop artifact is not served). There is no crop screen: start() loads the
// picture through the image engine, cuts the largest centred frame of the requested aspect ratio
// (the whole picture when none is set), writes it as JPEG to the destination and hands the result
// to the fragment's onActivityResult with the extras PictureSelector's Crop reads. Only the
// members the app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "output";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    /** Largest side of the picture the cropper works on. */
    private static final int MAX_SIZE = 2048;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * uCrop starts its crop activity for a result; this instead calls the fragment's
     * onActivityResult itself from the image engine's callback, so the result may arrive before
     * start returns.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        if (imageEngine == null) {
            deliverError(fragment, requestCode, new IllegalStateException("no image engine"));
            return;
        }
        imageEngine.loadImage(context, source, MAX_SIZE, MAX_SIZE, bitmap -> {
            if (bitmap == null) {
                deliverError(fragment, requestCode, new IllegalStateException("picture not loaded: " + source));
                return;
            }
            try {
                deliver(context, fragment, requestCode, crop(bitmap));
            } catch (Exception e) {
                deliverError(fragment, requestCode, e);
            }
        });
    }

    private Bitmap crop(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (options.aspectX <= 0 || options.aspectY <= 0) {
            return bitmap;
        }
        float ratio = options.aspectX / options.aspectY;
        int cw = w;
        int ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratio);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }

    private void deliver(Context context, Fragment fragment, int requestCode, Bitmap cropped) throws Exception {
        // A file destination (PictureSelector's sandbox) is written directly, as uCrop does; other
        // schemes go through the content resolver.
        try (OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath())
                : context.getContentResolver().openOutputStream(destination)) {
            if (out == null) {
                throw new IllegalStateException("cannot write " + destination);
            }
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The offsets are always 0 here, although the frame is cut from the centre; uCrop reports
        // the crop frame's offset within the picture.
        Intent data = new Intent()
                .putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight())
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight())
                .putExtra(EXTRA_OUTPUT_OFFSET_X, 0)
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, 0);
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    private static void deliverError(Fragment fragment, int requestCode, Throwable error) {
        fragment.onActivityResult(requestCode, RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, error));
    }

    /** The crop settings; only the aspect ratio changes what start() does. */
    public static class Options {
        float aspectX;
        float aspectY;

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}
