package com.obvino.ring.app.ui.device.coaster;

import dd.e_2;

import ge.k_2;

/**
 * Shared error handler that only prints the stack trace. Its argument must be a Throwable.
 */
public final class ErrorLogCallback<T> implements e_2 {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback<>();

    @Override
    public void a(Object o) {
        logError((Throwable) o);
    }

    public final void logError(Throwable error) {
        k_2.f(error, "error");
        error.printStackTrace();
    }
}
