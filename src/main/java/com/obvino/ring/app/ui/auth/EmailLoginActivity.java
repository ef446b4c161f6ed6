/*
 * Signs a user in with an e-mail address and a one-time code sent to it. A tap on "get code"
 * checks the agreement box and the address, asks the server to send the code and then runs a
 * countdown on that button. A tap on login makes the same checks, then sends the address and the
 * code. On success it stores the session, fetches the profile and opens the home screen or the
 * profile wizard. Closing the screen posts a failed login and makes sure MainActivity is running.
 */
package com.obvino.ring.app.ui.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.LoginInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.main.MainActivity;
import com.obvino.ring.app.utils.CommonUtils;

import app.databinding.FormBaseBinding;
import app.util.LogUtils;
import app.util.SmsCountDownTimer;
import app.util.SpHelper;
import app.util.ToastUtils;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import ring.api.AppApi;

/**
 * 邮箱登录（英文环境）: e-mail + code sign-in, the overseas counterpart of LoginActivity.
 * The binding's fields are named after another form: btnSubmit is the "get code" button,
 * btnCancel the login button, etPassword the e-mail field, etPhone the code field, cbAgree the
 * agreement box, ivClear the close icon and tvTitle the agreement link.
 */
public class EmailLoginActivity extends BaseActivity<FormBaseBinding> implements View.OnClickListener {
    /**
     * The login type and the code purpose sent with an e-mail code, the same as the SMS login's.
     */
    public static final int LOGIN_TYPE_CODE = 1;
    /**
     * Kept so that a later successful code request can cancel the countdown still running, and so
     * that onDestroy can stop it.
     */
    public SmsCountDownTimer downTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_login;
    }

    @Override
    public void initViews() {
        // Fills in the address from the last successful e-mail login, which login stores under the
        // same key.
        binding.etPassword.setText(prefs.getString("userEmail"));
    }

    @Override
    public void initListeners() {
        binding.btnSubmit.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
    }

    @Override
    public void onClick(View view) {
        // Read once and trimmed for every branch, even though the agreement and close taps never
        // use it.
        String email = binding.etPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnGetVerCode:
                // The agreement check comes before the address check, so an unticked box is
                // reported first even when the address is also invalid.
                if (!binding.cbAgree.isChecked()) {
                    ToastUtils.show(getString(R.string.read_agree_agreement));
                    return;
                }
                if (!CommonUtils.isValidEmail(email)) {
                    ToastUtils.show(getString(R.string.email_invalid));
                    return;
                }
                requestEmailCode(email);
                break;
            case R.id.btnLogin:
                // The code is only trimmed and checked for being empty; its length and characters
                // are left to the server.
                String code = binding.etPhone.getText().toString().trim();
                if (!binding.cbAgree.isChecked()) {
                    ToastUtils.show(getString(R.string.read_agree_agreement));
                    return;
                }
                if (!CommonUtils.isValidEmail(email)) {
                    ToastUtils.show(getString(R.string.email_invalid));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getString(R.string.email_code_empty));
                    return;
                }
                login(email, code);
                break;
            case R.id.tvLoginAgreement:
                BaseWebViewJavaActivity.launch(this, "https://app.example/i37Page/#/userAgreement", getString(R.string.user_agreement));
                break;
            case R.id.ivCloseLogin:
                onCloseClicked();
                break;
        }
    }

    /**
     * Leaving without signing in, as LoginActivity does: LoginEvent(false), and MainActivity when
     * it is not running.
     */
    public final void onCloseClicked() {
        EventBus.getDefault().post(new LoginEvent(false));
        // MainActivity is started only when no instance is running, so leaving does not stack a
        // second home screen.
        if (!CommonUtils.isActivityRunning(this, MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Replaces the default transition with the close animation; it is set before finish, as
        // this screen exits.
        overridePendingTransition(0, R.anim.activity_close);
        finish();
    }

    /**
     * 发送邮箱验证码: the button stays disabled while the request runs, then counts down 60 s.
     */
    public final void requestEmailCode(String email) {
        // Disabled while the request is in flight so repeated taps cannot send several codes; both
        // callbacks enable it again.
        binding.btnSubmit.setEnabled(false);
        AppApi.getInstance().sendEmailCode(email, LOGIN_TYPE_CODE, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                ToastUtils.show(message);
                binding.btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LogUtils.logInfo("EmailLoginActivity", "---sendEmailCode---" + response.data);
                binding.btnSubmit.setEnabled(true);
                ToastUtils.show(getString(R.string.send_verification_code).concat(email));
                // Stops an earlier countdown before a new one takes over the same button, so two
                // timers never drive it at once.
                if (downTimer != null) {
                    downTimer.cancel();
                }
                downTimer = new SmsCountDownTimer(EmailLoginActivity.this, binding.btnSubmit, 1);
                downTimer.start();
                // Moves the cursor to the code field so the user can type the code that was just
                // sent.
                binding.etPhone.requestFocus();
            }
        });
    }

    /**
     * 登录: the same steps after success as LoginActivity's.
     */
    public final void login(String email, String code) {
        // The loading dialog stays up across both requests: a login error closes it here, and
        // after a successful login fetchUserInfo closes it.
        showLoading();
        // The two empty strings fill the token and last slots, which only other login types use.
        AppApi.getInstance().login(LOGIN_TYPE_CODE, email, code, "", "", new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                LoginInfo loginInfo = response.getData(LoginInfo.class);
                // Token and user id are stored before fetchUserInfo is called, so they are saved
                // even if the profile request later fails.
                prefs.putString2("token", loginInfo.getToken());
                prefs.putLong2("userId", loginInfo.getUserId());
                prefs.putString2("userEmail", email);
                // Reports the consent the same way the SMS login does.
                LoginActivity.reportPrivacyConsent();
                fetchUserInfo();
            }
        });
    }

    /**
     * 获取用户信息, then LoginEvent(true) and the profile wizard or home.
     */
    public final void fetchUserInfo() {
        AppApi.getInstance().getUserInfo(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                // On failure the session stays stored, but the user remains on this screen and no
                // LoginEvent is posted.
                dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                dismissLoading();
                UserInfo userInfo = response.getData(UserInfo.class);
                SpHelper.getInstance().putObject("user_info", userInfo);
                EventBus.getDefault().post(new LoginEvent(true));
                // A profile counts as complete only when gender, height and weight are all above
                // zero; for example, height 170 with weight 0 opens CreateFileActivity, as does a
                // null profile.
                Class<?> nextActivity = userInfo != null && userInfo.getGender() > 0 && userInfo.getHeight() > 0 && userInfo.getWeight() > 0
                        ? MainActivity.class : CreateFileActivity.class;
                // Finishes this screen so that going back from the next one does not return to the
                // login form.
                startActivityAndFinish(nextActivity, null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so it does not keep updating the button after the screen
        // is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
