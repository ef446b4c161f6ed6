/*
 * Abstract data binding base holding two RelativeLayouts and a TextView as public final fields,
 * which a subclass passes in after mapping the inflated layout, while the first three constructor
 * arguments go to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractGotoMeasureBinding extends ViewDataBinding {
  public final RelativeLayout gotoMeasureLayout;
  public final RelativeLayout gotoMeasureButtonLayout;
  public final TextView gotoMeasureText;

  public AbstractGotoMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gotoMeasureLayout, RelativeLayout gotoMeasureButtonLayout,
      TextView gotoMeasureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoMeasureLayout = gotoMeasureLayout;
    this.gotoMeasureButtonLayout = gotoMeasureButtonLayout;
    this.gotoMeasureText = gotoMeasureText;
  }
}
