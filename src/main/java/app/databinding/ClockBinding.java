/*
 * Binds a two-slot layout with no included layouts and no expressions. The root is handed to the
 * base as stepTwoLayout and the clockContainer view as birthdayView. The dirty flag only records
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.obvino.ring.app.R;

public class ClockBinding extends AbstractClockBinding {
  public static final IncludedLayouts includeInfo;

  public static final SparseIntArray viewIdMap;

  static {
    // No included layouts, so there are 2 slots: the root at 0 and birthdayView at 1.
    includeInfo = null;
    viewIdMap = new SparseIntArray();
    // The clockContainer view goes to slot 1 and is cast to FrameLayout in the constructor, so
    // that view must be a FrameLayout or subclass.
    viewIdMap.put(R.id.clockContainer, 1);
  }

  public long dirtyFlags;

  public ClockBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includeInfo, viewIdMap));
  }

  public ClockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[0]);
    this.dirtyFlags = -1L;
    this.stepTwoLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * With nothing to bind, this only clears the flag, which makes hasPendingBindings return false
   * until the next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 1;
    }
    requestRebind();
  }
}
