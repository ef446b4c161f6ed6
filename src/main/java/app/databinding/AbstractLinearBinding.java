/*
 * Abstract data binding base with no view fields, only forwarding its constructor arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearBinding extends ViewDataBinding {

  public AbstractLinearBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
