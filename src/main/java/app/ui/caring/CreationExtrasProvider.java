package app.ui.caring;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import fe.a_2;

import ge.l_2;

import td.f_2;

/**
 * Picks creation extras in order: the explicit producer's result, then the owner's defaults, then
 * an empty set.
 */
public final class CreationExtrasProvider extends l_2<CreationExtras> implements a_2<CreationExtras> {

    public final a_2 extrasProducer;

    public final f_2 ownerDelegate;

    public CreationExtrasProvider(a_2 extrasProducer, f_2 ownerDelegate) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final CreationExtras invoke() {
        a_2 producer = this.extrasProducer;
        CreationExtras creationExtras;
        if (producer != null) {
            creationExtras = (CreationExtras) producer.invoke();
            // A producer that returns null falls through to the owner's defaults instead of being
            // returned.
            if (creationExtras != null) {
                return creationExtras;
            }
        }

        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerDelegate);
        HasDefaultViewModelProviderFactory hasDefault;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }

        if (hasDefault != null) {
            creationExtras = hasDefault.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = null;
        }

        // Never returns null. An owner without default extras still yields CreationExtras.Empty.
        if (creationExtras == null) {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }

        return creationExtras;
    }


}
