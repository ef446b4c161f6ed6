package common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that sets the image view's scale type for the outcome of the load: one for a
 * loaded picture, another for the error picture. It never consumes the event, so Glide still
 * shows the picture itself.
 */
public class ScaleTypeListener implements RequestListener<Drawable> {
    public final ImageView imageView;
    public final ImageView.ScaleType readyScaleType;
    public final ImageView.ScaleType failScaleType;

    public ScaleTypeListener(ImageView imageView, ImageView.ScaleType readyScaleType, ImageView.ScaleType failScaleType) {
        this.imageView = imageView;
        this.readyScaleType = readyScaleType;
        this.failScaleType = failScaleType;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(failScaleType);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(readyScaleType);
        return false;
    }
}
