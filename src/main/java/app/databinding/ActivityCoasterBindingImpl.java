/*
 * Builds the coaster screen's binding from an inflated tree. mapBindings walks the tree into a
 * ten-slot array, with the root in slot 0 and each view whose id is listed in sViewsWithIds in
 * that view's slot. The second constructor casts the slots into ActivityCoasterBinding's fields,
 * tags the root and schedules one binding pass, which only clears the dirty flag. Adding a view to
 * the layout takes a new sViewsWithIds entry, a larger slot count and a new cast.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvino.ring.app.R;

/**
 * Binds activity_coaster. No variables are bound, so executeBindings only clears the dirty flag.
 */
public class ActivityCoasterBindingImpl extends ActivityCoasterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 0.
     */
    public long mDirtyFlags = -1;

    public ActivityCoasterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: slot 0 is the root and slots 1 to 9 are the views with ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityCoasterBindingImpl(DataBindingComponent bindingComponent,
                                      View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[5]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_coaster, 1);
        sViewsWithIds.put(R.id.iv_bottle, 2);
        sViewsWithIds.put(R.id.tv_total_weight, 3);
        sViewsWithIds.put(R.id.tv_complete_today, 4);
        sViewsWithIds.put(R.id.ll_water_target, 5);
        sViewsWithIds.put(R.id.tv_suggested_water, 6);
        sViewsWithIds.put(R.id.tv_record_count, 7);
        sViewsWithIds.put(R.id.rv_water_record, 8);
        sViewsWithIds.put(R.id.ll_no_record, 9);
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
            // Stays true from invalidateAll until executeBindings has run.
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
