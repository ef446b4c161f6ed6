/*
 * Fills a three-slot array from the weight layout and passes its views to BaseRulerBinding by
 * type. The constructor clears the root's tag, stores this binding on the root and marks itself
 * dirty. The later rebind clears the flag without binding any value. hasPendingBindings is true
 * only between those two steps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.ruerview.HorizontalScaleRulerView;

/**
 * Binds the weight picker: a text view and a ruler view under the root stepFourLayout.
 */
public class WeightBinding extends BaseRulerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The text view takes slot 1 and the ruler slot 2, with slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWeight, 1);
        sViewsWithIds.put(R.id.rulerWeight, 2);
    }

    /**
     * All bits set at first, 1 after the constructor's invalidateAll, and 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public WeightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 is one more than the highest slot, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WeightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes stepFourLayout. Arguments follow the base constructor's order, not
        // slot order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (HorizontalScaleRulerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.stepFourLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that hasPendingBindings reads it with, then asks for
        // executeBindings to be scheduled.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
