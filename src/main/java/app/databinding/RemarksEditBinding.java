/*
 * Holds the views of a remarks editor as final fields: cancel and submit text buttons, an EditText
 * and a title. Each is set once by the constructor. The three TextView parameters come in the
 * order cancel, submit, title, with the EditText between them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RemarksEditBinding extends ViewDataBinding {

    public final TextView btnCancel;
    public final TextView btnSubmit;
    public final EditText etRemarks;
    public final TextView titleText;
    public RemarksEditBinding(Object bindingComponent, View root, int localFieldCount, TextView btnCancel, TextView btnSubmit, EditText etRemarks, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.etRemarks = etRemarks;
        this.titleText = titleText;
    }

}
