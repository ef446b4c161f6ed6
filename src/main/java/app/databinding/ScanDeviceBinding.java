/*
 * Binds a scan screen of nine slots. Slot 0 is the root LinearLayout, slot 1 receives the binding
 * of an included custom_toolbar, and slots 2 to 8 come from the ids in sViewsWithIds. The
 * constructor passes the cast views to the base class and keeps the root and the toolbar itself.
 * Every call on the rebind state or the lifecycle owner is forwarded to the toolbar, since this
 * layout has no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obvino.ring.app.R;

public class ScanDeviceBinding extends ScanDeviceBaseBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final BaseToolbarBinding toolbar;
    public final LinearLayout llRoot;
    public long mDirtyFlags = -1;

    public ScanDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ScanDeviceBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LottieAnimationView) bindings[4]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        this.toolbar = (BaseToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child, so its rebind requests are handled through
        // this binding.
        setContainedBinding(this.toolbar);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(9);
        // The include sits inside the view in slot 0, and its binding fills slot 1, which the
        // constructor casts to BaseToolbarBinding.
        sIncludes.setIncludes(0
                , new String[]{"custom_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content_hint, 2);
        sViewsWithIds.put(R.id.tv_not_find_device, 3);
        sViewsWithIds.put(R.id.lv_scan, 4);
        // Slot 5 goes to btnAgainScan, so the view with this id must be an ImageView or the
        // constructor's cast throws.
        sViewsWithIds.put(R.id.btn_again_scan, 5);
        sViewsWithIds.put(R.id.ll_sacn_fail, 6);
        sViewsWithIds.put(R.id.tv_sacn_fail, 7);
        sViewsWithIds.put(R.id.rv_ring, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating this binding also invalidates the toolbar, so both carry pending work into
        // the next rebind.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs any pending toolbar bindings in the same pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the toolbar too, so the parent and the child share one lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

}
