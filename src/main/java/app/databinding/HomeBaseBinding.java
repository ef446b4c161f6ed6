/*
 * Holds final references to four nested bindings and 15 views: five ImageViews, two
 * RelativeLayouts, three RecyclerViews, a NestedScrollView, a SmartRefreshLayout and three
 * TextViews. A subclass passes everything in once. The constructor forwards the component, root
 * and local field count to ViewDataBinding and stores each reference, so the nested bindings stay
 * reachable as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeBaseBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; its own views are reached through it.
   */
  public final RoundImageBaseBinding healthSports;

  public final RelativeLayout leftPanel;

  public final RecyclerView listOne;

  public final RecyclerView listThree;

  public final RecyclerView listTwo;

  public final NestedScrollView scrollContainer;

  public final HealthCardBaseBinding healthBloodVitals;

  public final AbstractHealthDataBinding healthDataLayout;

  public final SettingRowBinding healthReport;

  public final ImageView topIconOne;

  public final ImageView topIconThree;

  public final ImageView topIconFive;

  public final ImageView topIconFour;

  public final ImageView topIconTwo;

  public final RelativeLayout rightPanel;

  public final SmartRefreshLayout refreshLayout;

  public final TextView titleOne;

  public final TextView titleThree;

  public final TextView titleTwo;

  /**
   * Parameter order differs from field order. The nested bindings come first, with healthSports
   * fourth, and the top icons run One to Five although the fields are declared One, Three, Five,
   * Four, Two. The five icons share a type, as do the three lists and the three titles, so a swap
   * within any group compiles.
   */
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthCardBaseBinding healthBloodVitals, AbstractHealthDataBinding healthDataLayout,
      SettingRowBinding healthReport, RoundImageBaseBinding healthSports, ImageView topIconOne,
      ImageView topIconTwo, ImageView topIconThree, ImageView topIconFour, ImageView topIconFive,
      NestedScrollView scrollContainer, SmartRefreshLayout refreshLayout, RelativeLayout leftPanel,
      RelativeLayout rightPanel, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree,
      TextView titleOne, TextView titleTwo, TextView titleThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthBloodVitals = healthBloodVitals;
    this.healthDataLayout = healthDataLayout;
    this.healthReport = healthReport;
    this.healthSports = healthSports;
    this.topIconOne = topIconOne;
    this.topIconTwo = topIconTwo;
    this.topIconThree = topIconThree;
    this.topIconFour = topIconFour;
    this.topIconFive = topIconFive;
    this.scrollContainer = scrollContainer;
    this.refreshLayout = refreshLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
  }
}
