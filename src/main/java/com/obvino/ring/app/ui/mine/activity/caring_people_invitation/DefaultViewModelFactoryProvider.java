/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory on demand, so the factory
 * is looked up only when the ViewModel is first built, not while the activity is being
 * constructed.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_invitation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
