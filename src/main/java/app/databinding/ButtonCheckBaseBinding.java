package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a row with a button and a check box; all fields are set once in the
 * constructor.
 */
public abstract class ButtonCheckBaseBinding extends ViewDataBinding {
  public final Button actionButton;

  public final CheckBox checkBox;

  public final ImageView iconImage;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Arguments map by position. The two RelativeLayouts and the two TextViews share types, so
   * swapping either pair compiles but wires the wrong view.
   */
  public ButtonCheckBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, CheckBox checkBox, ImageView iconImage, RelativeLayout leftLayout,
      RelativeLayout rightLayout, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
