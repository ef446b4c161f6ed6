/*
 * Binds an 11-slot chart layout with three included layouts. The static tables route each include
 * and id-mapped view to a slot. The constructor hands the chart views and two child bindings to
 * AbstractStatisticsBinding, and keeps the root, a second relative layout and the toolbar child
 * itself. All three children are registered, then receive every override's call after this binding
 * handles its own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.obvino.ring.app.R;

public class StatisticsBinding extends AbstractStatisticsBinding {
  public static final IncludedLayouts includeInfo;

  public static final SparseIntArray viewIdMap;

  static {
    includeInfo = new IncludedLayouts(11);
    includeInfo.setIncludes(0, new String[] {"custom_toolbar"}, new int[] {2}, new int[] {R.layout.custom_toolbar});
    // Slot 0 (rootLayout) holds custom_toolbar in slot 2. Slot 1 (defaultBloodLayout2) holds the
    // no-data layout in slot 3 and the floating window in slot 4.
    includeInfo.setIncludes(1, new String[] {"layout_no_data_statistics", "layout_chart_floating_window"}, new int[] {3, 4}, new int[] {R.layout.layout_no_data_statistics, R.layout.layout_chart_floating_window});
    viewIdMap = new SparseIntArray();
    // R.id.rl_default_blood lands in slot 5 and becomes the inherited defaultBloodLayout, a
    // different view from defaultBloodLayout2 in slot 1.
    viewIdMap.put(R.id.rl_default_blood, 5);
    viewIdMap.put(R.id.rv_blood_Line, 6);
    viewIdMap.put(R.id.rv_xaxis, 7);
    viewIdMap.put(R.id.rv_yaxis, 8);
    viewIdMap.put(R.id.lineChart, 9);
    // R.id.v_node_select in slot 10 is passed as markerView.
    viewIdMap.put(R.id.v_node_select, 10);
  }

  public long dirtyFlags;

  public final BaseToolbarBinding toolbarBinding;

  public final LinearLayout rootLayout;

  public final RelativeLayout defaultBloodLayout2;

  public StatisticsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includeInfo, viewIdMap));
  }

  public StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 equals the two included bindings passed here; the toolbar binding
    // is not among them and is stored in this class instead.
    super(bindingComponent, root, 2, (BindRingBaseBinding) bindings[3], (CardLayoutBinding) bindings[4], (LineChart) bindings[9], (RelativeLayout) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (View) bindings[10]);
    this.dirtyFlags = -1L;
    setContainedBinding(this.noDataBinding);
    setContainedBinding(this.floatingWindowBinding);
    this.toolbarBinding = (BaseToolbarBinding) bindings[2];
    // Registered only after the assignment above, since registering earlier would pass a null
    // field.
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.defaultBloodLayout2 = (RelativeLayout) bindings[1];
    this.defaultBloodLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    ViewDataBinding.executeBindingsOn(this.noDataBinding);
    ViewDataBinding.executeBindingsOn(this.floatingWindowBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0) {
        return true;
      }
    }
    if(this.toolbarBinding.hasPendingBindings()) {
        return true;
    }
    if(this.noDataBinding.hasPendingBindings()) {
        return true;
    }
    if(this.floatingWindowBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is 1 << 2, the first bit past local-field bits 0 and 1.
        this.dirtyFlags = 4;
    }
    this.toolbarBinding.invalidateAll();
    this.noDataBinding.invalidateAll();
    this.floatingWindowBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    this.noDataBinding.setLifecycleOwner(lifecycleOwner);
    this.floatingWindowBinding.setLifecycleOwner(lifecycleOwner);
  }
}
