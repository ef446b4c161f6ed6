/*
 * Holds a title bar's views as final fields: a text button, back and blood images, a tag row and
 * the bar RelativeLayout. Each is assigned once by the constructor. Subclasses must pass them in
 * parameter order, where the two ImageViews sit side by side and would still compile if swapped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding3 extends ViewDataBinding {

    public final TextView btnMain;
    public final ImageView ivBack;
    public final ImageView ivBlood;
    public final LinearLayout llTag;
    public final RelativeLayout rlTitleBar;
    public TitleBarBinding3(Object bindingComponent, View root, int localFieldCount, TextView btnMain, ImageView ivBack, ImageView ivBlood, LinearLayout llTag, RelativeLayout rlTitleBar) {
        super(bindingComponent, root, localFieldCount);
        this.btnMain = btnMain;
        this.ivBack = ivBack;
        this.ivBlood = ivBlood;
        this.llTag = llTag;
        this.rlTitleBar = rlTitleBar;
    }

}
