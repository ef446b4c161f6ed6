/*
 * Abstract holder for a three-button bar: three Buttons and their enclosing RelativeLayout,
 * assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnThird;

  @NonNull
  public final RelativeLayout buttonBarLayout;

  public ButtonBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, Button btnThird, RelativeLayout buttonBarLayout) {
    // Binding component, root and local field count go to ViewDataBinding unchanged; the views are
    // stored in the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.buttonBarLayout = buttonBarLayout;
  }
}
