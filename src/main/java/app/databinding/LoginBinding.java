/*
 * Binds the login form's views to FormBaseBinding fields. mapBindings fills ten slots: the
 * RelativeLayout root in slot 0 and nine id-matched views in slots 1 to 9. The constructor casts
 * each slot to the type FormBaseBinding expects, and keeps the root here as rootLayout. There are
 * no expressions, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;

public class LoginBinding extends FormBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes read in the constructor. For example, btnLogin
        // at slot 6 becomes the second Button argument.
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.ivCloseLogin, 2);
        sViewsWithIds.put(R.id.etEmail, 3);
        sViewsWithIds.put(R.id.vetVerCode, 4);
        sViewsWithIds.put(R.id.btnGetVerCode, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.llLoginAgreement, 7);
        sViewsWithIds.put(R.id.cbAgreement, 8);
        sViewsWithIds.put(R.id.tvLoginAgreement, 9);
    }
    // views
    public final RelativeLayout rootLayout;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is FormBaseBinding's parameter order: two Buttons (slots 5 and 6), then the
        // CheckBox, the email field, the close image, the agreement row and the toolbar row. After
        // those come the agreement text and, last, vetVerCode cast to EditText. Swapping the two
        // Buttons or the two EditTexts would still compile.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[4]
            );
        // The root is kept here rather than in FormBaseBinding. Its tag is cleared before
        // setRootTag marks root as owned by this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Holds all ones until the constructor's invalidateAll sets 0x1. executeBindings then resets
     * it to 0.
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
