/*
 * Picks the factory used to create the view model. It uses the lazily resolved owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory and returns one, and
 * otherwise the fragment's own default factory. With SolsaTorFragment the owner is that fragment,
 * so both paths give its default factory.
 */
package app.ui.caring;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy ownerDelegate;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerDelegate) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = ownerDelegate;
    }


    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerDelegate.getValue();
        HasDefaultViewModelProviderFactory hasDefault;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        ViewModelProvider.Factory factory;
        // Short-circuit evaluation means the assignment inside the condition runs only when
        // hasDefault is non-null.
        if (hasDefault == null || (factory = hasDefault.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        // A null factory from either source fails here rather than later.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }


}
