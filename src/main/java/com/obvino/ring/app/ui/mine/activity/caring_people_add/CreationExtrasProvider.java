/*
 * Supplies the CreationExtras that ViewModelLazy uses when it builds a ViewModel for an activity.
 * invoke prefers extras from the optional producer and falls back to the activity's default extras
 * when there is no producer or it yields null.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_add;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0 $extrasProducer;
    public final ComponentActivity $this_viewModels;

    public CreationExtrasProvider(Function0 action, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = action;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.$extrasProducer;
        // SolsaTorAddActivity passes a null producer, so the defaults are always used there.
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            // A producer that returns null is treated the same as no producer and drops through to
            // the defaults below.
            if (extras != null) {
                return extras;
            }
        }
        CreationExtras creationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        // Throws, naming the property, if the activity reports no default extras, so null never
        // reaches ViewModelLazy.
        Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }
}
