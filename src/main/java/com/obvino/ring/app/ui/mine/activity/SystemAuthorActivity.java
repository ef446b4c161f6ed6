/*
 * Permission overview screen. Three selectable buttons show whether location, camera and
 * storage-write permissions are held, and they are refreshed in onResume so the display updates
 * after a return from system settings. Tapping a permission button opens the app detail settings
 * instead of requesting the permission in place, and the personalized recommendation row opens its
 * own activity.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.utils.CommonUtils;

import androidx.core.content.ContextCompat;

import app.databinding.ButtonBarLayoutBinding;

public final class SystemAuthorActivity extends BaseActivity<ButtonBarLayoutBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_system_author;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // If the binding is null, nothing is wired; onResume still dereferences binding directly.
        ButtonBarLayoutBinding buttonBarLayoutBinding = this.binding;
        if (buttonBarLayoutBinding != null) {
            buttonBarLayoutBinding.btnSecond.setOnClickListener(this);
            this.binding.btnFirst.setOnClickListener(this);
            this.binding.btnThird.setOnClickListener(this);
            this.binding.buttonBarLayout.setOnClickListener(this);
        }
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.system_author), "", true);
        setToolbarColor(R.color.color_F8F8F8);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // The three permission button ids share one action: jump to app detail settings.
        if ((viewId != null && viewId.intValue() == R.id.btnLocation) || ((viewId != null && viewId.intValue() == R.id.btnCamera) || (viewId != null && viewId.intValue() == R.id.btnPhoto))) {
            CommonUtils.openAppDetailSettings(this);
            return;
        }
        if (viewId == null || viewId.intValue() != R.id.rlPersonalizedRecommend) {
            return;
        }
        startActivity2(PersonalizedRecommendActivity.class, null);
    }

    /**
     * Runs on each return to the screen, including coming back from the settings page opened in
     * onClick.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reflect the current permission state on each switch
        this.binding.btnSecond.setSelected(CommonUtils.hasLocationPermission(this));
        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so the selected state means
        // granted.
        this.binding.btnFirst.setSelected(ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0);
        this.binding.btnThird.setSelected(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
    }
}
