/*
 * Holds a nested toolbar binding and a RecyclerView, both passed once by a subclass and stored
 * after the component, root and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final ToolbarBinding header;

  public final RecyclerView recyclerView;

  public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }
}
