/*
 * Abstract holder for a layout with two Buttons, a RoundStrokeImageView and a label TextView, each
 * assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.RoundStrokeImageView;

public abstract class RoundImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final RoundStrokeImageView roundImageView;

  @NonNull
  public final TextView tvLabel;

  public RoundImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, RoundStrokeImageView roundImageView, TextView tvLabel) {
    // Binding component, root and local field count go to ViewDataBinding unchanged; the four
    // views are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.roundImageView = roundImageView;
    this.tvLabel = tvLabel;
  }
}
