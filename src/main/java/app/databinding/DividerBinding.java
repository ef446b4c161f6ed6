/*
 * Binds a layout whose only mapped view is its root. The mapped array has one slot, no views are
 * found by id and no layouts are included. The binding accepts no variables and observes no
 * fields, so a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DividerBinding extends DividerBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 1 is enough because slot 0, the root, is the only view handed to
        // DividerBaseBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        // dataContainer is inherited from DividerBaseBinding. Its tag is cleared before setRootTag
        // ties this binding to root.
        this.dataContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id, so no variable set on this binding is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
