/*
 * Stores the toolbar's views as final public fields. GameDetailBinding, RemarkBinding,
 * SettingsBinding and WebViewBinding each hold one as toolbarBinding for an included toolbar
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the toolbar layout. toolbarLayout is the root view of that layout.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding  {

    // views
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * ToolbarBinding2 fills backButton from the view with id tvLeftContent, titleText from tvTitle
     * and rightText from tvRightContent.
     */
    public final android.widget.TextView backButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView rightText;
    public final android.widget.LinearLayout toolbarLayout;

    /**
     * All five views arrive in parameter order and are stored exactly as given.
     */
    public BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView backButton
        , android.widget.TextView titleText
        , android.widget.TextView rightText
        , android.widget.LinearLayout toolbarLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.rightText = rightText;
        this.toolbarLayout = toolbarLayout;
    }

}
