/*
 * A WebView subclass that adds no behaviour of its own: its constructors and its detach handler
 * pass straight through to WebView.
 */
package com.brinotor.smlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SmWebView extends WebView {

    public SmWebView(Context context) {
        super(context);
    }

    public SmWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
