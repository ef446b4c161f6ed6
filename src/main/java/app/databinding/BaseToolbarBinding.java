package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the toolbar layout. container is the root view of that layout.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding  {

    // views
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView leftText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView rightText;
    public final android.widget.LinearLayout container;

    /**
     * The three TextViews share a type, so the argument order alone decides which field each one
     * lands in.
     */
    public BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView leftText
        , android.widget.TextView titleText
        , android.widget.TextView rightText
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.leftText = leftText;
        this.titleText = titleText;
        this.rightText = rightText;
        this.container = container;
    }

}
