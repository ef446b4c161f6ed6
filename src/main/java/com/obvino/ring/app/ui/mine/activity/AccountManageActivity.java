/*
 * Shows the account screen: avatar, mobile number and WeChat binding state, with actions to cancel
 * the account or bind and unbind WeChat. initViews observes the view model's user info through a
 * UserInfoResultFunction and then calls refresh. Each loaded UserInfo flows through invokeCallback
 * and onUserInfoResult into handleUserInfoResult, which saves it and redraws. handleUserInfoResult
 * stores openId, and that value decides whether the WeChat button starts a bind login or asks to
 * unbind. A successful bind or unbind refreshes the view model, which feeds new user info back
 * through the same path.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import ring.api.AppApi;
import ring.api.LocaleHelper;
import app.databinding.AccountManageBinding;
import app.dialog.TipsDialog;
import mine.MineViewModel;
import net.ResultCallback;
import app.util.GlideImageEngine;
import app.util.LogUtils;
import app.util.StringUtils;
import app.ui.base.BaseViewModel;

import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.WxLoginHelper;
import com.obvino.ring.app.mode.LoginInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.WxLoginEvent;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.ralnolio.common.util.JsonUtils;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class AccountManageActivity extends BaseActivity<AccountManageBinding> {

    public MineViewModel viewModel;//个人信息

    /**
     * Empty means WeChat is unbound; set from each user info load.
     */
    public String openId = "";
    public String wechatNickName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initViews() {
        MineViewModel mineViewModel = (MineViewModel) BaseViewModel.createViewModel(this, MineViewModel.class);
        viewModel = mineViewModel;

        LiveData<UserInfo> userInfoLiveData = mineViewModel.getUserInfoLiveData();
        if(userInfoLiveData != null){
             // Observer lambda, then function reference, then handleUserInfoResult on this
             // activity.
             Function1 callback = new UserInfoResultFunction(this);
             userInfoLiveData.observe(this, value -> invokeCallback(callback, value));
        }
        // Triggers the load whose result arrives through the observer above.
        viewModel.refresh();

    }

    public final void handleUserInfoResult(UserInfo userInfo) {
        LogUtils.logInfo("nora", "userInfo-----" + JsonUtils.toJson(userInfo));
        // Caches the latest user info in preferences under "user_info".
        prefs.putObject("user_info", userInfo);

        openId = userInfo.getOpenId();
        wechatNickName = userInfo.getWechatNickName();

        // Without a portrait URL, the avatar view keeps whatever it already shows.
        if(!StringUtils.isNullOrEmpty(userInfo.getPortraitUrl())){
            GlideImageEngine.getInstance().loadImage(this, userInfo.getPortraitUrl(), binding.avatarImage);
        }

        binding.mobileText.setText(userInfo.getDecryptMobile());
        // Bound accounts show the nickname cut to 10 characters by the default rule in
        // truncateNicknameWithDefault.
        binding.wechatText.setText(TextUtils.isEmpty(openId) ? getString(R.string.unbound) : getString(R.string.bound) + "(" + truncateNicknameWithDefault(this, wechatNickName, 0, 2, null) + ")");
    }

    public final String truncateNickname(String nickname, int maxLength) {
        // Strings no longer than maxLength are returned as is. For example, with maxLength 10,
        // "abcdefghijklm" becomes "abcdefghij...". The nickname must not be null.
        if (nickname.length() > maxLength) {
            String truncated = nickname.substring(0, maxLength);
            return truncated + "...";
        }
        return nickname;
    }

    @Override
    public void initListeners() {
        binding.cancelAccountButton.setOnClickListener(v -> onCancelAccountClick(AccountManageActivity.this, v));

        binding.unbindWechatButton.setOnClickListener(v -> onUnbindWechatClick(AccountManageActivity.this, v));
    }

    public static final void onCancelAccountClick(AccountManageActivity activity, View view) {
        activity.openActivity(CancelAccountActivity.class, null);
    }

    public static final void onUnbindWechatClick(AccountManageActivity activity, View view) {
        // With no openId, the tap starts a WeChat login to bind; the result arrives as a
        // WxLoginEvent.
        if (TextUtils.isEmpty(activity.openId)) {
            WxLoginHelper.getInstance().sendLoginRequest();
        } else {
            // Otherwise it asks for confirmation, and WechatUnbindCallback sends the unbind
            // request.
            TipsDialog.createWithSubHint(activity, activity.getString(R.string.is_unbound), activity.getString(R.string.wechat_unbound_des), activity.getString(R.string.unbound_title), activity.getString(R.string.cancel), new WechatUnbindCallback(activity)).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWeiXinLogin(WxLoginEvent event) {
        // Events without a code are ignored.
        if (!TextUtils.isEmpty(event.getCode())) {
            AppApi.getInstance().wxLogin(event.getCode(), new ResultCallback<String>() {
                @Override
                public void onError(JsonResponse jsonResponse, String errorMsg) {
                }

                @Override
                public void onSuccess(JsonResponse response) {
                    LoginInfo loginInfo = response != null ? (LoginInfo) response.getData(LoginInfo.class) : null;
                    if (loginInfo != null) {
                        AccountManageActivity accountManageActivity = AccountManageActivity.this;
                        // The view is refreshed only when the login reports a bound mobile; errors
                        // are ignored.
                        if (loginInfo.isBindMobile()) {
                            MineViewModel currentViewModel = AccountManageActivity.getViewModel(accountManageActivity);
                            currentViewModel.refresh();
                        }
                    }
                }
            });
        }
    }

    // 未指定长度时默认截取 10 个字符
    public static String truncateNicknameWithDefault(AccountManageActivity activity, String nickname, int maxLength, int mask, Object marker) {
        // Bit 2 of mask replaces the given length with 10, so the call above with 0 and mask 2
        // truncates at 10.
        if ((mask & 2) != 0) {
            maxLength = 10;
        }
        return activity.truncateNickname(nickname, maxLength);
    }

    public static final MineViewModel getViewModel(AccountManageActivity activity) {
        return activity.viewModel;
    }

    public static final void onUserInfoResult(AccountManageActivity activity, UserInfo userInfo) {
        activity.handleUserInfoResult(userInfo);
    }

    public static final void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.account_manage), "", true);
        setToolbarColor(R.color.color_F8F8F8);
        // The WeChat button is hidden for overseas builds.
        binding.unbindWechatButton.setVisibility(LocaleHelper.isOverseas() ? View.GONE : View.VISIBLE);
    }
}
