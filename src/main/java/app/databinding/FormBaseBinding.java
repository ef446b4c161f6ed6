/*
 * Holds the nine views of a form: submit and cancel buttons, an agree check box, phone and
 * password fields, a clear icon, a title and two containers. A subclass passes them in this
 * parameter order, and each final field keeps the view it received.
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

public abstract class FormBaseBinding extends ViewDataBinding {
    public final Button btnSubmit;
    public final Button btnCancel;
    public final CheckBox cbAgree;
    public final EditText etPassword;
    public final ImageView ivClear;
    public final LinearLayout llForm;
    public final RelativeLayout rlContainer;
    public final TextView tvTitle;
    public final EditText etPhone;

    /**
     * The order matters here. Both EditText parameters share a type, so swapping etPassword and
     * etPhone would still compile but assign the wrong views.
     */
    public FormBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnSubmit
            , Button btnCancel
            , CheckBox cbAgree
            , EditText etPassword
            , ImageView ivClear
            , LinearLayout llForm
            , RelativeLayout rlContainer
            , TextView tvTitle
            , EditText etPhone
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnCancel = btnCancel;
        this.cbAgree = cbAgree;
        this.etPassword = etPassword;
        this.ivClear = ivClear;
        this.llForm = llForm;
        this.rlContainer = rlContainer;
        this.tvTitle = tvTitle;
        this.etPhone = etPhone;
    }

}
