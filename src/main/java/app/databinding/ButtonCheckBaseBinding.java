/*
 * Holds final references to one button, one checkbox, one icon, two RelativeLayouts and two
 * TextViews, which a subclass supplies once at construction along with the binding component, root
 * view and local field count passed up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonCheckBaseBinding extends ViewDataBinding {
  public final Button btnNotData;

  public final CheckBox cbAgreement;

  public final ImageView iconImage;

  public final RelativeLayout rlNoData;

  public final RelativeLayout rightLayout;

  public final TextView tvAgreement;

  public final TextView titleText;

  /**
   * Parameters follow the field declaration order. The two RelativeLayouts share a type, as do the
   * two TextViews, so swapping either pair still compiles.
   */
  public ButtonCheckBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNotData, CheckBox cbAgreement, ImageView iconImage, RelativeLayout rlNoData,
      RelativeLayout rightLayout, TextView tvAgreement, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotData = btnNotData;
    this.cbAgreement = cbAgreement;
    this.iconImage = iconImage;
    this.rlNoData = rlNoData;
    this.rightLayout = rightLayout;
    this.tvAgreement = tvAgreement;
    this.titleText = titleText;
  }
}
