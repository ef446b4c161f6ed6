/*
 * Turns an owner producer into a ViewModelStoreOwner supplier. The result is cast, so a producer
 * that returns anything else throws ClassCastException when the lazy delegate is first read.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_list;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0 ownerProducer;

    public OwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
