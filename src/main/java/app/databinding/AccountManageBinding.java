/*
 * Holds the account screen's five views as final fields, which a concrete binding fills once from
 * the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the account management screen: the avatar, the mobile and WeChat rows and the
 * cancel-account row.
 */
public abstract class AccountManageBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final RelativeLayout cancelAccountButton;
    public final TextView mobileText;
    public final RelativeLayout unbindWechatButton;
    public final TextView wechatText;

    /**
     * The two RelativeLayouts and the two TextViews share types, so a concrete binding that swaps
     * cancelAccountButton with unbindWechatButton, or mobileText with wechatText, still compiles;
     * only the argument order ties each view to its field.
     */
    public AccountManageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , RelativeLayout cancelAccountButton
            , TextView mobileText
            , RelativeLayout unbindWechatButton
            , TextView wechatText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.cancelAccountButton = cancelAccountButton;
        this.mobileText = mobileText;
        this.unbindWechatButton = unbindWechatButton;
        this.wechatText = wechatText;
    }
}
