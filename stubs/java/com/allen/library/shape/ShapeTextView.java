// Stand-in for com.allen.library.shape.ShapeTextView of Allen's SuperTextView library (not served by Maven
// Central): a plain text view, with only what the bindings use (the type and the XML constructor).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    /**
     * Shape attributes in XML are ignored; the library draws them.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
