/*
 * Settings menu screen. It sets a toolbar titled with the settings string, registers itself as
 * click listener on the binding's rows, and dispatches clicks by view id in onClick. Logout asks
 * for confirmation first. Version, permission and account rows start other activities, while the
 * agreement, privacy, disclaimer and SDK rows open a web page activity with a localized title.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;

import app.databinding.GridBaseBinding;

import app.dialog.TipsDialog;

import app.util.LogoutHelper;

public final class SettingActivity extends BaseActivity<GridBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // If the binding is null, no row gets a listener and onClick never fires.
        GridBaseBinding gridBaseBinding = this.binding;
        if (gridBaseBinding != null) {
            gridBaseBinding.tvSummary.setOnClickListener(this);
            gridBaseBinding.rlSectionFive.setOnClickListener(this);
            gridBaseBinding.rlSectionSeven.setOnClickListener(this);
            gridBaseBinding.rlSectionThree.setOnClickListener(this);
            gridBaseBinding.rlSectionOne.setOnClickListener(this);
            gridBaseBinding.rlSectionSix.setOnClickListener(this);
            gridBaseBinding.rlSectionTwo.setOnClickListener(this);
            gridBaseBinding.rlSectionFour.setOnClickListener(this);
        }
    }

    @Override
    public void initLoginFlow() {
        // Only the second argument carries text, the localized settings title; the toolbar color
        // is set right after.
        initToolbar("", getString(R.string.set), "", true);
        setToolbarColor(R.color.color_F8F8F8);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id; every branch tests for null, so such a click falls through
        // to a return with no action.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.tvLoginOut) {
            // Only the confirm button runs LogoutHelper; cancel leaves the session as it is.
            TipsDialog.createWithSubHint(this, getString(R.string.login_out), getString(R.string.login_out_verify), getString(R.string.confirm), getString(R.string.cancel), new TipsDialog.TipsListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    new LogoutHelper().logoutIfSessionInvalid(SettingActivity.this);
                }
            }).show();
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.rlVersionInfo) {
            startActivity2(VersionInfoActivity.class, null);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.rlSystemAuthor) {
            startActivity2(SystemAuthorActivity.class, null);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.rlUserAgreement) {
            String title = getResources().getString(R.string.user_agreement);
            // Each web row passes a fixed page address together with a title read from resources.
            BaseWebViewJavaActivity.launch(this, "https://pages.example/i37Page/#/userAgreement", title);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.rlPrivacyPolicy) {
            String title = getResources().getString(R.string.privacy_policy);
            BaseWebViewJavaActivity.launch(this, "https://pages.example/i37Page/#/privacyAgreement", title);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.rlDisclaimer) {
            String title = getResources().getString(R.string.disclaimer);
            BaseWebViewJavaActivity.launch(this, "https://pages.example/i37Page/#/disclaimer", title);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.rlAccountManage) {
            startActivity2(AccountManageActivity.class, null);
            return;
        }
        // The inverted test returns for any id other than rlSdk, so the SDK directory page is the
        // last case handled.
        if (viewId == null || viewId.intValue() != R.id.rlSdk) {
            return;
        }
        String title = getResources().getString(R.string.sdk_catalogue);
        BaseWebViewJavaActivity.launch(this, "https://pages.example/i37Page/#/appSdkDirectory", title);
    }
}
