/*
 * Hosts the four bottom tabs and their fragments, and handles the app-level back-to-exit
 * behaviour. initLoginFlow sends logged-out users to a login screen, builds the fragments and
 * shows the novice guide once. Tab changes come from taps or TabbarEvent messages and go through
 * selectTab. selectTab writes the static selectedTab before resetTabIcons and updateTabIndicator
 * read it to choose which icon animates and where the indicator slides. In China builds, initViews
 * also asks the view model for the latest version and may show an update dialog.
 */
package com.obvino.ring.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ring.api.LocaleHelper;
import app.databinding.AbstractMainTabBinding;
import app.dialog.UpdateTipsDialog;
import app.health.HealthFragment;
import home.HomeNewFragment;
import viewmodel.HomeViewModel;
import app.measure.BloodPressureManager;
import mine.MineFragment;
import app.jalmebex.ui.GameManager;
import app.jalmebex.ui.SportFragment;
import app.update.UpdateDialogFragment;
import app.util.FragmentHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.ui.base.BaseViewModel;

import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.UmengHelper;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.mode.event.TabbarEvent;
import com.obvino.ring.app.net.bean.AppVersionUpdate;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.auth.EmailLoginActivity;
import com.obvino.ring.app.ui.auth.OneKeyLoginActivity;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.ui.device.coaster.CoasterManager;
import com.obvino.ring.app.ui.guide.NoviceGuideActivity;
import com.obvino.ring.app.utils.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<AbstractMainTabBinding>  implements View.OnClickListener {
    /**
     * Time in ms of the back press that showed the exit toast; 0 means none yet.
     */
    public long lastBackPressTime = 0;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Static handle to the running activity, set in initLoginFlow.
     */
    public static Activity instance;
    public HomeNewFragment homeFragment;
    public HealthFragment healthFragment;
    public SportFragment sportFragment;
    public MineFragment mineFragment;
    public Fragment currentFragment;
    public HomeViewModel viewModel;
    /**
     * Starts as "tab", which matches no branch, so no tab looks selected until selectTab runs.
     */
    public static String selectedTab = "tab";
    /**
     * The x where the next indicator slide starts, that is, where the previous one ended.
     */
    public float indicatorStartX = 0;
    public float indicatorX = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * No saved fragment is restored: initFragments builds the tabs afresh, and the home pages take
     * their parent's binding and member in their constructors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void initViews() {

        // The version check runs only when not overseas; the observer must be registered before
        // checkVersion so the response reaches handleVersionUpdate.
        viewModel = BaseViewModel.createViewModel(this, HomeViewModel.class);
        if (!LocaleHelper.isOverseas()) {
            viewModel.getVersionData().observe(this, this::handleVersionUpdate);
            viewModel.checkVersion(CommonUtils.getAppVersionName(this));
        }
        GameManager.obtain().loadGames(this);
    }

    @Override
    public void initListeners() {
        binding.tabThird.setOnClickListener(this);
        binding.tabSecond.setOnClickListener(this);
        binding.tabFirst.setOnClickListener(this);
        binding.tabFourth.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {

        // A missing or non-English saved locale falls through to one-key login.
        Locale currentLocale = (Locale) prefs.getObject("locale");
        if (!isLoggedIn()) {
            // 如果用户未登录，根据语言设置跳转到对应的登录页面
            Class <?> loginClass = currentLocale != null && currentLocale.getLanguage().equals(Locale.ENGLISH.toString())
                    ? EmailLoginActivity.class
                    : OneKeyLoginActivity.class;
            // The login screen is opened without finishing this activity, so setup below still
            // runs.
            openActivity(loginClass, null);
        }

        instance = this;
        ImmersionBar.with(this).init();

        // Fragments are built here rather than restored, since onCreate passes no saved state.
        initFragments();

        // 检查是否已看过新手引导，没有则跳转到新手引导页
        if (!prefs.getBoolean("app_new_guide")) {
            // Opened on every launch until the "app_new_guide" preference reads true.
            openActivity(NoviceGuideActivity.class, null);
        }
    }

    /**
     * 处理版本更新信息
     */
    public final void handleVersionUpdate(JsonResponse response) {
        AppVersionUpdate versionUpdate = response.getData(AppVersionUpdate.class);
        LogUtils.logInfo("MainActivity", "---nora---" + response.toString());
        // Only an isForce value of exactly 1 makes the update mandatory.
        boolean forceUpdate = versionUpdate.isForce() == 1;
        // No dialog is shown when the response has no download URL.
        if (!StringUtils.isNullOrEmpty(versionUpdate.getUrl())) {
            showUpdateDialog(forceUpdate, versionUpdate.getUrl(), versionUpdate.getDescription(), versionUpdate.getVersion());
        }
    }

    /**
     * 初始化Fragment列表
     */
    public final void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // Home gets a fresh instance each time; the other three tabs come from shared getInstance
        // holders.
        homeFragment = new HomeNewFragment();
        healthFragment = HealthFragment.getInstance();
        sportFragment = SportFragment.getSharedInstance();
        mineFragment = MineFragment.getInstance();
        currentFragment = homeFragment;

        fragmentTransaction = fragmentManager.beginTransaction();
        // Home is the only fragment added at start; the others are added later by FragmentHelper
        // when first selected.
        fragmentTransaction.replace(R.id.fragment_container, currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * 显示版本更新对话框
     */
    public final void showUpdateDialog(boolean forceUpdate, String updateUrl, String description, String newVersion) {
        new UpdateTipsDialog(this, newVersion, description, forceUpdate,
                new UpdateTipsDialog.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        // Choosing update opens the download dialog with the server URL; cancel
                        // does nothing.
                        UpdateDialogFragment.newInstance(updateUrl).show(getSupportFragmentManager(), "UpdateDialogFragment");
                    }

                    @Override
                    public void onCancel() { }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventChangeSelectedTab(TabbarEvent eventBusType) {
        // Any message other than these four names is ignored.
        if ("home".equals(eventBusType.message)) {
            selectTab(0);
        } else if ("health".equals(eventBusType.message)) {
            selectTab(1);
        } else if ("sport".equals(eventBusType.message)) {
            selectTab(2);
        } else if ("mine".equals(eventBusType.message)) {
            selectTab(3);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                selectTab(0);
                break;
            case R.id.tab_health:
                selectTab(1);
                break;
            case R.id.tab_fun_sport:
                selectTab(2);
                break;
            case R.id.tab_mine:
                selectTab(3);
                break;
        }
    }

    /**
     * 退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // confirmExit returns true on a first press, which only shows the toast and consumes
            // the key.
            if (confirmExit()) {
                return true;
            }
            // On the second press, device links are closed and analytics notified before the
            // process is killed.
            RingDeviceManager.getInstance().disconnect();
            CoasterManager.getInstance().disconnect();
            BloodPressureManager.getSharedInstance().disconnectDevice();
            UmengHelper.getInstance().onAppExit();
            // 关闭进程
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        }
        // Reached for keys other than back.
        return super.onKeyDown( keyCode, event );
    }

    public final boolean confirmExit() {
        long currentTime = System.currentTimeMillis();
        // With more than 2000 ms since the last recorded press, this is treated as a first press.
        // For example, presses at 10000 and 11500 ms: the first shows the toast and stores 10000;
        // the second differs by 1500, returns false, and the app exits.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
            return true;
        }
        return false;
    }


    public final void selectTab(int position) {
        Fragment selectedFragment = null;
        switch (position) {
            case 0:
                // selectedTab must be set before resetTabIcons, which reads it.
                selectedTab = "home";
                resetTabIcons();
                selectedFragment = homeFragment;
                break;
            case 1:
                selectedTab = "health";
                resetTabIcons();
                selectedFragment = healthFragment;
                break;
            case 2:
                selectedTab = "sport";
                resetTabIcons();
                selectedFragment = sportFragment;
                break;
            case 3:
                selectedTab = "mine";
                resetTabIcons();
                selectedFragment = mineFragment;
                break;
            default:
                // Unknown positions change nothing: no tab state, icon or fragment.
                return;
        }
        // Passes the fragment currently shown as the one to leave.
        switchFragment(currentFragment, selectedFragment);
    }

    public final void resetTabIcons() {
        // Home animates tabThird, health tabSecond, sport tabFirst and mine tabFourth.
        if (selectedTab.equals("home")) {
            // Resets all four icons and moves the indicator before the selected tab's Lottie
            // animation starts.
            updateTabIndicator();
            binding.tabThird.showLottie();
        }
        if (selectedTab.equals("health")) {
            updateTabIndicator();
            binding.tabSecond.showLottie();
        }
        if (selectedTab.equals("sport")) {
            updateTabIndicator();
            binding.tabFirst.showLottie();
        }
        if (selectedTab.equals("mine")) {
            updateTabIndicator();
            binding.tabFourth.showLottie();
        }
    }

    public final void switchFragment(Fragment from, Fragment to) {
        // Reselecting the shown tab does no fragment work; currentFragment is updated before the
        // switch.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentHelper.Companion.switchFragment(fragmentManager, R.id.fragment_container, to, from);
        }
    }

    public final void updateTabIndicator() {
        TranslateAnimation animation = null;

        // Every tab goes back to its static icon; the caller then animates only the selected one.
        binding.tabThird.showIcon();
        binding.tabSecond.showIcon();
        binding.tabFirst.showIcon();
        binding.tabFourth.showIcon();
        if (selectedTab.equals("home")) {
            // Home slides the indicator back to x = 0.
            indicatorX = 0;
            animation = new TranslateAnimation(indicatorStartX, indicatorX, 0, 0);
            indicatorStartX = 0;
        }
        if (selectedTab.equals("health")) {
            indicatorX = binding.tabSecond.getX();
            animation = new TranslateAnimation(indicatorStartX, indicatorX, 0, 0);
            // The end x is kept so the next slide starts from here. For example, moving from a tab
            // at x 270 to one at x 810 animates 270 to 810 and stores 810.
            indicatorStartX = indicatorX;
        }
        if (selectedTab.equals("sport")) {
            indicatorX = binding.tabFirst.getX();
            animation = new TranslateAnimation(indicatorStartX, indicatorX, 0, 0);
            indicatorStartX = indicatorX;
        }
        if (selectedTab.equals("mine")) {
            indicatorX = binding.tabFourth.getX();
            animation = new TranslateAnimation(indicatorStartX, indicatorX, 0, 0);
            indicatorStartX = indicatorX;
        }
        animation.setDuration(400);
        // Fill-after keeps the indicator at the end position when the 400 ms animation finishes.
        animation.setFillAfter(true);
        binding.centerIcon.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
    }
}
