/*
 * Concrete binding for a screen with a LinearLayout root, a RelativeLayout chart area, three
 * included child bindings and nine id'd recyclers and texts. mapBindings fills 14 slots: the root
 * at 0, the chart area at 1, custom_toolbar at 2, layout_chart_floating_window at 3,
 * layout_no_data_statistics at 4 and the id'd views at 5 to 13. All three children are registered
 * as contained. invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings forward
 * to them in the order toolbarBinding2, chartBinding, toolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class TemperatureBinding extends AbstractTemperatureBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Holds the custom_toolbar child from slot 2; the inherited toolbarBinding field instead holds
     * the layout_no_data_statistics child from slot 4.
     */
    public final BaseToolbarBinding toolbarBinding2;
    public final android.widget.RelativeLayout chartLayout;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // These two includes sit inside the view at slot 1, the chart RelativeLayout, and fill
        // slots 3 and 4.
        sIncludes.setIncludes(1
                , new String[] {"layout_chart_floating_window", "layout_no_data_statistics"}
                , new int[] {3, 4}
                , new int[] {R.layout.layout_chart_floating_window, R.layout.layout_no_data_statistics});
        // custom_toolbar is included directly under the root at slot 0 and fills slot 2.
        sIncludes.setIncludes(0
                , new String[] {"custom_toolbar"}
                , new int[] {2}
                , new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_temp_date, 5);
        sViewsWithIds.put(R.id.tv_temp_value, 6);
        sViewsWithIds.put(R.id.rv_temp_Line, 7);
        sViewsWithIds.put(R.id.rv_temp_data, 8);
        sViewsWithIds.put(R.id.rv_xaxis, 9);
        sViewsWithIds.put(R.id.rv_yaxis, 10);
        sViewsWithIds.put(R.id.tv_temp_title, 11);
        sViewsWithIds.put(R.id.tv_temp_desc, 12);
        sViewsWithIds.put(R.id.tv_health_hint, 13);
    }

    public TemperatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public TemperatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2; slot 4 is cast to BindRingBaseBinding and slot 3 to
        // CardLayoutBinding, and each cast must match the binding class of that included layout.
        super(bindingComponent, root, 2
            , (BindRingBaseBinding) bindings[4]
            , (CardLayoutBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.chartBinding);
        // This field belongs to this class, not the superclass, so it is assigned after the super
        // call and then registered as contained like the other two children.
        this.toolbarBinding2 = (BaseToolbarBinding) bindings[2];
        setContainedBinding(this.toolbarBinding2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chartLayout = (android.widget.RelativeLayout) bindings[1];
        this.chartLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L is bit 2, one past the local field ids 0 and 1 reserved by the count of 2.
                this.mDirtyFlags = 4L;
        }
        this.toolbarBinding2.invalidateAll();
        this.chartBinding.invalidateAll();
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding2.setLifecycleOwner(lifecycleOwner);
        this.chartBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding2);
        ViewDataBinding.executeBindingsOn(this.chartBinding);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then the children in the same order as elsewhere; the first
        // dirty one returns true.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding2.hasPendingBindings()) {
            return true;
        }
        if (this.chartBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
