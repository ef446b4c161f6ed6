/*
 * Maps the add-device section into two slots and passes them to SeekBarSectionOneBinding: the root
 * RelativeLayout becomes rlAddRing and slot 1 becomes btnAddDevice. After clearing the root's
 * layout tag and registering itself on the root, it requests one binding pass, which only zeroes
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

/**
 * Binds health_add_device_layout. No variables are bound, so executeBindings only clears the dirty
 * flag.
 */
public class HealthAddDeviceLayoutBinding extends SeekBarSectionOneBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until invalidateAll in the constructor leaves just bit 0;
     * hasPendingBindings reports true until executeBindings runs.
     */
    public long mDirtyFlags = -1;

    public HealthAddDeviceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: slot 0 is the section and slot 1 the button with id btnAddDevice.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HealthAddDeviceLayoutBinding(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // The button comes first and the section second, the reverse of their slot numbers.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        super.rlAddRing.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAddDevice, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
