package app.ui.caring;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import td.f_2;

/**
 * Uses the owner's default factory when it offers one; otherwise falls back to the fragment's own
 * default factory.
 */
public final class ViewModelFactoryProvider extends l_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final f_2 ownerDelegate;

    public ViewModelFactoryProvider(Fragment fragment, f_2 ownerDelegate) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = ownerDelegate;
    }


    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerDelegate);
        HasDefaultViewModelProviderFactory hasDefault;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        ViewModelProvider.Factory factory;
        // The fallback covers both an owner that lacks HasDefaultViewModelProviderFactory and one
        // whose factory is null.
        if (hasDefault == null || (factory = hasDefault.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        k_2.e(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }


}
