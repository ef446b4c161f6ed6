/*
 * Binds a layout holding a large cover image, a game list and a more-games button through
 * RoundImageBaseBinding. It maps four slots: the LinearLayout root in slot 0 and the three
 * id-matched views in slots 1 to 3. There are no expressions, so a rebind only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class GameListBinding extends RoundImageBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBigCover, 1);
        sViewsWithIds.put(R.id.rv_games, 2);
        sViewsWithIds.put(R.id.btnMoreGame, 3);
    }

    public GameListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are needed: slot 0 for the root plus the three ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public GameListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow RoundImageBaseBinding's parameter order, not slot order: the button is
        // slot 3, the cover slot 1, the root slot 0 and the list slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.obvino.ring.app.widget.RoundImage) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the marker tag on mainGameLayout before setRootTag attaches this binding to the root
        // view.
        this.mainGameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at all ones, becomes 0x1 in the constructor's invalidateAll and becomes 0 once
     * executeBindings runs. Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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

}
