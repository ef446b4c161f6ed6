/*
 * Adapts BloodDataActivity.handleAddResult to a Kotlin one-argument function bound to one
 * activity, so it can observe a LiveData. The typed invoke rejects a null response and calls the
 * activity through its static forwarder.
 */
package com.obvino.ring.app.ui.device.blood;

import com.obvino.ring.app.net.bean.JsonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AddResultHandler extends FunctionReferenceImpl implements Function1 {
    public AddResultHandler(Object activity) {
        super(1, activity, BloodDataActivity.class, "handleAddResult", "handleAddResult(Lcom/obvino/ring/app/net/bean/JsonResponse;)V", 0);
    }


    public final void invoke(JsonResponse response) {
        Intrinsics.checkNotNullParameter(response, "p0");
        BloodDataActivity.forwardAddResult((BloodDataActivity)this.receiver, response);
    }

    /**
     * This is the generic entry point that observers call; it casts the value to JsonResponse and
     * returns Unit.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((JsonResponse)value);
        return Unit.INSTANCE;
    }
}
