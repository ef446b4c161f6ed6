package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the ruler layout: the container, the scale ruler and the text beside it.
 */
public abstract class BaseRulerBinding extends ViewDataBinding  {

    // views
    public final android.widget.LinearLayout container;
    public final com.obvino.ring.app.widget.ruerview.HorizontalScaleRulerView scaleRuler;
    public final android.widget.TextView valueText;

    /**
     * Positional arguments, stored as given with no null checks.
     */
    public BaseRulerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , com.obvino.ring.app.widget.ruerview.HorizontalScaleRulerView scaleRuler
        , android.widget.TextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scaleRuler = scaleRuler;
        this.valueText = valueText;
    }

}
