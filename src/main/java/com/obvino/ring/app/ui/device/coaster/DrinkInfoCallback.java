/*
 * Adapts the activity's handleDrinkDataAnalysisSuccess into a Kotlin Function1, so the LiveData
 * observer can call it. The generic invoke casts its argument to DrinkDataAnalysisInfo, forwards
 * it to the bound activity and returns Unit.
 */
package com.obvino.ring.app.ui.device.coaster;

import com.obvino.ring.app.mode.DrinkDataAnalysisInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class DrinkInfoCallback extends FunctionReference implements Function1 {
    public DrinkInfoCallback(Object activity) {
        super(1, activity, CoasterDataAnalysisActivity.class, "handleDrinkDataAnalysisSuccess", "handleDrinkDataAnalysisSuccess(Lcom/obvino/ring/app/mode/DrinkDataAnalysisInfo;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.invoke((DrinkDataAnalysisInfo) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(DrinkDataAnalysisInfo p1) {
        ((CoasterDataAnalysisActivity) this.receiver).handleDrinkDataAnalysisSuccess(p1);
    }
}
