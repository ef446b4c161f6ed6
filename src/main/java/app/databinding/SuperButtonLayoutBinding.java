/*
 * Abstract holder for a layout with a single SuperButton view, stored once by the constructor
 * after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;

public abstract class SuperButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SuperButton superButton;

  public SuperButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton superButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superButton = superButton;
  }
}
