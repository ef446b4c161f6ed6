/*
 * Binds a 21-slot layout made of three container views and seven included layouts. The static
 * tables tell mapBindings where each include and id-mapped view lands. The second constructor
 * hands those slots to SettingsBindingBase and registers the seven included bindings as children.
 * The class binds no expressions of its own; every override acts on its own flag and then forwards
 * the same call to all seven children, so the screen rebinds as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;

public class HealthFragmentBinding extends SettingsBindingBase {
  public static final IncludedLayouts includeInfo;

  public static final SparseIntArray viewIdMap;

  static {
    includeInfo = new IncludedLayouts(21);
    // Includes are grouped by their parent's slot. Slot 0 (rootLayout) holds two includes in slots
    // 8 and 9, slot 1 (contentLayout) holds four in slots 3, 4, 6 and 7, and slot 2
    // (batteryLayout) holds one in slot 5. The name, slot and layout arrays in each call must stay
    // parallel.
    includeInfo.setIncludes(0, new String[] {"layout_blood_dialog", "not_bind_device_layout"}, new int[] {8, 9}, new int[] {R.layout.layout_blood_dialog, R.layout.not_bind_device_layout});
    includeInfo.setIncludes(1, new String[] {"health_add_device_layout", "health_go_to_measure", "health_measure_result_layout", "health_body_state_layout"}, new int[] {3, 4, 6, 7}, new int[] {R.layout.health_add_device_layout, R.layout.health_go_to_measure, R.layout.health_measure_result_layout, R.layout.health_body_state_layout});
    includeInfo.setIncludes(2, new String[] {"layout_vital_blood_value"}, new int[] {5}, new int[] {R.layout.layout_vital_blood_value});
    viewIdMap = new SparseIntArray();
    // Id-mapped views take slots 10 to 20, after all include slots, so the array size of 21 covers
    // indices 0 through 20.
    viewIdMap.put(R.id.rl_health_ring_info, 10);
    viewIdMap.put(R.id.rl_device, 11);
    viewIdMap.put(R.id.rl_battery, 12);
    viewIdMap.put(R.id.health_ring_battery, 13);
    viewIdMap.put(R.id.tv_health_battery, 14);
    viewIdMap.put(R.id.iv_health_ring, 15);
    viewIdMap.put(R.id.iv_health_add_ring, 16);
    viewIdMap.put(R.id.rv_device_not_data, 17);
    viewIdMap.put(R.id.tv_health_hint, 18);
    viewIdMap.put(R.id.tv_beta_test, 19);
    viewIdMap.put(R.id.iv_health_immediately_measure, 20);
  }

  public long dirtyFlags;

  public final RelativeLayout rootLayout;

  public final LinearLayout contentLayout;

  public final RelativeLayout batteryLayout;

  public HealthFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includeInfo, viewIdMap));
  }

  public HealthFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: layout_vital_blood_value, declared under slot 2, fills slot 5, which is cast here
    // to AbstractProgressBinding. The local field count of 7 equals the number of included
    // bindings passed in.
    super(bindingComponent, root, 7, (AppCompatSeekBar) bindings[13], (SeekBarSectionOneBinding) bindings[3], (AbstractItemBinding) bindings[8], (AbstractProgressBinding) bindings[5], (ReportRadarBinding) bindings[7], (DeviceSwitchBaseBinding) bindings[4], (ButtonCheckBaseBinding) bindings[9], (BaseStatisticsBinding) bindings[6], (ImageView) bindings[16], (ImageView) bindings[20], (ImageView) bindings[15], (RelativeLayout) bindings[12], (RelativeLayout) bindings[11], (RelativeLayout) bindings[10], (RecyclerView) bindings[17], (TextView) bindings[19], (TextView) bindings[14], (TextView) bindings[18]);
    this.dirtyFlags = -1L;
    // Registers each included binding as a child, so its rebind requests go through this binding.
    setContainedBinding(this.includeAddRing);
    setContainedBinding(this.includeBloodTip);
    setContainedBinding(this.includeVitalBlood);
    setContainedBinding(this.includeBody);
    setContainedBinding(this.includeRingInfo);
    setContainedBinding(this.includeNoData);
    setContainedBinding(this.includeResult);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.batteryLayout = (RelativeLayout) bindings[2];
    this.batteryLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
    // The own flag is cleared first, then each child runs its pending bindings, in the same order
    // used by the other overrides.
    ViewDataBinding.executeBindingsOn(this.includeAddRing);
    ViewDataBinding.executeBindingsOn(this.includeRingInfo);
    ViewDataBinding.executeBindingsOn(this.includeVitalBlood);
    ViewDataBinding.executeBindingsOn(this.includeResult);
    ViewDataBinding.executeBindingsOn(this.includeBody);
    ViewDataBinding.executeBindingsOn(this.includeBloodTip);
    ViewDataBinding.executeBindingsOn(this.includeNoData);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0) {
        return true;
      }
    }
    // Checks stop at the first child with pending work. The order affects only how many children
    // are asked, not the answer.
    if(this.includeAddRing.hasPendingBindings()) {
        return true;
    }
    if(this.includeRingInfo.hasPendingBindings()) {
        return true;
    }
    if(this.includeVitalBlood.hasPendingBindings()) {
        return true;
    }
    if(this.includeResult.hasPendingBindings()) {
        return true;
    }
    if(this.includeBody.hasPendingBindings()) {
        return true;
    }
    if(this.includeBloodTip.hasPendingBindings()) {
        return true;
    }
    if(this.includeNoData.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 128 is 1 << 7, the first bit past indices 0 to 6 of the seven local fields declared to
        // super, so a full invalidation never shares a bit with a single field.
        this.dirtyFlags = 128;
    }
    this.includeAddRing.invalidateAll();
    this.includeRingInfo.invalidateAll();
    this.includeVitalBlood.invalidateAll();
    this.includeResult.invalidateAll();
    this.includeBody.invalidateAll();
    this.includeBloodTip.invalidateAll();
    this.includeNoData.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Children receive the same owner, so parent and children follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.includeAddRing.setLifecycleOwner(lifecycleOwner);
    this.includeRingInfo.setLifecycleOwner(lifecycleOwner);
    this.includeVitalBlood.setLifecycleOwner(lifecycleOwner);
    this.includeResult.setLifecycleOwner(lifecycleOwner);
    this.includeBody.setLifecycleOwner(lifecycleOwner);
    this.includeBloodTip.setLifecycleOwner(lifecycleOwner);
    this.includeNoData.setLifecycleOwner(lifecycleOwner);
  }
}
