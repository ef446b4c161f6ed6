/*
 * Process-wide holder of the single ring connection: it owns the SmartRingDevice, the connection
 * and battery state, the bound device list and one shared loading dialog. connectDevice checks the
 * saved address, recreates the device and starts a scan, and a scan hit calls connectRing. On that
 * path a successful connect marks the ring connected, starts a repeating battery check and reads
 * ring data, which chains into readHealthData and readHomeHealthData and uploads their results
 * through AppApi. EventBus events tell screens about connection state, battery and new data. The
 * connected flag gates reading and the battery refresh, and disconnect clears it first.
 */
package com.obvino.ring.app.ui.device;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;

import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.library_bt.scan.BTScanner;
import com.draneren.library_bt.util.BleUtil;
import com.draneren.smart_ring.SmartRingDevice;
import com.draneren.smart_ring.bean.DeviceInfoBean;
import com.draneren.smart_ring.bean.HealthDataBean;
import com.draneren.smart_ring.bean.HomeHealthDataBean;
import com.draneren.smart_ring.bean.RingDeviceData;
import com.draneren.smart_ring.bean.RingType;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.ConnectStateEvent;
import com.obvino.ring.app.mode.event.UpdateDeviceBattery;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.utils.PermissionUtils;
import com.ralnolio.common.exception.IotException;

import io.reactivex.rxjava3.functions.Consumer;

import ring.api.AppApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

