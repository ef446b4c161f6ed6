/*
 * Maps one caring-people row into three slots and hands them to AccountItemBinding. The row's root
 * is slot 0 and doubles as itemLayout, so no separate root field is kept. Construction clears the
 * root's layout tag, links the root to this binding and requests a binding pass that only resets
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

/**
 * Binds care_people_list_item. No variables are bound, so executeBindings only clears the dirty
 * flag.
 */
public class CarePeopleListItemBinding extends AccountItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public CarePeopleListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: slot 0 is the row, slot 1 the avatar and slot 2 the name.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CarePeopleListItemBinding(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Casts follow sViewsWithIds: slot 1 is iv_avatar and slot 2 is tv_name, and the root in
        // slot 0 must be a LinearLayout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // itemLayout is the root, so this clears the layout tag that mapping left on the root.
        super.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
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
