/*
 * Binds a layout with 23 slots: four included layouts nested under the view at index 1, 17
 * id-mapped views and two tagged views. The array constructor casts and forwards the slots,
 * registers the four child bindings held by the superclass as contained in this one, and schedules
 * a first bind. Later operations fan out to the children in the order status, header, health,
 * content. Invalidation, execution, the pending check and the lifecycle owner each apply to this
 * binding first and then to each child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvino.ring.app.R;

public class HomeBinding extends AbstractHomeBinding {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
    // Four included layouts at binding indexes 2-5, placed inside the view at index 1
    includes = new ViewDataBinding.IncludedLayouts(23);
    // Each name pairs with the slot and layout resource at the same array position, so
    // layout_mearsure_result lands in slot 2 and layout_sport_games in slot 5. The three arrays
    // must stay the same length and order.
    includes.setIncludes(1, new String[] {"layout_mearsure_result", "layout_body_vital_blood_value", "layout_home_health_report", "layout_sport_games"},
                      new int[] {2, 3, 4, 5},
                      new int[] {R.layout.layout_mearsure_result, R.layout.layout_body_vital_blood_value,
                                R.layout.layout_home_health_report, R.layout.layout_sport_games});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_home_bg, 6);
    viewsWithIds.put(R.id.nestedScrollView, 7);
    viewsWithIds.put(R.id.rl_date_bg, 8);
    viewsWithIds.put(R.id.iv_date, 9);
    viewsWithIds.put(R.id.rv_week, 10);
    viewsWithIds.put(R.id.rv_date, 11);
    viewsWithIds.put(R.id.iv_switch_date, 12);
    viewsWithIds.put(R.id.rl_month_date, 13);
    viewsWithIds.put(R.id.rv_month_date, 14);
    viewsWithIds.put(R.id.iv_finish_icon, 15);
    viewsWithIds.put(R.id.tv_show_icon, 16);
    viewsWithIds.put(R.id.iv_switch_seven_date, 17);
    viewsWithIds.put(R.id.tv_back_today, 18);
    viewsWithIds.put(R.id.iv_add_and_measure_ring, 19);
    viewsWithIds.put(R.id.tv_home_data_update, 20);
    viewsWithIds.put(R.id.iv_immediately_measure, 21);
    viewsWithIds.put(R.id.ll_bottom_layout, 22);
  }

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public HomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
  }
  public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local field slots are reserved here instead of 0. The included bindings are cast by
    // slot: 3 to HealthCardBaseBinding, 4 to AbstractHealthDataBinding, 2 to SettingRowBinding and
    // 5 to RoundImageBaseBinding. Reordering the includes arrays therefore requires changing these
    // casts.
    super(bindingComponent, root, 4
        , (HealthCardBaseBinding) bindings[3]
        , (AbstractHealthDataBinding) bindings[4]
        , (SettingRowBinding) bindings[2]
        , (RoundImageBaseBinding) bindings[5]
        , (ImageView) bindings[19]
        , (ImageView) bindings[9]
        , (ImageView) bindings[15]
        , (ImageView) bindings[6]
        , (ImageView) bindings[21]
        , (ImageView) bindings[12]
        , (ImageView) bindings[17]
        , (NestedScrollView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[13]
        , (RecyclerView) bindings[11]
        , (RecyclerView) bindings[14]
        , (RecyclerView) bindings[10]
        , (SwipeRefreshLayout) bindings[0]
        , (TextView) bindings[18]
        , (TextView) bindings[20]
        , (TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[22]);
    // setContainedBinding makes each child route its rebind requests through this binding instead
    // of scheduling on its own.
    this.setContainedBinding(headerBinding);
    this.setContainedBinding(healthBinding);
    this.setContainedBinding(statusBinding);
    this.setContainedBinding(contentBinding);
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
    // The parent's flag is cleared first, then each child runs its own pending bindings.
    ViewDataBinding.executeBindingsOn(statusBinding);
    ViewDataBinding.executeBindingsOn(headerBinding);
    ViewDataBinding.executeBindingsOn(healthBinding);
    ViewDataBinding.executeBindingsOn(contentBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Children are checked outside the lock, and the first pending one ends the search.
    if (statusBinding.hasPendingBindings()) {
      return true;
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (healthBinding.hasPendingBindings()) {
      return true;
    }
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks work as pending; this class uses 16 where the single-flag bindings
      // use 1.
      dirtyFlags = 16;
    }
    statusBinding.invalidateAll();
    headerBinding.invalidateAll();
    healthBinding.invalidateAll();
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner goes to this binding first and then to each child, so every included layout shares
    // the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    statusBinding.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    healthBinding.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }
}
