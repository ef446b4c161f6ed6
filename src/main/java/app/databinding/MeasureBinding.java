/*
 * Concrete binding for a pull-to-refresh screen that nests three included layouts under a
 * LinearLayout, together with date rows, recyclers and status texts. mapBindings fills 19 slots:
 * the SwipeRefreshLayout root at 0, the LinearLayout at 1, the three child bindings at 2 to 4 and
 * the id'd views at 5 to 18. invalidateAll, setLifecycleOwner, executeBindings and
 * hasPendingBindings each forward to all three children, so parent and children are marked,
 * rebound and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class MeasureBinding extends AbstractMeasureBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        // The size matches the 19 binding slots; setIncludes(1, ...) records that the three
        // includes sit inside the view at slot 1, not the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1
                , new String[] {"layout_mearsure_result", "layout_body_vital_blood_value", "layout_home_health_report"}
                , new int[] {2, 3, 4}
                , new int[] {R.layout.layout_mearsure_result, R.layout.layout_body_vital_blood_value, R.layout.layout_home_health_report});
        sViewsWithIds = new SparseIntArray();
        // Id'd views take slots 5 to 18, after the root, the LinearLayout and the three includes.
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.rl_date_bg, 6);
        sViewsWithIds.put(R.id.iv_date, 7);
        sViewsWithIds.put(R.id.rv_week, 8);
        sViewsWithIds.put(R.id.rv_date, 9);
        sViewsWithIds.put(R.id.iv_switch_date, 10);
        sViewsWithIds.put(R.id.rl_month_date, 11);
        sViewsWithIds.put(R.id.rv_month_date, 12);
        sViewsWithIds.put(R.id.iv_finish_icon, 13);
        sViewsWithIds.put(R.id.tv_show_icon, 14);
        sViewsWithIds.put(R.id.iv_switch_seven_date, 15);
        sViewsWithIds.put(R.id.tv_back_today, 16);
        sViewsWithIds.put(R.id.tv_home_data_update, 17);
        sViewsWithIds.put(R.id.tv_data_status, 18);
    }

    public MeasureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 must equal the include table's size and the largest slot index, 18, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public MeasureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 3. Slot 3 (layout_body_vital_blood_value) is passed as
        // bloodValueBinding, slot 4 (layout_home_health_report) as healthReportBinding, and slot
        // 2 (layout_mearsure_result) as measureResultBinding. Each cast must match the class of
        // that included binding.
        super(bindingComponent, root, 3
            , (HealthCardBaseBinding) bindings[3]
            , (AbstractHealthDataBinding) bindings[4]
            , (SettingRowBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]);
        // setContainedBinding makes each child's rebind requests go through this binding; the
        // fields can be read here because the super constructor has already stored them.
        setContainedBinding(this.bloodValueBinding);
        setContainedBinding(this.healthReportBinding);
        setContainedBinding(this.measureResultBinding);
        // The LinearLayout at slot 1 is not the root; the root is the SwipeRefreshLayout at slot
        // 0, which the superclass stores as refreshLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8L is bit 3, one past the local field ids 0 to 2 reserved by the localFieldCount
                // of 3, so it never collides with a field-change bit.
                this.mDirtyFlags = 8L;
        }
        // All three children are marked dirty before requestRebind() runs.
        this.measureResultBinding.invalidateAll();
        this.bloodValueBinding.invalidateAll();
        this.healthReportBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base call runs first, then each child gets the same owner, so all four bindings
        // share one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.measureResultBinding.setLifecycleOwner(lifecycleOwner);
        this.bloodValueBinding.setLifecycleOwner(lifecycleOwner);
        this.healthReportBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pending bindings now, in the same order
        // invalidateAll marked them.
        ViewDataBinding.executeBindingsOn(this.measureResultBinding);
        ViewDataBinding.executeBindingsOn(this.bloodValueBinding);
        ViewDataBinding.executeBindingsOn(this.healthReportBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns at the first dirty source, in this order: own flags, measureResultBinding,
        // bloodValueBinding, healthReportBinding.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.measureResultBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bloodValueBinding.hasPendingBindings()) {
            return true;
        }
        if (this.healthReportBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
