/*
 * Binds a nine-slot layout with no variables. mapBindings fills indexes 1 to 8 from viewsWithIds
 * and index 0 from a tag. The array constructor then casts eight views into the superclass, keeps
 * index 0 as rootLayout and schedules a first bind. The dirty flag, read and written under the
 * instance lock, is 1 after construction and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.LottieTabView;

public class HomeTabBinding extends AbstractMainTabBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Binding index of each view that has an id
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fragment_container, 1);
    viewsWithIds.put(R.id.ll_bottom_toolbar, 2);
    viewsWithIds.put(R.id.iv_tab_top, 3);
    viewsWithIds.put(R.id.ll_tab_nav, 4);
    viewsWithIds.put(R.id.tab_home, 5);
    viewsWithIds.put(R.id.tab_health, 6);
    viewsWithIds.put(R.id.tab_fun_sport, 7);
    viewsWithIds.put(R.id.tab_mine, 8);
  }

  public final LinearLayout rootLayout;

  /**
   * Set to -1 once super() returns, then replaced by 1 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public HomeTabBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }
  public HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four LottieTabViews come from slots 7, 6, 5 and 8. They share a type, so only this order
    // decides which tab lands in which parameter.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (LottieTabView) bindings[7]
        , (LottieTabView) bindings[6]
        , (LottieTabView) bindings[5]
        , (LottieTabView) bindings[8]
        );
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
}
