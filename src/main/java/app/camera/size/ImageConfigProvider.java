package app.camera.size;

import androidx.camera.core.f_2;
import androidx.camera.core.l_2;

import u.p_2;

/**
 * Description: Camera component configs
 */
public class ImageConfigProvider {

    /**
     * The base versions build each use case from the builder as given. Subclasses set options
     * first, then call up.
     */
    public f_2 configureImageCapture(f_2.c_2 builder) {
        return builder.c();
    }

    public l_2 configurePreview(l_2.b_2 builder) {
        return builder.c();
    }

    public p_2 configureImageAnalysis(p_2.a_2 builder) {
        return builder.b();
    }
}
