/*
 * Binds the cancel-account screen to EditBaseBinding and embeds the custom_toolbar layout as a
 * child binding. mapBindings fills six slots: the root in slot 0, the toolbar binding in slot 1
 * and the four id-mapped views in slots 2–5. Every lifecycle call is passed on to the toolbar:
 * invalidation, the pending-binding check, executeBindings and setLifecycleOwner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class CancelAccountBinding extends EditBaseBinding{ 
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 6 matches the six binding slots; the setIncludes call says the root (slot 0) holds
        // the custom_toolbar include, whose binding goes to slot 1.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"custom_toolbar"},
                new int[] {1},
                new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_cancel_account, 2);
        sViewsWithIds.put(R.id.et_remark, 3);
        sViewsWithIds.put(R.id.ll_bottom_btn, 4);
        sViewsWithIds.put(R.id.btnCancelSubmit, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included toolbar layout, taken from slot 1.
     */
    public final app.databinding.BaseToolbarBinding toolbar;
    // State
    public long mDirtyFlags = -1L;

    public CancelAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CancelAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must be assigned before the invalidateAll call at the end of the constructor, because
        // that method calls toolbar.invalidateAll.
        this.toolbar = (app.databinding.BaseToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the toolbar first, then schedules this binding's own rebind.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked under the lock first; the toolbar's state is checked
        // only if that flag is clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right after this binding's flag is cleared.
        executeBindingsOn(toolbar);
    }

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Gives the included toolbar the same lifecycle owner as this binding.
		toolbar.setLifecycleOwner(lifecycleOwner);
	}
}
