/*
 * Maps a gender selection layout into a four-slot array: the root and three id-tagged views. They
 * go to SexRadioBinding, with the root serving as the step layout. After construction the binding
 * is marked dirty and a rebind is requested. Running the rebind only clears the flag, since
 * nothing is bound from variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class SexSelectBinding extends SexRadioBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The RadioGroup takes slot 1, and the male and female buttons take slots 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rgSex, 1);
        sViewsWithIds.put(R.id.rbMale, 2);
        sViewsWithIds.put(R.id.rbFemale, 3);
    }

    public long mDirtyFlags = -1L;

    public SexSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slot 0 for the root and slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SexSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root becomes stepOneLayout. Female (slot 3) is passed before male (slot 2) to match
        // the base order. Both are RadioButtons, so swapping them compiles and binds each field to
        // the other button.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[2]
                , (RadioGroup) bindings[1]
        );
        // stepOneLayout is the root view here, so its tag is cleared before setRootTag stores this
        // binding on it.
        this.stepOneLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single dirty bit used, then asks for executeBindings to be scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
