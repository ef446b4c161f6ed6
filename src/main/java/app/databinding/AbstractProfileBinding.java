/*
 * Holds the profile editing screen's views as final public fields. These are the avatar, edit and
 * delete buttons, one row layout per field and the texts showing account, sex, birth, height,
 * weight and a blood state. ProfileBinding casts each from a mapped slot and passes them in this
 * constructor's order. It keeps the root, content layout and included toolbar in its own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.widget.RoundStrokeImageView;

public abstract class AbstractProfileBinding extends ViewDataBinding {

    /**
     * Filled from slot 19 (R.id.iv_delete_blood), the last id ProfileBinding maps, yet it comes
     * first in the argument list.
     */
    @NonNull
    public final ImageView deleteBloodButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final RoundStrokeImageView headImage;
    /**
     * Mapped from R.id.llEditNickname but typed RelativeLayout; ProfileBinding's cast only
     * succeeds while that view really is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout editNicknameLayout;
    @NonNull
    public final RelativeLayout birthLayout;
    @NonNull
    public final RelativeLayout heightLayout;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final RelativeLayout sexLayout;
    @NonNull
    public final RelativeLayout weightLayout;
    /**
     * Each row pairs a layout with a text, for example phoneLayout from slot 7 (R.id.rlPhone) and
     * accountText from slot 8 (R.id.tvAccount).
     */
    @NonNull
    public final TextView accountText;
    @NonNull
    public final TextView birthText;
    @NonNull
    public final TextView bloodStateText;
    @NonNull
    public final TextView heightText;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView weightText;

    public AbstractProfileBinding(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView deleteBloodButton, @NonNull ImageView editButton, @NonNull RoundStrokeImageView headImage, @NonNull RelativeLayout editNicknameLayout, @NonNull RelativeLayout birthLayout, @NonNull RelativeLayout heightLayout, @NonNull RelativeLayout phoneLayout, @NonNull RelativeLayout sexLayout, @NonNull RelativeLayout weightLayout, @NonNull TextView accountText, @NonNull TextView birthText, @NonNull TextView bloodStateText, @NonNull TextView heightText, @NonNull TextView nickNameText, @NonNull TextView sexText, @NonNull TextView titleText  , @NonNull TextView weightText) {
        // ProfileBinding passes 0 for localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.deleteBloodButton = deleteBloodButton;
        this.editButton = editButton;
        this.headImage = headImage;
        this.editNicknameLayout = editNicknameLayout;
        this.birthLayout = birthLayout;
        this.heightLayout = heightLayout;
        this.phoneLayout = phoneLayout;
        this.sexLayout = sexLayout;
        this.weightLayout = weightLayout;
        this.accountText = accountText;
        this.birthText = birthText;
        this.bloodStateText = bloodStateText;
        this.heightText = heightText;
        this.nickNameText = nickNameText;
        this.sexText = sexText;
        this.titleText = titleText;
        this.weightText = weightText;
    }
}
