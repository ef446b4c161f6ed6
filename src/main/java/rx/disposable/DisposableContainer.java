/*
 * Operations for adding disposables to a container and taking them out.
 */
package rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableContainer {

    boolean delete(Disposable d);


    boolean remove(Disposable d);

    boolean add(Disposable d);
}
