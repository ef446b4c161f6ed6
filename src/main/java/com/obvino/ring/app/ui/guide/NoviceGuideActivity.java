/*
 * Walks a first-time user through a three-page guide laid over the app. Each "next" button hides
 * the current panel and shows the following one: add ring, then device measurement, then health
 * tab, then sport. Either of the first two skip buttons, the third skip button, or the final
 * "know" button stores the flag app_new_guide as true in prefs and closes the screen.
 */
package com.obvino.ring.app.ui.guide;

import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;

import app.databinding.GuideLayoutBinding;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @Description: 新手引导页
 */
public final class NoviceGuideActivity extends BaseActivity<GuideLayoutBinding> implements View.OnClickListener {

    public int step = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_novice_guide;
    }

    @Override
    public void initViews() {}

    @Override
    public void initListeners() {
        binding.tvNext1.setOnClickListener(this);
        binding.tvSkip1.setOnClickListener(this);
        binding.tvNext2.setOnClickListener(this);
        binding.tvSkip2.setOnClickListener(this);
        binding.tvNext3.setOnClickListener(this);
        binding.tvSkip3.setOnClickListener(this);
        binding.tvKnow.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
        //设置状态栏
        ImmersionBar.with(this).init();
    }

    @Override
    public void onClick(View v) {
        // Both flags cover finish buttons: the first two skip buttons and the third skip together
        // with the final acknowledge button. The null checks mean a null view changes nothing.
        boolean isPreview = v != null && (v.getId() == R.id.tv_skip_1 || v.getId() == R.id.tv_skip_2);
        boolean isNext = v != null && (v.getId() == R.id.tv_skip_3 || v.getId() == R.id.tv_know);
        if (isPreview || isNext) {
            // Saving the flag before finish records that the guide has been seen, whichever of the
            // four exit buttons was pressed.
            prefs.putBoolean2("app_new_guide", true);
            finish();
        } else if (v != null && v.getId() == R.id.tv_next_1) {
            binding.llGuideAddRing.setVisibility(View.GONE);
            binding.llDeviceMeasure.setVisibility(View.VISIBLE);
        } else if (v != null && v.getId() == R.id.tv_next_2) {
            binding.llDeviceMeasure.setVisibility(View.GONE);
            binding.llTabHealth.setVisibility(View.VISIBLE);
        } else if (v != null && v.getId() == R.id.tv_next_3) {
            binding.llTabHealth.setVisibility(View.GONE);
            binding.rlSport.setVisibility(View.VISIBLE);
        }
    }

}
