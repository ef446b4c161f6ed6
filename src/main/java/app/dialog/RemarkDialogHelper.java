/*
 * Builds a cancelable remark-editing dialog fragment whose text field is pre-filled with an
 * existing remark. Submit passes non-empty text to the callback and closes the dialog; cancel just
 * closes it.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obvino.ring.app.R;

import app.databinding.RemarksEditBinding;
import app.util.ToastUtils;
import ui.binding.CommonDialog;

public final class RemarkDialogHelper {
    private static final void dismissDialog(DialogFragment dialog, View view) {
        // dismissAllowingStateLoss lets the fragment close even after its host's state has been
        // saved, where a plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }

    private static final void confirmRemark(RemarksEditBinding binding, kotlin.jvm.functions.Function1 confirmListener, DialogFragment dialog, View view) {
        // Empty input keeps the dialog open and shows a toast, so the callback never receives an
        // empty string.
        if (TextUtils.isEmpty(binding.etRemarks.getText())) {
            ToastUtils.show(binding.getRoot().getContext().getString(R.string.please_input_remarks));
        } else {
            confirmListener.invoke(binding.etRemarks.getText().toString());
            dialog.dismissAllowingStateLoss();
        }

    }

    private static final void bindRemarkView(String remark, kotlin.jvm.functions.Function1 confirmListener, DialogFragment dialog, RemarksEditBinding binding) {
        binding.etRemarks.setText(remark);
        // Places the cursor after the pre-filled text. remark must be non-null because its length
        // is read here.
        binding.etRemarks.setSelection(remark.length());
        binding.btnCancel.setOnClickListener((view) -> {
            dismissDialog(dialog, view);
        });
        binding.btnSubmit.setOnClickListener((view) -> {
            confirmRemark(binding, confirmListener, dialog, view);
        });
    }

    public final DialogFragment createRemarkDialog(String remark, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> confirmListener) {
        // The view wiring happens in the builder's listener, which receives the fragment and its
        // binding once they exist.
        DialogFragment dialog = CommonDialog.Builder.<RemarksEditBinding>create(R.layout.dialog_edit_remarks).setCancelable(true).setListener((fragment, binding) -> {
            bindRemarkView(remark, confirmListener, fragment, binding);
        }).build();
        return dialog;
    }
}
