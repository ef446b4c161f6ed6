/*
 * A one-argument callback that ignores the String it receives; refreshCoaster passes its shared
 * INSTANCE to connectDevice as the result handler.
 */
package com.obvino.ring.app.ui.device.coaster;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IgnoreStringCallback extends Lambda implements Function1 {
    public static final IgnoreStringCallback INSTANCE = new IgnoreStringCallback();

    public IgnoreStringCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument, so a non-String value throws ClassCastException.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        // The connection result is not used here.
    }
}
