/*
 * Process-wide manager for one Bluetooth coaster: it scans for a saved address, connects, reads
 * drinking records and uploads the day's summary. connectDevice stores the address and name,
 * rebuilds the device object through initDevice, then calls startScan. When the scan reports that
 * address, connectAndSync connects and on success calls readData. Read records go to
 * ReadDataCallback, which calls loadSummerData, and its result reaches uploadSummerData and
 * UploadCallback. The fields connected, reading, deviceMac, deviceName, batteryLevel and
 * coasterDevice are shared by these steps and their Rx callbacks, and getInstance creates the
 * single instance lazily under a class lock.
 */
package com.obvino.ring.app.ui.device.coaster;

import io.reactivex.rxjava3.core.Observable;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import ring.api.AppApi;

import com.draneren.coaster.bean.CoasterInfoBean;
import com.draneren.coaster.bean.CoasterSummerBean;
import com.draneren.coaster.bt.CoasterDevice;
import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.library_bt.conn.RxBleDevice;
import com.draneren.library_bt.scan.BTScanResult;
import com.draneren.library_bt.scan.BTScanner;
import com.draneren.library_bt.util.BleUtil;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.UpdateDeviceBattery;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.utils.PermissionUtils;
import com.ralnolio.common.exception.IotException;

import io.reactivex.rxjava3.functions.Consumer;

import app.dialog.LoadingDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import app.util.DateUtils;
import app.util.GsonUtils;
import app.util.LogUtils;
import app.util.SpHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

public final class CoasterManager {

    /**
     * Volatile so that the double-checked creation in Companion.getInstance3 makes a fully
     * constructed instance visible to other threads.
     */
    public static volatile CoasterManager sharedInstance;

    public List<DeviceList> deviceList = new ArrayList<>();
    /**
     * Set true by a successful connect in connectAndSync and cleared first thing in disconnect;
     * readData and loadSummerData do nothing while it is false.
     */
    public boolean connected;
    /**
     * Guards readData against overlapping reads: set before the read starts, cleared by the read's
     * error or completion, by the summary fetch result, or by the IllegalStateException catch.
     */
    public boolean reading;
    /**
     * Address and name of the coaster to look for; written by connectDevice and connectAndSync,
     * and reset to empty when setDeviceList receives an empty list.
     */
    public String deviceMac = "";
    public String deviceName = "";
    /**
     * dismissDialog does nothing while this is null; clearDialog drops the reference without
     * dismissing the dialog.
     */
    public LoadingDialog dialog;

    /**
     * Battery value from the last connect result; set to 0 when a disconnect completes or throws.
     */
    public int batteryLevel;
    /**
     * Null until initDevice runs; read through getCoasterDevice, which throws instead of returning
     * null.
     */
    public CoasterDevice coasterDevice;

    public CoasterManager() {

    }

    /**
     * Holder of the singleton accessors; the null argument picks the marker constructor, which
     * just delegates to the no-argument one.
     */
    public static final Companion companion = new Companion(null);

    public final void readData(AppCompatActivity activity, String currentDate) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");

