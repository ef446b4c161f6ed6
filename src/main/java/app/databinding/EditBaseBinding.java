package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an edit field, button, the enclosing layout and a RecyclerView. Each argument has a
 * distinct type, so a misordered call does not compile.
 */
public abstract class EditBaseBinding extends ViewDataBinding {
  public final Button button;

  public final EditText editText;

  public final LinearLayout editLayout;

  public final RecyclerView listView;

  public EditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText, LinearLayout editLayout,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.editLayout = editLayout;
    this.listView = listView;
  }
}
