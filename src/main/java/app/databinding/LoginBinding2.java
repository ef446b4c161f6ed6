/*
 * Binds the phone-number login layout, resolving twelve slots from the view tree: eleven by id and
 * the root by its tag. All twelve are handed to LoginBindingBase as fields. With no included
 * layouts and no bound expressions, the overrides only set and clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvino.ring.app.R;

public class LoginBinding2 extends LoginBindingBase {
    /**
     * Null because this layout has no includes, so mapBindings has no include handling to do.
     */
    public static final IncludedLayouts INCLUDES = null;
    /**
     * Ids map to slots 1 to 11; slot 0 is the root, which has no entry here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.rlHead, 1);
        VIEWS_WITH_IDS.put(R.id.ivLoginTitle, 2);
        VIEWS_WITH_IDS.put(R.id.rlNumber, 3);
        VIEWS_WITH_IDS.put(R.id.etPhone, 4);
        VIEWS_WITH_IDS.put(R.id.ivClear, 5);
        VIEWS_WITH_IDS.put(R.id.llLoginAgreement, 6);
        VIEWS_WITH_IDS.put(R.id.cbAgreement, 7);
        VIEWS_WITH_IDS.put(R.id.tvLoginAgreement, 8);
        VIEWS_WITH_IDS.put(R.id.tvPrivacyPolicy, 9);
        VIEWS_WITH_IDS.put(R.id.btnGetCode, 10);
        VIEWS_WITH_IDS.put(R.id.llWXLogin, 11);
    }

    public LoginBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    public LoginBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views map to base fields by argument position, not by id. Slot 0, the root, is passed as
        // layoutLogin.
        super(bindingComponent, view, 0, (Button) bindings[10], (CheckBox) bindings[7], (EditText) bindings[4], (ImageView) bindings[5], (TextView) bindings[2], (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (android.widget.LinearLayout) bindings[11]);
        // Replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // layoutLogin here is the root view from slot 0; its tag is cleared after mapping.
        this.layoutLogin.setTag(null);
        // Registers this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing only resets the flag, so
            // hasPendingBindings reports false afterwards.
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
            // The super call declares zero observed fields, so bit 0 (value 1) serves as the
            // full-rebind flag.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
