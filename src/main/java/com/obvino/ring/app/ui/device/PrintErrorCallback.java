package com.obvino.ring.app.ui.device;

import callback.ResultCallback;

/**
 * Shared failure handler that only prints the stack trace. It is used for disconnect.
 */
public final class PrintErrorCallback<T> implements ResultCallback {
    public static final PrintErrorCallback instance = new PrintErrorCallback();

    @Override
    public void onResult(Object res) {
        Throwable error = (Throwable) res;
        error.printStackTrace();
    }
}
