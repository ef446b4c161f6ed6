package app.steps;

import android.app.Activity;

import dd.e_2;

import app.util.AnalyticsReporter;
import app.util.LogUtils;

public final class StepErrorCallback<T> implements e_2<Throwable> {
    public final Activity activity;

    public StepErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Throwable res) {
        handleError(res);
    }

    public final void handleError(Throwable error) {
        error.printStackTrace();

        LogUtils.logError("nora", "----获取今日步数---->" + error.getMessage());
        AnalyticsReporter.report(this.activity, "event", error.getMessage(), "stepCountData");
    }
}
