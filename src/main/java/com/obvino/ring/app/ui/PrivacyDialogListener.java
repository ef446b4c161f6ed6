/*
 * Receives the first privacy dialog's choice on behalf of SplashActivity, together with the server
 * version being offered. Both paths first dismiss splashActivity.privacyDialog, so that field must
 * be set before the dialog reports a choice. Agreeing passes the version to onPrivacyAgreed.
 * Declining shows a tips dialog with agree and not-agree buttons, and PrivacyChoiceListener
 * handles that second choice.
 */
package com.obvino.ring.app.ui;

import app.dialog.PrivacyAgreementDialog2;
import app.dialog.TipsDialog;

import com.obvino.ring.app.R;

public class PrivacyDialogListener implements PrivacyAgreementDialog2.AgreementListener {

    public final SplashActivity splashActivity;
    public final String version;


    public PrivacyDialogListener(SplashActivity activity, String version) {
        this.splashActivity = activity;
        this.version = version;
    }

    @Override
    public void onDecline() {
        splashActivity.privacyDialog.dismiss();
        TipsDialog.createWithSubHint(
                splashActivity,
                splashActivity.getString(R.string.tips),
                splashActivity.getResources().getString(R.string.dialog_privacy_content),
                splashActivity.getString(R.string.agree_and_continue),
                splashActivity.getString(R.string.not_agree),
                new PrivacyChoiceListener(this)
        ).show();
    }

    @Override
    public void onAgree() {
        splashActivity.privacyDialog.dismiss();
        splashActivity.onPrivacyAgreed(version);
    }
}
