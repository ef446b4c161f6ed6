/*
 * Runs a phone-number login screen that has two panels: one for entering the phone number and one
 * for entering a four-digit verification code. A code request switches to the code panel and
 * starts a resend countdown; when the code is entered, login runs. A successful login stores the
 * token and user id, reports privacy consent, fetches the user info, posts a LoginEvent and opens
 * the next screen. A WxLoginEvent can log the user in directly or store an openId, which changes
 * the login type sent with the later phone login. The isSendCode flag marks which panel is
 * showing, and both the close action and onResume read it.
 */
package com.obvino.ring.app.ui.auth;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.WxLoginHelper;
import com.obvino.ring.app.mode.LoginInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.mode.event.WxLoginEvent;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.main.MainActivity;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.widget.verifyedittext.VerifyEditText;

import app.databinding.LoginContainerBindingBase;
import com.gyf.immersionbar.ImmersionBar;
import app.util.LogUtils;
import app.util.SmsCountDownTimer;
import app.util.SpHelper;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ring.api.AppApi;
import ring.api.LocaleHelper;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginContainerBindingBase> implements View.OnClickListener, VerifyEditText.InputCompleteListener {
    /**
     * True only while the verification-code panel is showing; it is set after a successful code
     * request and cleared when closing goes back to the phone panel.
     */
    public boolean isSendCode = false;
    /**
     * Empty unless a Wx login returned an account with no bound mobile; a non-empty value switches
     * login() to type 4 and is sent along with the phone and code.
     */
    public String openId = "";
    public TextView titleTv;
    public LinearLayout wxLoginLlt;
    /**
     * Main-thread handler that delays the clipboard check.
     */
    public Handler handler = new Handler();
    /**
     * Created anew on each successful code request, so it is null until the first request
     * succeeds; onCloseClicked cancels it only when isSendCode is true, which happens only after
     * it is assigned.
     */
    public SmsCountDownTimer downTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Fills the phone field from "account" first; a non-empty "userPhone", saved by a previous
        // successful login, then overrides it.
        binding.loginBinding.etPhoneLogin.setText(prefs.getString("account"));
        if (!TextUtils.isEmpty(prefs.getString("userPhone"))) {
            binding.loginBinding.etPhoneLogin.setText(prefs.getString("userPhone"));
        }
    }

    @Override
    public void initListeners() {
        binding.agreementBinding.tvRequestCodeAgain.setOnClickListener(this);
        binding.loginBinding.llWXLogin.setOnClickListener(this);
        binding.loginBinding.btnGetVerCode.setOnClickListener(this);
        binding.ivCloseLogin.setOnClickListener(this);
        binding.loginBinding.tvLoginAgreement.setOnClickListener(this);
        binding.loginBinding.tvPrivacyPolicy.setOnClickListener(this);
        binding.agreementBinding.vetInputPsw.setInputCompleteListener(this);
        binding.loginBinding.ivClear.setOnClickListener(this);
        binding.llRoot.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        addPhoneTextWatcher();
        titleTv = (TextView) findViewById(R.id.ivLoginTitle);
        wxLoginLlt = (LinearLayout) findViewById(R.id.llWXLogin);
        titleTv.setText(getResources().getString(R.string.phone_login));
        wxLoginLlt.setVisibility(View.VISIBLE);
        // Hides the Wx login entry when LocaleHelper reports an overseas locale; this overrides
        // the unconditional VISIBLE set just above.
        wxLoginLlt.setVisibility(LocaleHelper.isOverseas() ? View.GONE : View.VISIBLE);
    }

    public final void addPhoneTextWatcher() {
        binding.loginBinding.etPhoneLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputPhone = s.toString();
                // Enables the code button only for exactly 11 characters starting with "1"; for
                // example, "13800000000" enables it, while "1380000000" (10 characters) or
                // "23800000000" disables it and greys it out.
                if (!TextUtils.isEmpty(inputPhone) && inputPhone.length() == 11 && inputPhone.startsWith("1")) {
                    binding.loginBinding.btnGetVerCode.setBackgroundResource(R.drawable.bg_523000_2a1700_gradient_radius_r31);
                    binding.loginBinding.btnGetVerCode.setEnabled(true);
                } else {
                    binding.loginBinding.btnGetVerCode.setBackgroundResource(R.drawable.bg_dddddd_radius_r31);
                    binding.loginBinding.btnGetVerCode.setEnabled(false);
                }

                // The clear icon and the bold font show only while the field has text; on Android
                // O and later, emptying the field resets the typeface to the default so the hint
                // is drawn normally.
                if (!TextUtils.isEmpty(inputPhone) && inputPhone.length() > 0) {
                    binding.loginBinding.ivClear.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.loginBinding.etPhoneLogin.setTypeface(getResources().getFont(R.font.font_b));
                    }
                } else {
                    binding.loginBinding.ivClear.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.loginBinding.etPhoneLogin.setTypeface(null);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Read and trimmed before the switch, so both code buttons send the same trimmed number.
        String phoneLogin = binding.loginBinding.etPhoneLogin.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnGetCode:
                // Each path that reaches the server, whether a code request or a Wx login, first
                // requires the agreement checkbox and stops with a toast if it is unchecked.
                if (!binding.loginBinding.cbAgreementLogin.isChecked()) {
                    ToastUtils.show(getString(R.string.read_agree_agreement));
                    return;
                }
                requestVerifyCode(phoneLogin);
                break;
            case R.id.btnGetVerCode:
                if (!binding.loginBinding.cbAgreementLogin.isChecked()) {
                    ToastUtils.show(getString(R.string.read_agree_agreement));
                    return;
                }
                requestVerifyCode(phoneLogin);
                break;
            case R.id.ivClear:
                binding.loginBinding.etPhoneLogin.setText("");
                break;
            case R.id.tvLoginAgreement:
                //用户协议
                String userUrl = "https://app.example/i37Page/#/userAgreement";
                String title =  getString(R.string.user_agreement);
                BaseWebViewJavaActivity.launch(this, userUrl, title);
                break;
            case R.id.tvPrivacyPolicy:
                //隐私协议
                String privacyUrl = "https://app.example/i37Page/#/privacyAgreement";
                 title =  getString(R.string.privacy_policy);
                BaseWebViewJavaActivity.launch(this, privacyUrl, title);
                break;
            case R.id.llWXLogin:
                if (!binding.loginBinding.cbAgreementLogin.isChecked()) {
                    ToastUtils.show(getString(R.string.read_agree_agreement));
                    return;
                }
                WxLoginHelper.getInstance().sendLoginRequest();
                break;
            case R.id.ivCloseLogin:
                onCloseClicked();
                break;

        }
    }

    /**
     * 注释：返回键功能
     */
    public final void onCloseClicked() {
        // Acts like a back step: from the code panel it returns to the phone panel, stops the
        // resend countdown and empties the code boxes, so the next request starts clean.
        if (isSendCode) {
            isSendCode = false;
            binding.agreementBinding.layoutVerifyLogin.setVisibility(View.GONE);
            binding.loginBinding.layoutLogin.setVisibility(View.VISIBLE);
            downTimer.cancel();
            binding.agreementBinding.vetInputPsw.reset();
        } else {
            // Leaving without logging in posts LoginEvent(false), starts MainActivity if it is not
            // already running so the user does not land on an empty task, then finishes with the
            // close animation.
            EventBus.getDefault().post(new LoginEvent(false));
            if (!CommonUtils.isActivityRunning(this, MainActivity.class)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            overridePendingTransition(0, R.anim.activity_close);
            finish();
        }
    }

    /**
     * 注释：发送登录验证码
     */
    public final void requestVerifyCode(String phoneLogin) {
        // Disabled while the request is in flight so repeated taps cannot send several codes; both
        // callbacks enable it again.
        binding.loginBinding.btnGetVerCode.setEnabled(false);
        AppApi.getInstance().sendVerifyCode(phoneLogin, 1, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                ToastUtils.show(message);
                binding.loginBinding.btnGetVerCode.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LogUtils.logInfo("LoginActivity", "---getVerifyCode---" + response.data);
                binding.loginBinding.btnGetVerCode.setEnabled(true);
                // Success swaps the phone panel for the code panel and sets isSendCode, which
                // onResume and onCloseClicked rely on.
                binding.loginBinding.layoutLogin.setVisibility(View.GONE);
                binding.agreementBinding.layoutVerifyLogin.setVisibility(View.VISIBLE);
                isSendCode = true;
                startAutoFillCode();
                // The hint shows the masked number that was sent, built from the value captured at
                // click time rather than the current field text.
                String subTitle = getString(R.string.send_verification_code).concat(CommonUtils.maskPhoneNumber(phoneLogin));
                binding.agreementBinding.tvSendPhoneHint.setText(subTitle);
                downTimer = new SmsCountDownTimer(LoginActivity.this, binding.agreementBinding.tvRequestCodeAgain);
                downTimer.start();
                // Clears the code boxes at 500 ms, before the clipboard fill at 600 ms, so
                // leftover input is wiped before a copied code is pasted in.
                binding.agreementBinding.vetInputPsw.postDelayed(() -> {
                    binding.agreementBinding.vetInputPsw.clear();
                }, 500);
            }
        });
    }

    /**
     * 注释：开启自动填充验证码
     */
    public void startAutoFillCode() {
        // Delayed by 600 ms, likely so the clipboard is read once the screen has settled; it runs
        // only once per call, so returning to the app repeats it through onResume.
        handler.postDelayed(this::fillClipboardCode, 600);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the clear-then-fill sequence each time the user comes back while on the code
        // panel, for example after copying a code from the SMS app.
        if (isSendCode) {
            startAutoFillCode();
            binding.agreementBinding.vetInputPsw.postDelayed(() -> {
                binding.agreementBinding.vetInputPsw.clear();
            }, 500);
        }
    }

    /**
     * 注释：粘贴板有序粘贴验证码
     */
    public final void fillClipboardCode() {
        String clipboardText = CommonUtils.getClipboardText(this);
        List<String> mText = new ArrayList<>();
        // Accepts the clipboard only when it holds exactly four digits; for example, "1234" fills
        // the boxes, while "12345" or "12a4" is ignored.
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.length() == 4 && CommonUtils.isDigitsOnly(clipboardText)) {
            // Splitting on "" yields one string per character; empty pieces are skipped, so "1234"
            // becomes ["1","2","3","4"] for setContent.
            for (String text : clipboardText.split("")) {
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                mText.add(text);
            }
            binding.agreementBinding.vetInputPsw.setContent(mText);
            mText.clear();
        }
    }

    @Override
    public void onInputComplete(VerifyEditText editText, String content) {
        // The callback may fire before every box is filled, so login runs only once isComplete()
        // confirms the full code is present.
        if (editText.isComplete()) {
            login(binding.loginBinding.etPhoneLogin.getText().toString().trim(), content);
        }
    }

    /**
     * 注释：登录
     */
    public final void login(String phone, String verCode) {
        showLoading();
        int type = 1;
        // Login type 1 is the plain phone login; a stored openId from an unbound Wx account
        // switches it to 4.
        if (!TextUtils.isEmpty(openId)) {
            type = 4;
        }
        AppApi.getInstance().login(type, phone, verCode, "", openId, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                dismissLoading();
                ToastUtils.show(message);
                // A failed login marks the code boxes as wrong but stays on the code panel, so the
                // user can enter the code again or request a new one.
                binding.agreementBinding.vetInputPsw.markError();
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LogUtils.logInfo("LoginActivity", "------appLogin-----");
                LoginInfo loginInfo = response.getData(LoginInfo.class);
                // The token and userId must be stored before reportPrivacyConsent and
                // fetchUserInfo, because reportPrivacyConsent reads "userId" from prefs.
                prefs.putString2("token", loginInfo.getToken());
                prefs.putLong2("userId", loginInfo.getUserId());
                prefs.putString2("userPhone", binding.loginBinding.etPhoneLogin.getText().toString());
                reportPrivacyConsent();
                fetchUserInfo();
            }
        });
    }

    /**
     * 注释：微信授权登录后通知登录界面改变登录方式为手机动态登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinLogin(WxLoginEvent event) {
        // The Wx entry is hidden as soon as any Wx event arrives, even one with an empty code that
        // returns right after.
        wxLoginLlt.setVisibility(View.GONE);
        if (TextUtils.isEmpty(event.getCode())) {
            return;
        }
        AppApi.getInstance().wxLogin(event.getCode(), new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LogUtils.logInfo("wxlogin", "----onWeiXinLogin jsonResponse received");
                LoginInfo loginInfo = response.getData(LoginInfo.class);
                if (loginInfo == null) {
                    return;
                }
                // A bound account is finished like a phone login; an unbound one keeps its openId
                // and retitles the screen, so the next phone-code login links the mobile to it.
                if (loginInfo.isBindMobile()) {
                    prefs.putString2("token", loginInfo.getToken());
                    prefs.putLong2("userId", loginInfo.getUserId());
                    reportPrivacyConsent();
                    fetchUserInfo();
                } else {
                    openId = loginInfo.getOpenId();
                    titleTv.setText(LoginActivity.this.getResources().getString(R.string.phone_bind));
                }
            }
        });
    }

    /**
     * 注释：未上报过时上报隐私协议同意状态
     */
    public static void reportPrivacyConsent() {
        // Reports only when a protocol id above 0 was stored and the "AGREE_PRIVACY" flag is not
        // yet set; for example, id 3 with the flag false triggers one report, and any later call
        // is skipped.
        int appProtocolId = prefs.getIntOrDefault("app_protocol_id", 0);
        boolean agreePrivacy = prefs.getBoolean("AGREE_PRIVACY");
        if (appProtocolId > 0 && !agreePrivacy) {
            AppApi.getInstance().cancelAppProtocol(
                    1, String.valueOf(prefs.getLong("userId")),
                    appProtocolId, new ResultCallback<String>() {
                        @Override
                        public void onError(JsonResponse response, String message) {
                        }

                        @Override
                        public void onSuccess(JsonResponse response) {
                        }
                    });
            // The flag is written right after the request is started, not in onSuccess, so a
            // failed request is not retried.
            prefs.putBoolean2("AGREE_PRIVACY", true);
        }
    }

    /**
     * 注释：获取用户信息
     */
    public final void fetchUserInfo() {
        AppApi.getInstance().getUserInfo(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                dismissLoading();
                binding.agreementBinding.vetInputPsw.markError();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LogUtils.logInfo("LoginActivity", "---getUserInfo---" + response);
                dismissLoading();
                UserInfo userInfo = response.getData(UserInfo.class);
                // The user info is saved under "user_info" before navigateHome reads it back from
                // prefs to choose the next screen.
                SpHelper.getInstance().putObject("user_info", userInfo);
                EventBus.getDefault().post(new LoginEvent(true));
                navigateHome();
            }
        });
    }

    public final void navigateHome() {
        UserInfo userInfo = (UserInfo) prefs.getObject("user_info");
        // Goes to MainActivity only when user info exists and gender, height and weight are all
        // above 0; for example, gender 1, height 170 and weight 0 leads to CreateFileActivity
        // instead.
        Class<?> nextActivity = userInfo != null && userInfo.getGender() > 0 && userInfo.getHeight() > 0 && userInfo.getWeight() > 0
                ? MainActivity.class : CreateFileActivity.class;
        startActivityAndFinish(nextActivity, null);
    }
}
