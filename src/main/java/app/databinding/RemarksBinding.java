/*
 * Maps a remarks dialog into a five-slot array and hands its views to RemarksEditBinding: a title,
 * an edit field, and submit and cancel buttons. The root LinearLayoutCompat is kept here. The
 * constructor marks the binding dirty and the rebind only clears the flag. The class also
 * overrides setVariable and onFieldChange, and neither uses its arguments.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class RemarksBinding extends RemarksEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 1 is the title, slot 2 the edit field, and slots 3 and 4 the submit and cancel buttons.
     * Slot 0 is the root, so the size is 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.obvino.ring.app.R.id.etRemarks, 2);
        sViewsWithIds.put(com.obvino.ring.app.R.id.btnSubmit, 3);
        sViewsWithIds.put(com.obvino.ring.app.R.id.btnCancel, 4);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat rootLayout;

    public RemarksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RemarksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base order cancel, submit, edit text, title, which reverses slot order: 4,
        // 3, 2, 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (EditText) bindings[2]
                , (TextView) bindings[1]
        );
        // The root is not a base field, so it is kept here and its tag is cleared before
        // setRootTag.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);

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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and value without keeping either, and executeBindings reads nothing
     * back.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No fields are observed (the count passed up is 0), so there is no change to react to.
     * Returning false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
