/*
 * Wraps SleepStatisticsActivity.handleSleepResult as a one-argument Kotlin function bound to one
 * activity. The generic invoke casts its argument to JsonResponse, forwards it through the
 * activity's static accessor to that receiver, and returns Unit.
 */
package com.obvino.ring.app.ui.home.activity;

import com.obvino.ring.app.net.bean.JsonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SleepResultHandler extends FunctionReferenceImpl implements Function1 {
    public SleepResultHandler(Object activity) {
        super(1, activity, SleepStatisticsActivity.class, "handleSleepResult", "handleSleepResult(Lcom/obvino/ring/app/net/bean/JsonResponse;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a JsonResponse fails at this cast.
        this.invoke((JsonResponse) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonResponse p1) {
        SleepStatisticsActivity.access$handleSleepResult((SleepStatisticsActivity) this.receiver, p1);
    }
}
