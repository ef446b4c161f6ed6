/*
 * Holds a title bar's container and its back image, which a subclass passes in once it has cast
 * the mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    public final LinearLayout llTitle;
    public final ImageView ivTitleBack;

    public TitleBarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llTitle
            , ImageView ivTitleBack
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llTitle = llTitle;
        this.ivTitleBack = ivTitleBack;
    }

}
