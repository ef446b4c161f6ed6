/*
 * Stand-in for com.github.jenly1314:logx's LogX (not served by any registry), which zxing-lite and
 * camera-scan log through. Only the members those libraries call, writing to android.util.Log.
 */
package com.king.logx;

import android.util.Log;

public final class LogX {
    private static final String TAG = "LogX";

    private LogX() {
    }

    private static String text(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, text(message, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, text(message, args), t);
    }
}
