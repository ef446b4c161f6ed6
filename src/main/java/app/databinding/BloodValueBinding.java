/*
 * Binds a 24-slot layout. The static tables tell mapBindings which view goes in which index of the
 * Object array. The second constructor then hands most slots to DashboardBindingBase, keeping the
 * root, a content layout and an included toolbar binding itself. The class binds no expressions of
 * its own, so its dirty flag only marks a pending rebind, and each override also forwards its call
 * to the toolbar binding so parent and child stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.obvino.ring.app.R;

public class BloodValueBinding extends DashboardBindingBase {
  public static final IncludedLayouts includeInfo;

  public static final SparseIntArray viewIdMap;

  static {
    // Slot 1 (contentLayout2) contains the custom_toolbar include, whose binding lands in slot 2.
    // The size 24 must equal the count passed to mapBindings below.
    includeInfo = new IncludedLayouts(24);
    includeInfo.setIncludes(1, new String[] {"custom_toolbar"}, new int[] {2}, new int[] {R.layout.custom_toolbar});
    viewIdMap = new SparseIntArray();
    // Each entry maps a view id to its slot. For example, R.id.lottieBlood goes to slot 19, which
    // the constructor casts to LottieAnimationView as the second view argument to super.
    viewIdMap.put(R.id.v_data, 3);
    viewIdMap.put(R.id.tvTitle, 4);
    viewIdMap.put(R.id.v_checktime, 5);
    viewIdMap.put(R.id.llBloodValue, 6);
    viewIdMap.put(R.id.tvBloodData, 7);
    viewIdMap.put(R.id.v_data_heart, 8);
    viewIdMap.put(R.id.v_flag1, 9);
    viewIdMap.put(R.id.v_flag2, 10);
    viewIdMap.put(R.id.v_flag3, 11);
    viewIdMap.put(R.id.v_value, 12);
    viewIdMap.put(R.id.temp1, 13);
    viewIdMap.put(R.id.temp2, 14);
    viewIdMap.put(R.id.v_startcheck, 15);
    viewIdMap.put(R.id.v_evaluate, 16);
    viewIdMap.put(R.id.v_value_tip, 17);
    viewIdMap.put(R.id.v_starting_dialog, 18);
    viewIdMap.put(R.id.lottieBlood, 19);
    viewIdMap.put(R.id.v_blood_tip, 20);
    viewIdMap.put(R.id.lottieLoading, 21);
    viewIdMap.put(R.id.v_loading_tip, 22);
    viewIdMap.put(R.id.v_cancel_btn, 23);
  }

  public long dirtyFlags;

  public final RelativeLayout rootLayout2;

  public final LinearLayout contentLayout2;

  public final BaseToolbarBinding toolbarBinding;

  public BloodValueBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includeInfo, viewIdMap));
  }

  public BloodValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing observable is tracked. Each cast must match the
    // view's type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (LottieAnimationView) bindings[19], (LottieAnimationView) bindings[21], (View) bindings[13], (View) bindings[14], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[5], (ConstraintLayout) bindings[3], (TextView) bindings[8], (LinearLayout) bindings[16], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[22], (TextView) bindings[15], (ConstraintLayout) bindings[18], (ImageView) bindings[12], (TextView) bindings[17]);
    this.dirtyFlags = -1L;
    this.rootLayout2 = (RelativeLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.contentLayout2 = (LinearLayout) bindings[1];
    this.contentLayout2.setTag(null);
    this.toolbarBinding = (BaseToolbarBinding) bindings[2];
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    // Overwrites the -1 set above with 1 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flag is cleared under the lock before the child runs. An invalidateAll from another
      // thread during the child's pass therefore leaves a fresh nonzero flag instead of being
      // wiped.
      this.dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is bit 0, the only bit in use since no local fields were declared to super.
        this.dirtyFlags = 1;
    }
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }
}
