package com.obvino.ring.app.helper;

import ad.j_2;
import app.base.LoadingDelegate;
import rx.disposable.b_2;
import dd.e_2;
import ge.k_2;

public final class RxBindingHelper {
    public static final RxBindingHelper INSTANCE = new RxBindingHelper();

    /**
     * Null callbacks are swapped for the no-op defaults held in fd.a_2, so callers may pass only
     * the ones they need.
     */
    public final <T> b_2 subscribeSafely(final j_2<T> observable, e_2<Throwable> onError, dd.a_2 onComplete, e_2<T> onNext) {
        k_2.f(observable, "<this>");
        j_2<T> scheduled = observable.O(rd.a_2.b()).E(zc.b_2.c());
        e_2<T> nextConsumer = onNext;
        if (onNext == null) {
            nextConsumer = fd.a_2.c();
            k_2.e(nextConsumer, "emptyConsumer()");
        }

        if (onError == null) {
            onError = fd.a_2.f;
        }

        if (onComplete == null) {
            onComplete = fd.a_2.c;
        }

        b_2 disposable = scheduled.M(nextConsumer, onError, onComplete);
        k_2.e(disposable, "this.subscribeOn(Schedul…MPTY_ACTION\n            )");
        return disposable;
    }

    // Applies the default (null) arguments selected by the mask bits.
    public static b_2 subscribeSafely$default(RxBindingHelper helper, j_2 observable, e_2 onError, dd.a_2 onComplete, e_2 onNext, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onError = null;
        }

        if ((mask & 2) != 0) {
            onComplete = null;
        }

        if ((mask & 4) != 0) {
            onNext = null;
        }

        return helper.subscribeSafely(observable, onError, onComplete, onNext);
    }

    /**
     * Same as subscribeSafely, but shows the delegate's loading state on subscribe and dismisses
     * it through disposeDelegate.
     */
    public final <T> b_2 subscribeWithDelegate(final j_2<T> observable, final LoadingDelegate<?> delegate, e_2<Throwable> onError, dd.a_2 onComplete, e_2<T> onNext) {
        k_2.f(observable, "<this>");
        k_2.f(delegate, "delegate");
        if (onError == null) {
            onError = fd.a_2.f;
        }

        e_2<T> nextConsumer = onNext;
        if (onNext == null) {
            nextConsumer = fd.a_2.c();
            k_2.e(nextConsumer, "emptyConsumer()");
        }

        if (onComplete == null) {
            onComplete = fd.a_2.c;
        }

        // DelegateConsumer triggers showLoading; the lambda passed to h calls dismissLoading.
        b_2 disposable = observable.O(rd.a_2.b()).E(zc.b_2.c()).m(new DelegateConsumer<>(delegate)).h(() -> disposeDelegate(delegate)).M(nextConsumer, onError, onComplete);
        k_2.e(disposable, "delegate: AppBindingDele…MPTY_ACTION\n            )");
        return disposable;
    }

    // Applies the default (null) arguments selected by the mask bits.
    public static b_2 subscribeWithDelegate$default(RxBindingHelper helper, j_2 observable, LoadingDelegate delegate, e_2 onError, dd.a_2 onComplete, e_2 onNext, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onError = null;
        }

        if ((mask & 4) != 0) {
            onComplete = null;
        }

        if ((mask & 8) != 0) {
            onNext = null;
        }

        return helper.subscribeWithDelegate(observable, delegate, onError, onComplete, onNext);
    }

    public static final void disposeDelegate(LoadingDelegate delegate) {
        k_2.f(delegate, "$delegate");
        delegate.dismissLoading();
    }
}
