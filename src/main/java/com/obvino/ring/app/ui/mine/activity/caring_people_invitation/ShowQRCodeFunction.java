/*
 * Wraps the activity's showQRCode method as a one-argument Kotlin function so it can be passed to
 * a LiveData observer. The generic invoke casts its argument and returns Unit.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_invitation;

import com.obvino.ring.app.mode.ShareQRCodeInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/** Reference to {@link SolsaTorInvitationActivity#showQRCode(ShareQRCodeInfo)}. */
public final class ShowQRCodeFunction extends FunctionReferenceImpl implements Function1 {
    public ShowQRCodeFunction(Object receiver) {
        // Bound to the receiver passed in; the receiver must be a SolsaTorInvitationActivity.
        super(1, receiver, SolsaTorInvitationActivity.class, "showQRCode",
                "showQRCode(Lcom/obvino/ring/app/mode/ShareQRCodeInfo;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // A value that is not a ShareQRCodeInfo fails here with ClassCastException before it
        // reaches the activity.
        invoke((ShareQRCodeInfo) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ShareQRCodeInfo shareQRCodeInfo) {
        ((SolsaTorInvitationActivity) receiver).showQRCode(shareQRCodeInfo);
    }
}
