package com.obvino.ring.app.helper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

public abstract class BusWrapper {

    /**
     * Posts through the shared instance returned by EventBus.getDefault().
     */
    public static void postEvent(Object src){
        EventBus.getDefault().post(src);
    }

    /**
     * Registers the subscriber and unregisters it when the owner is destroyed.
     */
    public static void registerOnLifecycle(Object subscriber, LifecycleOwner lifecycleOwner) {
        EventBus.getDefault().register(subscriber);
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                EventBus.getDefault().unregister(subscriber);
            }
        });
    }
}
