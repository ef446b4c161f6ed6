/*
 * Holds one view, dataContainer, which a subclass hands in along with the root and the local field
 * count for the ViewDataBinding base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBaseBinding extends ViewDataBinding {
    public final View dataContainer;

    public DividerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View dataContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dataContainer = dataContainer;
    }

}
