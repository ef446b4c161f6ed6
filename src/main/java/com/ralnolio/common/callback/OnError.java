package com.ralnolio.common.callback;

public interface OnError {
    void onError(int code, Throwable throwable);
}
