/*
 * Connects the game detail layout's views and its included toolbar to one binding. The static
 * tables tell mapBindings how to fill a nine-slot array: the root goes in slot 0, the toolbar's
 * binding in slot 1 and the id-matched views in slots 2 to 8. The constructor casts those slots
 * into BaseGameDetailBinding's fields and registers the toolbar as a child. From then on,
 * invalidation, execution, pending checks and lifecycle reach both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class GameDetailBinding extends BaseGameDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root, slot 0, includes the custom_toolbar layout, and that layout's binding goes
        // into slot 1.
        sIncludes.setIncludes(0, new String[] {"custom_toolbar"}, new int[] {1}, new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot, and the constructor reads the same numbers. For example,
        // btn_start_game is slot 8 and becomes startGameButton.
        sViewsWithIds.put(R.id.iv_game_cover, 2);
        sViewsWithIds.put(R.id.tv_detail_game_name, 3);
        sViewsWithIds.put(R.id.tv_detail_game_calorie, 4);
        sViewsWithIds.put(R.id.detail_tags, 5);
        sViewsWithIds.put(R.id.tv_detail_game_brief, 6);
        sViewsWithIds.put(R.id.tv_game_details, 7);
        sViewsWithIds.put(R.id.btn_start_game, 8);
    }
    // views
    public final LinearLayout rootLayout;
    public final app.databinding.BaseToolbarBinding toolbarBinding;

    public GameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public GameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.obvino.ring.app.utils.TagLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // This assignment must run before invalidateAll below. invalidateAll calls
        // toolbarBinding.invalidateAll and would fail if the field were still null.
        this.toolbarBinding = (app.databinding.BaseToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The initializer sets all 64 bits as soon as super returns. invalidateAll at the end of the
     * constructor then lowers it to 0x1, and executeBindings clears it to 0. All reads and writes
     * lock on this, so a long is never seen half-written.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is also reported when only the toolbar was invalidated, for example when
        // this binding's flags are 0 but the toolbar's are nonzero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so both bindings follow one lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
