/*
 * Error handler that only prints the stack trace. RingDeviceManager uses its shared instance when
 * disconnecting, so disconnect failures never reach the user.
 */
package com.obvino.ring.app.ui.device;

import io.reactivex.rxjava3.functions.Consumer;

public final class PrintErrorCallback<T> implements Consumer {
    public static final PrintErrorCallback instance = new PrintErrorCallback();

    @Override
    public void accept(Object res) {
        Throwable error = (Throwable) res;
        error.printStackTrace();
    }
}
