/*
 * Binds the onboarding guide screen to GuideLayoutBinding and has no includes or data expressions.
 * Sixteen view ids map to slots 1–16, mapBindings fills seventeen slots, and the constructor
 * passes those views to the base class in its parameter order. The root RelativeLayout from slot 0
 * is kept here. dirtyFlags only records that a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class GuideActivityBinding extends GuideLayoutBinding {
  /**
   * No other layouts are included, so no include table is needed.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots run 1 to 16 with no gaps; together with root slot 0 that gives the count of 17 passed
    // to mapBindings.
    sViewsWithIds.put(R.id.ll_guide_add_ring, 1);
    sViewsWithIds.put(R.id.iv_guide_add_ring, 2);
    sViewsWithIds.put(R.id.tv_skip_1, 3);
    sViewsWithIds.put(R.id.tv_next_1, 4);
    sViewsWithIds.put(R.id.ll_device_measure, 5);
    sViewsWithIds.put(R.id.iv_device_measure, 6);
    sViewsWithIds.put(R.id.tv_skip_2, 7);
    sViewsWithIds.put(R.id.tv_next_2, 8);
    sViewsWithIds.put(R.id.ll_tab_health, 9);
    sViewsWithIds.put(R.id.iv_guide_health, 10);
    sViewsWithIds.put(R.id.iv_tab_health, 11);
    sViewsWithIds.put(R.id.tv_skip_3, 12);
    sViewsWithIds.put(R.id.tv_next_3, 13);
    sViewsWithIds.put(R.id.rl_sport, 14);
    sViewsWithIds.put(R.id.iv_guide_sport, 15);
    sViewsWithIds.put(R.id.tv_know, 16);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts with all bits set; the constructor's invalidateAll then sets it to 1, and
   * executeBindings sets it to 0.
   */
  public long dirtyFlags = -1;

  public GuideActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public GuideActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks its slot by id: iv_device_measure was put at slot 6, so bindings[6] goes
    // first and becomes the base class's ivDeviceMeasure; tv_know (slot 16) becomes tvKnow.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (ImageView) bindings[15]
        , (ImageView) bindings[11]
        , (RelativeLayout) bindings[5]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[14]
        , (TextView) bindings[16]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[12]);
    // Root view from slot 0, which is not in the id table; its tag is cleared next.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
