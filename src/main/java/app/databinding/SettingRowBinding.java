package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingRowBinding extends ViewDataBinding {
    public final RelativeLayout leftLayout;
    public final RelativeLayout middleLayout;
    public final RelativeLayout rightLayout;
    public final TextView leftText;
    public final TextView rightText;

    /**
     * Holds the left, middle and right containers of a settings row plus its two texts. Each
     * reference is set once and never changes.
     */
    public SettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout leftLayout
        , RelativeLayout middleLayout
        , RelativeLayout rightLayout
        , TextView leftText
        , TextView rightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
