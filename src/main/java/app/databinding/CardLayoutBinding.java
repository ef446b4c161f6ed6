/*
 * Abstract holder for a card layout's views: a CardView, eight TextViews and a LinearLayout, each
 * assigned once by the constructor from the arguments a subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView valueTipLayout;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvHeartValue;

  @NonNull
  public final TextView tvSelectedType;

  @NonNull
  public final TextView tvSelectedUnit;

  @NonNull
  public final TextView tvSelectedDuration;

  @NonNull
  public final TextView tvTime;
  public final android.widget.LinearLayout hiddenLayout;

  /**
   * The eight TextViews are positional, so their order alone decides which becomes tvState through
   * tvTime.
   */
  public CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView valueTipLayout, TextView tvState, TextView tvSecond, TextView tvUnit, TextView tvHeartValue,
      TextView tvSelectedType, TextView tvSelectedUnit, TextView tvSelectedDuration, TextView tvTime, android.widget.LinearLayout hiddenLayout) {
    // Binding component, root and local field count go to ViewDataBinding unchanged before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.hiddenLayout = hiddenLayout;
    this.valueTipLayout = valueTipLayout;
    this.tvState = tvState;
    this.tvSecond = tvSecond;
    this.tvUnit = tvUnit;
    this.tvHeartValue = tvHeartValue;
    this.tvSelectedType = tvSelectedType;
    this.tvSelectedUnit = tvSelectedUnit;
    this.tvSelectedDuration = tvSelectedDuration;
    this.tvTime = tvTime;
  }
}
