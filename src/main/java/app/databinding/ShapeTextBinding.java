/*
 * Binds a one-slot layout whose root is a ShapeTextView. mapBindings finds only that root, so no
 * id table or included layouts are needed, and both are null. The layout has no variables, so the
 * dirty flag only records a pending rebind, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public class ShapeTextBinding extends ShapeTextBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;

    public ShapeTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ShapeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeTextView) bindings[0]
        );
        // The shape text view is also the root, so this removes the layout tag used to find slot 0
        // before setRootTag links this binding to it.
        this.shapeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
