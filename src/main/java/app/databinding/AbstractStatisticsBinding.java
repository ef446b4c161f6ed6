/*
 * Holds final references for a chart layout: two nested objects, a LineChart from the
 * MPAndroidChart library, a relative layout, three RecyclerViews and a plain View. A subclass
 * supplies all of them after mapping its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

public abstract class AbstractStatisticsBinding extends ViewDataBinding {
  public final BindRingBaseBinding noDataBinding;

  public final CardLayoutBinding floatingWindowBinding;

  public final LineChart lineChart;

  public final RelativeLayout defaultBloodLayout;

  public final RecyclerView bloodLineList;

  public final RecyclerView xAxisList;

  public final RecyclerView yAxisList;

  /**
   * Typed as plain View, so any view class in the layout fits; callers must cast it themselves to
   * use more than the View API.
   */
  public final View markerView;

  /**
   * The three RecyclerView parameters are consecutive, so their order alone decides which list
   * becomes bloodLineList, xAxisList and yAxisList.
   */
  public AbstractStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindRingBaseBinding noDataBinding, CardLayoutBinding floatingWindowBinding,
      LineChart lineChart, RelativeLayout defaultBloodLayout, RecyclerView bloodLineList,
      RecyclerView xAxisList, RecyclerView yAxisList, View markerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataBinding = noDataBinding;
    this.floatingWindowBinding = floatingWindowBinding;
    this.lineChart = lineChart;
    this.defaultBloodLayout = defaultBloodLayout;
    this.bloodLineList = bloodLineList;
    this.xAxisList = xAxisList;
    this.yAxisList = yAxisList;
    this.markerView = markerView;
  }
}
