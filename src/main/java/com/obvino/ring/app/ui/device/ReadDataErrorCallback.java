/*
 * Error handler for the ring's bulk data read: prints the stack trace, reports an analytics event
 * tagged readData with the error message against the given activity, and toasts a failure message
 * with that text.
 */
package com.obvino.ring.app.ui.device;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.AnalyticsReporter;
import app.util.ToastUtils;

public final class ReadDataErrorCallback<T> implements Consumer {
    private final AppCompatActivity activity;

    public ReadDataErrorCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object res) {
        Throwable error = (Throwable) res;
        error.printStackTrace();
        AnalyticsReporter.report(activity, "event", error.getMessage(), "readData");
        ToastUtils.show("读取指环设备数据失败：" + error.getMessage());
    }
}
