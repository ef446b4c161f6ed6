/*
 * Binds the device-scan screen by resolving eight slots. Six views go to LottieListBinding, while
 * the toolbar include and the LinearLayout root stay in this class. The toolbar binding is the
 * only child. Each override first handles this binding's single dirty bit and then applies the
 * same call to the toolbar.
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

public class ScanDeviceBinding2 extends LottieListBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final BaseToolbarBinding customToolbar;
    public long dirtyFlags;
    public final LinearLayout llRoot;

    static {
        // Slot 0, the root, hosts the custom_toolbar include, which is placed in slot 1.
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"custom_toolbar"}, new int[]{1}, new int[]{R.layout.custom_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Ids fill slots 2 to 7.
        sparseIntArray.put(R.id.tv_content_hint, 2);
        VIEWS_WITH_IDS.put(R.id.tv_not_find_device, 3);
        VIEWS_WITH_IDS.put(R.id.lv_scan, 4);
        VIEWS_WITH_IDS.put(R.id.btn_again_scan, 5);
        VIEWS_WITH_IDS.put(R.id.ll_sacn_fail, 6);
        VIEWS_WITH_IDS.put(R.id.rv_ring, 7);
    }

    public ScanDeviceBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    public ScanDeviceBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields are declared, and the slots are passed in LottieListBinding's
        // parameter order, 5, 6, 4, 7, 2, 3, not in slot order.
        super(bindingComponent, view, 0, (ImageView) bindings[5], (LinearLayout) bindings[6], (LottieAnimationView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.customToolbar = (BaseToolbarBinding) bindings[1];
        // Registering the toolbar as contained ties its rebinds to this binding.
        setContainedBinding(this.customToolbar);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The toolbar runs after the local flag is cleared and outside the lock.
        ViewDataBinding.executeBindingsOn(this.customToolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so anything waiting on this binding
        // also waits for the toolbar.
        if (!this.customToolbar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0, value 1, because no observed fields occupy the low bits.
            this.dirtyFlags = 1L;
        }
        this.customToolbar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's observers follow the same lifecycle.
        this.customToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
