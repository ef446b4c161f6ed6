/*
 * Concrete binding for a layout that is only a LinearLayoutCompat root, with no id'd views,
 * includes or expressions. mapBindings fills a single slot with the root, which is kept as
 * rootLayout, and the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LinearBinding extends AbstractLinearBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With both tables null, mapBindings records only the root, so the count passed to it is
        // 1.
        sViewsWithIds = null;
    }

    public LinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public LinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // bindings[0] must be a LinearLayoutCompat, or this cast fails during construction.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
