/*
 * Converts dp and sp to pixels with display metrics captured once by init. init must run before dp
 * or sp, since both read the stored metrics.
 */
package nc;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp and sp conversions for the ruler views, from the metrics stored by init.
 */
public class DimensionHelper {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static int dp(int value) {
        // dp rounds to the nearest pixel; sp returns the unrounded float.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics));
    }

    public static float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }
}
