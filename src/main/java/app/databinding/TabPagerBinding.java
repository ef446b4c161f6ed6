/*
 * Binds a layout made of a toolbar include, a TabLayout and a ViewPager2 to
 * AbstractTabPagerBinding. ViewDataBinding.mapBindings fills four slots: the root LinearLayout,
 * the toolbar binding, the tabs and the pager. The toolbar binding, stored as
 * includedToolbarBinding, is registered as contained and receives every invalidation, execution
 * and lifecycle owner after this binding. With one local field declared, the invalidate-all marker
 * in dirtyFlags is 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvino.ring.app.R;

public class TabPagerBinding extends AbstractTabPagerBinding {

    // views for binding
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Four entries, one per slot of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(4);

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        // include
        INCLUDES.setIncludes(0, new String[]{"custom_toolbar"},
                new int[]{1}, new int[]{R.layout.custom_toolbar});
        // view ids
        VIEW_IDS.put(R.id.tabs, 2);
        VIEW_IDS.put(R.id.view_pager, 3);
    }

    public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, toolbar binding, tabs and pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEW_IDS));
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: slot 2's TabLayout comes before slot 1's
        // toolbar binding, and the pager from slot 3 comes last.
        super(bindingComponent, root, 1, (TabLayout) bindings[2], (BaseToolbarBinding) bindings[1],
                (ViewPager2) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.includedToolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full invalidation because the one local field owns bit 0.
            dirtyFlags = 0x2L;
        }
        // Also marks the toolbar dirty, so one call refreshes both layouts.
        includedToolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's lock is released; pending work in the toolbar alone is
        // enough to return true.
        if (includedToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears this binding's flags, then runs the toolbar's bindings in the same pass.
        ViewDataBinding.executeBindingsOn(includedToolbarBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so both bindings share one lifecycle.
        includedToolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
