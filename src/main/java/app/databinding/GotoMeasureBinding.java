/*
 * Concrete binding for a small layout: a RelativeLayout root holding a second RelativeLayout and a
 * TextView. mapBindings fills three slots from the id table, and the constructor casts them into
 * AbstractGotoMeasureBinding's fields. A single dirty bit tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class GotoMeasureBinding extends AbstractGotoMeasureBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_goto_measure fills slot 1, which becomes gotoMeasureButtonLayout; slot 0, the root,
        // becomes gotoMeasureLayout.
        sViewsWithIds.put(R.id.rl_goto_measure, 1);
        sViewsWithIds.put(R.id.tv_goto_measure, 2);
    }

    public GotoMeasureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public GotoMeasureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.gotoMeasureLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Only the bit is cleared; with no expressions, nothing is written to the views.
     */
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
