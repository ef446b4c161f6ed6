/*
 * Holds the back, head and more ImageViews of a title bar as public final fields, set once in the
 * constructor; TitleBarBindingImpl passes them from slots 1, 3 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final ImageView headIcon;
    public final ImageView moreIcon;

    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIcon
        , ImageView headIcon
        , ImageView moreIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.headIcon = headIcon;
        this.moreIcon = moreIcon;
    }
}
