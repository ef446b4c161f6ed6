/*
 * Binds the about screen's views to typed fields without evaluating any data expressions. The
 * three-argument constructor takes the array that ViewDataBinding.mapBindings filled by view id.
 * It passes slots 1 to 3 to AbstractAboutBinding and keeps slot 0 as the root layout. dirtyFlags
 * is the only mutable state: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it, each under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class AboutBinding extends AbstractAboutBinding {

    // views for binding
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    static {
        // view ids
        VIEW_IDS.put(R.id.rl_title_bar, 1);
        VIEW_IDS.put(R.id.ivBack, 2);
        VIEW_IDS.put(R.id.tvVersion, 3);
    }

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final RelativeLayout rootLayout;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds four slots: the root at index 0 plus the three ids in VIEW_IDS, so this
        // count must stay one above the highest slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEW_IDS));
    }

    public AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[1],
                (TextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping, then setRootTag stores this binding on the
        // view.
        rootLayout.setTag(null);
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
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flags is all a rebind does here.
            dirtyFlags = 0;
        }
    }

}
