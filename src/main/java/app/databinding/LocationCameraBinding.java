package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

/**
 * Binding for a layout with a LinearLayout root, an included custom_toolbar and four id'd views.
 * The toolbar's binding is kept as a child and follows this one through invalidateAll(), executeBindings(), hasPendingBindings() and
 * lifecycle changes.
 */
public class LocationCameraBinding extends ButtonBarLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final BaseToolbarBinding toolbarBinding;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        // Size 6 must equal the slot count given to mapBindings: the root, the toolbar include and
        // four ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // custom_toolbar is included inside slot 0 (the root), and its binding lands in slot 1.
        sIncludes.setIncludes(0
                , new String[] {"custom_toolbar"}
                , new int[] {1}
                , new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLocation, 2);
        sViewsWithIds.put(R.id.btnCamera, 3);
        sViewsWithIds.put(R.id.btnPhoto, 4);
        sViewsWithIds.put(R.id.rlPersonalizedRecommend, 5);
    }

    public LocationCameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 6-element array whose indices come from sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LocationCameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (btnCamera)
        // comes before slot 2 (btnLocation). Each cast must match the view's class in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.toolbarBinding = (BaseToolbarBinding) bindings[1];
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is set here. The toolbar is marked as well, so both are pending before requestRebind()
        // runs.
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes with the same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock, and the toolbar runs after the lock is released.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then the toolbar's hasPendingBindings(). The first dirty source returns
        // true.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
