package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HealthCardBaseBinding extends ViewDataBinding {
  public final RelativeLayout cardLayout;

  public final ImageView bloodStatusIcon;

  public final ImageView bloodIndicatorMarker;

  public final ImageView bloodIndicatorArrow;

  public final ImageView bloodBarImage;

  public final TextView bloodDescText;

  public final TextView bloodAdviceText;
  public final android.widget.TextView bloodLevelText;

  /**
   * Icons are taken in the order (bloodStatusIcon, bloodIndicatorMarker, bloodIndicatorArrow, bloodBarImage) and before
   * cardLayout, unlike the field order. Callers must match it; the four ImageViews share a type,
   * so a swap compiles.
   */
  public HealthCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bloodStatusIcon, ImageView bloodIndicatorMarker, ImageView bloodIndicatorArrow, ImageView bloodBarImage,
      RelativeLayout cardLayout, TextView bloodDescText, TextView bloodAdviceText, android.widget.TextView bloodLevelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodLevelText = bloodLevelText;
    this.cardLayout = cardLayout;
    this.bloodStatusIcon = bloodStatusIcon;
    this.bloodIndicatorMarker = bloodIndicatorMarker;
    this.bloodIndicatorArrow = bloodIndicatorArrow;
    this.bloodBarImage = bloodBarImage;
    this.bloodDescText = bloodDescText;
    this.bloodAdviceText = bloodAdviceText;
  }
}
