/*
 * Binds BloodDataActivity.handleRandomResult to one activity as a Kotlin one-argument function,
 * used to observe the random-reading LiveData.
 */
package com.obvino.ring.app.ui.device.blood;

import com.obvino.ring.app.mode.RandomBloodInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RandomResultHandler extends FunctionReferenceImpl implements Function1 {
    public RandomResultHandler(Object activity) {
        super(1, activity, BloodDataActivity.class, "handleRandomResult", "handleRandomResult(Lcom/obvino/ring/app/mode/RandomBloodInfo;)V", 0);
    }


    /**
     * A null reading throws here before it reaches the activity, which reads its fields without
     * checking.
     */
    public final void invoke(RandomBloodInfo info) {
        Intrinsics.checkNotNullParameter(info, "p0");
        BloodDataActivity.forwardRandomResult((BloodDataActivity)this.receiver, info);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((RandomBloodInfo)value);
        return Unit.INSTANCE;
    }
}
