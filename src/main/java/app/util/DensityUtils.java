/*
 * Wraps TypedValue.applyDimension for dp and sp and rounds the float result to the nearest pixel;
 * the other dp methods are aliases of dpToPx.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp to pixels, rounded to whole pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Example: at density 2.75, 15 dp is 41.25 px and rounds to 41, while 16 dp is exactly 44.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Uses the system display metrics, for callers without a context.
     */
    public static int dpToPx(float dp) {
        // Resources.getSystem() gives the system display metrics, which can differ from an
        // activity's own resources.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxValue(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // sp also applies the user's font scale: 14 sp at density 3 and scale 1.15 is 48.3,
        // rounded to 48.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
