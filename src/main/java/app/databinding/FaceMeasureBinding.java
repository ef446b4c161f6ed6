/*
 * Binds a 25-view layout with no variables. mapBindings fills a slot array, with viewsWithIds
 * giving indexes 1 to 24, and the array constructor casts 24 of the slots into the parent's fields
 * and keeps index 0 as rootLayout. After construction the dirty flag is 1, so hasPendingBindings
 * returns true until executeBindings clears it; invalidateAll sets it again and requests a rebind.
 * All flag access is locked on the instance. The variable and field-change callbacks always report
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class FaceMeasureBinding extends FaceMeasureBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Binding index of each view that has an id
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rl_toolbar, 1);
    viewsWithIds.put(R.id.iv_measure_back, 2);
    viewsWithIds.put(R.id.ll_hint, 3);
    viewsWithIds.put(R.id.rl_face_measure, 4);
    viewsWithIds.put(R.id.previewView, 5);
    viewsWithIds.put(R.id.iv_face_identification, 6);
    viewsWithIds.put(R.id.rl_face_measure_value, 7);
    viewsWithIds.put(R.id.ll_hrv, 8);
    viewsWithIds.put(R.id.tv_face_hvr_value, 9);
    viewsWithIds.put(R.id.ll_rr, 10);
    viewsWithIds.put(R.id.tv_face_rr_value, 11);
    viewsWithIds.put(R.id.ll_spo, 12);
    viewsWithIds.put(R.id.tv_face_spo_value, 13);
    viewsWithIds.put(R.id.ll_hrs, 14);
    viewsWithIds.put(R.id.tv_face_hrs_value, 15);
    viewsWithIds.put(R.id.ll_bp, 16);
    viewsWithIds.put(R.id.tv_face_bp_value, 17);
    viewsWithIds.put(R.id.tv_measure_analysis, 18);
    viewsWithIds.put(R.id.rl_bottom, 19);
    viewsWithIds.put(R.id.tv_measure_time, 20);
    viewsWithIds.put(R.id.seek_progress, 21);
    viewsWithIds.put(R.id.ll_bottom_hint, 22);
    viewsWithIds.put(R.id.vfScroll, 23);
    viewsWithIds.put(R.id.face_gif, 24);
  }

  public final LinearLayout rootLayout;

  /**
   * Set to -1 right after super() returns, then overwritten to 1 by invalidateAll in the
   * constructor.
   */
  public long dirtyFlags = -1;

  public FaceMeasureBinding(DataBindingComponent bindingComponent, View root) {
    // The count 25 is the highest binding index plus one (24 + 1); a smaller count leaves no slot
    // for index 24.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
  }
  public FaceMeasureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not index order: faceGif comes from the highest
    // slot, 24, and the five value TextViews come from slots 17, 15, 9, 11 and 13.
    super(bindingComponent, root, 0
        , (ImageView) bindings[24]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[12]
        , (PreviewView) bindings[5]
        , (RelativeLayout) bindings[19]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[1]
        , (AppCompatSeekBar) bindings[21]
        , (TextView) bindings[17]
        , (TextView) bindings[15]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[18]
        , (TextView) bindings[20]
        , (ViewFlipper) bindings[23]
        );
    // Index 0 has no id entry, so it is filled from a tagged view; its tag is cleared once the
    // reference is kept.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted, so every setVariable call is reported as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
