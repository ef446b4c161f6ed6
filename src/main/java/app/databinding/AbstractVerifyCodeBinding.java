package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.verifyedittext.VerifyEditText;

/**
 * Base for the verify-code layout binding. Each field is final and set once from the constructor,
 * in the order the subclass passes the views it found.
 */
public abstract class AbstractVerifyCodeBinding extends ViewDataBinding {
  public final TextView btnGetVerCode;

  public final LinearLayout rootLayout;

  public final TextView hideMobileText;

  public final VerifyEditText verCodeInput;

  public AbstractVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetVerCode, LinearLayout rootLayout, TextView hideMobileText,
      VerifyEditText verCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVerCode = btnGetVerCode;
    this.rootLayout = rootLayout;
    this.hideMobileText = hideMobileText;
    this.verCodeInput = verCodeInput;
  }
}
