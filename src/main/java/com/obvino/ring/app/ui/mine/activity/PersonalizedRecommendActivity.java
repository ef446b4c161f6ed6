/*
 * Shows and saves a per-user switch for personalized recommendations: initViews loads the stored
 * boolean into the switch, and each toggle writes it back at once under the same key.
 */
package com.obvino.ring.app.ui.mine.activity;

import app.databinding.PersonalizedRecommendBinding;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;

public final class PersonalizedRecommendActivity extends BaseActivity<PersonalizedRecommendBinding> {

    /**
     * Read at start-up only; the change listener writes to preferences without updating this
     * field.
     */
    public boolean recommendEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pesionalized_recommend;
    }

    @Override
    public void initViews() {
        // The toggle is stored per user id
        recommendEnabled = prefs.getBoolean("personalizedRecommendToggle" + prefs.getLongOrDefault("userId", 0L));
        binding.recommendSwitch.setChecked(recommendEnabled);
    }

    @Override
    public void initListeners() {
        // Key must match the one built in initViews: the prefix plus the stored user id, with 0
        // when none is stored; e.g. user id 42 gives "personalizedRecommendToggle42".
        binding.recommendSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.putBoolean2("personalizedRecommendToggle" + prefs.getLongOrDefault("userId", 0L), isChecked));
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.pesionalized_recommend_set), "", true);
    }
}
