/*
 * Holds the two views of a ring-binding screen, an empty-state container and a text view, which a
 * subclass passes in after finding them in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BindRingBaseBinding extends ViewDataBinding {
    public final LinearLayout noDataLayout;
    public final TextView tvBindDevice;

    public BindRingBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout noDataLayout
            , TextView tvBindDevice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noDataLayout = noDataLayout;
        this.tvBindDevice = tvBindDevice;
    }

}
