package com.ralnolio.common.exception;

import java.util.concurrent.TimeoutException;

public class ErrorManager {

    /**
     * An IotException passes through; a timeout becomes 1004 and anything else 1009, keeping
     * the original as the cause.
     */
    public static IotException toIotException(Throwable throwable) {
        if (throwable instanceof IotException) {
            return (IotException) throwable;
        }
        int code = throwable instanceof TimeoutException ? 1004 : 1009;
        return new IotException(code, String.valueOf(throwable.getMessage()), throwable);
    }
}
