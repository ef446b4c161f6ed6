/*
 * Stores four views of the tips layout as final fields, filled once by a concrete binding; nothing
 * here reads or changes them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the empty device-list tips: the tips panel, the Bluetooth switch row, its switch and
 * its label.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final TextView switchLabel;
    public final RelativeLayout switchRow;
    public final SwitchCompat switchView;
    public final LinearLayout tipsView;

    /**
     * The order is label, row, switch, panel. SwitchCompat is itself a TextView subtype, so
     * passing the switch in the label's place would still compile.
     */
    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , TextView switchLabel
            , RelativeLayout switchRow
            , SwitchCompat switchView
            , LinearLayout tipsView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.switchLabel = switchLabel;
        this.switchRow = switchRow;
        this.switchView = switchView;
        this.tipsView = tipsView;
    }
}
