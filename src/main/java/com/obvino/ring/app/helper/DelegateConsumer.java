package com.obvino.ring.app.helper;

import app.base.LoadingDelegate;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the delegate's loading state when the subscription starts.
 */
public final class DelegateConsumer<T> implements Consumer {

    public final LoadingDelegate<?> delegate;

    public  DelegateConsumer(LoadingDelegate<?> delegate) {

        this.delegate = delegate;
    }

    @Override
    public void accept(Object o) {
        // Any argument that is not a Disposable causes a ClassCastException.
        onSubscribe((Disposable) o);
    }

    public final void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "it");
        // Mask 1 replaces the first argument with its default instead of passing null.
        LoadingDelegate.showLoadingDefault(this.delegate, null, 1, null);
    }
}
