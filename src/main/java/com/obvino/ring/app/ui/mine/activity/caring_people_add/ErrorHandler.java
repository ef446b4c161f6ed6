/*
 * Function object that routes a Throwable to handleError on the SolsaTorAddActivity held as its
 * receiver. The error LiveData observer calls it through dispatchError.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_add;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler extends FunctionReferenceImpl implements Function1 {
    public ErrorHandler(Object obj) {
        super(1, obj, SolsaTorAddActivity.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts its argument, so the error LiveData must deliver only Throwables. Returns Unit as
        // Function1 requires.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "p0");
        SolsaTorAddActivity.access$handleError((SolsaTorAddActivity) this.receiver, th);
    }
}
