/*
 * Binds the personal information screen. mapBindings fills fourteen slots: two tagged containers
 * in slots 0 and 1, the bindings of four included step layouts in slots 2 to 5, and the header and
 * footer views found by id in slots 6 to 13. The four step bindings are registered as children.
 * Every call on the rebind state or the lifecycle owner is repeated on each of them in the order
 * two, one, three, four. No variables or observed fields are handled, so setVariable and
 * onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

/**
 * <p>描述：填写个人信息</p>
 */
public class UserInfoBinding extends UserInfoBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Index of the container slot that holds the include. Slot 0 is the rlRoot container.
     */
    private static final int FIRST_INCLUDED_LAYOUT = 0;
    private static final int SECOND_INCLUDED_LAYOUT = 1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(FIRST_INCLUDED_LAYOUT, new String[]{"layout_user_info_step_two"}, new int[]{2}, new int[]{R.layout.layout_user_info_step_two});
        // Slot 1, rlBottom, holds three includes whose bindings go to slots 3, 4 and 5 in the
        // order step one, three, four, matching the casts in the constructor.
        sIncludes.setIncludes(SECOND_INCLUDED_LAYOUT, new String[]{"layout_user_info_step_one", "layout_user_info_step_three", "layout_user_info_step_four"},
                new int[]{3, 4, 5}, new int[]{R.layout.layout_user_info_step_one, R.layout.layout_user_info_step_three, R.layout.layout_user_info_step_four});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlBack, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.llStep, 8);
        sViewsWithIds.put(R.id.ivStep, 9);
        sViewsWithIds.put(R.id.tvStep, 10);
        sViewsWithIds.put(R.id.rlTitle, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.btnNext, 13);
    }

    public final RelativeLayout rlRoot;
    public final RelativeLayout rlBottom;
    public long dirtyFlags = -1;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count given to the base class. The step bindings are cast from
        // slots 5, 3, 4 and 2 to fit the base constructor's order.
        super(bindingComponent, root, 4
                , (TextView) bindings[13]
                , (BaseRulerBinding) bindings[5]
                , (SexRadioBinding) bindings[3]
                , (WeightRulerBindingBase) bindings[4]
                , (AbstractClockBinding) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
        );
        // Registered as children, so their rebind requests pass through this binding.
        setContainedBinding(stepFour);
        setContainedBinding(stepOne);
        setContainedBinding(stepThree);
        setContainedBinding(stepTwo);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rlBottom = (RelativeLayout) bindings[1];
        this.rlBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 sets bit 4 alone. hasPendingBindings only checks that the value is nonzero.
            dirtyFlags = 0x10L;
        }
        stepTwo.invalidateAll();
        stepOne.invalidateAll();
        stepThree.invalidateAll();
        stepFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child makes the whole screen pending. The children are checked in
        // the same order as in invalidateAll.
        if (stepTwo.hasPendingBindings()) {
            return true;
        }
        if (stepOne.hasPendingBindings()) {
            return true;
        }
        if (stepThree.hasPendingBindings()) {
            return true;
        }
        if (stepFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child bindings run after this binding's flag is cleared, in the order two, one,
        // three, four.
        ViewDataBinding.executeBindingsOn(stepTwo);
        ViewDataBinding.executeBindingsOn(stepOne);
        ViewDataBinding.executeBindingsOn(stepThree);
        ViewDataBinding.executeBindingsOn(stepFour);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stepTwo.setLifecycleOwner(lifecycleOwner);
        stepOne.setLifecycleOwner(lifecycleOwner);
        stepThree.setLifecycleOwner(lifecycleOwner);
        stepFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
