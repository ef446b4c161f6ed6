/*
 * Picks the factory for an owner-scoped ViewModel: the owner's default factory when it offers one,
 * otherwise the fragment's default factory.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_list;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class OwnerViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy ownerDelegate;

    public OwnerViewModelFactoryProvider(Fragment fragment, Lazy ownerDelegate) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerDelegate.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        // An owner that implements only ViewModelStoreOwner has no default factory and takes the
        // fallback.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // Because of the assignment inside the condition, the fragment's factory is also used when
        // the owner's getter returns null. With the fragment itself as owner, the first branch
        // already yields that fragment's factory.
        if (factoryOwner == null
                || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
