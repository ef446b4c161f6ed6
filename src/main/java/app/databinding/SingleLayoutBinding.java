/*
 * Binds a layout whose only mapped view is its root RelativeLayout. With no ids to look up, the id
 * table is null and mapBindings fills a one-slot array. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class SingleLayoutBinding extends BindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Null, because no view besides the root needs a slot.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0. BindingBase exposes no view fields, so it is kept here.
     */
    public final RelativeLayout mboundView0;

    public SingleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 1 holds only the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while the flag is non-zero, from construction until executeBindings runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