import app.util.AnalyticsReporter;
import app.util.GsonUtils;
import app.util.LogUtils;
import app.util.SpHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class RingDeviceManager {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built object from
     * any thread.
     */
    private static volatile RingDeviceManager instance;

    private String deviceMac = "";
    private String deviceName = "";
    private DeviceInfoBean deviceInfo;
    private int batteryLevel;
    private SmartRingDevice ringDevice;
    private List<DeviceList> deviceList = new ArrayList<>();
    /**
     * Set true by connectRing's success handler or setConnected and cleared by disconnect;
     * readRingData and the battery refresh do nothing while it is false.
     */
    private boolean connected;
    /**
     * Shared across calls so repeated show requests reuse one dialog; clearLoadingDialog drops it
     * so the next show builds a dialog for the new context.
     */
    private LoadingDialog loadingDialog;
    /**
     * A java.util.Timer runs its tasks one at a time on a single background thread.
     */
    private final Timer timer = new Timer();
    /**
     * The pending battery task, kept so startBatteryCheck can cancel it and at most one stays
     * queued.
     */
    private TimerTask batteryTask;
    /**
     * 5 * 60 * 1000 ms = 300000 ms, so a battery refresh is attempted every five minutes.
     */
    private long scheduleDelay = 5 * 60 * 1000;
    private boolean reading;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static RingDeviceManager getInstance() {
        if (peekInstance() == null) {
            synchronized ((RingDeviceManager.class)) {
                if (peekInstance() == null) {
                    setInstance(new RingDeviceManager());
                }
            }
        }
        return peekInstance();
    }

    public static RingDeviceManager peekInstance() {
        return instance;
    }

    /**
     * Replaces the shared manager outright; getInstance returns whatever is set here and only
     * builds a new one if null was set.
     */
    public static void setInstance(RingDeviceManager instance) {
        RingDeviceManager.instance = instance;
    }

    /**
     * Disconnects any current ring before creating a fresh SmartRingDevice, so the old device's
     * connection is dropped first.
     */
    public void initRingDevice(AppCompatActivity activity, String deviceMac, String deviceName) {
        disconnect();
        ringDevice = new SmartRingDevice(activity, new BleConnectConfig());
    }


    /**
     * True when any bound device is valid and has type 1, 2 or 3, the codes getDeviceTypeCode
     * produces; a null or empty list gives false.
     */
    public boolean hasValidBand() {
        if (deviceList != null && deviceList.size() > 0) {
            int siz = deviceList.size();
            for (int i = 0; i < siz; i++) {
                if (deviceList.get(i).getValid()
                        && (deviceList.get(i).getDeviceType() == 1
                        || deviceList.get(i).getDeviceType() == 2
                        || deviceList.get(i).getDeviceType() == 3)
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the same flag as isConnected, boxed as a Boolean.
     */
    public Boolean isConnectedSafe() {
        try {
            return connected;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Reads all stored data from the ring for the current user. On success it starts
     * readHealthData for currentDate and sends an analytics event with each list's size, such as
     * hrsData:12. It returns at once when not connected or when reading is true.
     */
    public void readRingData(final AppCompatActivity activity, final String currentDate) {
        if (!connected) return;
        if (reading) return;
        // An IllegalStateException thrown while starting the read is caught and dropped, so the
        // caller sees no error; failures reported through the Observable go to
        // ReadDataErrorCallback.
        try {
            if (ringDevice != null) {
                Observable<RingDeviceData> connectTask = ringDevice.readData(CommonUtils.getUserId());
                if (connectTask != null) {
                    connectTask.subscribe(res -> {
                                LogUtils.logError("ringlog", "----读取指环设备数据---->" + GsonUtils.toJson(res) + CommonUtils.getUserId());
                                readHealthData(activity, currentDate);
                                AnalyticsReporter.report(activity, "event", "hrsData:" + res.hrsData.size() + " hrvData:" + res.hrvData.size() + " sleepData:" + res.sleepData.size()
                                        + " spo2Data:" + res.spo2Data.size() + " stepData:" + res.stepData.size() + " temperatureData:" + res.temperatureData.size(), "readData");
                            }
                            , new ReadDataErrorCallback<>(activity));
                }
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Sends the home summary to the server through AppApi; HomeDataUploadCallback posts a refresh
     * event on success. HomeHealthDataCallback calls this after filtering.
     */
    public void uploadHomeHealthData(final String hrsStatus, final double qbcApp, final long sleepDuration, final String bpstatus, final double temperatureDiff, final String recordTime) {
        AppApi.getInstance().reportHealthHomeData(hrsStatus, qbcApp, sleepDuration, bpstatus, temperatureDiff, recordTime, new HomeDataUploadCallback());
    }

    public void clearLoadingDialog() {
        loadingDialog = null;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Builds the dialog on first use and shows it only if it is hidden, so repeated calls don't
     * stack dialogs. A later call with new text while the dialog is already showing leaves the old
     * text in place.
     */
    public void showLoadingDialog(Context context, final String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setMessage(message);
        }
    }

    /**
     * Scans for rings and connects only when a result's address equals the saved deviceMac. With
     * Bluetooth off it requests permissions and returns without scanning.
     */
    public void startScan(final AppCompatActivity activity, final String currentDate, Function1<? super String, Unit> callback) {
        // A mutable holder the scan lambdas can share; it is set once the saved ring is found, so
        // the other two callbacks leave the dialog for connectRing to dismiss.
        final Ref.BooleanRef isScanCurrentDevice = new Ref.BooleanRef();
        boolean bluetoothEnabled = PermissionUtils.isBluetoothEnabled(activity);
        if (!bluetoothEnabled) {
            BleUtil.requestPermissions(activity);
            return;
        }
        // Builds the scanner with the given device-name filter and a 10 * 1000 ms (10 s) timeout.
        final BTScanner btScanner = BTScanner.newInstance(
                new BTScanner.Config()
                        .setDeviceName("i37", "LVRI")
                        .setTimeout(10 * 1000)
        );
        // The first two callbacks dismiss the loading dialog only while the saved ring is still
        // unfound; once it is found, connectRing's success or error handler dismisses it.
        btScanner.startScan(activity, it -> {
                    btScanner.stopScan();
                    if (!isScanCurrentDevice.element) {
                        dismissLoadingDialog();
                    }
                }
                , linkedList -> {
                    if (!isScanCurrentDevice.element) {
                        dismissLoadingDialog();
                    }
                }
                , result -> {
                    // The scan is stopped before connecting. connectRing runs with showDialog
                    // false, so it keeps the device built by connectDevice and reads ring data
                    // after connecting.
                    if (result != null && result.address.equals(deviceMac)) {
                        isScanCurrentDevice.element = true;
                        LogUtils.logError("ringlog", "-----指环 sacn deviceMac----->" + deviceMac);
                        btScanner.stopScan();
                        connectRing(activity, deviceMac, deviceName, currentDate, false, callback);
                    }
                });
    }

    /**
     * Any exception from dismiss is caught and ignored; a dialog that is not showing is left
     * alone.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uploads the full health report under the given address; HealthDataUploadCallback posts
     * UpdateHealthDataEvent on success.
     */
    public void uploadHealthData(String deviceMac, HealthDataBean healthDataBean) {
        AppApi.getInstance().uploadHealthReport(deviceMac, healthDataBean, new HealthDataUploadCallback());
    }

    /**
     * 连接戒指设备
     */
    public void connectDevice(final AppCompatActivity activity, final String deviceMac, final String deviceName, final String currentDate, final boolean showDialog, final Function1<? super String, Unit> callback) {
        // The address and name are saved before validation, so an empty address still overwrites
        // the saved one.
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        LogUtils.logError("ringlog", "-----指环deviceMac----->" + deviceMac);
        // A null or empty address stops here with a not-found toast, before any dialog, disconnect
        // or scan.
        if (StringUtils.isNullOrEmpty(deviceMac)) {
            ToastUtils.show(activity.getString(R.string.search_not_find_device));
            return;
        }
        if (showDialog) {
            showLoadingDialog(activity, activity.getResources().getString(R.string.connect_device_hint));
        }
        // Recreating the device also disconnects the current one, so a scan hit connects through a
        // fresh SmartRingDevice.
        initRingDevice(activity, deviceMac, deviceName);
        startScan(activity, currentDate, callback);
    }

    /**
     * Connects to deviceMac and reports "true" or the error message to callback. With showDialog
     * true it recreates the device itself and skips the follow-up data read; with false it reuses
     * the existing device and reads ring data after connecting. It returns early when already
     * connected or when no device exists.
     */
    public void connectRing(final AppCompatActivity activity, String deviceMac, final String deviceName, final String currentDate, final boolean showDialog, final Function1<? super String, Unit> callback) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        if (showDialog) {
            initRingDevice(activity, deviceMac, deviceName);
        }
        LogUtils.logError("ringlog", "----正在连接戒指----->" + deviceMac);
        if (connected) return;
        if (ringDevice != null) {
            Observable<DeviceInfoBean> connectTask = ringDevice.connect(deviceMac);
            if (connectTask != null) {
                // On success the ring is marked connected and the dialog dismissed before the
                // callback, then device info and battery are stored, ConnectStateEvent(10000) and
                // the battery level are posted, and the five-minute battery check is started.
                connectTask.subscribe(info -> {
                            setConnected(true);
                            dismissLoadingDialog();
                            LogUtils.logError("ringlog", "----指环连接成功---battery-->" + info.battery);
                            callback.invoke("true");
                            if (!showDialog) {
                                readRingData(activity, currentDate);
                            }
                            getDeviceTypeCode(deviceName);
                            deviceInfo = info;
                            batteryLevel = info.battery;
                            EventBus.getDefault().post(new ConnectStateEvent(10000));
                            EventBus.getDefault().post(new UpdateDeviceBattery(batteryLevel));
                            startBatteryCheck(activity, info);
                        }
                        , new Consumer() {
                            @Override
                            public void accept(Object o) {
                                Throwable error = (Throwable) o;
                                dismissLoadingDialog();
                                error.printStackTrace();
                                IotException e = (IotException) error;
                                // Only codes 1005, 1009 and 1004 disconnect and post a
                                // ConnectStateEvent carrying that code; other errors change no
                                // state. The callback gets the message only when it is non-null.
                                if (e.getCode() == 1005 || e.getCode() == 1009 || e.getCode() == 1004) {
                                    disconnect();
                                    EventBus.getDefault().post(new ConnectStateEvent(e.getCode()));
                                }
                                if (e.getMessage() != null) {
                                    callback.invoke(e.getMessage());
                                }
                                LogUtils.logError("ringlog", "----指环连接失败--->" + e.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Clears connected first, so reads and battery refreshes stop even if the device call fails.
     * The battery is reset to 0 and posted either when the disconnect completes or when it throws;
     * with no device, only the flag is cleared.
     */
    public void disconnect() {
        try {
            connected = false;
            if (ringDevice == null) return;
            Observable<Boolean> connectTask = ringDevice.disconnect();
            if (connectTask != null) {
                connectTask.subscribe(result -> {
                            batteryLevel = 0;
                            EventBus.getDefault().post(new UpdateDeviceBattery(batteryLevel));
                        }
                        , PrintErrorCallback.instance);
            }
        } catch (Exception e) {
            connected = false;
            batteryLevel = 0;
            EventBus.getDefault().post(new UpdateDeviceBattery(batteryLevel));
        }
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public SmartRingDevice getRingDevice() {
        return ringDevice;
    }

    public List<DeviceList> getDeviceList() {
        return deviceList;
    }

    /**
     * An empty list also clears the saved address and name and disconnects. The contents are
     * replaced in place, so a list obtained earlier from getDeviceList sees the new entries.
     */
    public void setDeviceList(List<DeviceList> list) {
        if (list.isEmpty()) {
            deviceMac = "";
            deviceName = "";
            disconnect();
        }
        deviceList.clear();
        deviceList.addAll(list);
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Maps the ring type found from the name: GOLD gives 3, SILVER gives 2 and any other type
     * gives 1.
     */
    public int getDeviceTypeCode(String deviceName) {
        RingType ringType = SmartRingDevice.getDeviceType(deviceName);
        int deviceTypeCode = 1;
        if (ringType == RingType.GOLD) {
            deviceTypeCode = 3;
        } else if (ringType == RingType.SILVER) {
            deviceTypeCode = 2;
        }
        return deviceTypeCode;
    }

    /**
     * Loads health data for the current user and date, passing female as true when the stored
     * user_info has gender 2. On success it starts readHomeHealthData and uploads the result under
     * the current deviceMac; errors go to HealthDataErrorCallback.
     */
    public void readHealthData(final AppCompatActivity activity, final String currentDate) {
        Object object = SpHelper.getInstance().getObject("user_info");
        boolean female = ((UserInfo) object).getGender() == 2;
        Observable<HealthDataBean> connectTask = SmartRingDevice.getHealthData(CommonUtils.getUserId(), female, currentDate);
        if (connectTask != null) {
            connectTask.subscribe(res -> {
                        LogUtils.logError("ringlog", "----获取指环近期数据---->" + GsonUtils.toJson(res));
                        readHomeHealthData(currentDate);
                        uploadHealthData(getDeviceMac(), res);
                    }
                    , HealthDataErrorCallback.instance);
        }
    }

    /**
     * Loads the home summary for the date; HomeHealthDataCallback filters it and calls
     * uploadHomeHealthData on this manager.
     */
    public void readHomeHealthData(final String currentDate) {
        Observable<HomeHealthDataBean> connectTask = SmartRingDevice.getHomeHealthData(CommonUtils.getUserId(), currentDate);
        if (connectTask != null) {
            connectTask.subscribe(new HomeHealthDataCallback<>(currentDate, this), HomeHealthErrorCallback.instance);
        }
    }

    /**
     * Schedules the next check, then refreshes the battery level on the main thread.
     */
    public synchronized void startBatteryCheck(final AppCompatActivity activity, final DeviceInfoBean info) {
        // Cancelling the previous task keeps at most one pending, so each connect restarts the
        // five-minute countdown instead of adding a second timer chain.
        if (batteryTask != null) {
            batteryTask.cancel();
        }
        batteryTask = new TimerTask() {
            @Override
            public void run() {
                // Rescheduling happens first, on the timer thread, so the chain continues every
                // 300000 ms whatever the posted read does. It keeps running after a disconnect and
                // only skips the read.
                startBatteryCheck(activity, info);
                final Handler handler = new Handler(Looper.getMainLooper());
                // The read runs on the main looper and only while connected; BatteryInfoCallback
                // then updates the level and may show the low-battery dialog.
                handler.post(() -> {
                            if (isConnected()) {
                                Observable<DeviceInfoBean> connectTask = getRingDevice() != null ? getRingDevice().getDeviceInfo() : null;
                                connectTask.subscribe(new BatteryInfoCallback<>(RingDeviceManager.this, activity), DeviceInfoErrorCallback.instance);
                            }
                        }
                );
            }
        };
        timer.schedule(batteryTask, scheduleDelay);
    }

    public void setDeviceMacAndName(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public static final Companion Companion = new Companion();

    /**
     * Instance-method wrappers reached as RingDeviceManager.Companion; each call delegates to the
     * static accessors and the same shared field.
     */
    public static final class Companion {
        public RingDeviceManager peekInstance() {
            return RingDeviceManager.peekInstance();
        }

        public void setInstance(RingDeviceManager instance) {
            RingDeviceManager.setInstance(instance);
        }

        public RingDeviceManager getInstance() {
            return RingDeviceManager.getInstance();
        }

    }
}
