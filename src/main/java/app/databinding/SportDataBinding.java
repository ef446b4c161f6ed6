/*
 * Binds the sport data screen by mapping nine slots. The RelativeLayout root stays in this class
 * and the other eight views are passed to AppBarBinding. Nothing is observed and nothing is
 * included, so the overrides only set and clear one dirty bit and request rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvino.ring.app.R;

public class SportDataBinding extends AppBarBinding {
    public static final IncludedLayouts INCLUDES = null;
    /**
     * Ids cover slots 1 to 8; the root at slot 0 has no id entry and is found by its tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout rlSportRoot;

    static {
        VIEWS_WITH_IDS.put(R.id.appBarLayout, 1);
        VIEWS_WITH_IDS.put(R.id.rlSportData, 2);
        VIEWS_WITH_IDS.put(R.id.tvKk, 3);
        VIEWS_WITH_IDS.put(R.id.tvSportTip, 4);
        VIEWS_WITH_IDS.put(R.id.tvSportMinute, 5);
        VIEWS_WITH_IDS.put(R.id.tvSportRank, 6);
        VIEWS_WITH_IDS.put(R.id.rv_game_type, 7);
        VIEWS_WITH_IDS.put(R.id.rv_game_list, 8);
    }

    public SportDataBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    public SportDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The two RecyclerViews are passed as slot 8 then slot 7, and the text views as 3, 5, 6,
        // 4, matching the base's parameter order rather than slot order.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (RelativeLayout) bindings[2], (RecyclerView) bindings[8], (RecyclerView) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rlSportRoot = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.rlSportRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the full-rebind flag because zero observed fields were declared.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
