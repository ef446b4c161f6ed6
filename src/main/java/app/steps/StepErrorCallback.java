/*
 * Handles step-count query failures for an RxJava subscription: it prints the stack trace, logs
 * the message and reports it to AnalyticsReporter under the stepCountData label, using the
 * activity given at construction as context.
 */
package app.steps;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.AnalyticsReporter;
import app.util.LogUtils;

public final class StepErrorCallback<T> implements Consumer<Throwable> {
    public final Activity activity;

    public StepErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable res) {
        handleError(res);
    }

    public final void handleError(Throwable error) {
        error.printStackTrace();

        LogUtils.logError("nora", "----获取今日步数---->" + error.getMessage());
        AnalyticsReporter.report(this.activity, "event", error.getMessage(), "stepCountData");
    }
}
