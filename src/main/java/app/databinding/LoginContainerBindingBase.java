/*
 * Groups a login screen that nests two child bindings, the login form and an
 * AbstractVerifyCodeBinding, with a close icon and two root layouts; the constructor stores all
 * five as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LoginContainerBindingBase extends ViewDataBinding {
    public final AbstractVerifyCodeBinding agreementBinding;
    public final ImageView ivCloseLogin;
    public final LinearLayout llRoot;
    public final LoginBindingBase loginBinding;
    public final RelativeLayout rlRoot;

    /**
     * The form is typed as LoginBindingBase, so any subclass of it, such as LoginBinding2, can be
     * passed.
     */
    public LoginContainerBindingBase(Object obj, View view, int i, LoginBindingBase loginBindingBase, AbstractVerifyCodeBinding abstractVerifyCodeBinding, ImageView ivCloseLogin, LinearLayout linearLayout, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.loginBinding = loginBindingBase;
        this.agreementBinding = abstractVerifyCodeBinding;
        this.ivCloseLogin = ivCloseLogin;
        this.llRoot = linearLayout;
        this.rlRoot = relativeLayout;
    }
}
