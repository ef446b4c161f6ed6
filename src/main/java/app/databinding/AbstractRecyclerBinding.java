/*
 * Abstract data binding base with no view fields; the constructor only passes its three arguments
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public AbstractRecyclerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
