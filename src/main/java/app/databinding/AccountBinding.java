/*
 * Concrete binding for a layout whose LinearLayoutCompat root holds four id'd views: an image, a
 * text and two buttons. The static table gives each id a slot in the array that mapBindings fills,
 * and the constructor casts those slots into the superclass's view parameters. No expressions are
 * bound, so executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class AccountBinding extends RoundImageLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 4, which is why mapBindings is asked for
        // 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 1);
        sViewsWithIds.put(R.id.tvAccount, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
    }

    public AccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 3 and 4 are the
        // buttons, slot 1 the image and slot 2 the text.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.obvino.ring.app.widget.RoundStrokeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the view's tag once mapBindings has read it; setRootTag then links the root view
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll() and executeBindings() use to write them.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
