/*
 * Builds the account info binding: mapBindings walks the inflated tree into a 10-slot array, and
 * the constructor casts each slot into a parent field, then tags the root and invalidates. Slot 0
 * is the root LinearLayout, slot 1 holds the included toolbar's binding, and slots 2 to 9 hold the
 * views with ids. mDirtyFlags, read and written under the instance lock, records pending work;
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their call on
 * to toolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class AccountInfoBindingImpl extends AccountInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include lives inside slot 0, and its binding is stored in slot 1, which the
        // constructor casts to BaseToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot that the constructor reads; for example, iv_head is slot 2 and
        // becomes avatarImage.
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_account, 3);
        sViewsWithIds.put(R.id.tvBindStatus, 4);
        sViewsWithIds.put(R.id.rl_remarks, 5);
        sViewsWithIds.put(R.id.tvRemarks, 6);
        sViewsWithIds.put(R.id.tvId, 7);
        sViewsWithIds.put(R.id.tvJoinTime, 8);
        sViewsWithIds.put(R.id.tvDeleteAccount, 9);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public AccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.obvino.ring.app.widget.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (BaseToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // routed through it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Must come after the super call, because invalidateAll dereferences toolbarBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flag to 0.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar makes this binding pending too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
