/*
 * Picks CreationExtras for an owner-scoped ViewModel through three fallbacks: the extras producer,
 * then the owner's default extras, then CreationExtras.Empty. The result is therefore never null.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_list;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class OwnerCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final Lazy ownerDelegate;

    public OwnerCreationExtrasProvider(Function0 extrasProducer, Lazy ownerDelegate) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        // A null producer, or one that returns null, moves on to the owner. The care-people list
        // passes null, so it always starts at the owner.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerDelegate.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        // Only owners that implement HasDefaultViewModelProviderFactory expose default extras; a
        // Fragment owner does.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }
        // Empty covers both a plain owner and a null return, so the factory receives an extras
        // object with no entries.
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
