/*
 * A function reference bound to a CoasterDataActivity. It routes each JSON response from the view
 * model to handleSetDrinkWaterTargetSuccess, which reloads the shown day.
 */
package com.obvino.ring.app.ui.device.coaster;

import com.obvino.ring.app.net.bean.JsonResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

import kotlin.Unit;

public final class SetTargetCallback extends FunctionReference implements Function1 {
    public SetTargetCallback(Object obj) {
        super(1, obj, CoasterDataActivity.class, "handleSetDrinkWaterTargetSuccess", "handleSetDrinkWaterTargetSuccess(Lcom/obvino/ring/app/net/bean/JsonResponse;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument, so a non-JsonResponse value throws ClassCastException.
        invoke((JsonResponse) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonResponse jsonResponse) {
        CoasterDataActivity.dispatchSetTargetResult((CoasterDataActivity) this.receiver, jsonResponse);
    }
}
