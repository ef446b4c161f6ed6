/*
 * Holds the row's three views as final fields, set once by a subclass that finds them in the
 * inflated row; callers read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one row in the caring-people list: the row itself, the avatar and the name.
 */
public abstract class AccountItemBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final LinearLayout itemLayout;
    public final TextView nameText;

    /**
     * localFieldCount is the number of observed fields the base class tracks; the subclass shown
     * passes 0.
     */
    public AccountItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , LinearLayout itemLayout
            , TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
    }
}
