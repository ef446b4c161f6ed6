/*
 * Wraps the recommendation screen's layout for PersonalizedRecommendBinding: the tree is mapped
 * into two slots, the switch goes to the base class and the root is kept in rootLayout.
 * Construction ends with invalidateAll, which requests a binding pass that does nothing but reset
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

/**
 * Binds activity_pesionalized_recommend. No variables are bound, so executeBindings only clears
 * the dirty flag.
 */
public class ActivityPesionalizedRecommendBinding extends PersonalizedRecommendBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1;

    public ActivityPesionalizedRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: slot 0 is the root and slot 1 the switch with id switch_recommend.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ActivityPesionalizedRecommendBinding(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        // Slot 1 is whatever view carries switch_recommend; it must be a SwitchCompat or the cast
        // throws.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_recommend, 1);
    }

    @Override
    public void invalidateAll() {
        // Changes to the flag share this binding's lock with hasPendingBindings and
        // executeBindings.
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
