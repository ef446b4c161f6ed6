package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBaseBinding extends ViewDataBinding {
    public final View divider;

    /**
     * Holds one plain View, passed in by the subclass from its slot array.
     */
    public DividerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
    }

}
