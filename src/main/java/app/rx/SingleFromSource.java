package app.rx;

import ad.j_2;
import ad.o_2;
import ad.r_2;
import ad.s_2;

import rx.disposable.b_2;

import hd.d_2;

public final class SingleFromSource<T> extends j_2<T> {
    public final s_2<? extends T> source;

    /**
     * Wraps the given source.
     * @param source the source to wrap
     */
    public SingleFromSource(s_2<? extends T> source) {
        this.source = source;
    }

    @Override
    public void N(o_2<? super T> o) {
        // Every subscriber gets its own SourceObserver, so no state is shared between
        // subscriptions.
        source.b(createObserver(o));
    }

    public static <T> r_2<T> createObserver(o_2<? super T> o) {
        return new SourceObserver<>(o);
    }

    public static final class SourceObserver<T> extends d_2<T>
        implements r_2<T> {

        private static final long serialVersionUID = 3786543492451018833L;

        public b_2 upstream;

        public SourceObserver(o_2<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(b_2 d) {
            // Upstream is stored and downstream notified only when validate accepts d.
            if (ed.b_2.validate(this.upstream, d)) {
                this.upstream = d;

                // Passes itself, so disposal by downstream also reaches upstream through
                // dispose().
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
