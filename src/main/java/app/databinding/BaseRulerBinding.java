/*
 * Stores the ruler screen's three view references as final public fields, filled once by a
 * subclass constructor after it has looked the views up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the ruler layout: the stepFourLayout, the scale ruler and the text beside it.
 */
public abstract class BaseRulerBinding extends ViewDataBinding  {

    // views
    public final android.widget.LinearLayout stepFourLayout;
    public final com.obvino.ring.app.widget.ruerview.HorizontalScaleRulerView weightPicker;
    public final android.widget.TextView weightValue;

    /**
     * Arguments are kept in the order layout, ruler, text. Nothing in this class reads
     * weightPicker or writes weightValue.
     */
    public BaseRulerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout stepFourLayout
        , com.obvino.ring.app.widget.ruerview.HorizontalScaleRulerView weightPicker
        , android.widget.TextView weightValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepFourLayout = stepFourLayout;
        this.weightPicker = weightPicker;
        this.weightValue = weightValue;
    }

}
