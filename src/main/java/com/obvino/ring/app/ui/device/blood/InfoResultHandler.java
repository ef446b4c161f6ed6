/*
 * Wraps BloodDataActivity.handleInfoResult as a Kotlin one-argument function bound to one
 * activity, so blood-check LiveData values reach it through the static forwarder.
 */
package com.obvino.ring.app.ui.device.blood;

import com.obvino.ring.app.mode.BloodCheckInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class InfoResultHandler extends FunctionReferenceImpl implements Function1 {
    public InfoResultHandler(Object activity) {
        super(1, activity, BloodDataActivity.class, "handleInfoResult", "handleInfoResult(Lcom/obvino/ring/app/mode/BloodCheckInfo;)V", 0);
    }


    /**
     * Unlike the other handlers it does not reject null, so handleInfoResult receives null values
     * and skips them.
     */
    public final void invoke(BloodCheckInfo info) {
        BloodDataActivity.forwardInfoResult((BloodDataActivity)this.receiver, info);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((BloodCheckInfo)value);
        return Unit.INSTANCE;
    }
}
