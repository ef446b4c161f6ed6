/*
 * Configures a one-tap phone-number login page built by the auth helper, and handles its
 * callbacks. configAuthPage must run first. It installs handleUiEvent as the UI click listener,
 * clears earlier custom views, and adds views for switching login method, the agreement tip, a Wx
 * login button and the root view. It then applies the screen orientation and the page styling. The
 * checked field mirrors the agreement checkbox as reported through handleUiEvent, and the Wx login
 * click reads it before sending a request.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.WxLoginHelper;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.ui.auth.LoginActivity;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtils;

public class OneKeyLoginPage extends BaseAuthController {

    /**
     * Used as the log tag for every LogUtils call in this class; the text labels a full-screen
     * portrait style.
     */
    public final String orientationStyle = "全屏竖屏样式";

    // 隐私协议复选框是否选中
    public boolean checked = false;

    /**
     * The activity and authHelper fields used throughout this class are inherited from the base
     * class and come from these arguments.
     */
    public OneKeyLoginPage(Activity activity, PhoneNumberAuthHelper mAlicomAuthHelper) {
        super(activity, mAlicomAuthHelper);
    }

    /**
     * Dispatches an auth page UI callback by its code string. Valid JSON becomes an object, and
     * malformed JSON becomes an empty object, so optBoolean gives false and optString gives an
     * empty string. An empty jsonString leaves object null. Cases that break fall through to the
     * final updatePrivacyTip(checked); cases that return skip it.
     */
    private void handleUiEvent(String code, Context context, String jsonString) {
        JSONObject object;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                object = new JSONObject(jsonString);
            } else {
                object = null;
            }
        } catch (JSONException e) {
            object = new JSONObject();
        }
        switch (code) {
            // Breaks so that the closing updatePrivacyTip call runs with the stored checkbox
            // state.
            case "点击登录按钮事件":
                break;
            case "700000":
                LogUtils.logInfo(orientationStyle, "点击了授权页默认返回按钮");
                //退出授权页面
                authHelper.quitLoginPage();
                // Returns after closing the page, so no privacy tip update follows.
                return;
            case "700001":
                LogUtils.logInfo(orientationStyle, "点击了授权页默认切换其他登录方式");
                return;
            case "700002":
                //勾选框状态，未勾选时提示
                if (!object.optBoolean("isChecked")) {
                    // An unchecked box in this event breaks to the tip update, which uses the
                    // stored checked field rather than this event's value; a checked box returns
                    // with no update.
                    break;
                }
                return;
            case "700003":
                //checkbox按钮点击事件
                checked = object.optBoolean("isChecked");
                // Only a newly checked box refreshes the tip at once, with true; unchecking
                // updates the field but leaves the tip untouched here.
                if (checked) {
                    updatePrivacyTip(true);
                }
                LogUtils.logInfo(orientationStyle, "checkbox状态变为" + object.optBoolean("isChecked"));
                return;
            case "700004":
                // The two agreement names set in configAuthPage open fixed pages titled from
                // string resources; any other link opens the URL and name carried in the event.
                LogUtils.logInfo(orientationStyle, "点击协议，name: " + object.optString("name") + ", url: " + object.optString("url"));
                //网页打开
                if (object.optString("name").equals("《用户协议》")) {
                    BaseWebViewJavaActivity.launch(activity, "https://portal.example/i37Page/#/userAgreement", activity.getString(R.string.agree_tip_msg));
                } else if (object.optString("name").equals("《隐私政策》")) {
                    BaseWebViewJavaActivity.launch(activity, "https://portal.example/i37Page/#/privacyAgreement", activity.getString(R.string.privacy_policy));
                } else {
                    BaseWebViewJavaActivity.launch(activity, object.optString("url"), object.optString("name"));
                }
                return;
            default:
                return;
        }
        // Reached only by the login-button event and by the 700002 case with an unchecked box.
        updatePrivacyTip(checked);
    }

    /**
     * Runs in this order: posts LoginEvent(false) on the default EventBus, closes the auth page,
     * then starts MainActivity from the host activity.
     */
    private void openMainPage(Context context) {
        // 发送登录事件
        EventBus.getDefault().post(new LoginEvent(false));

        // 关闭授权页面
        authHelper.quitLoginPage();

        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Gates the Wx login on the agreement checkbox: while it is unchecked, the tip is updated with
     * false and no request is sent.
     */
    private void onWxLoginClick(Context context) {
        if (!checked) {
            updatePrivacyTip(false);
        } else {
            WxLoginHelper.getInstance().sendLoginRequest();
        }
    }

    public static void onAgreeTipShown(Context context) {
    }


    public static void onAgreeTipHidden(Context context) {
    }

    /**
     * Clears earlier XML and view registrations before adding this page's custom views, then
     * builds and applies the full UI config.
     */
    @Override
    public void configAuthPage() {
        //添加页面点击事件回调
        authHelper.setUIClickListener((code, context, jsonString) -> handleUiEvent(code, context, jsonString));

        //移除默认所有的自定义View
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // 切换其他登录方式
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(createSwitchView(250))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Opens LoginActivity from the host activity without closing the auth
                        // page.
                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(loginIntent);
                    }
                }).build());

        // 同意框
        authHelper.addAuthRegistViewConfig("agree_tip_msg", new AuthRegisterViewConfig.Builder()
                .setView(createAgreeTipView(225))
                .setRootViewId(0)
                .setCustomInterface(context -> {
                    onAgreeTipShown(context);
                })
                .build());

        // 同意框
        authHelper.addAuthRegistViewConfig("agree_tip_msg", new AuthRegisterViewConfig.Builder()
                .setView(createAgreeTipView(225))
                .setRootViewId(0)
                .setCustomInterface(context -> {
                    onAgreeTipHidden(context);
                })
                .build());

        // wx login
        authHelper.addAuthRegistViewConfig("wx_login", new AuthRegisterViewConfig.Builder()
                .setView(createWxLoginView(40))
                .setRootViewId(0)
                .setCustomInterface(context -> {
                    // Routing through onWxLoginClick means the checkbox state is consulted before
                    // any login request.
                    onWxLoginClick(context);
                })
                .build());

        // rootView
        authHelper.addAuthRegistViewConfig("", new AuthRegisterViewConfig.Builder()
                .setView(createRootView())
                .setRootViewId(0)
                .setCustomInterface(context -> {
                    // A click on the root view goes straight to openMainPage without consulting
                    // checked.
                    openMainPage(context);
                })
                .build());

        int screenOrientation;
        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND, which follows the activity beneath;
        // every other level is held in portrait, flipping with the sensor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // The same value is also passed to setScreenOrientation at the end of the UI config.
        applyScreenOrientation(screenOrientation);
        int logBtnOffsetY = ((int) (screenHeight - 50)/10);
        //弹窗居中样式配置相关代码
        int offsetX = (int) (screenWidth * 3 / 4f);
        // Both app privacy entries get empty URLs; clicks on them arrive as 700004 in
        // handleUiEvent, which maps the names to fixed pages.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 协议配置
                .setAppPrivacyOne("《用户协议》", "")
                .setPrivacyBefore("我已阅读并同意")
                .setPrivacyTextSize(13)
                .setPrivacyMargin(15)
                .setAppPrivacyColor(activity.getResources().getColor(R.color.color_999999), Color.BLACK)
                .setAppPrivacyTwo("《隐私政策》", "")
                .setPrivacyOperatorIndex(2)
                .setProtocolGravity(Gravity.LEFT)
                .setProtocolLayoutGravity(Gravity.LEFT)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavText("")
                .setNavColor(Color.TRANSPARENT)
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setNavReturnHidden(true)
                .setNavReturnImgPath("close_dialog")
                .setNavReturnImgHeight(44)
                .setNavReturnImgWidth(44)
                .setSloganHidden(true)
                .setNumberSizeDp(22)
                .setNumberTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setCheckedImgPath("one_login_checked")
                .setUncheckedImgPath("one_login_uncheck")
                .setCheckBoxMarginTop(2)
                .setCheckBoxHeight(30)
                .setCheckBoxWidth(30)
                // 设置协议文字框
                .setPrivacyOffsetY(275)
                // 弹窗式生效代码 （竖屏页面）
                .setPrivacyAlertIsNeedShow(false)
                .setPrivacyAlertIsNeedAutoLogin(false)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertMaskAlpha(0.5f)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertWidth(offsetX)
                .setPrivacyAlertHeight(188)
                .setPrivacyAlertCornerRadiusArray(new int[]{11, 11, 11, 11})
                .setPrivacyAlertTitleTextSize(17)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(13)
                .setPrivacyAlertContentColor(Color.BLACK)
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentVerticalMargin(35)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnWidth(124)
                .setPrivacyAlertBtnHeigth(40)
                .setPrivacyAlertBtnTextSize(17)
                .setPrivacyAlertBtnBackgroundImgPath("bg_theme_color_radius_r20")
                .setAuthPageActIn("slide_left_in", "slide_left_out")
                .setAuthPageActOut("slide_left_in", "slide_left_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("one_login_page_bg")
                .setLogoImgPath("logo")
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoOffsetY(73)
                .setLogBtnMarginLeftAndRight(20)
                .setLogBtnBackgroundPath("bg_btn_onekey_login")
                .setLogBtnOffsetY(345)
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(activity.getResources().getColor(R.color.color_FEEAB4))
                .setScreenOrientation(screenOrientation)
                .create());
    }
}
