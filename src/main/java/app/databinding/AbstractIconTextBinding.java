/*
 * Pairs an image view and a text view for a subclass that resolves them, storing both in final
 * fields after forwarding the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconTextBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  public AbstractIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
