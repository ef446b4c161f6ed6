package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HealthCardBaseBinding extends ViewDataBinding {
  public final RelativeLayout cardLayout;

  public final ImageView iconFour;

  public final ImageView iconOne;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Icons are taken in alphabetical order (iconFour, iconOne, iconThree, iconTwo) and before
   * cardLayout, unlike the field order. Callers must match it; the four ImageViews share a type,
   * so a swap compiles.
   */
  public HealthCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFour, ImageView iconOne, ImageView iconThree, ImageView iconTwo,
      RelativeLayout cardLayout, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
