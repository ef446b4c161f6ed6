/*
 * A stateless singleton Disposable that reports itself disposed from the start, so dispose has
 * nothing to do.
 */
package rx.disposable;

/**
 * The one shared instance Disposable.empty returns: always disposed, so disposing it does nothing.
 */
enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
