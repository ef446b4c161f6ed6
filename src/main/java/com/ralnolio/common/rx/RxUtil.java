/*
 * Prints the stack trace, then forwards code and throwable to the callback, catching and printing
 * anything that call throws.
 */
package com.ralnolio.common.rx;

import com.ralnolio.common.callback.OnError;

public abstract class RxUtil {

    public static void handleError(int code, Throwable throwable, OnError onError) {
        try {
            throwable.printStackTrace();
            onError.onError(code, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
