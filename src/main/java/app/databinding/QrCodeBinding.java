/*
 * Binds the QR code screen layout, whose root includes a toolbar layout, to AbstractQrCodeBinding.
 * ViewDataBinding.mapBindings fills three slots: the root, the toolbar binding and the QR image.
 * The toolbar is registered as contained. invalidation, pending checks, execution and the
 * lifecycle owner are each forwarded to it after this binding's own step. One local field is
 * declared, so the invalidate-all marker in dirtyFlags is bit 0x2 instead of 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class QrCodeBinding extends AbstractQrCodeBinding {

    // views for binding
    public static final SparseIntArray VIEW_IDS;

    /**
     * Three entries, matching the three slots mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(3);

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    static {
        // include
        INCLUDES.setIncludes(0, new String[]{"custom_toolbar"},
                new int[]{1}, new int[]{R.layout.custom_toolbar});
        // view ids
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivQRCode, 2);
    }

    public QrCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES,
                VIEW_IDS));
    }

    public QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, so ViewDataBinding tracks one observed field and bit 0 of
        // dirtyFlags belongs to it.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (BaseToolbarBinding) bindings[1]);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full invalidation because bit 0 is reserved for the single local
            // field.
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending too, even when its own
        // flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears this binding's flags, then runs the toolbar's bindings in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so both bindings observe data with one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

}
