/*
 * Holds a non-null resource whose null slot marks disposal, and runs onDisposed with it at most
 * once, for the dispose call that wins the atomic swap.
 */
package rx.disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one racing caller receive the value.
            T v = getAndSet(null);
            if (v != null) {
                onDisposed(v);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    public abstract void onDisposed(T value);
}
