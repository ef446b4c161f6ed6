/*
 * Exposes nine parts of the account info layout as public final fields, set once in the
 * constructor for callers to read: an avatar CircleImageView, a remarks RelativeLayout, six
 * TextViews, and toolbarBinding, which is the nested binding of an included toolbar rather than a
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 账户信息
 */
public abstract class AccountInfoBinding extends ViewDataBinding {
    public final com.obvino.ring.app.widget.CircleImageView avatarImage;
    public final android.widget.RelativeLayout remarksLayout;
    /**
     * AccountInfoBindingImpl forwards invalidation, pending checks, the lifecycle owner and
     * execution to this binding, so it must not be null.
     */
    public final BaseToolbarBinding toolbarBinding;
    public final android.widget.TextView accountText;
    public final android.widget.TextView bindStatusText;
    public final android.widget.TextView deleteAccountText;
    public final android.widget.TextView idText;
    public final android.widget.TextView joinTimeText;
    public final android.widget.TextView remarksText;

    /**
     * Parameters follow field order, not slot order, and the six TextView parameters can be
     * swapped without a compile error.
     */
    public AccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.obvino.ring.app.widget.CircleImageView avatarImage
        , android.widget.RelativeLayout remarksLayout
        , BaseToolbarBinding toolbarBinding
        , android.widget.TextView accountText
        , android.widget.TextView bindStatusText
        , android.widget.TextView deleteAccountText
        , android.widget.TextView idText
        , android.widget.TextView joinTimeText
        , android.widget.TextView remarksText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.remarksLayout = remarksLayout;
        this.toolbarBinding = toolbarBinding;
        this.accountText = accountText;
        this.bindStatusText = bindStatusText;
        this.deleteAccountText = deleteAccountText;
        this.idText = idText;
        this.joinTimeText = joinTimeText;
        this.remarksText = remarksText;
    }
}
