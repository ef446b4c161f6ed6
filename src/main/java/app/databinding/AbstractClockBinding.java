package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the clock layout binding. Both views are final and set once from the constructor
 * arguments.
 */
public abstract class AbstractClockBinding extends ViewDataBinding {
  public final FrameLayout clockContainer;

  public final LinearLayout rootLayout;

  public AbstractClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clockContainer, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockContainer = clockContainer;
    this.rootLayout = rootLayout;
  }
}
