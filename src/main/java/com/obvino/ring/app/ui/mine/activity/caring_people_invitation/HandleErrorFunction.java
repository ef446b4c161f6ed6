package com.obvino.ring.app.ui.mine.activity.caring_people_invitation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/** Reference to {@link SolsaTorInvitationActivity#handleError(Throwable)}. */
public final class HandleErrorFunction extends FunctionReferenceImpl implements Function1 {
    public HandleErrorFunction(Object receiver) {
        // The receiver must be a SolsaTorInvitationActivity, because the call casts to that
        // type.
        super(1, receiver, SolsaTorInvitationActivity.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Any value that is not a Throwable fails this cast. Unit is returned to satisfy
        // Function1.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        ((SolsaTorInvitationActivity) receiver).handleError(throwable);
    }
}
