/*
 * Supplies the CreationExtras that ViewModelLazy passes to the factory. It uses the producer's
 * extras when there is a producer and it returns non-null; otherwise it falls back to the
 * activity's default extras.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_invitation;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        // A producer that returns null counts as no producer. The invitation activity passes a
        // null producer, so its calls always reach the activity defaults.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        extras = activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
