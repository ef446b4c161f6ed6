/*
 * Holds the views of a user page as final public fields. They cover a header with avatar images, a
 * login button, nickname and user id texts, share and settings buttons, a device row and a menu
 * list. MineBinding casts each view from its mapped slot and passes them in this constructor's
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.widget.RoundStrokeImageView;

public abstract class AbstractMineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView loginButton;
    /**
     * headImage and headDefaultImage come from slots 4 (R.id.ivHead) and 5 (R.id.ivHeadDefault);
     * only the first is a RoundStrokeImageView.
     */
    @NonNull
    public final RoundStrokeImageView headImage;
    @NonNull
    public final ImageView headDefaultImage;
    @NonNull
    public final ImageView settingButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final LinearLayout mineHeadLayout;
    @NonNull
    public final LinearLayout myDeviceLayout;
    /**
     * The RecyclerView from slot 10 (R.id.rcMineMenu); nothing in this binding sets its adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView menuList;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView userIdText;

    public AbstractMineBinding(Object bindingComponent, View root, int localFieldCount,
                                  @NonNull ImageView loginButton, @NonNull RoundStrokeImageView headImage,
                                  @NonNull ImageView headDefaultImage, @NonNull ImageView settingButton,
                                  @NonNull ImageView shareButton, @NonNull LinearLayout mineHeadLayout,
                                  @NonNull LinearLayout myDeviceLayout, @NonNull RecyclerView menuList,
                                  @NonNull TextView nickNameText, @NonNull TextView userIdText) {
        // MineBinding passes 0 for localFieldCount, since the layout observes no data.
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.headImage = headImage;
        this.headDefaultImage = headDefaultImage;
        this.settingButton = settingButton;
        this.shareButton = shareButton;
        this.mineHeadLayout = mineHeadLayout;
        this.myDeviceLayout = myDeviceLayout;
        this.menuList = menuList;
        this.nickNameText = nickNameText;
        this.userIdText = userIdText;
    }
}
