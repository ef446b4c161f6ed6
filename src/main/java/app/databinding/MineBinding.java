/*
 * Binds a user page layout to the fields of AbstractMineBinding without data expressions.
 * ViewDataBinding.mapBindings fills an 11-slot array: slot 0 is the NestedScrollView root and
 * slots 1 to 10 come from VIEW_IDS. The constructor casts those into the parent's parameter order,
 * clears the root tag, stores the binding on the root and invalidates. dirtyFlags then moves
 * between 0x1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.RoundStrokeImageView;

public class MineBinding extends AbstractMineBinding {

    // views for binding
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final NestedScrollView scrollView;

    static {
        // view ids
        VIEW_IDS.put(R.id.ivShare, 1);
        VIEW_IDS.put(R.id.ivSetting, 2);
        VIEW_IDS.put(R.id.llMineHead, 3);
        VIEW_IDS.put(R.id.ivHead, 4);
        VIEW_IDS.put(R.id.ivHeadDefault, 5);
        VIEW_IDS.put(R.id.btnLogin, 6);
        VIEW_IDS.put(R.id.tvNickName, 7);
        VIEW_IDS.put(R.id.tvUserId, 8);
        VIEW_IDS.put(R.id.llMyDevice, 9);
        VIEW_IDS.put(R.id.rcMineMenu, 10);
    }

    public MineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus ten ids numbered 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES,
                VIEW_IDS));
    }

    public MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: slot 6 (R.id.btnLogin) becomes loginButton, slot 4 (R.id.ivHead) headImage, and
        // slot 10 (R.id.rcMineMenu) menuList; a view of another type in any slot throws at its
        // cast.
        super(bindingComponent, root, 0, (ImageView) bindings[6],
                (RoundStrokeImageView) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[3],
                (LinearLayout) bindings[9], (RecyclerView) bindings[10], (TextView) bindings[7],
                (TextView) bindings[8]);
        scrollView = (NestedScrollView) bindings[0];
        // Clears the tag the root used for mapping before setRootTag stores this binding there.
        scrollView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind, so the binding reports pending work until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes and reads consistent when invalidateAll and executeBindings
        // run on different threads.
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
            // With no expressions bound, resetting the flags completes the rebind.
            dirtyFlags = 0;
        }
    }

}
