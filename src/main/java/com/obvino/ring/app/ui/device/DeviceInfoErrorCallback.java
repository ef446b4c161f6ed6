package com.obvino.ring.app.ui.device;

import callback.ResultCallback;

import app.util.ToastUtils;

/**
 * Battery-read failure: prints the trace and shows a connection-failure toast.
 */
public final class DeviceInfoErrorCallback<T> implements ResultCallback {
    public static final DeviceInfoErrorCallback instance = new DeviceInfoErrorCallback();

    @Override
    public void onResult(Object res) {
        Throwable error = (Throwable) res;
        error.printStackTrace();
        ToastUtils.show("指环连接失败：" + error.getMessage());
    }
}
