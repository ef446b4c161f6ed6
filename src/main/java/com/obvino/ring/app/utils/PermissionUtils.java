/*
 * Runs runtime permission requests through a helper activity and offers standalone checks for
 * storage, location, Bluetooth, body sensors, camera and special settings. A request is built with
 * create(...), given callbacks, then started with request(). request() splits the expanded
 * permission set into granted and ungranted and reports at once if nothing is missing; otherwise
 * it starts PermissionActivity. That activity finds the request through the static sCurrent, then
 * either hands it to a rationale handler or calls requestPermissions. On the result it sorts each
 * permission into granted, denied or permanently denied, and notifyCallbacks fires each listener
 * once and clears it. Write-settings and overlay requests report through the separate static
 * listeners instead.
 */
package com.obvino.ring.app.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.obvino.ring.app.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.binding.PermissionGroups;
import app.util.LogUtils;

public final class PermissionUtils {

    /**
     * These are read by PermissionActivity.onActivityResult: the first for request code 2 (write
     * settings) and the second for code 3 (overlay). Each is cleared after it reports once.
     */
    public static PermissionListener sGlobalCallback;
    public static PermissionListener sOverlayCallback;

    /**
     * Holds the request that was constructed last; an Intent cannot carry the instance, so
     * PermissionActivity reads it from here. Every constructor call overwrites it, so a new
     * request made before an earlier one finishes redirects the activity to the newer one.
     */
    public static PermissionUtils sCurrent;

    /**
     * The permissions you want to request.
     */
    public Set<String> permissionSet;

    /**
     * Granted permissions.
     */
    public List<String> grantedPermissions;

    /**
     * Ungranted permissions.
     */
    public List<String> ungrantedPermissions;

    /**
     * Denied permissions.
     */
    public List<String> deniedPermissions;

    /**
     * Permanently denied permissions.
     */
    public List<String> permanentlyDeniedPermissions;

    /**
     * notifyCallbacks calls this listener and then nulls it, so a second notify on the same
     * instance reports nothing to it.
     */
    public PermissionListener grantCallback;

    public RequestResultCallback requestCallback;

    public PreRequestListener preRequestListener;

    public RationaleHandler rationaleHandler;

    /**
     * This list is read once, when the class initializes. BaseApplication.getInstance() must
     * therefore already return the application before PermissionUtils is first used.
     */
    public static final List<String> manifestPermissions = getManifestPermissions();

    /**
     * Each argument, group names included, is expanded through PermissionGroups. Only permissions
     * declared in the manifest are kept, in insertion order and without duplicates, so passing the
     * same permission twice keeps one entry. Undeclared permissions are dropped silently, and the
     * set can end up empty.
     */
    public PermissionUtils(String... permissions) {
        permissionSet = new LinkedHashSet<>();
        for (String p : permissions) {
            for (String realPermission : PermissionGroups.expandPermissionGroup(p)) {
                // Only request manifest-registered permissions.
                if (manifestPermissions.contains(realPermission)) {
                    permissionSet.add(realPermission);
                }
            }
        }
        sCurrent = this;
    }

