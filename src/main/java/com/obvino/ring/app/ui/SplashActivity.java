/*
 * Runs the launch screen. It starts a token refresh and a fetch of the protocol version together,
 * then either waits a fixed delay or asks the user to accept the privacy agreement before moving
 * on. The fetched protocol id goes into prefs. Once the user accepts, the version is stored as
 * app_version, so the next launch with the same version skips the dialog. Both listener classes
 * call back into onPrivacyAgreed or finish() and read privacyDialog, which showPrivacyDialog sets.
 * Routing ends in navigateToHome or MainActivity, chosen by the stored token and user_info.
 */
package com.obvino.ring.app.ui;

import android.os.Handler;
import android.text.TextUtils;

import ring.api.AppApi;
import app.databinding.AbstractIconTextBinding;
import app.dialog.PrivacyAgreementDialog2;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.AppProtocolInfo;
import com.obvino.ring.app.mode.RefreshToken;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.auth.CreateFileActivity;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.base.BaseApplication;
import com.obvino.ring.app.ui.main.MainActivity;

import net.ResultCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;

public class SplashActivity extends BaseActivity<AbstractIconTextBinding> {

    /**
     * Milliseconds to wait before navigateNext when the stored agreement version is already
     * current.
     */
    public final long splashDelay = 3000;
    public final Handler handler = new Handler();
    public final Runnable nextRunnable = this::navigateNext;   //navigateNext() 作为 Runnable 的 run()
    public PrivacyAgreementDialog2 privacyDialog;
    public String appVersion;              //本地存储的版本号

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed navigateNext, so it cannot start another activity after this
        // one is destroyed.
        handler.removeCallbacks(nextRunnable);
        super.onDestroy();
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        // Read before fetchAppProtocol starts, because its success callback compares the fetched
        // version against this value.
        appVersion = prefs.getString("app_version");
        // Both requests are asynchronous and nothing orders them, so navigation may read the token
        // before the refresh has stored a new one.
        refreshToken();
        fetchAppProtocol();
    }

    private void navigateNext() {
        // Fetched only for the debug log; the branch below depends on the token alone.
        Object u = prefs.getObject("user_info");
        LogUtils.logDebug("SplashActivity", "---mara userinfo---" + u);
        if (!TextUtils.isEmpty(prefs.getString("token"))) {
            navigateToHome();
        } else {
            startActivityAndFinish(MainActivity.class, null);
        }
    }

    public final void fetchAppProtocol() {
        // 获取最新隐私协议版本号
        AppApi.getInstance().getAppProtocol(1, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse jsonResponse, String errMsg) {
                // On failure the error is shown and the user goes straight to MainActivity, with
                // neither the dialog nor the delay.
                ToastUtils.show(errMsg);
                startActivityAndFinish(MainActivity.class, null);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                AppProtocolInfo protocol = jsonResponse.getData(new TypeToken<AppProtocolInfo>() {
                });
                // Kept for onPrivacyAgreed, which reports agreement only when this id is above 0.
                prefs.putInt2("app_protocol_id", protocol.getId());

                // An empty stored version, as on a first launch, or one that differs from the
                // server's leads to the dialog. For example, stored 1.2 with fetched 1.3 shows it,
                // while stored 1.3 with fetched 1.3 waits splashDelay.
                if (!TextUtils.isEmpty(appVersion) && appVersion.equals(protocol.getVersion())) {
                    handler.postDelayed(nextRunnable, splashDelay);
                } else {
                    // 弹窗显示协议
                    showPrivacyDialog(protocol.getVersion());
                }
            }
        });
    }

    public final void onPrivacyAgreed(String version) {
        // Defaults to 0 when no id was stored, and 0 blocks the report below.
        int protocolId = prefs.getIntOrDefault("app_protocol_id", 0);
        boolean agreedFirstTime = prefs.getBoolean("AGREE_PRIVACY");

        // Reports at most once per shown dialog: showPrivacyDialog clears AGREE_PRIVACY, and this
        // block sets it after reporting. Users who are not logged in are never reported.
        if (isLoggedIn() && protocolId > 0 && !agreedFirstTime) {
            reportProtocolAgreement(protocolId);
            prefs.putBoolean2("AGREE_PRIVACY", true);
        }

        // Stored so the next launch with the same server version skips the dialog.
        prefs.putString2("app_version", version);
        prefs.putBoolean2("agree_privacy", true);

        // Runs only after the user has agreed, once the flags are written and before leaving this
        // screen.
        BaseApplication.getInstance().initAfterPrivacy();
        navigateToHome();
    }

    public final void refreshToken() {
        // 刷新token
        if (!StringUtils.isNullOrEmpty(prefs.getString("token"))) {
            AppApi.getInstance().refreshToken(prefs.getString("token"), new ResultCallback<String>() {
                @Override
                public void onError(JsonResponse jsonResponse, String errMsg) {
                    return;
                }

                @Override
                public void onSuccess(JsonResponse jsonResponse) {
                    RefreshToken vo = jsonResponse.getData(RefreshToken.class);
                    // Replaces the stored token with the one the server returned.
                    prefs.putString2("token", vo.getToken());
                }
            });
        }
    }

    public final void showPrivacyDialog(String version) {
        // Both flags stay false until the user agrees again, so every newer version has to be
        // accepted anew.
        prefs.putBoolean2("AGREE_PRIVACY", false);
        prefs.putBoolean2("agree_privacy", false);

        // Kept in a field because both listener classes dismiss it through
        // splashActivity.privacyDialog.
        privacyDialog = new PrivacyAgreementDialog2(this);
        privacyDialog.setListener(new PrivacyDialogListener(this, version));
        privacyDialog.show();
    }

    public final void navigateToHome() {
        UserInfo info = prefs.getObject("user_info");
        // 用户信息不完整时跳转到CreateFileActivity，否则跳转到 MainActivity
        if (isLoggedIn() && (info == null || info.getGender() <= 0 || info.getHeight() <= 0 || info.getWeight() <= 0)) {
            startActivityAndFinish(CreateFileActivity.class, null);
        } else {
            startActivityAndFinish(MainActivity.class, null);
        }
    }

    public final void reportProtocolAgreement(int protocolId) {
        // Sends the same first argument 1 used by getAppProtocol, the stored userId as a string,
        // and the protocol id. A failure is only shown as a toast, and the local flags stay set.
        AppApi.getInstance().cancelAppProtocol(1, String.valueOf(prefs.getLong("userId")), protocolId, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse jsonResponse, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse) {
                return;
            }
        });
    }
}
