/*
 * Holds a single ShapeTextView, which a subclass passes in along with the root view and the local
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class ShapeTextBaseBinding extends ViewDataBinding {
    public final ShapeTextView shapeText;

    public ShapeTextBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ShapeTextView shapeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.shapeText = shapeText;
    }

}
