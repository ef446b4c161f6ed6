/*
 * Keeps the container FrameLayout and the WebView of a web page layout as final public fields.
 * Both are set once by a subclass constructor and never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWebBinding extends ViewDataBinding  {

    // views
    public final android.widget.FrameLayout container;
    public final android.webkit.WebView webView;

    public BaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.webView = webView;
    }

}
