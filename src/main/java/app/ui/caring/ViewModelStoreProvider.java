package app.ui.caring;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import td.f_2;

/**
 * Resolves the owner from ownerDelegate and asks it for its ViewModelStore each time it is
 * invoked.
 */
public final class ViewModelStoreProvider extends l_2<ViewModelStore> implements a_2<ViewModelStore> {
    public final f_2 ownerDelegate;

    public ViewModelStoreProvider(f_2 ownerDelegate) {
        super(0);
        this.ownerDelegate = ownerDelegate;
    }


    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerDelegate);
        ViewModelStore viewModelStore = owner.getViewModelStore();
        k_2.e(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }


}
