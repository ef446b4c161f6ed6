/*
 * Supplies the CreationExtras used when a view model is created. A non-null result from the
 * optional extras producer is used first. Otherwise the lazily resolved owner's default extras are
 * used when the owner implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty is
 * used when it does not or returns null.
 */
package app.ui.caring;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    public final Function0 extrasProducer;

    public final Lazy ownerDelegate;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerDelegate) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras creationExtras;
        // SolsaTorFragment passes null here, so its extras always come from the owner path below.
        if (producer != null) {
            creationExtras = (CreationExtras) producer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }

        // Reading the lazy value resolves the owner on first use and returns the cached owner
        // afterwards.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerDelegate.getValue();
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

        if (creationExtras == null) {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }

        return creationExtras;
    }


}
