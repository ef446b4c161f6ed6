/*
 * Keeps final references to a content frame, a center icon, a tab bar, its tab container and four
 * LottieTabView tabs. A subclass resolves these views. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each remaining argument
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.LottieTabView;

public abstract class AbstractMainTabBinding extends ViewDataBinding {
  public final FrameLayout contentContainer;

  public final ImageView centerIcon;

  public final RelativeLayout tabBarLayout;

  public final LinearLayout tabContainer;

  public final LottieTabView tabFirst;

  public final LottieTabView tabSecond;

  public final LottieTabView tabThird;

  public final LottieTabView tabFourth;

  /**
   * The four LottieTabView parameters share one type, so their position in this call is the only
   * thing tying each tab field to its view.
   */
  public AbstractMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, ImageView centerIcon, RelativeLayout tabBarLayout,
      LinearLayout tabContainer, LottieTabView tabFirst, LottieTabView tabSecond,
      LottieTabView tabThird, LottieTabView tabFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.centerIcon = centerIcon;
    this.tabBarLayout = tabBarLayout;
    this.tabContainer = tabContainer;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
  }
}
