/*
 * Holds typed references to the widgets and four nested objects of a screen layout so callers
 * reach them without view lookups. A subclass resolves each view and passes it to the constructor.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding
 * and stores everything else in final fields. Each field is set exactly once and cannot be
 * reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractHomeBinding extends ViewDataBinding {
  public final HealthCardBaseBinding headerBinding;

  public final AbstractHealthDataBinding healthBinding;

  public final SettingRowBinding statusBinding;

  public final RoundImageBaseBinding contentBinding;

  public final ImageView topIconOne;

  public final ImageView topIconTwo;

  public final ImageView topIconThree;

  public final ImageView topIconFour;

  public final ImageView topIconFive;

  public final ImageView ivSwitchDate;

  public final ImageView ivSwitchSevenDate;

  public final NestedScrollView scrollContainer;

  public final RelativeLayout leftPanel;

  public final RelativeLayout monthLayout;

  public final RecyclerView listOne;

  public final RecyclerView listTwo;

  public final RecyclerView listThree;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView tvHomeBackToday;

  public final TextView tvDataStatus;

  public final TextView tvShowIcon;
  /**
   * Written with its full package name because LinearLayout is not imported here. It is the last
   * constructor parameter but is assigned first, which changes nothing since the assignments are
   * independent.
   */
  public final android.widget.LinearLayout bottomLayout;

  /**
   * Many parameters share a type: seven ImageViews, three RecyclerViews and three TextViews. A
   * subclass that passes them in the wrong order still compiles but silently wires the wrong
   * widget to a field, so callers must match this order exactly.
   */
  public AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthCardBaseBinding headerBinding, AbstractHealthDataBinding healthBinding,
      SettingRowBinding statusBinding, RoundImageBaseBinding contentBinding, ImageView topIconOne,
      ImageView topIconTwo, ImageView topIconThree, ImageView topIconFour, ImageView topIconFive,
      ImageView ivSwitchDate, ImageView ivSwitchSevenDate, NestedScrollView scrollContainer,
      RelativeLayout leftPanel, RelativeLayout monthLayout, RecyclerView listOne,
      RecyclerView listTwo, RecyclerView listThree, SwipeRefreshLayout refreshLayout,
      TextView tvHomeBackToday, TextView tvDataStatus, TextView tvShowIcon, android.widget.LinearLayout bottomLayout) {
    // Java requires the super call first; the final fields below may then be assigned in any
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.headerBinding = headerBinding;
    this.healthBinding = healthBinding;
    this.statusBinding = statusBinding;
    this.contentBinding = contentBinding;
    this.topIconOne = topIconOne;
    this.topIconTwo = topIconTwo;
    this.topIconThree = topIconThree;
    this.topIconFour = topIconFour;
    this.topIconFive = topIconFive;
    this.ivSwitchDate = ivSwitchDate;
    this.ivSwitchSevenDate = ivSwitchSevenDate;
    this.scrollContainer = scrollContainer;
    this.leftPanel = leftPanel;
    this.monthLayout = monthLayout;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.refreshLayout = refreshLayout;
    this.tvHomeBackToday = tvHomeBackToday;
    this.tvDataStatus = tvDataStatus;
    this.tvShowIcon = tvShowIcon;
  }
}
