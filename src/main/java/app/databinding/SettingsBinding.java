/*
 * Binds the settings screen in ten slots: a RelativeLayout root, an included toolbar, and seven
 * id-matched rows plus a text view. The constructor casts the rows into GridBaseBinding's
 * parameters, keeps the toolbar's binding itself and registers it as a child. As a result,
 * invalidation, execution, pending checks and lifecycle all reach the toolbar too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class SettingsBinding extends GridBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 1 holds the binding of the custom_toolbar layout included in the root at slot 0.
        // The size of IncludedLayouts(10) matches the ten-slot array.
        sIncludes.setIncludes(0, new String[] {"custom_toolbar"}, new int[] {1}, new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 follow the order of the rows here. The constructor reads them in a
        // different order.
        sViewsWithIds.put(R.id.rlAccountManage, 2);
        sViewsWithIds.put(R.id.rlVersionInfo, 3);
        sViewsWithIds.put(R.id.rlSystemAuthor, 4);
        sViewsWithIds.put(R.id.rlUserAgreement, 5);
        sViewsWithIds.put(R.id.rlPrivacyPolicy, 6);
        sViewsWithIds.put(R.id.rlDisclaimer, 7);
        sViewsWithIds.put(R.id.rlSdk, 8);
        sViewsWithIds.put(R.id.tvLoginOut, 9);
    }
    // views
    public final RelativeLayout rootLayout;
    public final app.databinding.BaseToolbarBinding toolbarBinding;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // GridBaseBinding's parameter order decides which slot each argument reads: 2, 7, 6, 8, 4,
        // 5, 3, then 9 for the TextView. With seven adjacent RelativeLayouts, a wrong slot still
        // compiles.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // This is set before invalidateAll at the end of the constructor, which calls into
        // toolbarBinding.
        this.toolbarBinding = (app.databinding.BaseToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Holds all ones until the constructor's invalidateAll sets 0x1. It stays nonzero until
     * executeBindings clears it.
     */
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
                mDirtyFlags = 0x1L;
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
        // Reports pending work when only the toolbar is dirty.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
