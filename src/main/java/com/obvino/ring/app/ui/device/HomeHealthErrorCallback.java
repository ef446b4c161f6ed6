/*
 * Error handler for the home-summary read: sends the error to CrashReporter and toasts a failure
 * message with the error text, without printing the stack trace.
 */
package com.obvino.ring.app.ui.device;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.ToastUtils;

import com.obvino.ring.app.helper.CrashReporter;

public final class HomeHealthErrorCallback<T> implements Consumer {
    public static final HomeHealthErrorCallback instance = new HomeHealthErrorCallback();

    @Override
    public void accept(Object res) {
        Throwable error = (Throwable) res;
        CrashReporter.getInstance().reportException(error);
        ToastUtils.show("获取指环首页近期数据失败：" + error.getMessage());
    }
}
