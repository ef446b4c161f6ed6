/*
 * Binds a four-view layout with no variables, passing an ImageView, a RelativeLayout and two
 * TextViews to its superclass. The two-argument constructor lets mapBindings fill four slots, with
 * indexes 1 to 3 coming from viewsWithIds. The array constructor then casts and forwards them,
 * clears one view's tag and schedules a first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class HintDialogBinding extends AbstractItemBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Binding index of each view that has an id
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_hint, 1);
    viewsWithIds.put(R.id.iv_close, 2);
    viewsWithIds.put(R.id.tv_desc, 3);
  }

  public long dirtyFlags = -1;

  public HintDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  public HintDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RelativeLayout in slot 0, the only slot without an id entry, goes second; the two
    // TextViews come from slots 3 and then 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.llBloodTip.setTag(null);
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
