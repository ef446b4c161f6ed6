/*
 * A binding base with no view fields. It only forwards the component, the root and the local field
 * count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {
    public EmptyBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
