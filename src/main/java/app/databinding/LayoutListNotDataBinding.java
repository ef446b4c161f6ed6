/*
 * Maps the empty-list tips layout into four slots and passes its views to ToolbarBinding, with the
 * root LinearLayout becoming tipsView. The constructor then clears the root's layout tag, links
 * the root to this binding and requests one binding pass, which does nothing beyond resetting
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

/**
 * Binds layout_list_not_data. No variables are bound, so executeBindings only clears the dirty
 * flag.
 */
public class LayoutListNotDataBinding extends ToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public LayoutListNotDataBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: slot 0 is the tips panel and slots 1 to 3 the switch row, switch and label.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutListNotDataBinding(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // Slots go in the base class's order, not slot order: the label from slot 3
        // (tv_bluetooth_switch), the row from slot 1, the switch from slot 2 and the panel from
        // slot 0.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (SwitchCompat) bindings[2]
                , (LinearLayout) bindings[0]
        );
        super.tipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bluetooth_switch, 1);
        sViewsWithIds.put(R.id.switch_bluetooth, 2);
        sViewsWithIds.put(R.id.tv_bluetooth_switch, 3);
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
                // A nonzero flag means executeBindings has not run since the last invalidateAll.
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
