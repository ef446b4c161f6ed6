/*
 * Holds a gender choice step: its container layout, the female and male radio buttons, and their
 * RadioGroup. The constructor takes female before male, and since both are RadioButtons, passing
 * them the other way round would still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class SexRadioBinding extends ViewDataBinding {

    public final LinearLayout stepOneLayout;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RadioGroup genderGroup;
    public SexRadioBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout stepOneLayout, RadioButton rbFemale, RadioButton rbMale, RadioGroup genderGroup) {
        super(bindingComponent, root, localFieldCount);
        this.stepOneLayout = stepOneLayout;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.genderGroup = genderGroup;
    }

}
