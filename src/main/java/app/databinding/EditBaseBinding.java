package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an edit field, bntSubmit, the enclosing layout and a RecyclerView. Each argument has a
 * distinct type, so a misordered call does not compile.
 */
public abstract class EditBaseBinding extends ViewDataBinding {
  public final Button bntSubmit;

  public final EditText editContent;

  public final LinearLayout editLayout;

  public final RecyclerView recycleViewEdit;

  public EditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bntSubmit, EditText editContent, LinearLayout editLayout,
      RecyclerView recycleViewEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntSubmit = bntSubmit;
    this.editContent = editContent;
    this.editLayout = editLayout;
    this.recycleViewEdit = recycleViewEdit;
  }
}
