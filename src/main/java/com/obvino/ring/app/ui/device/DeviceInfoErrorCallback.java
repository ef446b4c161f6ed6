/*
 * Error handler for the periodic battery read: prints the stack trace and toasts a
 * connection-failure message with the error text. It holds no state, so one shared instance serves
 * every subscription.
 */
package com.obvino.ring.app.ui.device;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.ToastUtils;

public final class DeviceInfoErrorCallback<T> implements Consumer {
    public static final DeviceInfoErrorCallback instance = new DeviceInfoErrorCallback();

    @Override
    public void accept(Object res) {
        Throwable error = (Throwable) res;
        error.printStackTrace();
        ToastUtils.show("指环连接失败：" + error.getMessage());
    }
}
