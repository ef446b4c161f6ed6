/*
 * Adapts TempStatisticsActivity.handleTempResult to a one-argument Kotlin function, so a LiveData
 * observer can pass each JsonResponse to the activity held as receiver.
 */
package com.obvino.ring.app.ui.home.activity;

import com.obvino.ring.app.net.bean.JsonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TempResultFunction extends FunctionReferenceImpl implements Function1 {
    public TempResultFunction(Object receiver) {
        super(1, receiver, TempStatisticsActivity.class, "handleTempResult", "handleTempResult(Lcom/obvino/ring/app/net/bean/JsonResponse;)V", 0);
    }

    /**
     * Casts the argument to JsonResponse, forwards it, and returns Unit because the handler
     * returns nothing.
     */
    @Override
    public Object invoke(Object p1) {
        invoke((JsonResponse) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonResponse p1) {
        ((TempStatisticsActivity) this.receiver).handleTempResult(p1);
    }
}
