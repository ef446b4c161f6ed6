/*
 * Connects a 14-view layout to fixed binding slots and passes those views, cast to their widget
 * types, to its superclass. The two-argument constructor lets mapBindings fill the slot array,
 * with viewsWithIds supplying indexes 1 to 13. It then delegates to the array constructor, which
 * casts, forwards and schedules a first bind. No variables are bound, so the dirty flag only marks
 * a pending rebind: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.CircleProgressBar;

public class BloodValueBinding2 extends AbstractProgressBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Binding index of each view that has an id
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_vital_blood_title, 1);
    viewsWithIds.put(R.id.progressBar, 2);
    viewsWithIds.put(R.id.tv_not_blood_data, 3);
    viewsWithIds.put(R.id.ll_blood_value, 4);
    viewsWithIds.put(R.id.tv_blood_value, 5);
    viewsWithIds.put(R.id.iv_blood_state, 6);
    viewsWithIds.put(R.id.tv_blood_state, 7);
    viewsWithIds.put(R.id.tv_blood_day, 8);
    viewsWithIds.put(R.id.iv_not_blood_value, 9);
    viewsWithIds.put(R.id.ll_blood_brief, 10);
    viewsWithIds.put(R.id.tv_blood_brief, 11);
    viewsWithIds.put(R.id.tv_blood_suggest, 12);
    viewsWithIds.put(R.id.iv_blood_state_brief, 13);
  }

  public long dirtyFlags = -1;

  public BloodValueBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  public BloodValueBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not index order: the ImageViews come from
    // slots 6, 13 and 9, and the TextViews from 11, 8, 7, 12, 5, 3 and 1. A view of the wrong
    // widget type fails its cast with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[13]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (CircleProgressBar) bindings[2]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.containerThree.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
