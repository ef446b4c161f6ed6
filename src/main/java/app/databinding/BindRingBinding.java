/*
 * Binds a two-slot layout. mapBindings puts the tagged root LinearLayout in slot 0 and the view
 * with id tv_bind_ring in slot 1, and the constructor hands both to the base class. The layout has
 * no variables, so the dirty flag only records that a rebind is pending, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class BindRingBinding extends BindRingBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, and the constructor's call to invalidateAll then sets it to
     * 1.
     */
    public long mDirtyFlags = -1;

    public BindRingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BindRingBinding(DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears the root's layout tag, which mapBindings needed only to find slot 0.
        super.noDataLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bind_ring, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
