/*
 * Binds the step-statistics screen to StepStatisticsBaseBinding and embeds custom_toolbar as a
 * child binding. mapBindings fills seventeen slots: the root LinearLayout (0), the toolbar binding
 * (1) and fifteen id-mapped views (2–16). Invalidation, pending checks, executeBindings and
 * setLifecycleOwner all pass on to the toolbar. The binding holds no variables: setVariable
 * accepts any id without storing it, and field changes never mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class StepStatisticsBinding extends StepStatisticsBaseBinding{ 
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 17 matches the binding slots; the root (slot 0) holds the custom_toolbar include,
        // whose binding goes to slot 1.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
                new String[] {"custom_toolbar"},
                new int[] {1},
                new int[] {R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 2 to 16, after the root and the toolbar binding.
        sViewsWithIds.put(R.id.step_percent, 2);
        sViewsWithIds.put(R.id.tv_not_data, 3);
        sViewsWithIds.put(R.id.rl_step_data, 4);
        sViewsWithIds.put(R.id.ll_step, 5);
        sViewsWithIds.put(R.id.tv_total_step, 6);
        sViewsWithIds.put(R.id.tv_step_state, 7);
        sViewsWithIds.put(R.id.step_progress, 8);
        sViewsWithIds.put(R.id.tv_modify_target, 9);
        sViewsWithIds.put(R.id.tv_current_step_count, 10);
        sViewsWithIds.put(R.id.tv_target_step_count, 11);
        sViewsWithIds.put(R.id.ll_step_data, 12);
        sViewsWithIds.put(R.id.tv_step_Calorie, 13);
        sViewsWithIds.put(R.id.tv_step_desc, 14);
        sViewsWithIds.put(R.id.tv_step_distance, 15);
        sViewsWithIds.put(R.id.tv_distance_desc, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included toolbar layout, taken from slot 1.
     */
    public final app.databinding.BaseToolbarBinding toolbar;
    // State
    public long mDirtyFlags = -1L;

    public StepStatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public StepStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, not the slot order: for example, ll_step
        // (slot 5) goes first and tv_total_step (slot 6) goes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.obvino.ring.app.widget.StepStatisticsView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must be assigned before the invalidateAll call at the end of the constructor, because
        // that method calls toolbar.invalidateAll.
        this.toolbar = (app.databinding.BaseToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated before this binding's own rebind is scheduled.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is queried only when this binding's own flag is already 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right after this binding's flag is cleared.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and any value, including null, but stores nothing, so callers
        // cannot use the result to tell whether a variable exists.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field notification ever marks this binding dirty;
        // with a local field count of 0, no fields are registered either.
        return false;
    }

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Gives the included toolbar the same lifecycle owner.
		toolbar.setLifecycleOwner(lifecycleOwner);
	}
}
