/*
 * Binds a four-slot layout with no includes and no expressions. The root and three id-mapped views
 * are cast and handed to AbstractVerifyCodeBinding. The dirty flag only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.verifyedittext.VerifyEditText;

public class VerifyCodeBinding extends AbstractVerifyCodeBinding {
  public static final IncludedLayouts includeInfo;

  public static final SparseIntArray viewIdMap;

  static {
    includeInfo = null;
    viewIdMap = new SparseIntArray();
    // Slots follow this table, not the base parameter order: tvHideMobile becomes tvSendPhoneHint,
    // vetVerCode becomes vetInputPsw, and btnGetVerCode becomes tvRequestCodeAgain.
    viewIdMap.put(R.id.tvHideMobile, 1);
    viewIdMap.put(R.id.vetVerCode, 2);
    viewIdMap.put(R.id.btnGetVerCode, 3);
  }

  public long dirtyFlags;

  public VerifyCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includeInfo, viewIdMap));
  }

  /**
   * btnGetVerCode sits in slot 3 and is cast to TextView, so that view must be a TextView or
   * subclass, or construction throws ClassCastException.
   */
  public VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // layoutVerifyLogin is slot 0, the root view itself. The abstract base fixes the argument order.
    super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[1], (VerifyEditText) bindings[2]);
    this.dirtyFlags = -1L;
    this.layoutVerifyLogin.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 1;
    }
    requestRebind();
  }
}
