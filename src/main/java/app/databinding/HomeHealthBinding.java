/*
 * Binds the home health screen to HomeBaseBinding. It has four included layouts, each with its own
 * child binding, plus eighteen id-mapped views. mapBindings fills twenty slots: a
 * SmartRefreshLayout root (0), the LinearLayout that holds the includes (1), the four include
 * bindings (2–5) and the ids (6–19). Every lifecycle call goes to the four children in one fixed
 * order: healthBloodVitals, healthDataLayout, healthReport, healthSports. This binding's own dirty
 * flag only records that a rebind was requested.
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

public class HomeHealthBinding extends HomeBaseBinding{ 
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 20 matches the number of binding slots.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(20);
        // All four includes sit inside the view at slot 1; their bindings go to slots 2, 3, 4 and
        // 5, in the same order as the layout names.
        sIncludes.setIncludes(1,
                new String[] {"layout_mearsure_result", "layout_body_vital_blood_value", "layout_home_health_report", "layout_sport_games"},
                new int[] {2, 3, 4, 5},
                new int[] {R.layout.layout_mearsure_result, R.layout.layout_body_vital_blood_value, R.layout.layout_home_health_report, R.layout.layout_sport_games});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 6 to 19, after the root, the include container and the four
        // include bindings.
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.rl_date_bg, 7);
        sViewsWithIds.put(R.id.iv_date, 8);
        sViewsWithIds.put(R.id.rv_week, 9);
        sViewsWithIds.put(R.id.rv_date, 10);
        sViewsWithIds.put(R.id.iv_switch_date, 11);
        sViewsWithIds.put(R.id.rl_month_date, 12);
        sViewsWithIds.put(R.id.rv_month_date, 13);
        sViewsWithIds.put(R.id.iv_finish_icon, 14);
        sViewsWithIds.put(R.id.tv_show_icon, 15);
        sViewsWithIds.put(R.id.iv_switch_seven_date, 16);
        sViewsWithIds.put(R.id.tv_back_today, 17);
        sViewsWithIds.put(R.id.iv_add_and_measure_ring, 18);
        sViewsWithIds.put(R.id.tv_home_data_update, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // State
    public long mDirtyFlags = -1L;

    public HomeHealthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public HomeHealthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 4. The child bindings are passed in the order of slots 3, 4, 2 and
        // 5, and bindings[0] reaches the base class as the SmartRefreshLayout.
        super(bindingComponent, root, 4
            , (app.databinding.HealthCardBaseBinding) bindings[3]
            , (app.databinding.AbstractHealthDataBinding) bindings[4]
            , (app.databinding.SettingRowBinding) bindings[2]
            , (app.databinding.RoundImageBaseBinding) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // refreshLayout is set by the base constructor from slot 0; its tag is cleared here.
        this.refreshLayout.setTag(null);
        // Registers each of the four base-class child bindings as contained, so this binding's
        // later calls can drive them.
        setContainedBinding(this.healthBloodVitals);
        setContainedBinding(this.healthDataLayout);
        setContainedBinding(this.healthReport);
        setContainedBinding(this.healthSports);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, just above the four low bits covered by the local field count of
                // 4; any nonzero value reads as pending.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated before this binding schedules its own rebind.
        healthBloodVitals.invalidateAll();
        healthDataLayout.invalidateAll();
        healthReport.invalidateAll();
        healthSports.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child that has pending work, so later children are not queried.
        if (healthBloodVitals.hasPendingBindings()) {
            return true;
        }
        if (healthDataLayout.hasPendingBindings()) {
            return true;
        }
        if (healthReport.hasPendingBindings()) {
            return true;
        }
        if (healthSports.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's bindings in a fixed order after this binding's flag is cleared.
        executeBindingsOn(healthBloodVitals);
        executeBindingsOn(healthDataLayout);
        executeBindingsOn(healthReport);
        executeBindingsOn(healthSports);
    }

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Gives each included binding the same lifecycle owner as this binding.
		healthBloodVitals.setLifecycleOwner(lifecycleOwner);
		healthDataLayout.setLifecycleOwner(lifecycleOwner);
		healthReport.setLifecycleOwner(lifecycleOwner);
		healthSports.setLifecycleOwner(lifecycleOwner);
	}
}
