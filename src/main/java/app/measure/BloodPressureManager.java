/*
 * Tracks one blood-pressure cuff for the whole app. setDeviceList takes the bound-device list and
 * drops the saved cuff when no valid type-6 entry remains. connectDevice replaces any earlier
 * connection with a new SphygmomanometerDevice and reports the outcome as a string.
 * disconnectDevice clears the flag and asks the device to disconnect. All state sits in public
 * fields of the one shared instance, so every caller sees the same address, name and flag.
 */
package app.measure;

import android.app.Activity;

import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.smart_ring.SphygmomanometerDevice;
import com.obvino.ring.app.mode.DeviceList;
import com.ralnolio.common.exception.IotException;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtils;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The blood-pressure cuff (device type 6), the third device beside the ring and the coaster: the
 * user's bound devices, the cuff's address and name, and its connection. One shared instance;
 * callers reach it as getSharedInstance(), Companion.getSharedInstance() or
 * COMPANION.getInstance().
 */
public final class BloodPressureManager {

    /** Device type of the cuff in the device list. */
    public static final int DEVICE_TYPE = 6;

    /**
     * volatile lets the double-checked locking in getSharedInstance publish a fully built instance
     * to other threads.
     */
    private static volatile BloodPressureManager sharedInstance;

    public static final Companion Companion = new Companion();
    /**
     * Both names refer to the same Companion object.
     */
    public static final Companion COMPANION = Companion;

    /**
     * Final and filled in place by setDeviceList, so a held reference stays current; the caller's
     * list is copied into it.
     */
    public final List<DeviceList> deviceList = new ArrayList<>();
    /**
     * Empty until connectDevice sets it, and emptied again when the bound list has no valid cuff.
     */
    public String deviceMac = "";
    public String deviceName = "";
    /**
     * Written only by connectDevice's callbacks and disconnectDevice.
     */
    public boolean connected;
    /**
     * The device from the latest connectDevice call; disconnectDevice keeps the reference after
     * disconnecting.
     */
    public SphygmomanometerDevice device;

    public static BloodPressureManager getSharedInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (sharedInstance == null) {
            synchronized (BloodPressureManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new BloodPressureManager();
                }
            }
        }
        return sharedInstance;
    }

    public static final class Companion {
        private Companion() {
        }

        public BloodPressureManager getSharedInstance() {
            return BloodPressureManager.getSharedInstance();
        }

        public BloodPressureManager getInstance() {
            return BloodPressureManager.getSharedInstance();
        }
    }

    /**
     * Keeps the user's bound devices. Without a valid cuff among them the saved cuff is forgotten
     * and disconnected.
     */
    public void setDeviceList(List<DeviceList> list) {
        // Clearing first means entries from the previous list never linger; a null list leaves it
        // empty.
        deviceList.clear();
        if (list != null) {
            deviceList.addAll(list);
        }
        // While a valid cuff is still bound, the saved address, name and connection are left as
        // they are.
        if (!hasValidDevice()) {
            deviceMac = "";
            deviceName = "";
            disconnectDevice();
        }
    }

    /** True if a valid entry of the cuff's device type is bound. */
    public boolean hasValidDevice() {
        for (DeviceList item : deviceList) {
            // Both conditions must hold: an invalid cuff entry does not count, and neither does a
            // valid entry of another type.
            if (item.getValid() && item.getDeviceType() == DEVICE_TYPE) {
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Connects to the cuff at deviceMac. The callback gets "true" once connected, else the error's
     * message.
     */
    public void connectDevice(Activity activity, String deviceMac, String deviceName, Function1<? super String, Unit> callback) {
        // Any earlier device is disconnected first, so only one connection is active.
        disconnectDevice();
        // Address and name are stored before the result is known, so they stay set even when the
        // connection fails.
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        device = new SphygmomanometerDevice(activity, new BleConnectConfig());
        Observable<Boolean> task = device.connect(deviceMac);
        task.subscribe(ok -> {
            connected = true;
            callback.invoke("true");
        }, error -> {
            connected = false;
            String message = error.getMessage();
            LogUtils.logError("dev", "----血压计连接失败--->" + message);
            // When the message is null, the callback gets the IotException code as text, or empty
            // text for other error types, so it never receives null.
            callback.invoke(message != null ? message : String.valueOf(error instanceof IotException ? ((IotException) error).getCode() : ""));
        });
    }

    public void disconnectDevice() {
        // The flag is cleared before the disconnect call, so it is false even if that call throws.
        connected = false;
        if (device != null) {
            try {
                device.disconnect();
            } catch (RuntimeException e) {
                LogUtils.logError("dev", "----血压计断开失败--->" + e.getMessage());
            }
        }
    }

    /** The cuff shows no dialog of its own; kept for the bind screen, which clears every manager's. */
    public void clearDialog() {
    }
}
