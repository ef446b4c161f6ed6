/*
 * Subscribes RxJava observables with the work on the io scheduler and the results on the Android
 * main thread, filling in no-op callbacks for any left null. subscribeWithDelegate adds a loading
 * indicator: DelegateConsumer shows it at subscription and doFinally dismisses it through
 * disposeDelegate. The $default variants take a bit mask that nulls chosen callbacks before
 * calling the matching main method.
 */
package com.obvino.ring.app.helper;

import io.reactivex.rxjava3.core.Observable;
import app.base.LoadingDelegate;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class RxBindingHelper {
    public static final RxBindingHelper INSTANCE = new RxBindingHelper();

    /**
     * Null callbacks are swapped for the no-op defaults held in Functions, so callers may pass only
     * the ones they need.
     */
    public final <T> Disposable subscribeSafely(final Observable<T> observable, Consumer<Throwable> onError, Action onComplete, Consumer<T> onNext) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // subscribeOn puts the upstream work on the io pool; observeOn moves every callback to the
        // main thread, so onNext may touch views.
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Consumer<T> nextConsumer = onNext;
        if (onNext == null) {
            nextConsumer = Functions.emptyConsumer();
            Intrinsics.checkNotNullExpressionValue(nextConsumer, "emptyConsumer()");
        }

        if (onError == null) {
            // ON_ERROR_MISSING passes the error to RxJavaPlugins.onError wrapped as
            // OnErrorNotImplementedException, which by default crashes the app, so a null onError
            // still surfaces failures.
            onError = Functions.ON_ERROR_MISSING;
        }

        if (onComplete == null) {
            onComplete = Functions.EMPTY_ACTION;
        }

        Disposable disposable = scheduled.subscribe(nextConsumer, onError, onComplete);
        Intrinsics.checkNotNullExpressionValue(disposable, "this.subscribeOn(Schedul…MPTY_ACTION\n            )");
        return disposable;
    }

    // Applies the default (null) arguments selected by the mask bits.
    public static Disposable subscribeSafely$default(RxBindingHelper helper, Observable observable, Consumer onError, Action onComplete, Consumer onNext, int mask, Object marker) {
        // Bits map 1 to onError, 2 to onComplete and 4 to onNext; a mask of 6, for example, keeps
        // onError and replaces the other two with their no-op defaults.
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

    public final <T> Disposable subscribeWithDelegate(final Observable<T> observable, final LoadingDelegate<?> delegate, Consumer<Throwable> onError, Action onComplete, Consumer<T> onNext) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        if (onError == null) {
            onError = Functions.ON_ERROR_MISSING;
        }

        Consumer<T> nextConsumer = onNext;
        if (onNext == null) {
            nextConsumer = Functions.emptyConsumer();
            Intrinsics.checkNotNullExpressionValue(nextConsumer, "emptyConsumer()");
        }

        if (onComplete == null) {
            onComplete = Functions.EMPTY_ACTION;
        }

        // DelegateConsumer triggers showLoading; the lambda passed to doFinally calls dismissLoading.
        Disposable disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DelegateConsumer<>(delegate)).doFinally(() -> disposeDelegate(delegate)).subscribe(nextConsumer, onError, onComplete);
        Intrinsics.checkNotNullExpressionValue(disposable, "delegate: AppBindingDele…MPTY_ACTION\n            )");
        return disposable;
    }

    // Applies the default (null) arguments selected by the mask bits.
    public static Disposable subscribeWithDelegate$default(RxBindingHelper helper, Observable observable, LoadingDelegate delegate, Consumer onError, Action onComplete, Consumer onNext, int mask, Object marker) {
        // Bit 1 is not checked here; onError, onComplete and onNext use bits 2, 4 and 8, so a mask
        // of 12 keeps onError and nulls the other two.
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

    /**
     * Runs on whichever thread delivers the terminal event or the disposal; terminal events arrive
     * on the main thread here because doFinally sits after observeOn.
     */
    public static final void disposeDelegate(LoadingDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "$delegate");
        delegate.dismissLoading();
    }
}
