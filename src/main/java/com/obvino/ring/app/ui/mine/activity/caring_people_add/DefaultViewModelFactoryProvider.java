/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory, which it uses to create
 * AddSolsaTorViewModel for SolsaTorAddActivity.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_add;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory is read from the activity each time invoke runs, not captured in the
        // constructor. The check below throws if the activity returns null.
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
