package app.ui.caring;

import androidx.lifecycle.ViewModelStoreOwner;

import fe.a_2;

import ge.l_2;

/**
 * Casts whatever the wrapped producer returns; a non-ViewModelStoreOwner result throws
 * ClassCastException.
 */
public final class ViewModelOwnerProducer extends l_2<ViewModelStoreOwner> implements a_2<ViewModelStoreOwner> {

    public final a_2 ownerProducer;

    public ViewModelOwnerProducer(a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }


    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }


}
