// Stand-in for com.github.mikephil.charting.utils.Utils of MPAndroidChart (not served by Maven Central):
// only the unit conversion the callers use.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    /** Converts density-independent pixels to pixels with the display's density. */
    public static float convertDpToPixel(float dp) {
        // This stub needs no Utils.init call. The library returns dp unscaled until Utils.init has
        // run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
