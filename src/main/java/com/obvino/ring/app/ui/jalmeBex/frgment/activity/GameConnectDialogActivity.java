/*
 * Runs a chain of Bluetooth and location checks that ends in a dialog offering to connect the
 * saved default ring. When the screen starts, the Bluetooth adapter is switched on first if
 * needed, with a scan-permission request on newer Android versions. The location permission is
 * requested next, and the connect dialog appears only if the ring is not already connected.
 * Choosing connect arms a 15-second timeout on the shared Timer and starts the connection. The
 * screen closes on any connection-state event, on cancel, on timeout or when the enable request is
 * refused.
 */
package com.obvino.ring.app.ui.jalmeBex.frgment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.BindingBase;
import app.dialog.ConnectRingDialog;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.ToastUtils;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.event.ConnectStateEvent;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.gyf.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.Subscribe;

public final class GameConnectDialogActivity extends BaseActivity<BindingBase> {

    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED; its callback leads into the location step.
     */
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher;
    /**
     * Taken from the device manager once at construction; it stays null if no manager instance
     * exists then.
     */
    public List<DeviceList> deviceList;
    /**
     * Shared by scheduleTimeout, the disconnect handler and onDestroy; once cancelled, the Timer
     * can take no further tasks.
     */
    public Timer timer;

    public GameConnectDialogActivity() {
        RingDeviceManager companion = RingDeviceManager.Companion.getInstance();
        this.deviceList = companion != null ? companion.getDeviceList() : null;
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {

                LogUtils.logDebug("alex","-----it.resultCode---->"+result.getResultCode());
                // On RESULT_OK the flow moves to the location step even if the adapter still
                // reports off, with only a toast as warning; any other result code closes the
                // screen.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (!PermissionUtils.isBluetoothEnabled(GameConnectDialogActivity.this)) {
                        ToastUtils.show(getString(R.string.permission_bluetooth));
                    }

                    requestLocationAndShowDialog();
                } else {
                    finish();
                }
            }
        });
        enableBluetoothLauncher = registerForActivityResult;
        timer = new Timer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_dialog;
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        // Entry point of the permission chain: Bluetooth enable, then location, then the connect
        // dialog.
        requestBluetoothEnable();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    public final void requestBluetoothEnable() {
        if (!PermissionUtils.isBluetoothEnabled(this)) {

            // API 31 is Android 12, where Bluetooth access needs a runtime permission before the
            // enable prompt can be shown.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!PermissionUtils.isBluetoothConnectGranted(this)) {
                    PermissionUtils.create("android.permission.BLUETOOTH_SCAN")
                            .setRequestCallback(new PermissionUtils.RequestResultCallback() {
                                @Override
                                public void onGranted2(List<String> permissions) {
                                    enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));

                                }

                                @Override
                                public void onDenied2(List<String> permissions, List<String> notGrantedPermissions) {
                                    ToastUtils.show(getString(R.string.permission_bluetooth_storage));
                                }
                            })
                            .request();
                } else {
                    enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                }
            } else {
                enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }
        } else {
            // With the adapter already on, the enable prompt is skipped and the flow goes straight
            // to the location step.
            requestLocationAndShowDialog();
        }
    }

    // Connects to the default device and starts the connection timeout.
    public final void getDeviceManager() {
        // Only the first device marked default is used; if none is marked, no timeout is armed and
        // no connection starts.
        int lenth=this.deviceList.size();
        for (int i=0;i<lenth;i++){
            if (deviceList.get(i).isDefault()){
                // The timeout is armed before the manager lookup, so the screen still closes after
                // 15 s even when no manager instance is available.
                scheduleTimeout();
                RingDeviceManager deviceManager=RingDeviceManager.Companion.getInstance();
                if (deviceManager!=null){
                    // Passes the default device's MAC address and name, the current formatted date
                    // and a true flag; the status text comes back through StatusCallback.
                    deviceManager.connectDevice(this, deviceList.get(i).getDeviceMac(), deviceList.get(i).getDeviceName(), DateUtils.formatDate(new Date()), true, StatusCallback.INSTANCE);
                }
                break;
            }
        }
    }

    @Subscribe
    public final void onBluetoothDisconnectEvent(ConnectStateEvent event) {
        // Code 10000 cancels the pending timeout, but every event, whatever its code, finishes the
        // activity.
        if (event.getCode() == 10000) {
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.cancel();
            }
        }
        finish();
    }



    /**
     * Stateless singleton that fills the one-argument Kotlin function type expected by
     * connectDevice; the super(1) call sets arity 1.
     */
    public static final class StatusCallback extends Lambda implements Function1 {
        public static final StatusCallback INSTANCE = new StatusCallback();

            public StatusCallback() {
                super(1);
            }

        @Override
        public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            LogUtils.logDebug("alex", "-------->" + it);
            // The text "true" means success and stays silent; any other status string is shown to
            // the user as a toast.
            if (!"true".equals(it)) {
                ToastUtils.show(it);

            }

        }
    }

    public final void scheduleTimeout() {
        try {
            this.timer.schedule(new TimerTask() {
                public static final void showTimeout(GameConnectDialogActivity activity) {
                    ToastUtils.show(activity.getString(R.string.connection_timeout));
                }

                @Override
                public void run() {
                    GameConnectDialogActivity gameConnectDialogActivity = GameConnectDialogActivity.this;
                    // TimerTask runs on the Timer's own background thread, so the toast is posted
                    // to the UI thread.
                    gameConnectDialogActivity.runOnUiThread(() -> showTimeout(gameConnectDialogActivity));
                    GameConnectDialogActivity.this.finish();
                }
            }, 15000);
        } catch (IllegalStateException e) {
            // the timer has already been cancelled
        }
    }

    /**
     * Links the dialog's two buttons to this activity: cancel closes it, and connect starts the
     * default-device connection.
     */
    public static final class ConnectDialogListener implements ConnectRingDialog.ConnectRingListener {
        public final GameConnectDialogActivity activity;

        public ConnectDialogListener(GameConnectDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
            activity.finish();
        }

        @Override
        public void onConnect() {
            activity.getDeviceManager();
        }
    }

    public final List<DeviceList> getDeviceList() {
        return deviceList;
    }

    public final void requestLocationAndShowDialog() {
        PermissionUtils create = PermissionUtils.create("android.permission-group.LOCATION");
        create.setRequestCallback(new PermissionUtils.RequestResultCallback() {
            @Override
            public void onGranted2(List<String> permissions) {
                if (getDeviceList() != null && getDeviceList().size() > 0) {
                    RingDeviceManager companion = RingDeviceManager.Companion.getInstance();
                // The dialog appears only when a manager exists and reports exactly FALSE; a null
                // or true status, or an empty device list, leaves the screen open with no dialog.
                if (companion != null ? Boolean.FALSE.equals(companion.isConnectedSafe()) : false) {
                    new ConnectRingDialog(GameConnectDialogActivity.this, getString(R.string.connect_ring_game), new GameConnectDialogActivity.ConnectDialogListener(GameConnectDialogActivity.this)).show();
                }
                }

            }

            @Override
            public void onDenied2(List<String> permissions, List<String> notGrantedPermissions) {
                ToastUtils.show(getString(R.string.permission_bluetooth_storage));
            }
        }).request();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending timeout from firing after the activity is destroyed.
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        RingDeviceManager companion = RingDeviceManager.Companion.getInstance();
        if (companion != null) {
            companion.clearLoadingDialog();
        }
    }
}
