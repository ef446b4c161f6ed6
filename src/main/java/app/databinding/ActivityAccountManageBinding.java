/*
 * Finds the account screen's views in an inflated tree and hands them to AccountManageBinding. The
 * first constructor maps the tree into a six-slot array using sViewsWithIds. The second casts each
 * slot to its field, tags the root and marks everything dirty, so one binding pass is scheduled,
 * and that pass does nothing beyond clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

/**
 * Binds activity_account_manage. No variables are bound, so executeBindings only clears the dirty
 * flag.
 */
public class ActivityAccountManageBinding extends AccountManageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll narrows it to the single bit this layout uses.
     */
    public long mDirtyFlags = -1;

    public ActivityAccountManageBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: slot 0 is the root and slots 1 to 5 are the views with ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityAccountManageBinding(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not field order: slot 5 is rl_cancel_account and
        // fills cancelAccountButton, and slot 3 is rl_wechat and fills unbindWechatButton.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping read from the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_mobile, 2);
        sViewsWithIds.put(R.id.rl_wechat, 3);
        sViewsWithIds.put(R.id.tv_wechat, 4);
        sViewsWithIds.put(R.id.rl_cancel_account, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending until executeBindings clears it.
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
