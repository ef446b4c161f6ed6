/*
 * Handles the confirmation dialog. When the user confirms, it submits the currently selected
 * reason, adding the text captured when the button was clicked only for reason "4". Cancelling
 * does nothing.
 */
package com.obvino.ring.app.ui.mine.activity;

import app.dialog.TipsDialog;

public class CancelConfirmListener implements TipsDialog.TipsListener {
    CancelAccountActivity activity;
    String input;

    public CancelConfirmListener(CancelAccountActivity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onConfirm() {
        // Any text typed for other reasons is discarded, and an empty string is sent in its place.
        activity.getViewModel().submitCancelReason(activity.getSelectedReason(), "4".equals(activity.getSelectedReason()) ? input : "");
    }

    @Override
    public void onCancel() {

    }
}
