/*
 * Gates entry to the blood-pressure measuring screen on Bluetooth and location access. Tapping the
 * main button opens BloodDataActivity at once when Bluetooth is on. Otherwise
 * enableBluetoothAndStart asks the system to turn Bluetooth on, and on Android 12 and later it
 * first requests the scan permission when connect access is missing. The launcher registered in
 * the constructor receives the system's answer and, on success, hands off to
 * requestLocationAndStart, which opens the measuring screen only after location permission is
 * granted.
 */
package com.obvino.ring.app.ui.device.blood;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.utils.PermissionUtils;

import app.databinding.TitleBarBinding3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public final class BloodActivity extends BaseActivity<TitleBarBinding3> implements View.OnClickListener {

    /**
     * Sends the system enable-Bluetooth request and gets its result; it is created in the
     * constructor because androidx requires result launchers to be registered before the activity
     * is started.
     */
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher;

    public BloodActivity() {
        // Any result other than RESULT_OK does nothing and leaves the user on this screen. On
        // RESULT_OK the location step runs even if Bluetooth is still off, after a toast.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // -1 is RESULT_OK
            if (result.getResultCode() == -1) {
                if (!PermissionUtils.isBluetoothEnabled(this)) {
                    ToastUtils.show(getString(R.string.permission_bluetooth));
                }
                requestLocationAndStart();
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…mission()\n        }\n    }");
        this.enableBluetoothLauncher = registerForActivityResult;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        this.binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        // The main button is wired here and the back arrow in initListeners; both are handled in
        // onClick.
        this.binding.btnMain.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // A null view matches neither branch and is ignored.
        if ((view != null && view.getId() == R.id.btnMain)) {
            if (!PermissionUtils.isBluetoothEnabled(this)) {
                enableBluetoothAndStart();
            } else {
                startActivity(BloodDataActivity.class, null);
            }
        } else if ((view != null && view.getId() == R.id.ivBack)) {
            finish();
        }
    }

    public final void enableBluetoothAndStart() {
        if (!PermissionUtils.isBluetoothEnabled(this)) {
            // From Android 12 (API 31) the enable request may first wait for a permission; below
            // that level the intent is launched directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionUtils.isBluetoothConnectGranted(this)) {
                    PermissionUtils.create(Manifest.permission.BLUETOOTH_SCAN)
                            .setRequestCallback(new PermissionUtils.RequestResultCallback() {
                                @Override
                                public void onGranted2(List<String> permissionsGranted) {
                                    enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                                }

                                @Override
                                public void onDenied2(List<String> permissionsDenied, List<String> permissionsResultDenied) {
                                    ToastUtils.show(getString(R.string.permission_bluetooth_storage));
                                }
                            }).request();
                    // The enable request is left to the permission callback, so nothing more runs
                    // here; a denial shows a toast and ends the flow.
                    return;
                } else {
                    this.enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                }
            } else {
                this.enableBluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }
        } else {
            requestLocationAndStart();
        }
    }

    public final void requestLocationAndStart() {
        // Asks for the whole location permission group; BloodDataActivity opens only once it is
        // granted, and a denial leaves the user here with a toast.
        PermissionUtils.create(Manifest.permission_group.LOCATION)
                .setRequestCallback(new PermissionUtils.RequestResultCallback() {
                    @Override
                    public void onGranted2(List<String> permissionsGranted) {
                        startActivity(BloodDataActivity.class, null);
                    }

                    @Override
                    public void onDenied2(List<String> permissionsDenied, List<String> permissionsResultDenied) {
                        ToastUtils.show(getString(R.string.permission_bluetooth_storage));
                    }
                }).request();
    }
}
