// Stand-in for the Aliyun number-authentication (one-key login) SDK's PhoneNumberAuthHelper, which
// no registry serves. One-key login needs the vendor SDK and the carrier's mobile network; this
// stand-in answers every environment check and token request with "not available" (through the
// TokenResultListener, on the main thread, as the SDK reports), so callers fall back to their SMS
// login. It never opens an auth page and never hands out a token.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** The code this stand-in answers with: the SDK's "unknown failure". */
    static final String CODE_NOT_AVAILABLE = "600010";
    static final String MSG_NOT_AVAILABLE = "One-key login is not available on this device";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener uiClickListener;
    private final Map<String, AuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    private AuthUIConfig uiConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; the listener given last receives the results. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    /**
     * Stored and never read here; the SDK uses this key to authorise its requests.
     */
    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    /** Answers through onTokenFailed: no carrier can be reached from here. */
    public void checkEnvAvailable(int serviceType) {
        reportNotAvailable();
    }

    /** Answers through onTokenFailed; no auth page is shown. */
    public void getLoginToken(Context context, int timeoutMillis) {
        reportNotAvailable();
    }

    /** There is never an auth page open, so there is nothing to close. */
    public void quitLoginPage() {
    }

    /**
     * Never called here, since no auth page opens; the SDK reports its page's clicks to it.
     */
    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** No views come from XML in this stand-in. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    /**
     * Stored only; the SDK shows these views on its auth page.
     */
    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registeredViews.put(viewId, config);
    }

    /**
     * Stored only; the SDK styles its auth page with it.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    private void reportNotAvailable() {
        final TokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg(MSG_NOT_AVAILABLE);
        final String json = ret.toJsonString();
        mainHandler.post(() -> listener.onTokenFailed(json));
    }
}
