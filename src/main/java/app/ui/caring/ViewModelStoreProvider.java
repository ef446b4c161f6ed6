/*
 * Returns the view model store of the lazily resolved owner, resolving the owner on the first
 * call. ViewModelLazy keeps the created model in this store, so the model lives as long as the
 * owner's store does.
 */
package app.ui.caring;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy ownerDelegate;

    public ViewModelStoreProvider(Lazy ownerDelegate) {
        super(0);
        this.ownerDelegate = ownerDelegate;
    }


    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerDelegate.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // A null store fails here with an exception.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }


}
