/*
 * LiveData that delivers each accepted value at most once per registered observer. A map keyed by
 * the observer's identity hash holds a delivered flag: setValue resets every flag to false, and
 * the wrapping observer delivers only while its flag is false, then sets it true.
 */
package com.ralnolio.common.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    private final HashMap<Integer, Boolean> observers = new HashMap<>();
    public boolean isAllowNullValue;

    private void observe(Integer _key, LifecycleOwner owner, Observer<? super T> observer) {
        // A new key starts as delivered, so a value already held is not replayed on registration.
        if (observers.get(_key) == null) {
            observers.put(_key, true);
        }
        super.observe(owner, t -> {
            if (!observers.get(_key)) {
                observers.put(_key, true);
                if (t != null || isAllowNullValue) {
                    observer.onChanged(t);
                }
            }
        });

    }

    public void clear() {
        // Bypasses the override, so flags are not reset and observers that already got the last
        // value skip the null.
        super.setValue(null);
    }

    public void observeInActivity(AppCompatActivity AppCompatActivity, Observer<? super T> observer) {
        Integer _key = System.identityHashCode(observer);
        observe(_key, AppCompatActivity, observer);
    }

    @Override
    public void setValue(T value) {
        // Null values are dropped entirely unless isAllowNullValue is set.
        if (value != null || isAllowNullValue) {
            for (Map.Entry<Integer, Boolean> pair : observers.entrySet()) {
                pair.setValue(false);
            }
            super.setValue(value);
        }
    }


}
