// Stand-in for com.allen.library.SuperButton of Allen's SuperTextView library (not served by Maven Central):
// a plain button, with only what the bindings use (the type and the XML constructor).
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
