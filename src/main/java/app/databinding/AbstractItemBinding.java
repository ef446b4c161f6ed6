/*
 * Stores final references to a close icon, a relative layout and two text views supplied by a
 * subclass, after forwarding the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final RelativeLayout llBloodTip;

  public final TextView tvBloodTipDesc;

  public final TextView tvBloodTipTitle;

  /**
   * The two TextView parameters are adjacent, so swapping them in a subclass's call compiles but
   * exchanges the description and title views.
   */
  public AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RelativeLayout llBloodTip, TextView tvBloodTipDesc, TextView tvBloodTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llBloodTip = llBloodTip;
    this.tvBloodTipDesc = tvBloodTipDesc;
    this.tvBloodTipTitle = tvBloodTipTitle;
  }
}
