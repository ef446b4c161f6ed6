/*
 * Binds an account list layout to RefreshListBinding. mapBindings fills a five-slot array with the
 * root and four id-tagged views, and the constructor hands them on by type. The constructor ends
 * with invalidateAll, so the binding is dirty from the start. executeBindings only clears that
 * flag, because no values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvino.ring.app.R;

public class AccountListBinding extends RefreshListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_account_list, 1);
        sViewsWithIds.put(R.id.llEmptyView, 2);
        sViewsWithIds.put(R.id.tvMainInfo, 3);
        sViewsWithIds.put(R.id.tvSubInfo, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll stores
     * 1.
     */
    public long mDirtyFlags = -1L;

    public AccountListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 5 is one more than the highest slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AccountListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as the SmartRefreshLayout. The empty layout from slot 2 is
        // passed first, because the base constructor's order rules and slot order does not.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (SmartRefreshLayout) bindings[0]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the tag on the root after mapping. setRootTag then stores this binding on the
        // root view.
        this.refreshLayout.setTag(null);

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
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
