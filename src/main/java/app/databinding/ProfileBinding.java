/*
 * Binds the profile editing layout, which includes a toolbar layout, to the fields of
 * AbstractProfileBinding. ViewDataBinding.mapBindings fills 20 slots. Slot 0 is the scroll root,
 * slot 1 the content layout and slot 2 the toolbar's own binding created from the include, and
 * slots 3 to 19 come from VIEW_IDS. The toolbar binding is registered as contained. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each act on this binding and then on
 * the toolbar, so both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.RoundStrokeImageView;

public class ProfileBinding extends AbstractProfileBinding {

    // views for binding
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Sized to the same 20 slots that mapBindings fills, since the include entry must index into
     * that array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(20);

    public long dirtyFlags = -1;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * The included toolbar's binding from slot 2, not a view; the parent's fields hold the other
     * views.
     */
    @NonNull
    public final BaseToolbarBinding toolbar;

    static {
        // include
        INCLUDES.setIncludes(1, new String[]{"custom_toolbar"},
                new int[]{2}, new int[]{R.layout.custom_toolbar});
        // view ids
        VIEW_IDS.put(R.id.ivHead, 3);
        VIEW_IDS.put(R.id.llEditNickname, 4);
        VIEW_IDS.put(R.id.tvNickName, 5);
        VIEW_IDS.put(R.id.ivEdit, 6);
        VIEW_IDS.put(R.id.rlPhone, 7);
        VIEW_IDS.put(R.id.tvAccount, 8);
        VIEW_IDS.put(R.id.rlSex, 9);
        VIEW_IDS.put(R.id.tvSex, 10);
        VIEW_IDS.put(R.id.rlBirth, 11);
        VIEW_IDS.put(R.id.tvBirth, 12);
        VIEW_IDS.put(R.id.rlHeight, 13);
        VIEW_IDS.put(R.id.tvHeight, 14);
        VIEW_IDS.put(R.id.rlWeight, 15);
        VIEW_IDS.put(R.id.tvWeight, 16);
        VIEW_IDS.put(R.id.tvTitle, 17);
        VIEW_IDS.put(R.id.tv_blood_state, 18);
        VIEW_IDS.put(R.id.iv_delete_blood, 19);
    }

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots, matching the IncludedLayouts size and one above the highest slot, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES,
                VIEW_IDS));
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: slot 19 (R.id.iv_delete_blood) becomes deleteBloodButton, slot 3 (R.id.ivHead)
        // headImage and slot 16 (R.id.tvWeight) weightText.
        super(bindingComponent, root, 0, (ImageView) bindings[19], (ImageView) bindings[6],
                (RoundStrokeImageView) bindings[3], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[15], (TextView) bindings[8], (TextView) bindings[12],
                (TextView) bindings[18], (TextView) bindings[14], (TextView) bindings[5],
                (TextView) bindings[10], (TextView) bindings[17], (TextView) bindings[16]);
        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        toolbar = (BaseToolbarBinding) bindings[2];
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the parent also marks the toolbar dirty, so one call refreshes both
        // layouts.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's lock is released; pending work in the toolbar alone still
        // counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after clearing this binding's flags, so the included
        // layout updates in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so both bindings observe data with one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

}
