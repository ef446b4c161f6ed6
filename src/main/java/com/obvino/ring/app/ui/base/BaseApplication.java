/*
 * Runs at process start: it publishes the application instance, prepares preferences and the HTTP
 * clients, and calls Umeng's pre-init. Services that need consent start in initAfterPrivacy once
 * consent is recorded.
 */
package com.obvino.ring.app.ui.base;

import app.http.ApiClient;
import app.http.SimpleApiClient;
import app.ui.base.BaseInjectableApplication;
import app.util.SpHelper;

import com.obvino.ring.app.helper.CrashReporter;
import com.obvino.ring.app.helper.UmengHelper;
import com.obvino.ring.app.helper.WxLoginHelper;

/**
 * Sets up storage, the HTTP clients and Umeng's pre-init at start. Analytics, crash reporting
 * and WeChat start only after the privacy consent: at once when SplashActivity records it, and
 * on later launches from the stored "agree_privacy" flag.
 */
public class BaseApplication extends BaseInjectableApplication {
    /**
     * Set at the very start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first: PermissionUtils and ToastUtils read it.
        instance = this;
        super.onCreate();
        // Must come before putObject and getBoolean below, since both go through the SpHelper
        // instance.
        SpHelper.init(this);
        // The language the app runs in, read as "locale" to pick the English (e-mail login, i18n
        // pages) or the Chinese screens: the system's current one.
        SpHelper.getInstance().putObject("locale", getResources().getConfiguration().getLocales().get(0));
        ApiClient.init(this);
        SimpleApiClient.init(this);
        // The second argument is true for this pre-init call at every launch; initAfterPrivacy
        // calls init with false.
        UmengHelper.getInstance().init(this, true);
        if (SpHelper.getInstance().getBoolean("agree_privacy")) {
            initAfterPrivacy();
        }
    }

    /**
     * Public so that SplashActivity can call it once the user agrees; on later launches onCreate
     * calls it.
     */
    public void initAfterPrivacy() {
        UmengHelper.getInstance().init(this, false);
        CrashReporter.getInstance().initCrashReport(this);
        WxLoginHelper.getInstance().registerApp(this);
    }
}
