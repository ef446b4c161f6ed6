/*
 * Sends each message both to logcat and to the LogFile file log, dropping null or empty text;
 * LogFile writes only after its init has run.
 */
package com.ralnolio.common.util;

import android.text.TextUtils;
import android.util.Log;

public class IotLog {

    private static final String TAG = "IotLog";

    public static void d(String tag, String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.e(tag, content);
            LogFile.w(tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.e(tag, content);
            LogFile.e(tag, content);
        }
    }

    public static void error(String tag, Throwable error) {
        if (error != null) {
            // The whole stack trace, causes included, becomes one message; a null throwable logs
            // nothing.
            String content = Log.getStackTraceString(error);
            Log.e(tag, content);
            LogFile.e(tag, content);
        }
    }

    public static void i(String tag, String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.i(tag, content);
            LogFile.i(tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.w(tag, content);
            LogFile.w(tag, content);
        }
    }
}
