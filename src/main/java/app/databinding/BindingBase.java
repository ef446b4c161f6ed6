/*
 * Base for bindings that expose no views as fields and pass only the root and the field count
 * upward.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {


    public BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
