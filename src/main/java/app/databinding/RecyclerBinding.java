/*
 * Concrete binding whose layout is a lone RecyclerView root, with no id'd views, includes or
 * expressions. mapBindings yields one slot, the root, which is exposed as recyclerView; the dirty
 * flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RecyclerBinding extends AbstractRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no include or id tables, mapBindings is asked for exactly one slot.
        sViewsWithIds = null;
    }

    public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The layout root itself must be a RecyclerView, or this cast throws during construction.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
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
        // Clearing the flag is all the rebind does, since no expressions write to the
        // RecyclerView.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only until executeBindings() has cleared the flags.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
