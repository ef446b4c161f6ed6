/*
 * Success consumer for the coaster's read stream, holding the activity, manager and date it was
 * created with. Each record list is logged, its size reported to analytics, and the summary fetch
 * for the same date is then started on the manager.
 */
package com.obvino.ring.app.ui.device.coaster;

import androidx.appcompat.app.AppCompatActivity;

import com.draneren.coaster.bean.CoasterRecordBean;
import com.obvino.ring.app.utils.CommonUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.AnalyticsReporter;
import app.util.GsonUtils;
import app.util.LogUtils;

public final class ReadDataCallback<T> implements Consumer {
    public final AppCompatActivity activity;
    public final CoasterManager manager;
    public final String currentDate;

    public ReadDataCallback(AppCompatActivity activity, CoasterManager manager,
                            String currentDate) {
        this.activity = activity;
        this.manager = manager;
        this.currentDate = currentDate;
    }

    @Override
    public void accept(Object o) {
        handleRecords((List) o);
    }

    /**
     * The records themselves are not forwarded; only their count is reported, e.g. three records
     * give the label "CoasterSummerBean: 3".
     */
    public final void handleRecords(List<CoasterRecordBean> res) {
        Intrinsics.checkNotNullParameter(res, "res");

        LogUtils.logError("dev", "----读取杯垫设备数据---->" + GsonUtils.toJson(res) + CommonUtils.getUserId());
        AnalyticsReporter.report(activity, "event", "CoasterSummerBean: " + res.size(), "readCoasterData");
        CoasterManager.fetchSummerDataFor(this.manager, this.currentDate);
    }
}
