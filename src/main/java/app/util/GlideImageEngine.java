package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import s4.i_2;
import s4.y_2;

public class GlideImageEngine implements ImageEngine {

    public GlideImageEngine() {
    }

    /**
     * INSTANCE is created on the first getInstance call, and class initialization makes that
     * thread-safe.
     */
    public static final class Holder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return Holder.INSTANCE;
    }

    public void loadPlaceholderImage(Context context,
                                     String url,
                                     ImageView imageView,
                                     int placeholderResId) {
        // Each load returns without doing anything when the context check fails, so the ImageView
        // is left as it was.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .u(url)
                .a0(placeholderResId)
                .h()
                .F0(imageView);
    }

    @Override
    public void loadAlbumCover(Context context,
                               String url,
                               ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .m()
                .L0(url)
                .Z(180, 180)
                .k0(0.5f)
                .r0(new i_2(), new y_2(8))
                .F0(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .u(url)
                .Z(200, 200)
                .d()
                .F0(imageView);
    }

    /**
     * maxWidth and maxHeight are passed straight through. The three-argument overload below passes
     * no size.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, final int maxWidth, final int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .u(url)
                .Z(maxWidth, maxHeight)
                .F0(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .u(url)
                .F0(imageView);
    }

    /**
     * Unlike the load methods, pause and resume call Glide.with without the context check.
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).x();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).y();
    }
}
