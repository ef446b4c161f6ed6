/*
 * Gives ViewModelLazy the ViewModelStore of the owner held by the shared lazy delegate. Reading
 * the delegate here resolves the owner, and the factory and extras providers reuse it.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_list;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy ownerDelegate;

    public OwnerViewModelStoreProvider(Lazy ownerDelegate) {
        super(0);
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerDelegate.getValue()).getViewModelStore();
    }
}
