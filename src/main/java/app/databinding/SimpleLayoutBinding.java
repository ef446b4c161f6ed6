/*
 * Binds a layout that consists only of its LinearLayout root, and passes no views to
 * EmptyBaseBinding. The one-slot array holds just that root, which is stored here as container. A
 * rebind does nothing beyond resetting the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class SimpleLayoutBinding extends EmptyBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout container;

    public SimpleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot suffices because no ids or includes are mapped, so slot 0, the root, is the
        // only entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SimpleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag, which marks root as belonging to this
        // binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to all ones, then lowered to 0x1 by the constructor's invalidateAll. executeBindings
     * resets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
