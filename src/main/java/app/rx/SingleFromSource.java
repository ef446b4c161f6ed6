/*
 * Adapts a SingleSource into an Observable. Each subscriber gets its own SourceObserver, which
 * subscribes to the source. Through DeferredScalarDisposable, a success becomes one onNext
 * followed by onComplete, and an error is passed on as onError.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;

public final class SingleFromSource<T> extends Observable<T> {
    public final SingleSource<? extends T> source;

    /**
     * Wraps the given source.
     * @param source the source to wrap
     */
    public SingleFromSource(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> o) {
        source.subscribe(createObserver(o));
    }

    public static <T> SingleObserver<T> createObserver(Observer<? super T> o) {
        return new SourceObserver<>(o);
    }

    public static final class SourceObserver<T> extends DeferredScalarDisposable<T>
        implements SingleObserver<T> {

        private static final long serialVersionUID = 3786543492451018833L;

        public Disposable upstream;

        public SourceObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        /**
         * Marks this observer disposed, so a success that arrives later is dropped, and also
         * cancels the upstream Single.
         */
        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; on a second onSubscribe it disposes the
            // new one and reports a protocol error.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // The downstream gets this object as its Disposable, so disposing the subscription
                // reaches dispose above.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }

}
