/*
 * A function reference bound to a CoasterDataActivity. It forwards each coaster value from the
 * view model's LiveData to that activity's handleQueryLastDrinkRecordSuccess.
 */
package com.obvino.ring.app.ui.device.coaster;

import com.obvino.ring.app.mode.CoasterMeasureData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

import kotlin.Unit;

public final class LastDrinkRecordCallback extends FunctionReference implements Function1 {
    public LastDrinkRecordCallback(Object obj) {
        // The arity, bound receiver, owner class, name and JVM signature describe the referenced
        // method to Kotlin's reference metadata.
        super(1, obj, CoasterDataActivity.class, "handleQueryLastDrinkRecordSuccess", "handleQueryLastDrinkRecordSuccess(Lcom/obvino/ring/app/mode/CoasterMeasureData;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((CoasterMeasureData) obj);
        return Unit.INSTANCE;
    }

    /**
     * Goes through the static dispatch bridge because the target method is reached through the
     * activity instance held as receiver.
     */
    public final void invoke(CoasterMeasureData coasterMeasureData) {
        CoasterDataActivity.dispatchLastDrinkRecord((CoasterDataActivity) this.receiver, coasterMeasureData);
    }
}
