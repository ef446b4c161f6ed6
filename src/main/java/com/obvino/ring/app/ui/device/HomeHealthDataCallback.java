/*
 * Receives the ring's home summary for one date and forwards it to
 * RingDeviceManager.uploadHomeHealthData, which reports it to the server with that same date.
 * Summaries with nothing to report are dropped, and null status strings become empty strings
 * before upload.
 */
package com.obvino.ring.app.ui.device;

import com.draneren.smart_ring.bean.HomeHealthDataBean;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.LogUtils;
import app.util.StringUtils;

public final class HomeHealthDataCallback<T> implements Consumer {
    private final String currentDate;
    private final RingDeviceManager manager;

    public HomeHealthDataCallback(String currentDate, RingDeviceManager manager) {
        this.currentDate = currentDate;
        this.manager = manager;
    }

    @Override
    public void accept(Object res) {
        HomeHealthDataBean healthDataBean = (HomeHealthDataBean) res;
        LogUtils.logError("ringlog", "----获取指环首页近期数据---->" + healthDataBean.hrsStatus + "----->" + healthDataBean.bpStatus
                + "---->" + healthDataBean.qbcApp + "------>" + healthDataBean.sleepDuration + "------>" + healthDataBean.temperatureDiff
                + "------>" + currentDate);
        // Skips the upload when hrsStatus and bpStatus are both null or empty, qbcApp is not
        // positive and sleepDuration is zero or less; temperatureDiff alone never triggers an
        // upload. Example: null, 0, 0, "" returns here, but the same values with sleepDuration 420
        // upload with both statuses sent as "".
        if (StringUtils.isNullOrEmpty(healthDataBean.hrsStatus)
                && !(healthDataBean.qbcApp > 0)
                && healthDataBean.sleepDuration <= 0
                && StringUtils.isNullOrEmpty(healthDataBean.bpStatus)) {
            return;
        }
        healthDataBean.hrsStatus = (!StringUtils.isNullOrEmpty(healthDataBean.hrsStatus)) ? healthDataBean.hrsStatus : "";
        healthDataBean.bpStatus = (!StringUtils.isNullOrEmpty(healthDataBean.bpStatus)) ? healthDataBean.bpStatus : "";
        manager.uploadHomeHealthData(healthDataBean.hrsStatus, healthDataBean.qbcApp, healthDataBean.sleepDuration, healthDataBean.bpStatus, healthDataBean.temperatureDiff, currentDate);
    }
}
