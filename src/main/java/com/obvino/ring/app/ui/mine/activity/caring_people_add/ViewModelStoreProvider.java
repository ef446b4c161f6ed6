/*
 * Gives ViewModelLazy the activity's ViewModelStore, so AddSolsaTorViewModel is stored there and
 * reused instead of rebuilt while that store lives.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_add;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        // Throws, naming the property, if the activity returns no store, so ViewModelLazy never
        // receives null.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
