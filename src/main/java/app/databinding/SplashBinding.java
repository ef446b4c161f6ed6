/*
 * Binds a three-slot layout with no variables. An ImageView and a TextView found by id at indexes
 * 1 and 2 go to the superclass, and the RelativeLayout at index 0 is kept as rootLayout. The dirty
 * flag is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, all
 * under the instance lock.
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

public class SplashBinding extends AbstractIconTextBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Binding index of each view that has an id
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_splash, 1);
    viewsWithIds.put(R.id.tv_splash_title, 2);
  }

  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1;

  public SplashBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  public SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ImageView in slot 1 goes first and the TextView in slot 2 second, matching the
    // superclass parameter order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1 and queues a rebind, so the first executeBindings call after inflation
    // finds work pending.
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
