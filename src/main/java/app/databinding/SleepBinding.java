/*
 * Binds the sleep statistics screen by mapping thirty-six slots from the view tree. Thirty-three
 * of them are passed to ActivitySleepStatisticsBinding, and the toolbar binding and two root
 * layouts stay in this class. Four included layouts are attached: the toolbar, a horizontal
 * divider line, a no-data panel and a chart floating window. invalidateAll, executeBindings,
 * hasPendingBindings and setLifecycleOwner each act on this binding first and then on the four
 * children. This makes the whole screen invalidate, execute and follow its lifecycle owner as one
 * unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;

public class SleepBinding extends ActivitySleepStatisticsBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final BaseToolbarBinding customToolbar;
    public long dirtyFlags;
    public final LinearLayout llSleepRoot;
    public final RelativeLayout rlSleepRoot;

    static {
        // Three parents host includes. The root at slot 0 gets the toolbar at 3, the
        // RelativeLayout at slot 1 gets the no-data panel at 5 and the floating window at 6, and
        // the LinearLayout at slot 2 gets the divider at 4.
        IncludedLayouts includedLayouts = new IncludedLayouts(36);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"custom_toolbar"}, new int[]{3}, new int[]{R.layout.custom_toolbar});
        INCLUDES.setIncludes(1, new String[]{"layout_no_data_statistics", "layout_chart_floating_window"}, new int[]{5, 6}, new int[]{R.layout.layout_no_data_statistics, R.layout.layout_chart_floating_window});
        INCLUDES.setIncludes(2, new String[]{"common_line_horizontal"}, new int[]{4}, new int[]{R.layout.common_line_horizontal});
        // Ids fill slots 7 to 35; slots 0 to 6 come from the include table and binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_bed_hour, 7);
        VIEWS_WITH_IDS.put(R.id.tv_bed_minutes, 8);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_hour, 9);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_minutes, 10);
        VIEWS_WITH_IDS.put(R.id.tv_deep_sleep, 11);
        VIEWS_WITH_IDS.put(R.id.rv_sleep, 12);
        VIEWS_WITH_IDS.put(R.id.tv_start_date, 13);
        VIEWS_WITH_IDS.put(R.id.tv_end_date, 14);
        VIEWS_WITH_IDS.put(R.id.tv_start_time, 15);
        VIEWS_WITH_IDS.put(R.id.tv_end_time, 16);
        VIEWS_WITH_IDS.put(R.id.ll_sleep_info, 17);
        VIEWS_WITH_IDS.put(R.id.ll_sleep_quality, 18);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_quality, 19);
        VIEWS_WITH_IDS.put(R.id.iv_sleep_statue, 20);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_status, 21);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_desc, 22);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_time_hour, 23);
        VIEWS_WITH_IDS.put(R.id.tv_sleep_time_minutes, 24);
        VIEWS_WITH_IDS.put(R.id.ll_sleep_duration, 25);
        VIEWS_WITH_IDS.put(R.id.v_light_sleep, 26);
        VIEWS_WITH_IDS.put(R.id.v_sleep_space, 27);
        VIEWS_WITH_IDS.put(R.id.v_deep_sleep, 28);
        VIEWS_WITH_IDS.put(R.id.tv_light_sleep_duration, 29);
        VIEWS_WITH_IDS.put(R.id.tv_light_sleep_percent, 30);
        VIEWS_WITH_IDS.put(R.id.tv_deep_duration, 31);
        VIEWS_WITH_IDS.put(R.id.tv_deep_percent, 32);
        VIEWS_WITH_IDS.put(R.id.tv_lowest_heart_rate, 33);
        VIEWS_WITH_IDS.put(R.id.tv_average_heart_rate, 34);
        VIEWS_WITH_IDS.put(R.id.tv_high_heart_rate, 35);
    }

    public SleepBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 36, INCLUDES, VIEWS_WITH_IDS));
    }

    public SleepBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observed fields are declared. The three included bindings come first, followed by
        // views in the base class's parameter order, which jumps around the slots (5, 4, 6, 20, 2,
        // ...). When the layout changes, this list and the id table above must be updated
        // together, or a cast fails or a field receives the wrong view.
        super(bindingComponent, view, 3, (BindRingBaseBinding) bindings[5], (DividerBaseBinding) bindings[4], (CardLayoutBinding) bindings[6], (ImageView) bindings[20], (LinearLayout) bindings[2], (LinearLayout) bindings[25], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (RecyclerView) bindings[12], (TextView) bindings[34], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[35], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[33], (TextView) bindings[22], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[19], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[28], (TextView) bindings[26], (TextView) bindings[27]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // The included bindings from slots 4 to 6, held by the base class, are registered as
        // children so their rebinds run through this binding.
        setContainedBinding(this.noDataLayout);
        setContainedBinding(this.sleepDataLayout);
        setContainedBinding(this.sleepChartLayout);
        // Its binding tag is cleared in the same way as the two roots below.
        this.sleepChartContainer.setTag(null);
        this.customToolbar = (BaseToolbarBinding) bindings[3];
        setContainedBinding(this.customToolbar);
        this.llSleepRoot = (LinearLayout) bindings[0];
        this.llSleepRoot.setTag(null);
        this.rlSleepRoot = (RelativeLayout) bindings[1];
        this.rlSleepRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing before running the children means an invalidate that arrives mid-execution
            // leaves a fresh bit for the next pass.
            this.dirtyFlags = 0L;
        }
        // Children execute in the order toolbar, data, no-data, chart; invalidateAll and
        // setLifecycleOwner use the same order.
        ViewDataBinding.executeBindingsOn(this.customToolbar);
        ViewDataBinding.executeBindingsOn(this.sleepDataLayout);
        ViewDataBinding.executeBindingsOn(this.noDataLayout);
        ViewDataBinding.executeBindingsOn(this.sleepChartLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Its own flag is checked under the lock. The children are queried after the lock is
            // released, and the first child with pending work ends the check.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.customToolbar.hasPendingBindings()) {
            return this.sleepDataLayout.hasPendingBindings() || this.noDataLayout.hasPendingBindings() || this.sleepChartLayout.hasPendingBindings();
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, directly above the three field bits declared in the super call, so bits
            // 0 to 2 stay free for those fields.
            this.dirtyFlags = 8L;
        }
        // Each child is marked dirty before the single rebind is requested, so one pass refreshes
        // all of them.
        this.customToolbar.invalidateAll();
        this.sleepDataLayout.invalidateAll();
        this.noDataLayout.invalidateAll();
        this.sleepChartLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so every included layout observes under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.customToolbar.setLifecycleOwner(lifecycleOwner);
        this.sleepDataLayout.setLifecycleOwner(lifecycleOwner);
        this.noDataLayout.setLifecycleOwner(lifecycleOwner);
        this.sleepChartLayout.setLifecycleOwner(lifecycleOwner);
    }
}
