package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the sex radio group, its container and two buttons. Subclasses must pass female before
 * male, matching parameter order.
 */
public abstract class SexRadioBinding extends ViewDataBinding {

    public final LinearLayout rgSexLayout;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RadioGroup rgSex;
    public SexRadioBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rgSexLayout, RadioButton rbFemale, RadioButton rbMale, RadioGroup rgSex) {
        super(bindingComponent, root, localFieldCount);
        this.rgSexLayout = rgSexLayout;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.rgSex = rgSex;
    }

}
