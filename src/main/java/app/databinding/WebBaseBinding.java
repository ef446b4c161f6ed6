/*
 * Holds one WebView, which a subclass hands in along with the root view and the local field count
 * for the ViewDataBinding base.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
    public final WebView webView;

    public WebBaseBinding(Object bindingComponent, View root, int localFieldCount
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

}
