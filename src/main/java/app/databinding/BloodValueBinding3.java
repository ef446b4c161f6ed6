/*
 * Binds the blood-value card to HealthCardBaseBinding and has no data expressions. The static
 * block maps eight view ids to slots 1–8, mapBindings fills a nine-slot array, and the constructor
 * passes eight of those views to the base class. It keeps the root LinearLayout from slot 0
 * itself. Dirty flags only record that a rebind was requested: invalidateAll sets them,
 * hasPendingBindings reads them, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class BloodValueBinding3 extends HealthCardBaseBinding{ 
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout, giving 9 slots in
        // total.
        sViewsWithIds.put(R.id.ll_blood_value, 1);
        sViewsWithIds.put(R.id.iv_blood_state, 2);
        sViewsWithIds.put(R.id.tv_blood_brief, 3);
        sViewsWithIds.put(R.id.iv_progress_loc, 4);
        sViewsWithIds.put(R.id.iv_qixue_progress, 5);
        sViewsWithIds.put(R.id.iv_current_progress, 6);
        sViewsWithIds.put(R.id.tv_blood_suggest, 7);
        sViewsWithIds.put(R.id.tv_blood_level, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // State
    public long mDirtyFlags = -1L;

    public BloodValueBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BloodValueBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: for example, iv_blood_state (slot 2) goes first and
        // tv_blood_level (slot 8) goes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so the new binding starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
