/*
 * Keeps the section root and its button as final fields, which a concrete binding fills once at
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the add-device section on the health screen: the section and its add button.
 */
public abstract class SeekBarSectionOneBinding extends ViewDataBinding {
    public final Button btnAddDevice;
    public final RelativeLayout rlAddRing;

    /**
     * The button comes before the section here, even though the section is the layout root.
     */
    public SeekBarSectionOneBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnAddDevice
            , RelativeLayout rlAddRing
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddDevice = btnAddDevice;
        this.rlAddRing = rlAddRing;
    }
}
