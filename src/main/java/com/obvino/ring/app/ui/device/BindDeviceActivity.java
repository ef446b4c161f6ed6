/*
 * Runs the screen that scans for nearby Bluetooth devices of one kind (coaster, blood pressure
 * monitor or ring, picked by an intent extra), lists them, connects to the one the user taps and
 * registers it through DeviceViewModel.bindDevice. The retry button walks a chain of steps: a
 * location permission dialog, the Bluetooth enable prompt, the location runtime permission, then
 * startScan, whose callbacks fill scanResults and refresh the adapter. Tapping connect arms a
 * 15-second timer and hands off to the matching device manager; its callback either cancels the
 * timer and goes on to onDeviceConnected or restores the button. A bind result from the view model
 * arrives in handleAddResult, which starts a data read, posts UpdateDeviceList and closes the
 * screen. The toolbar's right text leads instead to QR-code scanning.
 */
package com.obvino.ring.app.ui.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;

import com.draneren.library_bt.scan.BTScanResult;
import com.draneren.library_bt.scan.BTScanner;
import com.draneren.library_bt.util.BleUtil;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceConnectRecord;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.event.UpdateDeviceList;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.coaster.CoasterManager;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.utils.PermissionUtils;
import com.obvino.ring.app.zxing.QRCodeScanActivity;
import com.ralnolio.common.exception.IotException;

import app.databinding.ScanDeviceBaseBinding;

import app.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.measure.BloodPressureManager;

import org.greenrobot.eventbus.EventBus;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.GsonUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.viewmodel2.DeviceViewModel;

public final class BindDeviceActivity extends BaseActivity<ScanDeviceBaseBinding> implements View.OnClickListener {
    /**
     * Devices shown in the list; the adapter is built over this same list, so it is cleared and
     * filled in place rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<BTScanResult> scanResults = new ArrayList<>();
    /**
     * One record per device reported by onDeviceFound, holding its address and whether it
     * connected; onDeviceConnected overwrites the entry at the tapped adapter position with a
     * connected record.
     */
    private List<DeviceConnectRecord> connectRecords = new ArrayList<>();
    /**
     * Replaced by each startScan call; onDestroy stops whichever instance is current.
     */
    private BTScanner scanner;
    private DeviceViewModel viewModel;
    private GenericAdapter<BTScanResult> ringAdapter;
    // 5 = coaster, 6 = blood pressure monitor, anything else = ring
    private int deviceType = 0;

