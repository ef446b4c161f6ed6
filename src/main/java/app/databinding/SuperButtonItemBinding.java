/*
 * Concrete binding for a FrameLayout root that wraps one SuperButton with id sbItem. mapBindings
 * fills two slots, the root at 0 and the button at 1. The button goes to SuperButtonLayoutBinding,
 * and the root is kept as rootLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class SuperButtonItemBinding extends SuperButtonLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.FrameLayout rootLayout;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // sbItem takes slot 1, after the root at 0, which gives the two slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.sbItem, 1);
    }

    public SuperButtonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SuperButtonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allen.library.SuperButton) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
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

    /**
     * Returning false tells the caller that no variable id is handled, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    /**
     * With a local field count of 0 there are no observed fields, so a change report never
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
