/*
 * Abstract data binding base for a screen combining three included child bindings with date views,
 * recyclers, a scroll view and a pull-to-refresh container. A subclass resolves every view and
 * child binding from its inflated layout and passes them into the constructor. The constructor
 * hands the first three arguments to ViewDataBinding and stores each other argument in the public
 * final field of the same name. Callers then reach views and child bindings directly through these
 * fields.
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

public abstract class AbstractMeasureBinding extends ViewDataBinding {

  public final ImageView dateIcon;
  public final ImageView switchDateIcon;
  public final RelativeLayout dateBackground;
  /**
   * This field and the other two binding-typed fields hold child bindings of included layouts, not
   * views; MeasureBinding registers all three with setContainedBinding.
   */
  public final HealthCardBaseBinding bloodValueBinding;
  public final RelativeLayout monthDateLayout;
  public final AbstractHealthDataBinding healthReportBinding;
  public final TextView homeDataUpdateText;
  public final NestedScrollView contentScrollView;
  public final SettingRowBinding measureResultBinding;
  public final ImageView finishIcon;
  public final RecyclerView dateRecycler;
  public final RecyclerView monthDateRecycler;
  public final TextView showIconText;
  public final TextView backTodayText;
  public final SwipeRefreshLayout refreshLayout;
  public final ImageView switchSevenDateIcon;
  public final RecyclerView weekRecycler;
  public final android.widget.TextView dataStatusText;

  /**
   * The argument order differs from both the field order and the assignment order, and several
   * parameters share a type, so a swapped argument still compiles and binds the wrong view.
   */
  public AbstractMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthCardBaseBinding bloodValueBinding, AbstractHealthDataBinding healthReportBinding,
      SettingRowBinding measureResultBinding, ImageView dateIcon, ImageView finishIcon,
      ImageView switchDateIcon, ImageView switchSevenDateIcon, NestedScrollView contentScrollView,
      RelativeLayout dateBackground, RelativeLayout monthDateLayout, RecyclerView dateRecycler,
      RecyclerView monthDateRecycler, RecyclerView weekRecycler, SwipeRefreshLayout refreshLayout,
      TextView backTodayText, TextView homeDataUpdateText, TextView showIconText, android.widget.TextView dataStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataStatusText = dataStatusText;
    this.bloodValueBinding = bloodValueBinding;
    this.healthReportBinding = healthReportBinding;
    this.measureResultBinding = measureResultBinding;
    this.dateIcon = dateIcon;
    this.switchDateIcon = switchDateIcon;
    this.finishIcon = finishIcon;
    this.switchSevenDateIcon = switchSevenDateIcon;
    this.contentScrollView = contentScrollView;
    this.dateBackground = dateBackground;
    this.monthDateLayout = monthDateLayout;
    this.weekRecycler = weekRecycler;
    this.dateRecycler = dateRecycler;
    this.monthDateRecycler = monthDateRecycler;
    this.refreshLayout = refreshLayout;
    this.showIconText = showIconText;
    this.backTodayText = backTodayText;
    this.homeDataUpdateText = homeDataUpdateText;
  }
}
