/*
 * Concrete binding for a screen with a RelativeLayout root and eleven id'd views: a FrameLayout, a
 * SeekBar, a LinearLayout, three ImageViews, a RecyclerView, a RelativeLayout and three TextViews.
 * mapBindings fills twelve slots from the id table. The constructor casts each slot into the
 * SeekBarLayoutBinding parameter it belongs to and keeps the root as rootLayout. No expressions
 * are bound, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class HomeBinding2 extends SeekBarLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.RelativeLayout rootLayout;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_home_bg maps to slot 1, which the constructor casts to LinearLayout, not ImageView;
        // the view declared in the layout must match that cast.
        sViewsWithIds.put(R.id.iv_home_bg, 1);
        sViewsWithIds.put(R.id.tv_select_time, 2);
        sViewsWithIds.put(R.id.tv_home_back_today, 3);
        sViewsWithIds.put(R.id.rl_battery, 4);
        sViewsWithIds.put(R.id.home_ring_battery, 5);
        sViewsWithIds.put(R.id.tv_battery, 6);
        sViewsWithIds.put(R.id.iv_ring_logo, 7);
        sViewsWithIds.put(R.id.iv_top_ring, 8);
        sViewsWithIds.put(R.id.member_tabs_rv, 9);
        sViewsWithIds.put(R.id.content_fragment, 10);
        sViewsWithIds.put(R.id.iv_immediately_measure, 11);
    }

    public HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the FrameLayout in slot
        // 10 goes first, the SeekBar in slot 5 second, and the TextViews in slots 6, 3 and 2 last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root, which the superclass does not take, so it is stored here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
