/*
 * Error handler for the recent-health-data read: prints the stack trace, sends the error to
 * CrashReporter and toasts a failure message with the error text. RingDeviceManager.readHealthData
 * subscribes with its shared instance.
 */
package com.obvino.ring.app.ui.device;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.ToastUtils;

import com.obvino.ring.app.helper.CrashReporter;

public final class HealthDataErrorCallback<T> implements Consumer {
    public static final HealthDataErrorCallback instance = new HealthDataErrorCallback();

    @Override
    public void accept(Object res) {
        Throwable error = (Throwable) res;
        error.printStackTrace();
        CrashReporter.getInstance().reportException(error);
        ToastUtils.show("获取指环近期数据失败：" + error.getMessage());
    }
}
