package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

/**
 * Binding for the toolbar layout itself. It has no includes and no expressions.
 */
public class ToolbarBinding2 extends BaseToolbarBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root toolbarLayout is slot 0 and the four ids take slots 1 to 4, hence the 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvLeftContent, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvRightContent, 4);
    }

    public ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows BaseToolbarBinding's parameters: toolbar, backButton, titleText, rightText,
        // toolbarLayout. The slot index is what picks each view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // toolbarLayout is the root, slot 0. Its marker tag is cleared before setRootTag attaches this
        // binding.
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
