/*
 * Computes an ImageCapture target resolution from the display. The shorter side is capped at
 * minSize, and the longer side is scaled by whichever of 4:3 or 16:9 is nearer the display's
 * shape. The constructor stores the result in targetSize, and configureImageCapture applies it
 * before ImageConfigProvider builds.
 */
package app.camera.size;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import java.util.Locale;

import com.king.camera.scan.util.LogUtils;
import androidx.camera.core.ImageAnalysis;

/**
 * Description: Camera config
 */
public class ResolutionConfig extends ImageConfigProvider {

    /**
     * Width and height follow the display's orientation, so a portrait screen gives a portrait
     * size.
     */
    public Size targetSize;

    public ResolutionConfig(Context context, int minSize) {
        computeTargetSize(context, minSize);
    }

    @Override
    public ImageCapture configureImageCapture(ImageCapture.Builder builder) {
        builder.setTargetResolution(targetSize);

        return super.configureImageCapture(builder);
    }

    @Override
    public Preview configurePreview(Preview.Builder builder) {

        return super.configurePreview(builder);
    }

    @Override
    public ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder) {

        return super.configureImageAnalysis(builder);
    }

    public final void computeTargetSize(Context context, int minSize) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        LogUtils.d(String.format(Locale.getDefault(), "displayMetrics: %dx%d", width, height));

        // Portrait branch, where the short side is the width. Example: minSize 720 on 1080x2340
        // gives a ratio of about 2.167, nearer 16:9, so the width becomes 720 and the height
        // round(720 x 16/9) = 1280.
        if (width < height) {
            float displayRatio = (float) height / width;
            // Only lowers the short side. A width already below minSize is kept.
            width = Math.min(width, minSize);

            float _4v3 = 4f / 3;
            float _16v9 = 16f / 9;

            float ratio4v3 = Math.abs(displayRatio - _4v3);
            float ratio16v9 = Math.abs(displayRatio - _16v9);

            if (ratio4v3 < ratio16v9) {
                targetSize = new Size(width, Math.round(width * _4v3));

            } else {
                targetSize = new Size(width, Math.round(width * _16v9));
            }

        } else {
            // Landscape or square branch, mirroring the one above with height as the short side. A
            // square display has ratio 1, nearer 4:3, so 1080x1080 with minSize 1080 gives
            // 1440x1080.
            float displayRatio = (float) width / height;
            height = Math.min(height, minSize);

            float _4v3 = 4f / 3;
            float _16v9 = 16f / 9;

            float ratio4v3 = Math.abs(displayRatio - _4v3);
            float ratio16v9 = Math.abs(displayRatio - _16v9);

            if (ratio4v3 < ratio16v9) {
                targetSize = new Size(Math.round(height * _4v3), height);

            } else {
                targetSize = new Size(Math.round(height * _16v9), height);
            }
        }

        LogUtils.d("targetSize: " + targetSize);
    }
}