    /**
     * Guards the bind request: onDeviceConnected clears it before calling bindDevice so another
     * connect success cannot send a second bind, and a failed connect or a bind result sets it
     * back to true.
     */
    private boolean connectEnabled = true;
    /**
     * A connect callback or onDestroy cancels this timer, so scheduleTimeout replaces it with a
     * fresh one before arming each timeout.
     */
    private Timer timeoutTimer;
    private boolean permissionRequested;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * AndroidX requires; it receives the outcome of the system prompt that turns on Bluetooth.
     */
    private final ActivityResultLauncher<Intent> enableBluetoothLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an accepted prompt continues the chain; if the user declines, nothing
                    // further happens until the retry button is pressed again.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // If Bluetooth still reads as off after an accepted prompt, a toast is
                        // shown, but the location request follows either way.
                        if (!PermissionUtils.isBluetoothEnabled(BindDeviceActivity.this)) {
                            ToastUtils.show(getString(R.string.permission_bluetooth));
                        }
                        requestLocationPermission();
                    }
                }
            });

    /**
     * Gives timeoutTimer an instance from the start, so onDestroy and the first scheduleTimeout
     * call have a timer to cancel before any connect attempt.
     */
    public BindDeviceActivity() {
        timeoutTimer = new Timer();

    }

    /**
     * Step of the retry chain: if Bluetooth is already on it goes straight to the location
     * permission request; otherwise it opens the system enable prompt, whose result lands in
     * enableBluetoothLauncher.
     */
    private void ensureBluetoothEnabled() {
        permissionRequested = permissionRequested;
        if (!PermissionUtils.isBluetoothEnabled(this)) {
            // On Android 12 (API 31) and later, when the Bluetooth connect permission is missing,
            // a runtime permission is requested first and the enable prompt opens only once it is
            // granted; a denial ends with a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionUtils.isBluetoothConnectGranted(this)) {
                    PermissionUtils.create(Manifest.permission.BLUETOOTH_SCAN).setRequestCallback(new PermissionUtils.RequestResultCallback() {
                        @Override
                        public void onGranted2(List<String> permissions) {
                            enableBluetoothLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        }

                        @Override
                        public void onDenied2(List<String> permissions, List<String> alwaysDeniedPermissions) {
                            ToastUtils.show(getString(R.string.permission_bluetooth_storage));
                        }
                    }).request();
                } else {
                    enableBluetoothLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            } else {
                enableBluetoothLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ring;
    }

    @Override
    public void initViews() {
        // The view model has to exist before any connect succeeds, since onDeviceConnected calls
        // bindDevice on it.
        viewModel = (DeviceViewModel) BaseViewModel.createViewModel(this, DeviceViewModel.class);
        // Each bind result posted here reaches handleAddResult through AddResultFunction; the
        // observer is tied to this activity's lifecycle.
        LiveData liveData = viewModel.getBindLiveData();
        if (liveData != null) {
            Function1 addResultFunction = new AddResultFunction(this);
            liveData.observe(this, value -> invokeObserver(addResultFunction, value));
        }
        // onDeviceFound reads ringAdapter, which setupRingAdapter assigns on the next line.
        startScan();
        setupRingAdapter();
    }

    /**
     * Passes each LiveData value unchanged to the wrapped function; the cast to JsonResponse
     * happens inside AddResultFunction.
     */
    private static void invokeObserver(Function1 function, Object value) {
        function.invoke(value);
    }

    @Override
    public void initListeners() {
        rightText.setOnClickListener(this);
        binding.btnAgainScan.setOnClickListener(this);
    }

    /**
     * Reads the device type from the launching intent (0 when there is no intent or no extra),
     * picks the toolbar title from it and, except for blood pressure monitors, shows a QR-code
     * action in the toolbar's right text.
     */
    @Override
    public void initLoginFlow() {
        Intent intent = getIntent();
        if (intent != null) deviceType = intent.getIntExtra(deviceTypeKey, 0);
        String toolbarTitle = deviceType == 5 ? getString(R.string.add_coaster) : deviceType == 6 ? getString(R.string.add_blood) : getString(R.string.add_ring);
        // An empty right title for type 6 leaves no QR entry point, and the drawable sizing below
        // is skipped to match.
        String rightTitle = deviceType == 6 ? "" : getString(R.string.qrcode_add_ring);
        initToolbar("", toolbarTitle, rightTitle, true);
        if (deviceType != 6) {
            CommonUtils.setDrawableSize(rightText, R.drawable.qr_code, DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 14));
        }
        binding.rvRing.setLayoutManager(new LinearLayoutManager(this));
        // Only prompts when location services are switched off; agreeing opens the system location
        // settings.
        checkLocationService();

    }

    @Override
    public void onClick(View view) {
        // Boxed so a null view yields a null id, which matches neither branch and is ignored.
        Integer viewId = view != null ? view.getId() : null;

        if (viewId != null && viewId == R.id.tvRightContent) {
            // Without camera permission an explanatory dialog comes first, and the request runs
            // only if the user agrees; with it the request runs directly.
            if (!PermissionUtils.isCameraGranted(this)) {
                TipsDialog.createFull(this, getString(R.string.permission_title), getString(R.string.camera_permission_hint),
                        getString(R.string.camera_permission_qr), getString(R.string.agree), getString(R.string.refuse), new TipsDialog.TipsListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                requestCameraAndScan();
                            }
                        }).show();
            } else {
                requestCameraAndScan();
            }
        } else if (viewId != null && viewId == R.id.btn_again_scan) {
            // Resets the scan animation before restarting the permission and Bluetooth chain that
            // ends in a fresh scan.
            binding.lvScan.setAnimation("scan.json");
            requestLocationAndBluetooth();
        }
    }

    /**
     * First step of the retry chain: when location permission is missing an explanatory dialog
     * precedes ensureBluetoothEnabled, and choosing refuse stops the chain there.
     */
    private void requestLocationAndBluetooth() {
        if (!PermissionUtils.isLocationGranted(this)) {
            TipsDialog.createFull(this, getString(R.string.permission_title), getString(R.string.loction_info),
                    getString(R.string.loction_content_device), getString(R.string.agree), getString(R.string.refuse), new TipsDialog.TipsListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            ensureBluetoothEnabled();
                        }
                    }).show();
        } else {
            ensureBluetoothEnabled();
        }
    }

    /**
     * On grant, opens QRCodeScanActivity through startActivityAndFinish; on denial only a toast is
     * shown.
     */
    private void requestCameraAndScan() {
        PermissionUtils.create(Manifest.permission_group.CAMERA).setRequestCallback(new PermissionUtils.RequestResultCallback() {
            @Override
            public void onGranted2(List<String> permissions) {
                startActivityAndFinish(QRCodeScanActivity.class, null);
            }

            @Override
            public void onDenied2(List<String> permissions, List<String> alwaysDeniedPermissions) {
                ToastUtils.show(getString(R.string.permission_camera));
            }
        }).request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanner.stopScan();
        // Cancelling the timer keeps a pending connection timeout from firing after the screen is
        // gone.
        timeoutTimer.cancel();
        // Each of the three device managers is asked to clear its dialog, whatever deviceType is.
        RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
        if (ringDeviceManager != null) {
            ringDeviceManager.clearLoadingDialog();
        }
        CoasterManager coasterManager = CoasterManager.getInstance();
        if (coasterManager != null) {
            coasterManager.clearDialog();
        }
        BloodPressureManager bloodPressureManager = BloodPressureManager.COMPANION.getInstance();
        if (bloodPressureManager != null) {
            bloodPressureManager.clearDialog();
        }
    }

    private void checkLocationService() {
        if (!PermissionUtils.isLocationEnabled(this)) {
            TipsDialog.createFull(this, getString(R.string.permission_title), getString(R.string.loction_info),
                    getString(R.string.loction_content_device), getString(R.string.agree), getString(R.string.refuse), new TipsDialog.TipsListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            Intent toLocateSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(toLocateSetting);
                        }
                    }).show();
        }
    }

    /**
     * Arms the 15-second (15000 ms) connection timeout: when it fires, a toast goes to the UI
     * thread, listeners get UpdateDeviceList, the ring manager's device MAC is set to an empty
     * string and the screen finishes. A connect callback cancels it on both success and failure.
     */
    private void scheduleTimeout() {
        // A cancelled timer cannot schedule again, so a fresh timer is used for every attempt.
        timeoutTimer.cancel();
        timeoutTimer = new Timer();
        // Timer.schedule throws IllegalStateException when the timer is cancelled or the task was
        // already scheduled; it is swallowed here, which leaves no timeout armed for this attempt.
        try {
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // run executes on the timer's own thread, so the toast is posted to the UI
                    // thread.
                    runOnUiThread(() -> ToastUtils.show(getString(R.string.connection_timeout)));
                    EventBus.getDefault().post(new UpdateDeviceList());
                    RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
                    if (ringDeviceManager != null) {
                        ringDeviceManager.setDeviceMac("");
                    }
                    finish();
                }
            }, 15000);
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Last permission step before scanning: a grant starts a new scan, a denial shows a toast and
     * leaves the previous list in place.
     */
    private void requestLocationPermission() {
        PermissionUtils.create(Manifest.permission_group.LOCATION).setRequestCallback(new PermissionUtils.RequestResultCallback() {
            @Override
            public void onGranted2(List<String> permissions) {
                startScan();
            }

            @Override
            public void onDenied2(List<String> permissions, List<String> alwaysDeniedPermissions) {
                ToastUtils.show(getString(R.string.permission_bluetooth_storage));
            }
        }).request();
    }

    /**
     * Builds the list over scanResults with a single row layout; each row shows the device name
     * and icon and a connect button that drives the connect flow.
     */
    private void setupRingAdapter() {
        GenericAdapter<BTScanResult> ringAdapter = new GenericAdapter<>(scanResults, new GenericAdapter.ViewBinder() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_ring_list;
            }

            @Override
            @SuppressLint("NewApi")
            public void bind(final BaseViewHolder holder, List data, final int position) {
                // Holds the row's device in a reference cell so the click lambda below reads the
                // item bound at this position.
                Ref.ObjectRef item = new Ref.ObjectRef();
                item.element = (BTScanResult) data.get(position);

                // For coasters the displayed name gets a suffix from the address: colons are
                // stripped and the last four characters kept, so AA:BB:CC:DD:EE:FF becomes
                // AABBCCDDEEFF and then EEFF, shown as name-EEFF. An address shorter than four
                // characters after stripping is used whole, and an empty one leaves the suffix
                // empty.
                String lastFourCharacters = "";
                if (!StringUtils.isNullOrEmpty(((BTScanResult) item.element).address)) {
                    String address = ((BTScanResult) item.element).address;
                    Intrinsics.checkNotNullExpressionValue(address, "item.address");
                    lastFourCharacters = address.replace(":", "");
                    if (lastFourCharacters.length() >= 4) {
                        lastFourCharacters = lastFourCharacters.substring(lastFourCharacters.length() - 4);
                        Intrinsics.checkNotNullExpressionValue(lastFourCharacters, "substring(...)");
                    }
                }

                holder.setText2(R.id.tv_ring_name, deviceType == 5 ? ((BTScanResult) item.element).name + "-" + lastFourCharacters : ((BTScanResult) item.element).name);

                // Coasters and blood pressure monitors get fixed icons; for other types the image
                // is left as the layout sets it.
                if (deviceType == 5) {
                    holder.setImageRes(R.id.iv_ring, R.drawable.img_coaster_icon);
                } else if (deviceType == 6) {
                    holder.setImageRes(R.id.iv_ring, R.drawable.img_blood);
                } else {
                    RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
                    if (ringDeviceManager != null) {
                        String name = ((BTScanResult) item.element).name;
                        Intrinsics.checkNotNullExpressionValue(name, "item.name");
                        ringDeviceManager.getDeviceTypeCode(name);
                    }
                }

                // The loading dialog and button text are set and the timeout is armed before the
                // connect call, so a manager that never answers still ends the screen after 15
                // seconds.
                holder.setOnClickListener2(R.id.btnConnect, view -> {
                    showLoadingWithMessage(getResources().getString(R.string.connect_device_hint));
                    holder.setText2(R.id.btnConnect, getString(R.string.connecting));
                    scheduleTimeout();
                    connectDevice(holder, position, (BTScanResult) item.element);
                });
            }
        });

        binding.rvRing.setAdapter(ringAdapter);
        this.ringAdapter = ringAdapter;
    }

    /**
     * Resets the screen to its searching state and starts a new scan with a 30-second (1000 × 30
     * ms) timeout, using device names set by deviceType: LVWT for type 5, RBP for type 6, i37
     * otherwise, with LVRI passed as the second name in every case.
     */
    private void startScan() {
        scanResults.clear();
        binding.tvContentHint.setText(getString(R.string.search_ring));
        binding.tvNotFindDevice.setVisibility(View.GONE);
        binding.btnAgainScan.setVisibility(View.GONE);
        binding.llScanFail.setVisibility(View.GONE);
        binding.lvScan.loop(true);
        binding.lvScan.playAnimation();
        BTScanner scanner = BTScanner.newInstance(new BTScanner.Config().setDeviceName(this.deviceType == 5 ? "LVWT" : this.deviceType == 6 ? "RBP" : "i37", "LVRI").setTimeout(1000L * 30));
        Intrinsics.checkNotNullExpressionValue(scanner, "newInstance(BTScanner.Co\u2026ut((1000 * 30).toLong()))");
        this.scanner = scanner;
        // Without BLE permissions it only requests them and does not scan; the new scanner is
        // still stored so onDestroy can stop it.
        if (!BleUtil.checkPermissions(this)) {
            BleUtil.requestPermissions(this);
        } else {
            BTScanner activeScanner = this.scanner;
            if (activeScanner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scanner");
                activeScanner = null;
            }
            // Three callbacks: a scan error, the final result list when the scan ends, and each
            // device as it is found; all three update this activity's views.
            activeScanner.startScan(this, error -> onScanError(this, error), results -> onScanFinished(this, results), result -> onDeviceFound(this, result));
        }
    }

    /**
     * Shows the failure state: the retry button and failure panel become visible (0 is
     * View.VISIBLE, 8 is View.GONE), texts switch to the blood pressure variants for type 6, the
     * animation plays scan_fail.json once, and the scanner is stopped.
     */
    private static void onScanError(BindDeviceActivity activity, IotException it) {
        activity.binding.tvNotFindDevice.setVisibility(8);
        activity.binding.tvNotFindDevice.setText(activity.deviceType == 6 ? activity.getString(R.string.blood_not_find_device) :
                activity.getString(R.string.not_find_device));
        activity.binding.btnAgainScan.setVisibility(0);
        activity.binding.llScanFail.setVisibility(0);
        activity.binding.tvScanFail.setText(activity.deviceType == 6 ? activity.getString(R.string.blood_sacn_fail_1) : activity.getString(R.string.sacn_fail_1));
        String tips = activity.getString(R.string.search_not_find_device);
        activity.binding.tvContentHint.setText(tips);
        activity.binding.lvScan.loop(false);
        activity.binding.lvScan.setAnimation("scan_fail.json");
        BTScanner activeScanner = activity.scanner;
        if (activeScanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scanner");
            activeScanner = null;
        }
        activeScanner.stopScan();
    }

    @SuppressLint("NotifyDataSetChanged")
    private static void onScanFinished(BindDeviceActivity activity, List<BTScanResult> results) {
        if (results != null) {
            activity.binding.btnAgainScan.setVisibility(View.VISIBLE);
            activity.binding.llScanFail.setVisibility(View.GONE);
            activity.binding.tvNotFindDevice.setVisibility(View.VISIBLE);
            String tips = activity.getString(R.string.search_ring_result);
            activity.binding.tvContentHint.setText(tips);
            activity.binding.lvScan.loop(false);
            activity.binding.lvScan.setAnimation("scan_finish.json");
            LogUtils.logError("devtag", "---扫描完成--->" + results.size());
            activity.scanResults.clear();
            activity.scanResults.addAll(results);
            activity.ringAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private static void onDeviceFound(BindDeviceActivity activity, BTScanResult it) {
        if (it != null) {
            activity.scanResults.add(it);
            List<DeviceConnectRecord> list = activity.connectRecords;
            String address = it.address;
            Intrinsics.checkNotNullExpressionValue(address, "it.address");
            list.add(new DeviceConnectRecord(address, false));
            GenericAdapter<BTScanResult> adapter = activity.ringAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ringAdapter");
            }
            adapter.notifyDataSetChanged();
            LogUtils.logError("devtag", "---扫描中--->" + it.name + "------>" + it.address + GsonUtils.toJson(it));
        }
    }

    /**
     * Sends the connect to the manager for deviceType: coasters and rings get the address, name,
     * current formatted time and a true flag, blood pressure monitors get address and name only.
     * Each callback receives the row position, holder and item so a success can update that row.
     * If the manager instance is null nothing is sent, and the armed timeout ends the screen.
     */
    private void connectDevice(BaseViewHolder holder, int position, BTScanResult item) {
        if (deviceType == 5) {
            CoasterManager coasterManager = CoasterManager.getInstance();
            if (coasterManager != null) {
                String address = item.address;
                Intrinsics.checkNotNullExpressionValue(address, "item.address");
                String name = item.name;
                Intrinsics.checkNotNullExpressionValue(name, "item.name");
                String currentTime = DateUtils.formatDate(new Date());
                Intrinsics.checkNotNullExpressionValue(currentTime, "getTime(Date())");

                coasterManager.connectAndSync(this, address, name, currentTime, true, new ConnectCoasterCallback(position, holder, item));
            }
        } else if (deviceType == 6) {
            BloodPressureManager bloodPressureManager = BloodPressureManager.COMPANION.getInstance();
            if (bloodPressureManager != null) {
                String address = item.address;
                Intrinsics.checkNotNullExpressionValue(address, "item.address");
                String name = item.name;
                Intrinsics.checkNotNullExpressionValue(name, "item.name");
                bloodPressureManager.connectDevice(this, address, name, new ConnectBloodCallback(position, holder, item));
            }
        } else {
            RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
            if (ringDeviceManager != null) {
                String address = item.address;
                Intrinsics.checkNotNullExpressionValue(address, "item.address");
                String name = item.name;
                Intrinsics.checkNotNullExpressionValue(name, "item.name");
                String currentTime = DateUtils.formatDate(new Date());
                Intrinsics.checkNotNullExpressionValue(currentTime, "getTime(Date())");
                ringDeviceManager.connectRing(this, address, name, currentTime, true, new ConnectRingCallback(position, holder, item));
            }
        }
    }

    /**
     * Handles the coaster manager's result string: exactly "true" cancels the timeout and
     * continues in onDeviceConnected; any other string is shown in a toast as the error, with the
     * button text reset and connectEnabled restored so the row can be tried again.
     */
    public final class ConnectCoasterCallback extends Lambda implements Function1 {
        private final int pos;
        private final BaseViewHolder holder;
        private final BTScanResult item;

        ConnectCoasterCallback(int position, BaseViewHolder holder, BTScanResult item) {
            super(1);
            this.pos = position;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public Object invoke(Object it) {
            this.invoke((String) it);
            return Unit.INSTANCE;
        }

        public void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            dismissLoading();
            if (Intrinsics.areEqual(it, "true") ) {
                if (timeoutTimer != null) timeoutTimer.cancel();
                BindDeviceActivity.this.onDeviceConnected(this.pos, this.holder, this.item);
            } else {
                connectEnabled = true;
                if (timeoutTimer != null) timeoutTimer.cancel();
                this.holder.setText2(R.id.btnConnect, getString(R.string.connect));
                ToastUtils.show(it);
            }
        }
    }

    /**
     * Same handling as ConnectCoasterCallback, for the ring manager's result string.
     */
    public final class ConnectRingCallback extends Lambda implements Function1 {
        private final int pos;
        private final BaseViewHolder holder;
        private final BTScanResult item;

        ConnectRingCallback(int position, BaseViewHolder holder, BTScanResult item) {
            super(1);
            this.pos = position;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public Object invoke(Object it) {
            this.invoke((String) it);
            return Unit.INSTANCE;
        }

        public void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            dismissLoading();
            if (Intrinsics.areEqual(it, "true") ) {
                if (timeoutTimer != null) timeoutTimer.cancel();
                BindDeviceActivity.this.onDeviceConnected(this.pos, this.holder, this.item);
            } else {
                connectEnabled = true;
                if (timeoutTimer != null) timeoutTimer.cancel();
                this.holder.setText2(R.id.btnConnect, getString(R.string.connect));
                ToastUtils.show(it);
            }
        }

    }

    /**
     * Same handling as ConnectCoasterCallback, for the blood pressure manager's result string.
     */
    public final class ConnectBloodCallback extends Lambda implements Function1 {
        private final int pos;
        private final BaseViewHolder holder;
        private final BTScanResult item;

        ConnectBloodCallback(int position, BaseViewHolder holder, BTScanResult item) {
            super(1);
            this.pos = position;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public Object invoke(Object it) {
            this.invoke((String) it);
            return Unit.INSTANCE;
        }

        public void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            dismissLoading();
            if (Intrinsics.areEqual(it, "true") ) {
                if (timeoutTimer != null) timeoutTimer.cancel();
                BindDeviceActivity.this.onDeviceConnected(this.pos, this.holder, this.item);
            } else {
                dismissLoading();
                connectEnabled = true;
                if (timeoutTimer != null) timeoutTimer.cancel();
                this.holder.setText2(R.id.btnConnect, getString(R.string.connect));
                ToastUtils.show(it);
            }
        }

    }

    /**
     * Runs when the view model posts a bind result: it re-enables binding, confirms success,
     * starts a data read with the current formatted time (coaster manager for type 5, ring manager
     * for every other type), tells listeners to refresh the device list and closes the screen. The
     * response itself is not read.
     */
    public final void handleAddResult(JsonResponse it) {
        connectEnabled = true;
        ToastUtils.show(getString(R.string.add_succeed));
        if (deviceType == 5) {
            CoasterManager coasterManager = CoasterManager.getInstance();
            if (coasterManager != null) {
                String currentTime = DateUtils.formatDate(new Date());
                Intrinsics.checkNotNullExpressionValue(currentTime, "getTime(Date())");
                coasterManager.readData(BindDeviceActivity.this, currentTime);
            }
        } else {
            RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
            if (ringDeviceManager != null) {
                String currentTime = DateUtils.formatDate(new Date());
                Intrinsics.checkNotNullExpressionValue(currentTime, "getTime(Date())");
                ringDeviceManager.readRingData(BindDeviceActivity.this, currentTime);
            }
        }
        EventBus.getDefault().post(new UpdateDeviceList());
        finish();
    }

    /**
     * Launch helper: start passes the device type under deviceTypeKey, which initLoginFlow reads
     * back with a default of 0.
     */
    public static final class Companion {
        public final void start(Context context, int type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, BindDeviceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(deviceTypeKey, type);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        private Companion() {
        }

        /**
         * Constructor with a marker parameter, used by the static companion field; it only
         * delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }


    /**
     * Marks the row connected, then decides whether to bind: it looks for the item's address among
     * the ring manager's known devices, and only an unknown address with connectEnabled still true
     * sends a bind request; otherwise the screen simply finishes.
     */
    private void onDeviceConnected(int position, BaseViewHolder holder, BTScanResult item) {
        List<DeviceConnectRecord> list = connectRecords;
        String address = item.address;
        Intrinsics.checkNotNullExpressionValue(address, "item.address");
        // list.set throws if position lies outside connectRecords, which onDeviceFound fills one
        // entry per found device.
        list.set(position, new DeviceConnectRecord(address, true));
        holder.setText2(R.id.btnConnect, BindDeviceActivity.this.getString(R.string.connected));
        holder.setTextColor2(R.id.btnConnect, BindDeviceActivity.this.getResources().getColor(R.color.color_D6853D, null));
        holder.setBackgroundRes(R.id.btnConnect, R.drawable.bg_d6853d_radius_r17);
        List<DeviceList> getData;
        // The known-device list comes from the ring manager for every device type; a null manager
        // or an empty list counts as not found.
        RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
        if (ringDeviceManager != null) {
            List<DeviceList> devices = ringDeviceManager.getDeviceList();
            getData = devices;
        } else {
            getData = null;
        }
        boolean find = false;

        if (getData != null && getData.size() > 0) {
            for (int i = 0; i < getData.size(); i++) {
                DeviceList device = getData.get(i);
                if (Intrinsics.areEqual((device).getDeviceMac(), (item).address)) {
                    find = true;
                    break;
                }
            }
        }

        if (!find && connectEnabled) {
            // Cleared before the request so another connect success cannot start a second bind;
            // handleAddResult sets it back.
            connectEnabled = false;
            DeviceViewModel deviceViewModel = viewModel;
            if (deviceViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                deviceViewModel = null;
            }

            // The bind code is deviceType itself, except for type 1, where the ring manager maps
            // the device name to a code; a null mapping fails checkNotNull.
            int deviceCode = deviceType;
            if (deviceCode == 1) {
                RingDeviceManager ringDeviceManager2 = RingDeviceManager.Companion.getInstance();
                Integer deviceType;
                if (ringDeviceManager2 != null) {
                    String ringName = item.name;
                    Intrinsics.checkNotNullExpressionValue(ringName, "item.name");
                    deviceType = ringDeviceManager2.getDeviceTypeCode(ringName);
                } else {
                    deviceType = null;
                }
                Intrinsics.checkNotNull(deviceType);
                deviceCode = deviceType;
            }

            String deviceAddress = item.address;
            Intrinsics.checkNotNullExpressionValue(deviceAddress, "item.address");
            String deviceName = item.name;
            Intrinsics.checkNotNullExpressionValue(deviceName, "item.name");
            deviceViewModel.bindDevice(deviceCode, deviceAddress, deviceName);
        } else {
            finish();
        }
    }

    /**
     * Entry point for callers, for example BindDeviceActivity.companion.start(context, 5) opens
     * the coaster screen.
     */
    public static final BindDeviceActivity.Companion companion = new BindDeviceActivity.Companion(null);
    /**
     * Intent extra key shared by Companion.start and initLoginFlow.
     */
    private static String deviceTypeKey = "device_type";
}
