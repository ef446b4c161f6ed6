/*
 * Binds the device-list screen to ListBaseBinding and embeds two child bindings: the
 * custom_toolbar include and a layout_list_not_data include. That second include reaches the base
 * class as its header binding. mapBindings fills five slots: the root LinearLayout (0), a
 * FrameLayout (1), the two include bindings (2 and 3) and the RecyclerView (4). Invalidation,
 * pending checks, executeBindings and setLifecycleOwner all run on the toolbar first and then on
 * the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class DeviceListBinding extends ListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two includes: custom_toolbar sits inside slot 0 and gets slot 2, and
        // layout_list_not_data sits inside the FrameLayout at slot 1 and gets slot 3.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"custom_toolbar"},
                new int[] {2},
                new int[] {R.layout.custom_toolbar});
        sIncludes.setIncludes(1,
                new String[] {"layout_list_not_data"},
                new int[] {3},
                new int[] {R.layout.layout_list_not_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_device_list, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    public final app.databinding.BaseToolbarBinding toolbar;
    // State
    public long mDirtyFlags = -1L;

    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed here; the slot 3 binding goes to the base class as
        // its first view argument.
        super(bindingComponent, root, 1
            , (app.databinding.ToolbarBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // header is a base-class field, registered as a child binding before the toolbar is even
        // assigned.
        setContainedBinding(this.header);
        // Must be set before invalidateAll runs at the end of the constructor, because that method
        // calls toolbar.invalidateAll.
        this.toolbar = (app.databinding.BaseToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is bit 0x2, one place above the single low bit covered by the local field
                // count of 1; any nonzero value reads as pending.
                mDirtyFlags = 2;
        }
        toolbar.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        // Checked only after this binding's flag and the toolbar's state both come back clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Child bindings run in a fixed order, the toolbar before the header, after this binding's
        // own flag is cleared.
        executeBindingsOn(toolbar);
        executeBindingsOn(header);
    }

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
		header.setLifecycleOwner(lifecycleOwner);
	}
}
