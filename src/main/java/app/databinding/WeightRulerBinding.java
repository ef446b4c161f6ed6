/*
 * Binds a small layout made of a label, a label row and a VertcalSralRulerView under a
 * RelativeLayout root, and passes all four mapped slots to WeightRulerBindingBase. With no
 * includes and no expressions, the overrides only track a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.ruerview.VertcalSralRulerView;

public class WeightRulerBinding extends WeightRulerBindingBase {
    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.llWeightLabel, 1);
        VIEWS_WITH_IDS.put(R.id.lab_text_view, 2);
        VIEWS_WITH_IDS.put(R.id.rulerHeight, 3);
    }

    public WeightRulerBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 plus the three ids in the table above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public WeightRulerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root in slot 0 becomes stepThreeLayout, and the llWeightLabel id in slot 1 fills the
        // LinearLayout field.
        super(bindingComponent, view, 0, (TextView) bindings[2], (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (VertcalSralRulerView) bindings[3]);
        this.dirtyFlags = -1L;
        // Clears the root's binding tag once mapping is done.
        this.stepThreeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Executing resets the flag and touches no views.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is bit 0; with zero observed fields it is the only flag in use.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
