/*
 * Binds the add-device agreement screen with no data expressions. A static table gives six view
 * ids slots 1–6, and the library's mapBindings fills a seven-slot array from the inflated tree.
 * The constructor hands those views to ButtonCheckBaseBinding in that class's parameter order. The
 * dirty-flag methods only record whether a rebind was requested, and executeBindings just clears
 * the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class AddDeviceAgreementBinding extends ButtonCheckBaseBinding{ 
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indexes into the bindings array, and slot 0 is left for the root view, so
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rl_not_add_device, 2);
        sViewsWithIds.put(R.id.iv_device, 3);
        sViewsWithIds.put(R.id.cbAgreement, 4);
        sViewsWithIds.put(R.id.tv_agreement, 5);
        sViewsWithIds.put(R.id.btn_not_data, 6);
    }
    // State
    public long mDirtyFlags = -1L;

    public AddDeviceAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AddDeviceAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional, so their order must match the base constructor's parameters; for
        // example, slot 6 (btn_not_data) comes first as the Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // rlNoData is a field set by the base constructor; its view tag is cleared here.
        this.rlNoData.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
