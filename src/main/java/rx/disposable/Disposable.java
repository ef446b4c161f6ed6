package rx.disposable;

import java.util.Objects;

/**
 * Represents a disposable resource.
 */
public interface Disposable {

    /**
     * A null runnable is rejected here rather than later, at dispose time.
     */
    static Disposable fromRunnable(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    /**
     * Disposes the resource.
     */
    void dispose();

    /**
     * @return whether disposed
     */
    boolean isDisposed();

    /**
     * @return the shared empty instance
     */
    static Disposable empty() {
        // Always returns the same shared instance; nothing is allocated.
        return EmptyDisposable.INSTANCE;
    }
}
