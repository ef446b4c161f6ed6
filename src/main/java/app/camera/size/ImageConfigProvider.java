/*
 * Base hooks that turn a CameraX use-case builder into the built use case with no extra settings.
 * Subclasses set their options on the builder first and then call these, because build() must see
 * those settings.
 */
package app.camera.size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import androidx.camera.core.ImageAnalysis;

/**
 * Description: Camera component configs
 */
public class ImageConfigProvider {

    public ImageCapture configureImageCapture(ImageCapture.Builder builder) {
        return builder.build();
    }

    public Preview configurePreview(Preview.Builder builder) {
        return builder.build();
    }

    public ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder) {
        return builder.build();
    }
}
