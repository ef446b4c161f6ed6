/*
 * Adapts BindDeviceActivity.handleAddResult to a Kotlin one-argument function so it can observe
 * bind results: invoke casts the value to JsonResponse, rejects null and forwards it to the
 * activity held as receiver, returning Unit.
 */
package com.obvino.ring.app.ui.device;

import com.obvino.ring.app.net.bean.JsonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class AddResultFunction extends FunctionReference implements Function1 {
    public AddResultFunction(Object target) {
        super(1, target, BindDeviceActivity.class, "handleAddResult", "handleAddResult(Lcom/obvino/ring/app/net/bean/JsonResponse;)V", 0);
    }

    @Override
    public Object invoke(Object jsonResponse) {
        invoke((JsonResponse) jsonResponse);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonResponse it) {
        Intrinsics.checkNotNullParameter(it, "p0");
        ((BindDeviceActivity) receiver).handleAddResult(it);
    }
}
