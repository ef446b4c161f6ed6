/*
 * Keeps final references to the login screen's twelve views, from the header and phone field
 * through the agreement row to the get-code button, for callers to use directly. A subclass
 * supplies the views through the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBindingBase extends ViewDataBinding {
    public final Button btnGetVerCode;
    public final CheckBox cbAgreementLogin;
    public final EditText etPhoneLogin;
    public final ImageView ivClear;
    public final TextView loginTitle;
    public final RelativeLayout layoutLogin;
    public final LinearLayout llHeader;
    public final LinearLayout llAgreement;
    public final RelativeLayout rlPhone;
    public final TextView tvLoginAgreement;
    public final TextView tvPrivacyPolicy;
    public final android.widget.LinearLayout llWXLogin;

    /**
     * Fields are filled by argument position. The two LinearLayouts, the two RelativeLayouts and
     * the three TextViews share types, so swapping any pair in a caller still compiles but wires
     * the wrong views. llWXLogin is the last argument even though it is assigned first.
     */
    public LoginBindingBase(Object obj, View view, int i, Button button, CheckBox checkBox, EditText editText, ImageView imageView, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, TextView textView2, TextView textView3, android.widget.LinearLayout llWXLogin) {
        super(obj, view, i);
        this.llWXLogin = llWXLogin;
        this.btnGetVerCode = button;
        this.cbAgreementLogin = checkBox;
        this.etPhoneLogin = editText;
        this.ivClear = imageView;
        this.loginTitle = textView;
        this.layoutLogin = relativeLayout;
        this.llHeader = linearLayout;
        this.llAgreement = linearLayout2;
        this.rlPhone = relativeLayout2;
        this.tvLoginAgreement = textView2;
        this.tvPrivacyPolicy = textView3;
    }
}
