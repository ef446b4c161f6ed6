package com.obvino.ring.app.helper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import sf.c_2;

public abstract class BusWrapper {

    /**
     * Posts through the shared instance returned by c_2.c().
     */
    public static void postEvent(Object src){
        c_2.c().k(src);
    }

    /**
     * Registers the subscriber and unregisters it when the owner is destroyed.
     */
    public static void registerOnLifecycle(Object subscriber, LifecycleOwner lifecycleOwner) {
        c_2.c().o(subscriber);
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                c_2.c().q(subscriber);
            }
        });
    }
}
