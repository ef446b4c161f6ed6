/*
 * Keeps final references to a framed view and a linear layout for a subclass that resolves them,
 * after passing the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractClockBinding extends ViewDataBinding {
  public final FrameLayout birthdayView;

  public final LinearLayout stepTwoLayout;

  public AbstractClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout birthdayView, LinearLayout stepTwoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayView = birthdayView;
    this.stepTwoLayout = stepTwoLayout;
  }
}
