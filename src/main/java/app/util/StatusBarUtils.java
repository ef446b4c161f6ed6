/*
 * Sets the status bar colour of an activity's window; setColor is an alias for it.
 */
package app.util;

import android.app.Activity;

/**
 * Status bar colour.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }
}
