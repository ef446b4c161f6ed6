/*
 * Turns a Runnable into a Disposable: AtomicDisposable holds it, and the onDisposed hook runs it.
 */
package rx.disposable;

/**
 * What Disposable.fromRunnable returns: the runnable runs on the first dispose, and only then.
 */
final class RunnableDisposable extends AtomicDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void onDisposed(Runnable value) {
        // Running the held runnable is the whole disposal action.
        value.run();
    }
}
