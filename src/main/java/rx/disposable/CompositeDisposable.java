/*
 * Tracks disposables in a lazily created hash set guarded by this object's monitor, with a
 * volatile flag that short-circuits calls once disposed. add stores items until disposal and
 * afterwards disposes them on arrival. remove only detaches an item; delete detaches and disposes
 * it. dispose sets the flag and takes the set under the lock, then disposes the entries outside
 * it.
 */
package rx.disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    public OpenHashSet<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean delete(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        // Unlocked fast path; the flag is read again under the lock because another thread may
        // dispose in between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        // Disposing outside the lock keeps entry callbacks from running while this monitor is
        // held.
        disposeAll(set);
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // A container that is already disposed disposes the incoming item at once and reports
        // false.
        disposable.dispose();
        return false;
    }

    // Disposes every entry and rethrows the collected errors afterwards.
    public void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        // instanceof is false for null, so empty slots in the key array are skipped.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once; others are collected so the remaining
                    // entries still get disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown through wrapOrThrow; two or more are combined into a
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
