/*
 * Binds the heart-rate statistics layout by resolving eighteen view slots from the inflated tree.
 * Most slots are handed to MainContentBinding, while this class keeps a toolbar binding and two
 * container layouts. Three included layouts (the toolbar, a chart floating window and a no-data
 * panel) are registered as children. Each override then also consults or updates those three, so
 * they refresh, report pending work and follow the lifecycle together with this binding.
 * dirtyFlags is the only state of its own, and it is read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;

public class HeartRateBinding2 extends MainContentBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final BaseToolbarBinding customToolbar;
    public long dirtyFlags;
    public final LinearLayout llHeartRateRoot;
    public final RelativeLayout rlHeartRateRoot;

    static {
        // Eighteen matches the slot count given to mapBindings. Slot 0, the LinearLayout, hosts
        // the toolbar at slot 2, and slot 1, the RelativeLayout, hosts the floating window at 3
        // and the no-data layout at 4.
        IncludedLayouts includedLayouts = new IncludedLayouts(18);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"custom_toolbar"}, new int[]{2}, new int[]{R.layout.custom_toolbar});
        INCLUDES.setIncludes(1, new String[]{"layout_chart_floating_window", "layout_no_data_statistics"}, new int[]{3, 4}, new int[]{R.layout.layout_chart_floating_window, R.layout.layout_no_data_statistics});
        // Maps view ids to slots 5 to 17 so mapBindings can place views that carry an id; slots 0
        // to 4 are filled through the include table and binding tags instead.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_avg_heart_rate_value, 5);
        VIEWS_WITH_IDS.put(R.id.rv_heart_rate_Line, 6);
        VIEWS_WITH_IDS.put(R.id.rv_heart_rate, 7);
        VIEWS_WITH_IDS.put(R.id.rv_xaxis, 8);
        VIEWS_WITH_IDS.put(R.id.rv_yaxis, 9);
        VIEWS_WITH_IDS.put(R.id.tv_today_lowest, 10);
        VIEWS_WITH_IDS.put(R.id.v_lowest_space, 11);
        VIEWS_WITH_IDS.put(R.id.tv_lowest_heart, 12);
        VIEWS_WITH_IDS.put(R.id.tv_lowest_unit, 13);
        VIEWS_WITH_IDS.put(R.id.tv_today_high, 14);
        VIEWS_WITH_IDS.put(R.id.v_high_space, 15);
        VIEWS_WITH_IDS.put(R.id.tv_high_heart, 16);
        VIEWS_WITH_IDS.put(R.id.tv_high_unit, 17);
    }

    public HeartRateBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The int 2 declares two observed local fields. The remaining arguments are slot entries cast
     * to the types MainContentBinding expects, listed in its parameter order rather than slot
     * order.
     */
    public HeartRateBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (BindRingBaseBinding) bindings[4], (CardLayoutBinding) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[6], (RecyclerView) bindings[8], (RecyclerView) bindings[9], (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[10], (View) bindings[15], (View) bindings[11]);
        // All bits set here are overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // Registering the two included bindings from slots 3 and 4 makes this binding their
        // container, which the forwarding in the overrides below relies on.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        this.customToolbar = (BaseToolbarBinding) bindings[2];
        setContainedBinding(this.customToolbar);
        this.llHeartRateRoot = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, which has no entry in
        // the id table.
        this.llHeartRateRoot.setTag(null);
        this.rlHeartRateRoot = (RelativeLayout) bindings[1];
        this.rlHeartRateRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so an invalidate that
            // arrives during execution sets a fresh bit instead of being lost.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.customToolbar);
        ViewDataBinding.executeBindingsOn(this.footerInclude);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Its own flags are checked first. Only when they are zero does it ask the toolbar,
            // then the footer and header, returning true at the first one with work pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.customToolbar.hasPendingBindings()) {
            return (this.footerInclude.hasPendingBindings()) || this.headerInclude.hasPendingBindings();
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2, the first bit above the two field bits declared in the super call.
            this.dirtyFlags = 4L;
        }
        this.customToolbar.invalidateAll();
        this.footerInclude.invalidateAll();
        this.headerInclude.invalidateAll();
        // Children are invalidated before the rebind is scheduled, so the next pass finds all four
        // bindings dirty.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included layouts observe data under the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.customToolbar.setLifecycleOwner(lifecycleOwner);
        this.footerInclude.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }
}
