/*
 * Picks whichever of 4:3 or 16:9 is nearer the display's long-to-short side ratio and uses it as
 * the ImageCapture target aspect ratio. The constructor runs detectAspectRatio once and stores the
 * choice in aspectRatio. The configure methods then set options on the caller's builder and hand
 * it to ImageConfigProvider to build. Preview and ImageAnalysis get no ratio here.
 */
package app.camera.size;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import java.util.Locale;

import com.king.camera.scan.util.LogUtils;
import androidx.camera.core.ImageAnalysis;

/**
 * Description: Camera default config
 */
public class AspectRatioConfig extends ImageConfigProvider {

    /**
     * Set by the constructor to 0 or 1 and read by configureImageCapture. A later write to this
     * public field changes what that method applies.
     */
    public int aspectRatio;

    public AspectRatioConfig(Context context) {
        detectAspectRatio(context);
    }

    @Override
    public ImageCapture configureImageCapture(ImageCapture.Builder builder) {
        // Must be set before super builds from the builder.
        builder.setTargetAspectRatio(aspectRatio);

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

    /**
     * Final, so an anonymous subclass such as the ones in CameraConfigFactory cannot replace a
     * method that runs inside the constructor.
     */
    public final void detectAspectRatio(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        LogUtils.d(String.format(Locale.getDefault(), "displayMetrics: %dx%d", width, height));

        // Dividing the larger side by the smaller gives the same value in either orientation. For
        // example, 1080x2340 and 2340x1080 both give about 2.167, which is 0.389 from 16:9 and
        // 0.833 from 4:3, so 16:9 is chosen.
        float wh = (float) Math.max(width, height) / Math.min(width, height);

        float displayRatio = wh;

        float _4v3 = 4f / 3;
        float _16v9 = 16f / 9;

        float ratio4v3 = Math.abs(displayRatio - _4v3);
        float ratio16v9 = Math.abs(displayRatio - _16v9);

        // 0 stands for 4:3, 1 for 16:9
        if (ratio4v3 < ratio16v9) {
            aspectRatio = 0;
        } else {
            // The test above is a strict less-than, so a ratio exactly midway between the two
            // (about 1.556) lands here.
            aspectRatio = 1;
        }

        LogUtils.d("aspectRatio: " + aspectRatio);
    }
}
