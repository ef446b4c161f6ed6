/*
 * Shows the app version and a back button that finishes the activity. Both are set up in
 * initViews, leaving initListeners empty, and initLoginFlow applies the immersion status bar.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.utils.CommonUtils;

import app.databinding.AbstractAboutBinding;

import com.gyf.immersionbar.ImmersionBar;

public final class VersionInfoActivity extends BaseActivity<AbstractAboutBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    public void initViews() {
        AbstractAboutBinding abstractAboutBinding = this.binding;
        if (abstractAboutBinding != null) {
            VersionInfoActivity activity = this;
            abstractAboutBinding.backButton.setOnClickListener(view -> onBackClick(activity, view));
            // Text is "v" followed by the version name from CommonUtils.getAppVersionName.
            abstractAboutBinding.versionText.setText("v" + CommonUtils.getAppVersionName(this));
        }
    }

    @Override
    public void initListeners() {
    }

    /**
     * Static helper invoked by the back button lambda with the activity passed in.
     */
    public static final void onBackClick(VersionInfoActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
    }
}
