/*
 * Logs and skips a null callback; otherwise prints the throwable's stack trace and forwards code
 * and throwable, catching and printing anything the callback throws.
 */
package com.ralnolio.common.util;

import android.util.Log;

import com.ralnolio.common.callback.OnError;

public class CallbackUtil {
    public static final String TAG = "CallbackUtil";

    public static void safeCall(OnError onError, int code, Throwable throwable) {
        if (onError == null) {
            Log.e(TAG, "onError is null!");
            return;
        }
        try {
            throwable.printStackTrace();
            onError.onError(code, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
