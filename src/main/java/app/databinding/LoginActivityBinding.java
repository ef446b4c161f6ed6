/*
 * Binds a 7-slot layout whose content container holds two included layouts. The constructor passes
 * both child bindings and three id-mapped views to LoginContainerBindingBase, keeps the root and
 * content container itself, and registers both children. Each override acts on this binding first
 * and then repeats the call on the two children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvino.ring.app.R;

public class LoginActivityBinding extends LoginContainerBindingBase {
  public static final IncludedLayouts includeInfo;

  public static final SparseIntArray viewIdMap;

  static {
    includeInfo = new IncludedLayouts(7);
    // Slot 1 (contentLayout) holds layout_activity_get_code in slot 2 and layout_activity_login in
    // slot 3. The constructor casts slot 2 to LoginBindingBase and slot 3 to
    // AbstractVerifyCodeBinding.
    includeInfo.setIncludes(1, new String[] {"layout_activity_get_code", "layout_activity_login"}, new int[] {2, 3}, new int[] {R.layout.layout_activity_get_code, R.layout.layout_activity_login});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rlToolbar, 4);
    viewIdMap.put(R.id.ivCloseLogin, 5);
    viewIdMap.put(R.id.llWXLogin, 6);
  }

  public long dirtyFlags;

  public final RelativeLayout toolbarLayout;

  public final LinearLayout contentLayout;

  public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includeInfo, viewIdMap));
  }

  public LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not passed in index order: 5, 6 and 4 follow the two includes. The argument
    // positions, not the slot numbers, decide which base field gets which view, so the casts must
    // match the layout's view types.
    super(bindingComponent, root, 2, (LoginBindingBase) bindings[2], (AbstractVerifyCodeBinding) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[6], (RelativeLayout) bindings[4]);
    this.dirtyFlags = -1L;
    setContainedBinding(this.loginBinding);
    setContainedBinding(this.agreementBinding);
    // The root in slot 0 and the include parent in slot 1 are kept here rather than in the base
    // class.
    this.toolbarLayout = (RelativeLayout) bindings[0];
    this.toolbarLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.loginBinding);
    ViewDataBinding.executeBindingsOn(this.agreementBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0) {
        return true;
      }
    }
    if(this.loginBinding.hasPendingBindings()) {
        return true;
    }
    if(this.agreementBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is 1 << 2, the first bit past the two local-field bits 0 and 1 declared to super.
        this.dirtyFlags = 4;
    }
    this.loginBinding.invalidateAll();
    this.agreementBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.loginBinding.setLifecycleOwner(lifecycleOwner);
    this.agreementBinding.setLifecycleOwner(lifecycleOwner);
  }
}
