/*
 * Binds a two-slot title bar layout. Slot 0 is the tagged root LinearLayout and slot 1 is the view
 * with id iv_title_back, and both go to the base class. There are no variables, so invalidateAll
 * only sets the dirty flag and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class TitleBarBinding2 extends TitleBarBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_back, 1);
    }

    /**
     * Set to -1 at construction, then to 1 by the constructor's call to invalidateAll.
     * hasPendingBindings reports true until executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    public TitleBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TitleBarBinding2(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
        );
        super.llTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
