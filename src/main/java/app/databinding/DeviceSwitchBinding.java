/*
 * Binds a device switch layout of seven slots. Slot 0 is the tagged root, and slots 1 to 6 are
 * filled from the ids listed in sViewsWithIds. The constructor casts each slot to the view type
 * the base class expects and passes them in the base's parameter order. The layout has no
 * variables, so the dirty flag only signals a pending rebind, which executeBindings answers by
 * clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class DeviceSwitchBinding extends DeviceSwitchBaseBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_swtich_device, 1);
        sViewsWithIds.put(R.id.tv_health_device_name, 2);
        sViewsWithIds.put(R.id.rl_measure_battery, 3);
        sViewsWithIds.put(R.id.measure_ring_battery, 4);
        sViewsWithIds.put(R.id.tv_measure_battery, 5);
        sViewsWithIds.put(R.id.iv_goto_measure, 6);
    }

    /**
     * Starts with every bit set, and invalidateAll resets it to 1 before the constructor returns.
     * hasPendingBindings only tests whether it is nonzero.
     */
    public long dirtyFlags = -1;

    public DeviceSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DeviceSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (AppCompatSeekBar) bindings[4]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        // llRingInfo is slot 0, the root. Its layout tag is needed only while mapBindings
        // locates the views.
        this.llRingInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
