/*
 * Binds a calorie statistics screen of seventeen slots. mapBindings puts the two tagged containers
 * in slots 0 and 1, the included toolbar's binding in slot 2 and the views listed in sViewsWithIds
 * in slots 3 to 16. The constructor then casts each slot into a field. The toolbar is a child
 * binding, so invalidation, the pending check, bind execution and the lifecycle owner are all
 * passed on to it. There are no variables or observable fields, so setVariable and onFieldChange
 * always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.CalorieStatisticsView;

public class CalorieStatisticsBinding2 extends CalorieStatisticsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Declares that the view in slot 1 holds one include of custom_toolbar, and that its
        // binding goes into slot 2. Without this, slot 2 would not hold the toolbar's binding that
        // the constructor casts to BaseToolbarBinding.
        sIncludes.setIncludes(1, new String[]{"custom_toolbar"}, new int[]{2}, new int[]{R.layout.custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_not_data, 3);
        sViewsWithIds.put(R.id.tv_bind_ring, 4);
        sViewsWithIds.put(R.id.caloriesView, 5);
        sViewsWithIds.put(R.id.rl_calories, 6);
        sViewsWithIds.put(R.id.ll_calories, 7);
        sViewsWithIds.put(R.id.tv_total_calories, 8);
        sViewsWithIds.put(R.id.tv_calorie_state, 9);
        sViewsWithIds.put(R.id.ll_burn_calories, 10);
        sViewsWithIds.put(R.id.tv_step_percent, 11);
        sViewsWithIds.put(R.id.tv_step_count, 12);
        sViewsWithIds.put(R.id.tv_target_step, 13);
        sViewsWithIds.put(R.id.tv_class_percent, 14);
        sViewsWithIds.put(R.id.tv_class_count, 15);
        sViewsWithIds.put(R.id.tv_class_time, 16);
    }

    public final LinearLayout caloriesLayout;
    public final RelativeLayout rootRelativeLayout;
    public final BaseToolbarBinding toolbar;
    public long dirtyFlags = -1;

    public CalorieStatisticsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public CalorieStatisticsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the slot numbers. For example,
        // the calorie view sits in slot 5 but is the first view passed.
        super(bindingComponent, root, 0
                , (CalorieStatisticsView) bindings[5]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
        );
        this.caloriesLayout = (LinearLayout) bindings[0];
        this.caloriesLayout.setTag(null);
        this.rootRelativeLayout = (RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        this.toolbar = (BaseToolbarBinding) bindings[2];
        // Registers the toolbar as a child of this binding, so its rebinds run through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work here, even when this binding's own
        // flag is clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