        // Calls while disconnected or while a read is still running return without doing anything,
        // so repeated triggers cannot start overlapping reads.
        if (connected && !reading) {
            final UserInfo userInfo = (UserInfo) SpHelper.getInstance().getObject("user_info");
            final int target = SpHelper.getInstance().getIntOrDefault("water_target", 0);

            final CoasterManager manager = this;
            try {
                reading = true;
                CoasterDevice device = getCoasterDevice();
                if (device != null) {
                    // A stored target of zero or less is replaced by 1600, so 0 gives 1600 while
                    // 2000 passes through unchanged; age is computed from the stored birth date.
                    Observable task = device.readData(CommonUtils.getUserId(), userInfo.getWeight(), DateUtils.getAge(userInfo.getBirthDate()).intValue(), target <= 0 ? 1600 : target);
                    if (task != null) {
                        // Records go to ReadDataCallback, which starts the summary fetch; an error
                        // clears reading and logs, and completion clears it through
                        // onReadFinished, so the flag is reset whichever way the stream ends.
                        task.subscribe(new ReadDataCallback(activity, manager, currentDate),
                                new Consumer() {
                                    @Override
                                    public void accept(Object o) {
                                        Throwable error = (Throwable) o;
                                        Intrinsics.checkNotNullParameter(error, "error");

                                        setReading(false);
                                        error.printStackTrace();
                                        LogUtils.logError("dev", "读取杯垫设备数据失败：" + error.getMessage());
                                    }
                                }, () -> onReadFinished(manager));
                    }
                }
            } catch (IllegalStateException e) {
                // Clears the flag set above so a read that never started does not block later
                // readData calls.
                reading = false;
            }
        }
    }

    public final void clearDialog() {
        dialog = null;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    public final void setReading(boolean reading) {
        this.reading = reading;
    }

    public final void startScan(AppCompatActivity activity, String currentDate,
                                 Function1<? super String, Unit> callback) {

        // One flag per scan, shared by the three scan callbacks; it is set when the target address
        // is seen, so the completion and error paths leave the dialog to the connect path.
        final Ref.BooleanRef isScanCurrentDevice = new Ref.BooleanRef();

        // Without Bluetooth enabled it requests permissions and returns; no scan is started on
        // this call.
        if (!PermissionUtils.isBluetoothEnabled(((Activity) activity))) {
            BleUtil.requestPermissions(((Activity) activity));
            return;
        }
        // The scan config takes a device name and a timeout of 10 * 1000 = 10,000 ms.
        BTScanner scanner = BTScanner.newInstance(new BTScanner.Config().setDeviceName("LVWT").setTimeout(10 * 1000));
        final CoasterManager manager = this;
        // Scan errors, the final result list and each found device are routed to onScanError,
        // onScanComplete and onDeviceFound, all sharing isScanCurrentDevice.
        scanner.startScan(((Activity) activity),
                e -> onScanError(scanner, isScanCurrentDevice, manager, e),
                list -> onScanComplete(isScanCurrentDevice, manager, list),
                result -> onDeviceFound(manager, isScanCurrentDevice, scanner, activity, currentDate, callback, result));
    }

    public final void uploadSummerData(String deviceMac, CoasterSummerBean summerBean) {


        // The upload runs asynchronously; UploadCallback handles the outcome.
        AppApi.getInstance().addCoasterRecord(deviceMac, summerBean, new UploadCallback());
    }


    public final void connectDevice(AppCompatActivity activity, String deviceMac, String deviceName,
                                    String currentDate,
                                    Function1<? super String, Unit> callback) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(deviceMac, "deviceMac");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Address and name are stored before the empty check, so an empty address still overwrites
        // the previous one.
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        LogUtils.logError("dev", "-----杯垫deviceMac----->" + deviceMac);
        if (StringUtils.isNullOrEmpty(deviceMac)) {
            ToastUtils.show(activity.getString(R.string.search_not_find_device));
        } else {
            // initDevice tears down any old connection and builds a fresh device object before
            // scanning; the actual connect happens later in onDeviceFound.
            initDevice(activity, deviceMac, deviceName);

            startScan(activity, currentDate, callback);
        }
    }

    public final void connectAndSync(AppCompatActivity activity, String deviceMac, String deviceName,
                                      String currentDate,
                                      boolean justScan, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(deviceMac, "deviceMac");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        // initDevice calls disconnect, which clears connected, so with justScan true the check
        // below never returns early and a new connect always starts.
        if (justScan) {
            initDevice(activity, deviceMac, deviceName);
        }
        // Already connected: nothing happens and callback is not invoked.
        if (connected) {
            return;
        }

        RxBleDevice device = getCoasterDevice();
        if (device != null) {
            Observable task = device.connect(deviceMac);
            if (task != null) {
                task.subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) {
                                CoasterInfoBean it = (CoasterInfoBean) o;
                                Intrinsics.checkNotNullParameter(it, "it");

                                // On success callback receives the literal "true"; on failure it
                                // receives the error message, so callers tell the outcomes apart
                                // by that string.
                                setConnected(true);
                                dismissDialog();
                                callback.invoke("true");
                                LogUtils.logError("dev", "----杯垫连接成功---->" + it.battery + "---it-->" + GsonUtils.toJson(it));
                                setBatteryLevel(CoasterManager.this, it.battery);
                                // justScan false continues straight into a data read; justScan
                                // true stops after connecting.
                                if (!justScan) {
                                    readData(activity, currentDate);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) {
                                Throwable error = (Throwable) o;

                                Intrinsics.checkNotNullParameter(error, "error");

                                dismissDialog();
                                error.printStackTrace();
                                String message = ((IotException) error).getMessage();
                                if (message != null) {
                                    callback.invoke(message);
                                }
                                // Only these three error codes also trigger disconnect; other
                                // codes skip it.
                                if (((IotException) error).getCode() == 1005
                                        || ((IotException) error).getCode() == 1009
                                        || ((IotException) error).getCode() == 1004) {
                                    disconnect();
                                }
                                LogUtils.logError("dev", "----杯垫连接失败--->" + error.getMessage());
                            }
                        },
                        () -> logReadFinished());
            }
        }
    }

    public final void disconnect() {
        try {
            // Cleared before the device call, so connected reads false even if the disconnect
            // stream fails or throws.
            connected = false;
            // Before initDevice has ever run, getCoasterDevice throws; the catch below then resets
            // the battery and posts the zero event.
            if (getCoasterDevice() != null) {
                RxBleDevice device = getCoasterDevice();
                if (device != null) {
                    Observable task = device.disconnect();
                    if (task != null) {
                        task.subscribe(new Consumer() {
                                   @Override
                                   public void accept(Object o) {
                                       boolean b = (Boolean) o;
                                       // Once the device confirms, battery drops to 0 and
                                       // UpdateDeviceBattery(0) is posted on the default EventBus;
                                       // errors go to ErrorLogCallback, which only prints the
                                       // stack trace.
                                       setBatteryLevel(CoasterManager.this, 0);
                                       EventBus.getDefault().post(new UpdateDeviceBattery(0));
                                   }
                               }, ErrorLogCallback.INSTANCE
                        );
                    }
                }
            }
        } catch (Exception e) {
            // Ends in the same state as a completed disconnect: battery 0, not connected,
            // zero-battery event posted.
            batteryLevel = 0;
            connected = false;
            EventBus.getDefault().post(new UpdateDeviceBattery(0));
        }
    }

    public final int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Returns the device set by initDevice. Before that the field is null and Intrinsics.throwUninitializedPropertyAccessException is called with
     * its name.
     */
    public final CoasterDevice getCoasterDevice() {
        CoasterDevice coasterDevice = this.coasterDevice;
        if (coasterDevice != null) {
            return coasterDevice;
        }
        Intrinsics.throwUninitializedPropertyAccessException("coasterDevice");
        return null;
    }

    public final void setDeviceList(List<DeviceList> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        // An empty list clears address and name and disconnects; the empty list is then still
        // stored below.
        if (list.isEmpty()) {
            deviceMac = "";
            deviceName = "";
            disconnect();
        }


        LogUtils.logError("dev", "---list--->" + list.size());
        // The entries are copied into the manager's own list instead of keeping the caller's list
        // object.
        this.deviceList.clear();
        this.deviceList.addAll(list);
    }

    public final String getDeviceMac() {
        return deviceMac;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final void loadSummerData(String currentDate) {
        if (!connected) {
            return;
        }

        // The summary comes from a static CoasterDevice call keyed by user id and date, not from
        // the current device object.
        Observable task = CoasterDevice.getSummerDataByDate(CommonUtils.getUserId(), currentDate);
        if (task != null) {
            task.subscribe(new Consumer() {
                       @Override
                       public void accept(Object o) {
                           CoasterSummerBean res = (CoasterSummerBean) o;
                           Intrinsics.checkNotNullParameter(res, "res");

                           // Success clears reading and uploads the summary under the current
                           // address; failure clears reading and only logs, so nothing is
                           // uploaded.
                           setReading(false);
                           LogUtils.logError("dev", "----获取杯垫近期数据---->" + GsonUtils.toJson(res));
                           pushSummerData(CoasterManager.this, getDeviceMac(), res);
                       }
                   },
                    new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable error = (Throwable) o;
                            Intrinsics.checkNotNullParameter(error, "error");

                            error.printStackTrace();
                            setReading(false);
                            LogUtils.logError("dev", "获取杯垫近期数据失败：" + error.getMessage());
                        }
                    });
        }
    }

    public final void dismissDialog() {
        // Needs a non-null dialog that is showing; any exception from dismiss is swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public final void initDevice(Activity activity, String deviceMac, String deviceName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(deviceMac, "deviceMac");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");

        // The old connection is torn down first; the device is replaced right after subscribing,
        // without waiting for the disconnect result.
        disconnect();

        setCoasterDevice(new CoasterDevice(activity, new BleConnectConfig()));

    }

    /**
     * Walks the whole list and returns true at the first entry that is both valid and of type 5; a
     * null or empty list gives false.
     */
    public final boolean hasValidCoaster() {
        if (deviceList != null && deviceList.size() > 0) {
            int size = deviceList.size();
            for (int i = 0; i < size; i++) {
                if (deviceList.get(i).getValid()) {
                    // device type 5 is the coaster
                    if (deviceList.get(i).getDeviceType() == 5) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final Boolean getConnectedState() {
        try {
            return connected;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Returns the current instance without creating one; null before getInstance has run.
     */
    public static final CoasterManager peekInstance() {
        return sharedInstance;
    }

    public static final void setBatteryLevel(CoasterManager coasterManager, int batteryLevel) {
        coasterManager.batteryLevel = batteryLevel;
    }

    /**
     * Rejects null, so once set the device can be replaced but not cleared.
     */
    public final void setCoasterDevice(CoasterDevice device) {
        Intrinsics.checkNotNullParameter(device, "<set-?>");
        coasterDevice = device;
    }

    public static final void setSharedInstance(CoasterManager coasterManager) {
        sharedInstance = coasterManager;
    }

    /**
     * Static bridge used by loadSummerData's success callback; forwards to uploadSummerData
     * unchanged.
     */
    public static final void pushSummerData(CoasterManager coasterManager, String deviceMac, CoasterSummerBean summerBean) {
        coasterManager.uploadSummerData(deviceMac, summerBean);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CoasterManager getInstanceOrNull() {
            return CoasterManager.peekInstance();
        }

        /**
         * Double-checked creation: the unlocked check skips the lock once an instance exists, and
         * the locked check stops two threads that both saw null from creating two instances.
         */
        public final CoasterManager getInstance3() {
            if (getInstanceOrNull() == null) {
                synchronized (CoasterManager.class) {
                    if (CoasterManager.companion.getInstanceOrNull() == null) {
                        CoasterManager.companion.setInstance(new CoasterManager());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return getInstanceOrNull();
        }

        public final void setInstance(CoasterManager coasterManager) {
            CoasterManager.setSharedInstance(coasterManager);
        }
    }

    /**
     * Completion action of readData; clears reading even when no records arrived.
     */
    public static final void onReadFinished(CoasterManager manager) {
        Intrinsics.checkNotNullParameter(manager, "this$0");

        manager.reading = false;
        LogUtils.logError("dev", "readData finish");
    }

    /**
     * Called by ReadDataCallback after records arrive; starts the summary fetch for the same date.
     */
    public static final void fetchSummerDataFor(CoasterManager manager, String currentDate) {
        manager.loadSummerData(currentDate);
    }

    public static final void onDeviceFound(CoasterManager manager, Ref.BooleanRef isScanCurrentDevice, BTScanner scanner, AppCompatActivity activity, String currentDate, Function1 callback, BTScanResult result) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(isScanCurrentDevice, "$isScanCurrentDevice");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(currentDate, "$currentDate");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Only a result whose address equals deviceMac counts; a match sets the shared flag, stops
        // scanning and connects with justScan false, so a data read follows a successful connect.
        if (result != null && result.address.equals(manager.deviceMac)) {
            isScanCurrentDevice.element = true;
            LogUtils.logError("dev", "-----杯垫 sacn deviceMac----->" + manager.deviceMac);
            scanner.stopScan();
            manager.connectAndSync(activity, manager.deviceMac, manager.deviceName, currentDate, false, callback);
        }
    }

    public static final void onScanComplete(Ref.BooleanRef isScanCurrentDevice, CoasterManager manager, List list) {
        Intrinsics.checkNotNullParameter(isScanCurrentDevice, "$isScanCurrentDevice");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // When the target was found the connect path dismisses the dialog, so here it is dismissed
        // only if the scan ended without a match.
        if (!isScanCurrentDevice.element) {
            manager.dismissDialog();
        }
    }

    public static final void onScanError(BTScanner scanner, Ref.BooleanRef isScanCurrentDevice, CoasterManager manager, IotException error) {
        Intrinsics.checkNotNullParameter(isScanCurrentDevice, "$isScanCurrentDevice");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // The scan is stopped explicitly on error; the dialog is dismissed only if no match was
        // found.
        scanner.stopScan();

        if (!isScanCurrentDevice.element) {
            manager.dismissDialog();
        }
    }

    /**
     * Completion action of the connect stream in connectAndSync; it logs the same text as
     * onReadFinished but leaves reading untouched.
     */
    public static final void logReadFinished() {
        LogUtils.logError("dev", "readData finish");
    }

    /**
     * Entry point for callers; returns the single instance, creating it on first use.
     */
    public static final CoasterManager getInstance() {
        return companion.getInstance3();
    }
}
