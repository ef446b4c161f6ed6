package com.obvino.ring.app.helper;

import app.base.LoadingDelegate;
import rx.disposable.b_2;
import dd.e_2;
import ge.k_2;

/**
 * Shows the delegate's loading state when the subscription starts.
 */
public final class DelegateConsumer<T> implements e_2 {

    public final LoadingDelegate<?> delegate;

    public  DelegateConsumer(LoadingDelegate<?> delegate) {

        this.delegate = delegate;
    }

    @Override
    public void a(Object o) {
        // Any argument that is not a b_2 causes a ClassCastException.
        onSubscribe((b_2) o);
    }

    public final void onSubscribe(b_2 disposable) {
        k_2.f(disposable, "it");
        // Mask 1 replaces the first argument with its default instead of passing null.
        LoadingDelegate.showLoading$default(this.delegate, null, 1, null);
    }
}
