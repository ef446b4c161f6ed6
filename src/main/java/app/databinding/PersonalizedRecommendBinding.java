/*
 * Holds the one switch as a final field, filled by a concrete binding from the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the personalized recommendation screen: its one switch.
 */
public abstract class PersonalizedRecommendBinding extends ViewDataBinding {
    public final SwitchCompat recommendSwitch;

    /**
     * The switch is stored as given; the concrete binding decides which view it is.
     */
    public PersonalizedRecommendBinding(Object bindingComponent, View root, int localFieldCount
            , SwitchCompat recommendSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recommendSwitch = recommendSwitch;
    }
}
