/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute.
 * wrapWithOverlay resolves the overlay from attrs and the default style, and leaves the context
 * alone when none is set or when it already wraps that same theme. Otherwise it re-applies any
 * theme set directly in attrs, so that theme overrides the overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlays {

    /**
     * Index 0 is the platform theme attribute and index 1 the library's; resolveThemeResId prefers
     * index 0 when both are set.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int themeId = resolveOverlayResId(context, attrs, defStyleAttr, defStyleRes);
        boolean appliedOverlay = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        if (themeId != 0 && !appliedOverlay) {
            Context wrapped = new ContextThemeWrapper(context, themeId);
            final int androidThemeResId = resolveThemeResId(context, attrs);
            if (androidThemeResId != 0) {
                wrapped.getTheme().applyStyle(androidThemeResId, true);
            }
            return wrapped;
        }
        return context;
    }

    public static int resolveThemeResId(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidThemeId = a.getResourceId(0, 0);
        int appThemeId = a.getResourceId(1, 0);
        a.recycle();
        return androidThemeId != 0 ? androidThemeId : appThemeId;
    }

    public static int resolveOverlayResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike resolveThemeResId, this also reads the default style attribute and resource, so
        // an overlay can come from a style.
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayResId = a.getResourceId(0, 0);
        a.recycle();
        return overlayResId;
    }
}
