/*
 * Chooses a camera config from the display's shorter side and adds an optional ImageAnalysis
 * backpressure strategy to it. Displays whose shorter side is over 720 pixels get a
 * ResolutionConfig capped at 720 or 1080, and the rest get an AspectRatioConfig. In both cases the
 * anonymous subclass sets the strategy on the analysis builder before the parent class builds it.
 */
package app.camera.size;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.camera.core.ImageAnalysis;

/**
 * Description: Camera config builder factory
 */
public final class CameraConfigFactory {

    public static ImageConfigProvider create(Context context, int backpressureStrategy) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int minDisplaySize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int minSize = 720;

        // Worked cases: a shorter side of 720 goes to the aspect-ratio branch; 1080 keeps minSize
        // at 720 because the inner test is strictly greater; 1440 raises it to 1080.
        if (minDisplaySize > minSize) {

            if (minDisplaySize > 1080) {
                minSize = 1080;
            }

            return new ResolutionConfig(context, minSize) {
                @Override
                public ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder) {
                    // A negative strategy leaves the builder's own default in place.
                    if (backpressureStrategy >= 0) {
                        builder.setBackpressureStrategy(backpressureStrategy);
                    }
                    return super.configureImageAnalysis(builder);
                }
            };
        }

        return new AspectRatioConfig(context) {
            @Override
            public ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder) {
                if (backpressureStrategy >= 0) {
                    builder.setBackpressureStrategy(backpressureStrategy);
                }
                return super.configureImageAnalysis(builder);
            }
        };
    }
}
