package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BindRingBaseBinding extends ViewDataBinding {
    public final LinearLayout llBindRing;
    public final TextView tvBindRing;

    /**
     * Takes the row and its label already cast from the subclass's slot array. localFieldCount
     * goes straight to ViewDataBinding.
     */
    public BindRingBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llBindRing
            , TextView tvBindRing
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llBindRing = llBindRing;
        this.tvBindRing = tvBindRing;
    }

}
