/*
 * Concrete binding for a card layout with nine id'd views, eight TextViews and one LinearLayout,
 * exposed through the fields of CardLayoutBinding. The id table gives each view a slot after the
 * root at slot 0. mapBindings fills a 10-slot array from the inflated root, and the constructor
 * casts the slots into the superclass's parameters. No expressions are bound: executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class ChartCardBinding extends CardLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the constructor reads; tv_chart_statue at slot
        // 7 is passed second, right after the CardView at slot 0.
        sViewsWithIds.put(R.id.tv_chart_title, 1);
        sViewsWithIds.put(R.id.tv_chart_value, 2);
        sViewsWithIds.put(R.id.tv_sleep_status, 3);
        sViewsWithIds.put(R.id.tv_sleep_value, 4);
        sViewsWithIds.put(R.id.tv_chart_unit, 5);
        sViewsWithIds.put(R.id.tv_sleep_unit, 6);
        sViewsWithIds.put(R.id.tv_chart_statue, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.ll_hidden_layout, 9);
    }

    public ChartCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ChartCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to CardView, so the layout root must be a CardView or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]);
        // Clears the tag of the inherited valueTipLayout view before the root is tagged with this
        // binding.
        this.valueTipLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
