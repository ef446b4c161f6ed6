/*
 * Shared RxJava error consumer that casts the item to Throwable and prints its stack trace;
 * CoasterManager.disconnect uses INSTANCE.
 */
package com.obvino.ring.app.ui.device.coaster;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogCallback<T> implements Consumer {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback<>();

    @Override
    public void accept(Object o) {
        logError((Throwable) o);
    }

    public final void logError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        error.printStackTrace();
    }
}
