/*
 * Stores final references to two text views, a linear layout and a VerifyEditText for a subclass
 * that resolves them, after forwarding the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.verifyedittext.VerifyEditText;

public abstract class AbstractVerifyCodeBinding extends ViewDataBinding {
  public final TextView tvRequestCodeAgain;

  public final LinearLayout layoutVerifyLogin;

  public final TextView tvSendPhoneHint;

  public final VerifyEditText vetInputPsw;

  /**
   * The two TextView parameters are not adjacent, but a subclass must still keep this order or
   * tvRequestCodeAgain and tvSendPhoneHint receive each other's views.
   */
  public AbstractVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRequestCodeAgain, LinearLayout layoutVerifyLogin, TextView tvSendPhoneHint,
      VerifyEditText vetInputPsw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRequestCodeAgain = tvRequestCodeAgain;
    this.layoutVerifyLogin = layoutVerifyLogin;
    this.tvSendPhoneHint = tvSendPhoneHint;
    this.vetInputPsw = vetInputPsw;
  }
}
