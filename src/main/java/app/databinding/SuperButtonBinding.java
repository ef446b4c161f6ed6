/*
 * Maps a layout into a three-slot array: a SuperButton and an indicator image under a
 * LinearLayoutCompat root. The two views go to ImageButtonBinding, and the root is kept in this
 * class. Construction ends by marking the binding dirty, and the rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.obvino.ring.app.R;

public class SuperButtonBinding extends ImageButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The button takes slot 1 and the image slot 2. Slot 0 is the root, which gives the array size
     * 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.superBtn, 1);
        sViewsWithIds.put(R.id.ivIndication, 2);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat rootLayout;

    public SuperButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SuperButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the image first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (SuperButton) bindings[1]
        );
        // The root has no base field, so it is kept here. Its tag is cleared before the binding is
        // stored as the root's tag.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);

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
