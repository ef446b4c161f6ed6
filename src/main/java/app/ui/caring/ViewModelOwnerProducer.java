/*
 * Calls the wrapped producer on each invoke and casts its result to ViewModelStoreOwner. Caching
 * is left to the Lazy that wraps this object, and a result of another type throws
 * ClassCastException.
 */
package app.ui.caring;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

    public final Function0 ownerProducer;

    public ViewModelOwnerProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }


    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }


}
