/*
 * Handles the result of a periodic device-info read. It stores the reported battery level in the
 * shared RingDeviceManager and broadcasts that level over EventBus so screens can refresh. When
 * the level is low, it raises a low-battery dialog.
 */
package com.obvino.ring.app.ui.device;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.TipsDialog;

import com.draneren.smart_ring.bean.DeviceInfoBean;
import com.obvino.ring.app.mode.event.UpdateDeviceBattery;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import app.util.GsonUtils;
import app.util.LogUtils;

public final class BatteryInfoCallback<T> implements Consumer {
    private final RingDeviceManager manager;
    private final AppCompatActivity activity;

    public BatteryInfoCallback(RingDeviceManager manager, AppCompatActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void accept(Object res) {
        DeviceInfoBean info = (DeviceInfoBean) res;
        LogUtils.logError("ringlog", "----获取电量---->" + GsonUtils.toJson(info));
        manager.setBatteryLevel(info.battery);
        EventBus.getDefault().post(new UpdateDeviceBattery(manager.getBatteryLevel()));
        // The threshold is inclusive: a reading of 10 opens the dialog and 11 does not. The dialog
        // is posted to the UI thread because the read may complete on another thread, and its text
        // rereads the level from the manager, so a reading of 8 shows 8%.
        if (manager.getBatteryLevel() <= 10) {
            activity.runOnUiThread(() -> showLowBatteryDialog(activity, manager));
        }
    }

    private static void showLowBatteryDialog(final AppCompatActivity activity, RingDeviceManager manager) {
        TipsDialog.createSimple(activity, "电量低",
                "智能指环电量剩余" + manager.getBatteryLevel() + "%，请及时充电使用",
                "知道了", new LowBatteryDialogCallback()).show();
    }
}
