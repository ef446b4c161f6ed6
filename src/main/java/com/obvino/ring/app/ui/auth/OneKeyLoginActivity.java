/*
 * Runs the carrier one-key login flow and falls back to the SMS login whenever that flow cannot
 * finish. One listener gets every SDK result: the environment check's success opens the auth page
 * and asks for a token, and a token success sends the token to the server. A failure closes the
 * auth page and leaves the screen, or passes over to LoginActivity. After the server accepts the
 * token, the profile is fetched and the user goes home or to the profile wizard, just as in the
 * other logins.
 */
package com.obvino.ring.app.ui.auth;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.LoginInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import app.databinding.AbstractRecyclerBinding;
import app.login.OneKeyLoginPage;
import app.util.LogUtils;
import app.util.SpHelper;
import app.util.ToastUtils;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import ring.api.AppApi;

/**
 * 一键登录: hosts the carrier one-key login. The SDK checks the environment, shows its auth page
 * (configured by OneKeyLoginPage) and hands back a token, which the server turns into a session.
 * When one-key login is not available, or fails, the SMS login (LoginActivity) takes over.
 */
public class OneKeyLoginActivity extends BaseActivity<AbstractRecyclerBinding> {
    /**
     * Login type of a carrier token, sent as "accessToken".
     */
    public static final int LOGIN_TYPE_ONE_KEY = 2;
    /**
     * Milliseconds given to getLoginToken for fetching the carrier token.
     */
    public static final int TOKEN_TIMEOUT_MILLIS = 5000;
    public static final String AUTH_SDK_INFO = "YOUR_ONE_KEY_LOGIN_SECRET";

    /**
     * Created in initLoginFlow, which BaseActivity runs before any other setup; every handler
     * below relies on it being set.
     */
    public PhoneNumberAuthHelper authHelper;
    public OneKeyLoginPage loginPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_login;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initLoginFlow() {
        // The same listener receives both the environment-check result and the token result; each
        // JSON string is parsed into a TokenRet and routed by its code.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                handleTokenSuccess(TokenRet.fromJson(ret));
            }

            @Override
            public void onTokenFailed(String ret) {
                handleTokenFailed(TokenRet.fromJson(ret));
            }
        });
        // The SDK info is set before the page is configured and before the environment check
        // starts.
        authHelper.setAuthSDKInfo(AUTH_SDK_INFO);
        loginPage = new OneKeyLoginPage(this, authHelper);
        // The answer does not come back here but through the listener, as onTokenSuccess with the
        // env-check code or as onTokenFailed.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * The environment check passing opens the auth page; the token then signs in.
     */
    public final void handleTokenSuccess(TokenRet tokenRet) {
        // A null parse result is dropped, so the flow stops and the screen stays open with nothing
        // in it.
        if (tokenRet == null) {
            return;
        }
        LogUtils.logInfo("OneKeyLoginActivity", "---onTokenSuccess---" + tokenRet.getCode());
        // Only two success codes are acted on: the env-check success configures the page and
        // requests a token, and CODE_SUCCESS logs in. Any other success code is ignored here.
        if (ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS.equals(tokenRet.getCode())) {
            loginPage.configAuthPage();
            authHelper.getLoginToken(this, TOKEN_TIMEOUT_MILLIS);
        } else if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
            login(tokenRet.getToken());
        }
    }

    /**
     * A closed auth page leaves; anything else (no SIM, no carrier, not available) falls back to
     * the SMS login.
     */
    public final void handleTokenFailed(TokenRet tokenRet) {
        LogUtils.logInfo("OneKeyLoginActivity", "---onTokenFailed---" + (tokenRet == null ? "" : tokenRet.getMsg()));
        // The auth page is closed on every failure, before the screen either finishes or falls
        // back.
        authHelper.quitLoginPage();
        // A user cancel only finishes this screen; every other failure, including a null result,
        // opens the SMS login instead.
        if (tokenRet != null && ResultCode.CODE_ERROR_USER_CANCEL.equals(tokenRet.getCode())) {
            finish();
            return;
        }
        startActivityAndFinish(LoginActivity.class, null);
    }

    /**
     * 一键登录: the carrier token goes to the login endpoint as "accessToken".
     */
    public final void login(String accessToken) {
        showLoading();
        // Email and code are left empty and the carrier token takes the third slot; the last slot
        // stays empty.
        AppApi.getInstance().login(LOGIN_TYPE_ONE_KEY, "", "", accessToken, "", new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                dismissLoading();
                ToastUtils.show(message);
                // A server rejection also closes the auth page and falls back to the SMS login, so
                // the user is never left on a dead page.
                authHelper.quitLoginPage();
                startActivityAndFinish(LoginActivity.class, null);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LoginInfo loginInfo = response.getData(LoginInfo.class);
                prefs.putString2("token", loginInfo.getToken());
                prefs.putLong2("userId", loginInfo.getUserId());
                // Shares LoginActivity's consent report, so every login path reports it in the
                // same way.
                LoginActivity.reportPrivacyConsent();
                fetchUserInfo();
            }
        });
    }

    /**
     * 获取用户信息, then LoginEvent(true), the auth page closed, and the profile wizard or home.
     */
    public final void fetchUserInfo() {
        AppApi.getInstance().getUserInfo(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                // Unlike a login error, a failed profile fetch only shows a message; the auth page
                // and this screen stay open.
                dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                dismissLoading();
                UserInfo userInfo = response.getData(UserInfo.class);
                SpHelper.getInstance().putObject("user_info", userInfo);
                EventBus.getDefault().post(new LoginEvent(true));
                // The auth page is closed before moving on, because the SDK page is not finished
                // with this activity.
                authHelper.quitLoginPage();
                // The same completeness rule as the e-mail login: gender, height and weight must
                // all be positive to go straight home.
                Class<?> nextActivity = userInfo != null && userInfo.getGender() > 0 && userInfo.getHeight() > 0 && userInfo.getWeight() > 0
                        ? MainActivity.class : CreateFileActivity.class;
                startActivityAndFinish(nextActivity, null);
            }
        });
    }
}