    // 检查存储权限
    public static boolean isStorageGranted(Context context) {
        // 判断Android版本是否为Android 13或更高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 检查READ_MEDIA_IMAGES权限
            if (context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                // WRITE_EXTERNAL_STORAGE is never granted on these versions
                return true;
            } else {
                // From Android 13 only READ_MEDIA_IMAGES decides, so granting other media
                // permissions alone still gives false.
                return false;
            }
        } else {
            // Android 13以下版本，检查READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE权限
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // Below Android 13 both read and write must be granted; read alone gives false.
                return true;
            } else {
                return false;
            }
        }
    }

    // 检查位置权限
    public static boolean isLocationGranted(Context context) {
        // Fine and coarse location are both required, the same rule as
        // CommonUtils.hasLocationPermission.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // 检查蓝牙权限
    public static boolean isBluetoothConnectGranted(Context context) {
        // 判断Android版本是否为Android 12或更高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 检查BLUETOOTH_CONNECT权限
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            // Before Android 12 there is no runtime BLUETOOTH_CONNECT permission, so the check
            // returns true on those versions.
            return true;
        }
    }

    // 检查健康权限
    public static boolean isBodySensorGranted(Context context) {
        // 判断Android版本是否为Android 10或更高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 检查BODY_SENSORS和ACTIVITY_RECOGNITION权限
            if (context.checkSelfPermission(Manifest.permission.BODY_SENSORS)
                    == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION)
                    == PackageManager.PERMISSION_GRANTED) {
                // From Android 10, ACTIVITY_RECOGNITION is its own runtime permission, so it and
                // BODY_SENSORS must both be granted.
                return true;
            } else {
                return false;
            }
        } else {
            // Android 10以下版本只需检查BODY_SENSORS权限
            if (context.checkSelfPermission(Manifest.permission.BODY_SENSORS)
                    == PackageManager.PERMISSION_GRANTED) {
                // Below Android 10 only BODY_SENSORS is checked.
                return true;
            } else {
                return false;
            }
        }
    }

    // 检查相机权限
    public static boolean isCameraGranted(Context context) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // 判断蓝牙是否可用
    public static boolean isBluetoothEnabled(Context context) {
        boolean isEnabled = false;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        android.bluetooth.BluetoothAdapter ba = bluetoothManager.getAdapter();
        // Reports only whether the adapter is switched on; it does not check any Bluetooth
        // permission.
        boolean isBleOpen = ba.isEnabled();
        if (isBleOpen) {
            isEnabled = true;
        }
        return isEnabled;
    }

    // 判断权限
    public static boolean isPermissionGranted(String permission) {
        // Checks against the application from BaseApplication, so no Activity is needed.
        return ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(final Context context) {
        final LocationManager lm
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled. Without a
        // LocationManager the answer is false.
        if (lm == null) return false;

        final boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }


    public static boolean canDrawOverlays() {
        return Settings.canDrawOverlays(BaseApplication.getInstance());
    }

    public static boolean canWriteSettings() {
        return Settings.System.canWrite(BaseApplication.getInstance());
    }

    public static List<String> getManifestPermissions() {
        String packageName = BaseApplication.getInstance().getPackageName();
        return readRequestedPermissions(packageName);
    }

    public static List<String> readRequestedPermissions(String packageName) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();

        PackageInfo packageInfo;
        try {
            // GET_PERMISSIONS fills requestedPermissions. An unknown package name gives an empty
            // list. A package that requests nothing leaves the field null, which also becomes an
            // empty list below.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
        String[] permissions = packageInfo.requestedPermissions;
        if (permissions == null)
            return Collections.emptyList();

        // Arrays.asList returns a fixed-size list, so callers cannot add to it or remove from it.
        return Arrays.asList(permissions);
    }

    public static boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        List<ResolveInfo> resolvedActivities = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY limits the results to activities with CATEGORY_DEFAULT, the ones that
        // startActivity can launch for an implicit intent.
        return resolvedActivities.size() > 0;
    }

    /**
     * Open app detail settings.
     */
    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri data = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
        intent.setData(data);
        // If no activity handles the intent, the method returns without starting anything instead
        // of letting startActivity throw ActivityNotFoundException.
        if (!isIntentResolvable(intent)) {
            return;
        }
        // NEW_TASK is required because the start comes from the application context, not from an
        // Activity.
        BaseApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Requests the overlay permission.
     *
     * @param activity the activity starting the request.
     */
    @TargetApi(23)
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        Uri data = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
        intent.setData(data);
        // Falls back to the app details screen when the overlay screen cannot be resolved. That
        // screen is started from the application context, so activity gets no onActivityResult for
        // requestCode.
        if (!isIntentResolvable(intent)) {
            openAppSettings();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Requests the "write settings" permission.
     *
     * @param activity the activity starting the request.
     */
    @TargetApi(23)
    public static void requestWriteSettingsPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        Uri data = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
        intent.setData(data);
        // Same fallback as for overlays: no result reaches activity when the details screen is
        // opened instead.
        if (!isIntentResolvable(intent)) {
            openAppSettings();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates a request for the given permissions.
     *
     * @param permissions The permissions what you want to request.
     */
    public static PermissionUtils create(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils setGrantCallback(PermissionListener callback) {
        this.grantCallback = callback;
        return this;
    }

    /**
     * the Callback of request.
     */
    public PermissionUtils setRequestCallback(RequestResultCallback callback) {
        this.requestCallback = callback;
        return this;
    }

    /**
     * Runs after the system dialog and rechecks each permission that was ungranted. A permission
     * now granted moves to grantedPermissions; any other is denied. A denied one with no rationale
     * to show is also marked permanently denied. Example: CAMERA denied while a rationale is still
     * offered lands only in deniedPermissions; denied with "don't ask again" lands in both lists.
     * startPermissionActivity must have created the denied lists first.
     */
    public final void classifyPermissions(Activity activity) {
        for (String p : ungrantedPermissions) {
            if (isPermissionGranted(p)) {
                grantedPermissions.add(p);
                continue;
            }
            deniedPermissions.add(p);
            if (activity.shouldShowRequestPermissionRationale(p)) {
                continue;
            }
            permanentlyDeniedPermissions.add(p);
        }
    }

    /**
     * Returns true only when a handler is set and at least one ungranted permission wants a
     * rationale. In that case the lists are classified and the handler receives a token. The
     * handler is cleared once it has been consulted, so it is asked at most once per request. With
     * no handler the method returns false and changes nothing.
     */
    public final boolean showRationaleIfNeeded(Activity activity) {
        if (rationaleHandler != null) {
            boolean shouldShowedRationale = false;
            for (String permission : ungrantedPermissions) {
                boolean show = activity.shouldShowRequestPermissionRationale(permission);
                if (show) {
                    shouldShowedRationale = true;
                    break;
                }
            }

            if (shouldShowedRationale) {
                classifyPermissions(activity);
                rationaleHandler.onRationaleRequested(new RationaleHandler.RationaleToken() {
                });
            }
            rationaleHandler = null;
            return shouldShowedRationale;
        }
        return false;
    }

    public final void handleRequestResult(Activity activity) {
        classifyPermissions(activity);
        notifyCallbacks();
    }

    /**
     * Start request permissions.
     */
    public void request() {
        // New lists are made on each call, so calling request() again on the same instance
        // evaluates everything afresh.
        grantedPermissions = new ArrayList<>();
        ungrantedPermissions = new ArrayList<>();

        for (String p : permissionSet) {
            if (isPermissionGranted(p)) {
                grantedPermissions.add(p);
            } else {
                ungrantedPermissions.add(p);
            }
        }

        // When nothing is missing, including when permissionSet is empty, success is reported
        // synchronously on the calling thread and the activity is never started.
        if (ungrantedPermissions.isEmpty()) {
            notifyCallbacks();
        } else {
            startPermissionActivity();
        }
    }

    // notify callbacks that give results of permissions.
    public final void notifyCallbacks() {
        if (grantCallback != null) {
            // Success means nothing was missing, or every requested permission ended up granted.
            // Example: for {A, B}, with A granted before and B granted in the dialog, the granted
            // list holds A and B, the sizes match, and onGranted runs. If neither case holds and
            // nothing was denied, neither method runs, but the listener is still cleared.
            if (ungrantedPermissions.size() == 0 || permissionSet.size() == grantedPermissions.size()) {
                grantCallback.onGranted();
            } else if (!deniedPermissions.isEmpty()) {
                grantCallback.onDenied();
            }
            grantCallback = null;
        }

        if (requestCallback != null) {
            if (ungrantedPermissions.size() == 0 || permissionSet.size() == grantedPermissions.size()) {
                requestCallback.onGranted2(grantedPermissions);
            } else if (!deniedPermissions.isEmpty()) {
                // Permanently denied permissions come first, then all denied ones; the first list
                // is a subset of the second.
                requestCallback.onDenied2(permanentlyDeniedPermissions, deniedPermissions);
            }
            requestCallback = null;
        }

        // Clearing the other listeners ends the request, but the instance stays reachable through
        // sCurrent.
        rationaleHandler = null;
        preRequestListener = null;
    }

    // start PermissionActivity to request permission.
    public final void startPermissionActivity() {
        // These lists are created only for requests that reach the activity. notifyCallbacks does
        // not read them after an all-granted request.
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        // Type 1 selects the runtime-permission branch in PermissionActivity.onCreate.
        PermissionActivity.startForRequest(BaseApplication.getInstance(), 1);
    }


    public interface RequestResultCallback {
        /**
         * The callback of request permission result.
         *
         * @param grantedPermissions the permissions what granted.
         */
        void onGranted2(List<String> grantedPermissions);

        /**
         * The callback of request permission result.
         *
         * @param permanentDeniedPermissions the permissions what permanent denied.
         * @param deniedPermissions          the permissions what denied.
         */
        void onDenied2(List<String> permanentDeniedPermissions, List<String> deniedPermissions);
    }

    public interface RationaleHandler {
        interface RationaleToken {

        }

        void onRationaleRequested(RationaleToken token);
    }

    /**
     * The result callback of request permission.
     */
    public interface PermissionListener {
        /**
         * PermissionListener grant the permission.
         */
        void onGranted();

        /**
         * PermissionListener refuse the permission.
         */
        void onDenied();
    }

    /**
     * Called by PermissionActivity.onCreate with the helper activity itself, before super.onCreate
     * runs.
     */
    public interface PreRequestListener {
        void onBeforeRequest(Activity activity);
    }

    /**
     * The window is made non-touchable and watches outside touches, so touches pass to the windows
     * behind it. Type 1 requests runtime permissions for sCurrent, type 2 opens the write-settings
     * screen, and type 3 opens the overlay screen.
     */
    public static class PermissionActivity extends Activity {

        /**
         * Start PermissionActivity for request permission.
         */
        public static void startForRequest(Context context, int type) {
            Intent intent = new Intent(context, PermissionActivity.class);
            // The caller may pass the application context, which can start an activity only with
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TYPE", type);
            context.startActivity(intent);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            // When the extra is missing, the type defaults to 1, the runtime-permission flow.
            int type = getIntent().getIntExtra("TYPE", 1);
            if (type == 1) {
                PermissionUtils currentObj = PermissionUtils.getInstance();
                // With no pending request the activity logs and closes. super.onCreate is still
                // called first, because an Activity must call it even when finishing right away.
                if (currentObj == null) {
                    super.onCreate(savedInstanceState);
                    LogUtils.logInfo("PermissionUtils", "request permissions failed");
                    finish();
                    return;
                }

                if (PermissionUtils.getPreRequestListener(currentObj) != null) {
                    PermissionUtils.getPreRequestListener(currentObj).onBeforeRequest(this);
                }

                super.onCreate(savedInstanceState);

                // When the rationale handler took over, the activity stays open without calling
                // requestPermissions.
                if (showRationaleFor(currentObj, this)) {
                    return;
                }

                if (PermissionUtils.getUngrantedPermissions(currentObj) != null) {
                    int length = PermissionUtils.getUngrantedPermissions(currentObj).size();
                    // An empty ungranted list closes the activity without showing a dialog.
                    if (length <= 0) {
                        finish();
                        return;
                    }
                    String[] p = (String[]) PermissionUtils.getUngrantedPermissions(currentObj).toArray(new String[length]);
                    requestPermissions(p, 1);
                }
            } else if (type == 2) {
                super.onCreate(savedInstanceState);
                launchWriteSettingsRequest(this, 2);
            } else if (type == 3) {
                super.onCreate(savedInstanceState);
                launchOverlayRequest(this, 3);
            }
        }


        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            finish();
            return true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               String[] permissions, int[] grantResults) {
            // Classifies and notifies only when a request with an ungranted list exists. The
            // activity finishes in every case.
            if (PermissionUtils.getInstance() != null && PermissionUtils.getUngrantedPermissions(PermissionUtils.getInstance()) != null) {
                handleRequestResultFor(PermissionUtils.getInstance(), this);
            }
            finish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 2) {
                if (getGlobalCallback() == null)
                    return;

                // The outcome comes from the current setting, not from resultCode.
                if (canWriteSettings()) {
                    getGlobalCallback().onGranted();
                } else {
                    getGlobalCallback().onDenied();
                }
                setGlobalCallback(null);
            } else if (requestCode == 3) {
                if (getOverlayCallback() == null)
                    return;

                // The listener is read again inside the Runnable, which runs 100 ms later on the
                // main thread, after finish() below has already been called.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Report the overlay result after a short delay.
                        if (canDrawOverlays()) {
                            getOverlayCallback().onGranted();
                        } else {
                            getOverlayCallback().onDenied();
                        }
                        setOverlayCallback(null);
                    }
                }, 100);
            }

            finish();
        }
    }

    /**
     * Returns the most recently constructed request, or null if none has been created yet.
     */
    public static PermissionUtils getInstance() {
        return sCurrent;
    }

    public static PermissionListener getGlobalCallback() {
        return sGlobalCallback;
    }

    public static PermissionListener setGlobalCallback(PermissionListener globalCallback) {
        sGlobalCallback = globalCallback;
        return globalCallback;
    }

    public static PermissionListener getOverlayCallback() {
        return sOverlayCallback;
    }

    public static PermissionListener setOverlayCallback(PermissionListener overlayCallback) {
        sOverlayCallback = overlayCallback;
        return overlayCallback;
    }

    public static boolean showRationaleFor(PermissionUtils obj, Activity activity) {
        return obj.showRationaleIfNeeded(activity);
    }

    public static PreRequestListener getPreRequestListener(PermissionUtils obj) {
        return obj.preRequestListener;
    }


    /**
     * Returns a raw List; onCreate converts it into a String[] before requesting.
     */
    public static List getUngrantedPermissions(PermissionUtils obj) {
        return obj.ungrantedPermissions;
    }

    public static void launchWriteSettingsRequest(Activity activity, int requestCode) {
        requestWriteSettingsPermission(activity, requestCode);
    }

    public static void launchOverlayRequest(Activity activity, int requestCode) {
        requestOverlayPermission(activity, requestCode);
    }

    public static void handleRequestResultFor(PermissionUtils obj, Activity activity) {
        obj.handleRequestResult(activity);
    }
}
