/*
 * Binds a health report layout of five slots. Slot 0 is the tagged root, and slots 1 to 4 are the
 * heart rate row and text and the blood row and status text, found by the ids in sViewsWithIds.
 * The layout has no variables, so the dirty flag only records a pending rebind, which
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class HeartRateBinding extends SettingRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public HeartRateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HeartRateBinding(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // Passes the slots in the order 0, 3, 1, 4, 2 to match the base constructor's parameters,
        // not the slot numbers.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Drops the root's layout tag now that mapBindings has used it to fill slot 0.
        super.healthReportLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_heart_rate, 1);
        sViewsWithIds.put(R.id.tv_heart_rate, 2);
        sViewsWithIds.put(R.id.rl_blood, 3);
        sViewsWithIds.put(R.id.tv_blood_statue, 4);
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
