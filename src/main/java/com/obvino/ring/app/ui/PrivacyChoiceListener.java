/*
 * Answers the second tips dialog, shown after the privacy agreement is declined. Cancel finishes
 * the splash activity, and confirm accepts using the version held by the PrivacyDialogListener
 * that created this listener.
 */
package com.obvino.ring.app.ui;

import app.dialog.TipsDialog;

public class PrivacyChoiceListener implements TipsDialog.TipsListener {
    public final PrivacyDialogListener dialogListener;

    public PrivacyChoiceListener(PrivacyDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onCancel() {
        dialogListener.splashActivity.finish();
    }

    @Override
    public void onConfirm() {
        dialogListener.splashActivity.onPrivacyAgreed(dialogListener.version);
    }
}
