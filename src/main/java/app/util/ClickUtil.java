/*
 * Debounces clicks across the whole app with one static timestamp that every caller shares.
 */
package app.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    /**
     * Shared by all views: a click on one view blocks a click on another within 500 ms.
     */
    private static long lastClickTime;

    /**
     * True when this call comes within 500 ms of the previous accepted click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet, so the first call passes. Accepted at 1000 ms, a call at 1300
        // returns true and leaves the stamp; a call at 1600 returns false and stamps 1600.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
