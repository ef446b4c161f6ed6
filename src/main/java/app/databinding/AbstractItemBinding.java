package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a list-item layout binding with an icon, a container and two text lines. All fields are
 * final and set once in the constructor.
 */
public abstract class AbstractItemBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final RelativeLayout itemLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout itemLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
