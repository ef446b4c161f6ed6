/*
 * Serves the picture library's ImageEngine with Glide-backed loading, through one shared instance
 * created lazily by the Holder class. Each load method first asks ActivityCompatHelper whether the
 * context can take a request and returns silently when it cannot, then starts a Glide request
 * bound to that context. The variants differ in decode size and transforms: album covers, grid
 * cells, a size-capped load and a plain load, plus a placeholder variant outside the interface.
 * Pausing and resuming act on all of the context's requests without that check.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageEngine implements ImageEngine {

    public GlideImageEngine() {
    }

    public static final class Holder {
        /**
         * Holder is initialised on the first getInstance call, so the engine is created once
         * without explicit locking.
         */
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return Holder.INSTANCE;
    }

    public void loadPlaceholderImage(Context context,
                                     String url,
                                     ImageView imageView,
                                     int placeholderResId) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context,
                               String url,
                               ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180×180 target times the 0.5 multiplier decodes about 90×90 pixels, which is then
        // center-cropped and given corners of radius 8 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails decode at 200×200 and are cropped to fill the view.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, final int maxWidth, final int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // maxWidth and maxHeight fix the decoded size instead of taking it from the view.
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
