/*
 * Abstract data binding base for a screen with two included child bindings, four RecyclerViews and
 * five TextViews, all held as public final fields. A subclass maps them from its inflated layout
 * and passes them in. The constructor stores each one under the field of the same name after
 * handing the first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractTemperatureBinding extends ViewDataBinding {

  public final CardLayoutBinding chartBinding;
  public final RecyclerView dataRecycler;
  public final TextView healthHintText;
  public final RecyclerView tempLineRecycler;
  public final TextView tempDateText;
  public final TextView tempDescText;
  public final TextView tempValueText;
  public final BindRingBaseBinding toolbarBinding;
  public final TextView tempTitleText;
  public final RecyclerView xAxisRecycler;
  public final RecyclerView yAxisRecycler;

  /**
   * Four RecyclerView parameters and five TextView parameters sit side by side, so swapping two of
   * the same type still compiles and binds the wrong view.
   */
  public AbstractTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindRingBaseBinding toolbarBinding, CardLayoutBinding chartBinding,
      RecyclerView dataRecycler, RecyclerView tempLineRecycler, RecyclerView xAxisRecycler,
      RecyclerView yAxisRecycler, TextView healthHintText, TextView tempDateText,
      TextView tempDescText, TextView tempTitleText, TextView tempValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.chartBinding = chartBinding;
    this.dataRecycler = dataRecycler;
    this.xAxisRecycler = xAxisRecycler;
    this.yAxisRecycler = yAxisRecycler;
    this.tempLineRecycler = tempLineRecycler;
    this.tempDateText = tempDateText;
    this.tempValueText = tempValueText;
    this.tempTitleText = tempTitleText;
    this.tempDescText = tempDescText;
    this.healthHintText = healthHintText;
  }
}
