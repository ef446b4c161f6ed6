/*
 * A Kotlin function-reference object bound to an ActiveHeatActivity receiver and pointing at
 * handleCaoriesDataResult. invoke casts each incoming value to JsonResponse, forwards it through
 * ActiveHeatActivity.onCaloriesResult and returns Unit. A value of any other type fails the cast.
 */
package com.obvino.ring.app.ui.home.activity;

import com.obvino.ring.app.net.bean.JsonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CaloriesResultHandler extends FunctionReferenceImpl implements Function1 {
    public CaloriesResultHandler(Object receiver) {
        super(1, receiver, ActiveHeatActivity.class, "handleCaoriesDataResult", "handleCaoriesDataResult(Lcom/obvino/ring/app/net/bean/JsonResponse;)V", 0);
    }

    @Override
    public Object invoke(final Object value) {
        this.invoke((JsonResponse)value);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonResponse response) {
        ActiveHeatActivity.onCaloriesResult((ActiveHeatActivity)this.receiver, response);
    }
}
