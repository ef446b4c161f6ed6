/*
 * Binds the remark screen in four slots: a LinearLayoutCompat root, an included toolbar, and the
 * remark list and join button found by id. Unlike the other bindings with a toolbar, it relies on
 * BaseRemarkBinding to store toolbarBinding, and it passes a local field count of 1. The toolbar
 * is registered as a child, so each rebind, invalidation and pending check covers it too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class RemarkBinding extends BaseRemarkBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has four slots: the root, the toolbar binding, rvRemarkList and btnJoin.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"custom_toolbar"}, new int[] {1}, new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvRemarkList, 2);
        sViewsWithIds.put(R.id.btnJoin, 3);
    }
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public RemarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RemarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar binding from slot 1 is handed up here and stored by BaseRemarkBinding. It is
        // therefore already set when setContainedBinding and invalidateAll use it below.
        super(bindingComponent, root, 1
            , (com.allen.library.SuperButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.databinding.BaseToolbarBinding) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1. Any nonzero value makes hasPendingBindings return
                // true, and executeBindings clears it to 0 either way.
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
        // A toolbar that is still dirty counts as pending even when this binding's own flags are
        // 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar receives the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
