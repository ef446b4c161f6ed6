/*
 * Static helpers shared across screens: permission and device checks, clipboard and version reads,
 * date, number, phone and email formatting or validation, and small view adjustments. The methods
 * keep no state between calls. Each reads what it needs from the Context, Activity or view passed
 * in, or from SpHelper and system properties. openMenuTarget turns a menu type number into a
 * screen or a web page, and for scanning it builds a PermissionUtils request and calls request()
 * so that the scanner opens only after camera access is granted.
 */
package com.obvino.ring.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.UserSessionHelper;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.mine.activity.MyDeviceListActivity;
import com.obvino.ring.app.ui.mine.activity.PersonalInfoActivity;
import com.obvino.ring.app.ui.mine.activity.SettingActivity;
import com.obvino.ring.app.ui.mine.activity.caring_people.SolsaTorActivity;
import com.obvino.ring.app.zxing.QRCodeScanActivity;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import app.util.SpHelper;
import app.util.ToastUtils;

public class CommonUtils {

    /**
     * 判断是否拥有位置信息权限
     */
    public static boolean hasLocationPermission(Context context) {
        int coarseLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Both coarse and fine location must be granted; coarse alone yields false.
        return coarseLocationPermission == PackageManager.PERMISSION_GRANTED &&
                fineLocationPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Styles tv for the activity level but does not set its text; the label string is returned for
     * the caller to apply. Levels 1 to 4 each get their own color, background and label. Any other
     * value, such as 0 or a negative number, keeps the default style and gets the do_not_move_much
     * label.
     */
    public static String applyActivityLevelStyle(Context context, int activeLevel, TextView tv) {
        String tvContent;
        // The defaults are applied first so that an out-of-range level still leaves tv in a known
        // style, rather than whatever a previous call left on it.
        tv.setTextColor(context.getResources().getColor(R.color.color_14544D, null));
        tv.setBackgroundResource(R.drawable.bg_dffaf9_radius_r10);
        if (activeLevel == 1) {
            tv.setTextColor(context.getResources().getColor(R.color.color_245468, null));
            tv.setBackgroundResource(R.drawable.bg_e0f3fe_radius_r10);
            tvContent = context.getString(R.string.mildly_active);
        } else if (activeLevel == 2) {
            tv.setTextColor(context.getResources().getColor(R.color.color_1F2F5C, null));
            tv.setBackgroundResource(R.drawable.bg_e4eafd_radius_r10);
            tvContent = context.getString(R.string.moderately_active);
        } else if (activeLevel == 3) {
            tv.setTextColor(context.getResources().getColor(R.color.color_A33F00, null));
            tv.setBackgroundResource(R.drawable.bg_ffeee3_radius_r10);
            tvContent = context.getString(R.string.very_active);
        } else if (activeLevel == 4) {
            tv.setTextColor(context.getResources().getColor(R.color.color_7E2C35, null));
            tv.setBackgroundResource(R.drawable.bg_ffe6e5_radius_r10);
            tvContent = context.getString(R.string.hyperactive);
        } else {
            tvContent = context.getString(R.string.do_not_move_much);
        }
        return tvContent;
    }

    /**
     * 获取剪切板数据
     */
    public static String getClipboardText(Activity activity) {
        // 获取剪切板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip can return null, for example when nothing has been copied. Only the first
        // item is read and other items are ignored. A null clip, an empty clip or a first item
        // without text all yield the empty string, never null.
        ClipData primaryClip = cmb.getPrimaryClip();
        String clipboardText = "";
        // 可能包含多个item
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null && item.getText() != null) {
                // 获取剪切板内容
                clipboardText = item.getText().toString();
            }
        }
        return clipboardText;
    }

    /**
     * 获取userId
     */
    public static String getUserId() {
        // The id is stored as a long and returned as its decimal text, so 12345 becomes "12345".
        // The result is never null.
        long userId = SpHelper.getInstance().getLong("userId");
        return userId + "";
    }


    public static String getPlatformVersion() {
        // Looks the property up through getSystemProperty, so the result is the empty string when
        // the property is absent or cannot be read.
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * Type 1 gives the finished-day icon and 2 gives icon_no. Type 0 and every other value give
     * the same default icon.
     */
    public static int getWeekDayIcon(int type) {
        int resId;
        if (type == 0) {
            resId = R.drawable.home_week_day_icon_s;
        } else if (type == 1) {
            resId = R.drawable.home_week_finish_day_icon_s;
        } else if (type == 2) {
            resId = R.drawable.icon_no;
        } else {
            resId = R.drawable.home_week_day_icon_s;
        }
        return resId;
    }

    public static String getSystemProperty(String propName, String defaultValue) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Every
            // failure, such as a missing class or method or blocked access, is caught as Throwable
            // and turns into defaultValue.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemProperties.getDeclaredMethod("get", String.class);

            String value = (String) getMethod.invoke(SystemProperties, propName);
            // An empty value is treated the same as an unset property.
            if (TextUtils.isEmpty(value)) return defaultValue;
            return value;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        return model;
    }

    /**
     * 获取系统版本号
     */
    public static String getAndroidVersion() {
        String androidVersion = Build.VERSION.RELEASE;
        return androidVersion;
    }

    /**
     * 日期格式化-年月日
     */
    public static String formatDate(Date date) {
        // 格式化日期输出为 "yyyy-MM-dd" 格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Creating a formatter on each call avoids sharing one instance, because SimpleDateFormat
        // is not thread-safe. It uses the default time zone, so the same Date can print as a
        // different day in another zone. A null date throws.
        return formatter.format(date);
    }

    /**
     * 获取app版本号
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup of the app's own package fails, the method returns null, so callers must
        // handle a null version.
        if (packInfo != null) {
            String version = packInfo.versionName;
            return version;
        }
        return null;
    }

    /**
     * 打开本应用的设置
     */
    public static void openAppDetailSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package: URI with this app's name, which tells the details screen
        // which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * 隐藏部分手机号码
     */
    public static String maskPhoneNumber(String phone) {
        // Keeps characters 0 to 2 and everything from index 7 on, and puts four asterisks in place
        // of indices 3 to 6. For example, 12345678901 becomes 123****8901. Input shorter than 7
        // characters throws StringIndexOutOfBoundsException.
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    /**
     * 是否鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            // The class is loaded by reflection, so the code also runs on devices that lack it.
            // Every failure, including a null brand, returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    // 获取在另外一个Activity上，点击返回是前这个Activity是否运行
    public static boolean isActivityRunning(Context context, Class<?> cls) {
        // The class is first resolved to a component. If nothing handles it, the answer is false
        // and the running tasks are not queried.
        ComponentName cmpName;
        try {
            Intent intent = new Intent(context, cls);
            cmpName = intent.resolveActivity(context.getPackageManager());
            boolean flag = false;
            if (cmpName != null) { // 说明系统中存在这个activity
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the 10 most recent tasks are scanned, and only their root activity is
                // compared. An activity that sits above the root of a task is not found. From
                // Android 5 this call returns only the caller's own tasks.
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                        flag = true;
                        break;  //跳出循环，优化效率
                    }
                }
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }

    /**
     * 判断字符串是否为整数
     */
    public static boolean isDigitsOnly(String input) {
        // The pattern uses *, so the empty string matches and returns true. matches() needs the
        // whole string to fit, so "12a" is false. Only ASCII digits count, so "-5" is false.
        String regex = "[0-9]*";
        return input.matches(regex);
    }

    /**
     * 验证邮箱
     */
    public static boolean isValidEmail(String email) {
        String regex = "[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(email).matches();
    }

    /**
     * 格式化小数，最多保留两位
     */
    public static String formatDecimal(double number) {
        // The pattern drops trailing zeros and keeps at most two decimals using HALF_EVEN
        // rounding. So 3.0 gives "3", 1.5 gives "1.5" and 0.125 gives "0.12". The decimal
        // separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(number);
    }

    // 设置 View 的 margin
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the view already has margin-capable params; otherwise the
        // call does nothing. requestLayout is needed because changing the params object in place
        // does not start a new layout by itself.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Types 1, 5 and 6 open native screens, and 2, 3, 4 and 7 open a web page titled from a string
     * resource. Type 9 starts the caring-people screen, and 8 asks for camera access before
     * opening the QR scanner. The title argument is never read, and any other type does nothing.
     */
    public static void openMenuTarget(AppCompatActivity activity, String title, int type) {
        if (type == 1) {// 个人信息
            Intent intent = new Intent(activity, PersonalInfoActivity.class);
            activity.startActivity(intent);
        } else if (type == 2) {// 使用指南
            String ysTitle = activity.getString(R.string.user_guide);
            String url = "https://app.example/page/#/userGuide/index";
            BaseWebViewJavaActivity.launch(activity, url, ysTitle);
        } else if (type == 3) {// 常见问题
            String ysTitle = activity.getString(R.string.faq);
            String url = "https://app.example/page/#/commonProblem";
            BaseWebViewJavaActivity.launch(activity, url, ysTitle);
        } else if (type == 4) {// 意见反馈
            String ysTitle = activity.getString(R.string.feedback);
            String url = "https://app.example/page/#/feedback";
            BaseWebViewJavaActivity.launch(activity, url, ysTitle);
        } else if (type == 5) {// 我的设备
            Intent intent = new Intent(activity, MyDeviceListActivity.class);
            activity.startActivity(intent);
        } else if (type == 6) {//设置
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
        } else if (type == 7) {// 科研验证
            String ysTitle = activity.getString(R.string.research_and_verification);
            String url = "https://site.example/cover/verification";
            BaseWebViewJavaActivity.launch(activity, url, ysTitle);
        } else if (type == 9) {// 关护人
            SolsaTorActivity.Companion.start(activity);
        } else if (type == 8) {//点击扫一扫
            // The group name is expanded and filtered against the manifest inside PermissionUtils.
            // If none of the camera permissions are declared, the set is empty and onGranted runs
            // at once. The scanner opens only from onGranted; a denial just shows a toast.
            PermissionUtils.create(Manifest.permission_group.CAMERA)
                    .setGrantCallback(new PermissionUtils.PermissionListener() {
                        @Override
                        public void onDenied() {
                            ToastUtils.show(activity.getString(R.string.permission_camera));
                        }

                        @Override
                        public void onGranted() {
                            UserSessionHelper.startActivityWithAnim(activity, QRCodeScanActivity.class, null);
                        }
                    })
                    .request();
        }


    }

    /**
     * 设置textview drawable 大小
     *
     * @param drawableId 需要目标drawable的id
     * @param width      宽
     * @param height     高
     */
    public static void setDrawableSize(TextView textView, int drawableId, int width, int height) {
        // Only the left compound drawable is set, and top, right and bottom are cleared. setBounds
        // is required because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
        // with whatever bounds the drawable already has. width and height are in pixels.
        Drawable drawable = textView.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    // 关闭键盘
    public static void hideKeyboard(EditText editText) {
        Context context = editText.getContext();
        // Uses the EditText's window token, so the keyboard is hidden for the window that this
        // field belongs to.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


}
