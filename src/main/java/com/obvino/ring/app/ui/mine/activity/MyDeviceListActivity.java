/*
 * Shows the user's bound and unbound devices and runs the bind and unbind flows from this list.
 * initViews reads the "isHealthJump" extra and observes the view model's device-list LiveData;
 * each onResume reloads it, and every result reaches handleDeviceListResult. That method toggles
 * list versus tips visibility, shares the list with the ring, coaster and blood-pressure managers,
 * and refreshes the adapter. Binding is an asynchronous chain: checkLocationPermission, then the
 * explanation dialog, ensureBluetoothEnabled, the system enable request, onBluetoothResult and
 * requestLocationPermission. selectedDeviceType is the shared state that carries the tapped
 * device's type to the end of that chain.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import ring.api.AppApi;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;

import app.databinding.ListBaseBinding;

import app.dialog.BluetoothEnableDialog;
import app.dialog.PrivacyAgreementDialog;
import app.dialog.TipsDialog;

import app.measure.BloodPressureManager;

import net.ResultCallback;

import app.util.StatusBarUtils;
import app.util.WindowUtils;

import app.util.GlideImageEngine;
import app.util.LogUtils;
import app.util.ToastUtils;

import app.viewmodel2.DeviceViewModel;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.event.TabbarEvent;
import com.obvino.ring.app.mode.event.UpdateDeviceList;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.ui.device.blood.BloodActivity;
import com.obvino.ring.app.ui.device.coaster.CoasterDataActivity;
import com.obvino.ring.app.ui.device.coaster.CoasterManager;
import com.obvino.ring.app.utils.PermissionUtils;
import com.ralnolio.common.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * my-devices activity
 */
public final class MyDeviceListActivity extends BaseActivity<ListBaseBinding> {


    /*视图模型*/
    private DeviceViewModel deviceViewModel;

    /*设备列表*/
    private List<DeviceList> deviceList = new ArrayList<>();
    /* 设备适配器 */
    private GenericAdapter<DeviceList> deviceAdapter;

    /**
     * 保存所选择的设备，用于连接的时候，如果连接手环就跳转到健康页面，
     * 如果连接血压仪跳转到血压界面
     */
    private int selectedDeviceType;

    /**
     * 打开蓝牙界面
     */
    private final ActivityResultLauncher<Intent> enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onBluetoothResult(result));

    /**
     * 蓝牙开关结果回调
     */

    private void onBluetoothResult(ActivityResult result) {
        // Only RESULT_OK continues the chain; a declined enable request ends it silently. After OK
        // the adapter is checked again, and if it is still off a toast is shown, but the location
        // request still follows.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (!PermissionUtils.isBluetoothEnabled(MyDeviceListActivity.this)) {
                ToastUtils.show(getString(R.string.permission_bluetooth));
            }
            requestLocationPermission();
        }
    }

    /**
     * 是否从健康页面跳转进入当前页面
     */
    private boolean fromHealthJump;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device_list;
    }

    @Override
    public void initViews() {

        //用于判断来源
        Intent intent = getIntent();
        if (intent!=null){
            // A missing extra leaves this false; when true, the list stays visible even with no
            // valid device (see handleDeviceListResult).
            fromHealthJump=intent.getBooleanExtra("isHealthJump",false);
        }

        // onResume calls loadDeviceList on this field, so it must be created before the first
        // resume.
        deviceViewModel = (DeviceViewModel) BaseViewModel.createViewModel(MyDeviceListActivity.this, DeviceViewModel.class);
        /*LiveData 观察者绑定 接收返回值*/
        LiveData<List<DeviceList>> deviceListLiveData = deviceViewModel.getDeviceListLiveData();
        // If the view model returns no LiveData, no results are ever delivered and the list keeps
        // its initial empty contents.
        if (deviceListLiveData != null) {
            deviceListLiveData.observe(this, this::handleDeviceListResult);
        }
    }

    @Override
    public void initListeners() {

        // When the switch is unchecked, the dialog's confirm only sets it checked; in this code
        // the list is revealed by a later tap once the switch reads as checked.
        binding.header.switchRow.setOnClickListener(v -> {
            if (!binding.header.switchView.isChecked())   //没有打开，弹出申请隐私协议对话框
                showBluetoothSwitchDialog();
            else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.header.tipsView.setVisibility(View.GONE);
            }
        });
        // The label opens the dialog whatever the switch state is, unlike the row above.
        binding.header.switchLabel.setOnClickListener(v -> {
            showBluetoothSwitchDialog();
        });

    }

    @Override
    public void initLoginFlow() {
        //状态栏颜色越改成F8F8F8
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_F8F8F8,null));
        //状态栏字符串越黑色
        WindowUtils.setStatusBarTextDark(getWindow());
        initToolbar("", getString(R.string.my_device), "", true);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8,null));

        // The layout manager is set before the adapter is attached in setupDeviceAdapter;
        // handleDeviceListResult calls notifyDataSetChanged on that adapter, so it expects
        // setupDeviceAdapter to have run first.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupDeviceAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after returning from bind or detail
        // screens; the data comes back through the LiveData observer, not as a return value.
        deviceViewModel.loadDeviceList();
    }

    /**
     * 开启蓝牙和位置权限的弹窗
     */
    private void showBluetoothSwitchDialog() {
        // Cancel does nothing, so the switch stays unchecked and the tips view stays as it was.
        PrivacyAgreementDialog bleDialog = new PrivacyAgreementDialog(this, new PrivacyAgreementDialog.PrivacyListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                binding.header.switchView.setChecked(true);
            }
        });
        bleDialog.show();
    }

    /**
     * 检查定位权限，没有则先弹出权限说明对话框
     */
    private void checkLocationPermission() {
        // This is the start of the bind chain. When location is already granted, the explanation
        // dialog is skipped and Bluetooth is checked straight away.
        if (!PermissionUtils.isLocationGranted(this)) {
            ensureLocationPermission();
        } else {
            //否则开启手机蓝牙
            ensureBluetoothEnabled();
        }
    }

    /**
     * 定位权限说明对话框，同意后检查蓝牙
     */
    private void ensureLocationPermission() {
        // Agreeing requests nothing by itself; it moves on to the Bluetooth check, and the actual
        // location request comes later in requestLocationPermission. Refusing ends the chain.
        TipsDialog tipsDialog = TipsDialog.createFull(this, getString(R.string.permission_title), getString(R.string.loction_info), getString(R.string.loction_content_device), getString(R.string.agree), getString(R.string.refuse), new TipsDialog.TipsListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                ensureBluetoothEnabled();
            }
        });
        tipsDialog.show();
    }

    // 处理设备列表数据更新
    private void handleDeviceListResult(List<DeviceList> deviceList) {
        //判断有没有绑定的设备
        LogUtils.logDebug("devlog", "---deviceList---->" + JsonUtils.toJson(deviceList));
        // The result is true only if at least one entry reports getValid; a null or empty list
        // gives false. Example: entries with valid false and true give true.
        boolean hasValidDevice = deviceList != null && !deviceList.isEmpty() && deviceList.stream().anyMatch(DeviceList::getValid);

        //刷新一次设备列表
        EventBus.getDefault().post(new UpdateDeviceList());

        // The list shows if a valid device exists or the screen was opened from health; otherwise
        // the tips view shows. Example: empty list with fromHealthJump false gives list GONE and
        // tips VISIBLE.
        binding.recyclerView.setVisibility(hasValidDevice||fromHealthJump ? View.VISIBLE : View.GONE);
        binding.header.tipsView.setVisibility(hasValidDevice||fromHealthJump ? View.GONE:View.VISIBLE );

        //更新指环管理器设备列表
        RingDeviceManager ringDeviceManager = RingDeviceManager.Companion.getInstance();
        // Each manager receives the same list reference, which may be null or empty; a manager
        // that has no instance is skipped.
        if (ringDeviceManager != null)
            ringDeviceManager.setDeviceList(deviceList);

        CoasterManager coasterDeviceManager = CoasterManager.getInstance();
        if (coasterDeviceManager != null)
            coasterDeviceManager.setDeviceList(deviceList);

        //更新血压管理器设备列表
        BloodPressureManager centralManager = BloodPressureManager.Companion.getSharedInstance();
        if (centralManager != null) {
            centralManager.setDeviceList(deviceList);
        }

        //更新设备列表
        if (deviceList != null && !deviceList.isEmpty()) {
            // Only a non-empty result replaces the rows. A null or empty result leaves the
            // previous entries in the adapter, so the last non-empty list keeps being shown.
            this.deviceList.clear();
            this.deviceList.addAll(deviceList);
            deviceAdapter.notifyDataSetChanged(); //这个地方可以刷新下设备列表
        }
    }

    private void setupDeviceAdapter() {
        // The adapter is given the deviceList field itself, and handleDeviceListResult mutates
        // that list in place with clear and addAll. That is why notifyDataSetChanged is enough,
        // and why the field must not be reassigned.
        deviceAdapter = new GenericAdapter<DeviceList>(deviceList, new GenericAdapter.ViewBinder<DeviceList>() {
            @Override
            public int getItemType(int position) {
                // Every row uses the same layout, so all device types share one view type.
                return R.layout.item_device_layout;
            }

            @Override
            public void bind(BaseViewHolder holder, List<DeviceList> dataList, int position) {

                DeviceList deviceInfo = dataList != null ? dataList.get(position) : null;
                // Rows with no holder or no data are left unbound.
                if (holder == null || deviceInfo == null) return;

                // 设置设备图标
                ImageView ivDeviceBg = (ImageView) holder.getView(R.id.iv_device_bg);
                // img_ring_icon is passed as the placeholder resource for every device type.
                GlideImageEngine.getInstance().loadPlaceholderImage(MyDeviceListActivity.this, deviceInfo.getLogo(), ivDeviceBg, R.drawable.img_ring_icon);

                // Battery level comes from the shared managers, not from the row, so all bound
                // ring rows show the same level. Type 5 reads CoasterManager, type 6 is excluded,
                // and every other type reads RingDeviceManager.
                if (deviceInfo.getValid() && deviceInfo.getDeviceType() != 6) {
                    AppCompatSeekBar notification_icon = (AppCompatSeekBar) holder.getView(R.id.seek_bar_electric);

                    int intValue;
                    if (deviceInfo.getDeviceType() == 5) {
                        CoasterManager coasterManager = CoasterManager.getInstance();
                        intValue =  coasterManager.getBatteryLevel();
                    } else {
                        RingDeviceManager manager = RingDeviceManager.Companion.getInstance();
                        intValue =  manager.getBatteryLevel();
                    }
                    //设置电量大小
                    notification_icon.setProgress(intValue, false);
                    // A level of 30 or more uses the normal drawable, and anything lower uses the
                    // low drawable. Example: 29 gives low and 30 gives normal.
                    if (intValue >= 30) {
                        notification_icon.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_electric_quantity, null));
                    } else {
                        notification_icon.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_low_electric_quantity, null));
                    }
                    holder.setText2(R.id.tv_electric, intValue + "%");

                }

                holder.setText2(R.id.tv_device_name, deviceInfo.getDeviceName());

                AppCompatSeekBar battery_view = (AppCompatSeekBar) holder.getView(R.id.seek_bar_electric);
                // Returning true consumes every touch, so the seek bar only displays the level and
                // cannot be dragged.
                battery_view.setOnTouchListener((v, event) -> true);

                // Types 1 to 3 show as connected only when the row is bound and the ring manager
                // reports connected; Boolean.TRUE.equals treats a null connection state as not
                // connected.
                if ((deviceInfo.getDeviceType() == 1 || deviceInfo.getDeviceType() == 2 || deviceInfo.getDeviceType() == 3) && deviceInfo.getValid() && RingDeviceManager.Companion.getInstance() != null && Boolean.TRUE.equals(RingDeviceManager.Companion.getInstance().isConnected())) {
                    holder.setText2(R.id.tv_is_connect, getString(R.string.connected));
                    int battery = RingDeviceManager.Companion.getInstance().getBatteryLevel();

                    // A level of zero or less hides the battery block even though the device is
                    // connected.
                    holder.setVisibility2(R.id.rl_battery, battery > 0 ? View.VISIBLE : View.GONE);
                    battery_view.setProgress(RingDeviceManager.Companion.getInstance() != null ? RingDeviceManager.Companion.getInstance().getBatteryLevel() : null);

                } else if (deviceInfo.getDeviceType() == 5 && deviceInfo.getValid() && CoasterManager.getInstance() != null && Boolean.TRUE.equals(CoasterManager.getInstance().isConnected())) {
                    holder.setText2(R.id.tv_is_connect, getString(R.string.connected));
                    int battery = CoasterManager.getInstance().getBatteryLevel();
                    holder.setVisibility2(R.id.rl_battery, battery > 0 ? View.VISIBLE : View.GONE);
                    battery_view.setProgress(CoasterManager.getInstance() != null ? CoasterManager.getInstance().getBatteryLevel() : null);
                }
                else {
                    // Every other case lands here, including unbound rows, type 6 and disconnected
                    // devices. It hides the battery block that the code above may have filled in.
                    holder.setVisibility2(R.id.rl_battery, View.GONE);
                    holder.setText2(R.id.tv_is_connect, getString(R.string.unconnected));
                }

                // The label, text colour and background all follow getValid: bound rows offer
                // unbind, unbound rows offer bind.
                holder.setText2(R.id.btnBind, deviceInfo.getValid() ? getString(R.string.go_to_unbind) : getString(R.string.go_to_bind));
                holder.setTextColor2(R.id.btnBind, deviceInfo.getValid() ? getResources().getColor(R.color.color_D6853D, null) : getResources().getColor(R.color.color_FEEAB4, null));
                holder.setBackgroundRes(R.id.btnBind, deviceInfo.getValid() ? R.drawable.bg_d6853d_radius_r17 : R.drawable.bg_523000_2a1700_gradient_radius_r17);

                // Bound rows ask for confirmation and then unbind. Unbound rows record their type
                // before starting the bind chain, because the last step of the chain reads
                // selectedDeviceType.
                holder.setOnClickListener2(R.id.btnBind, v -> {
                    if (deviceInfo.getValid()) {
                        TipsDialog tipsDialog = TipsDialog.createWithSubHint(MyDeviceListActivity.this, getString(R.string.unbind_device), getString(R.string.unbind_verify), getString(R.string.unbind), getString(R.string.cancel), new TipsDialog.TipsListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // The server delete uses the device id; on failure the server's
                                // error message is shown as a toast and nothing local changes.
                                AppApi.getInstance().deleteDevice(deviceInfo.getId(), new ResultCallback<String>() {
                                    @Override
                                    public void onError(JsonResponse response, String errMsg) {
                                        ToastUtils.show(errMsg);
                                    }

                                    @Override
                                    public void onSuccess(JsonResponse response) {

                                        ToastUtils.show(getString(R.string.unbind_succeed));
                                        // Only the manager matching the type is disconnected: the
                                        // ring for types 1 to 3, the coaster for type 5. Type 6
                                        // has no disconnect here.
                                        if (deviceInfo.getValid() && (deviceInfo.getDeviceType() == 1 || deviceInfo.getDeviceType() == 2 || deviceInfo.getDeviceType() == 3)) {
                                            if (RingDeviceManager.Companion.getInstance() != null)
                                                RingDeviceManager.Companion.getInstance().disconnect();
                                        } else if (deviceInfo.getValid() && deviceInfo.getDeviceType() == 5) {
                                            if (CoasterManager.getInstance() != null)
                                                CoasterManager.getInstance().disconnect();
                                        }

                                        // The position is the one captured when the row was bound.
                                        // The entry's valid flag is flipped in the shared list
                                        // before the reload asks the server for fresh data.
                                        if (dataList != null && dataList.get(position) != null)
                                            dataList.get(position).setValid(!dataList.get(position).getValid());
                                        deviceViewModel.loadDeviceList();
                                    }
                                });
                            }
                        });
                        tipsDialog.show();
                    } else {
                        selectedDeviceType = deviceInfo.getDeviceType();
                        checkLocationPermission();
                    }
                });

                // selectedDeviceType is set before branching, so an unbound row carries its type
                // into the bind chain.
                holder.setOnClickListener2(R.id.ll_device_item, v -> {
                    selectedDeviceType = deviceInfo.getDeviceType();
                    if (!deviceInfo.getValid()) {
                        checkLocationPermission();
                    } else {
                        // Bound ring types switch the main screen to the health tab through an
                        // event and close this screen. Type 5 opens coaster data and type 6 opens
                        // blood pressure; any other type does nothing.
                        switch (selectedDeviceType) {
                            // 指环设备
                            case 1:
                            case 2:
                            case 3:
                                EventBus.getDefault().post(new TabbarEvent("health"));
                                finish();
                                break;
                            case 5: {//杯垫
                                forwardStartActivity(CoasterDataActivity.class, null);
                                break;
                            }
                            case 6: {   //血压仪
                                forwardStartActivity(BloodActivity.class, null);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
            }
        });
        binding.recyclerView.setAdapter(deviceAdapter);
    }

    /**
     * 检查蓝牙是否开启，未开启则请求用户开启
     */
    private void ensureBluetoothEnabled() {
        /**
         * 判断蓝牙有没有开启
         */
        if (!PermissionUtils.isBluetoothEnabled(this)) {
            // On API 31 and above, the enable request launches directly only when PermissionUtils
            // reports the connect permission granted. Otherwise BLUETOOTH_SCAN is requested first
            // and the launch happens on grant; a denial shows a toast and ends the chain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //判断蓝牙扫描权限
                if (PermissionUtils.isBluetoothConnectGranted(this)) {//版本号S以上，这个权限需要单独申请
                    //show system dialog to enable bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    enableBluetoothLauncher.launch(enableBtIntent);
                } else {
                    PermissionUtils permission = PermissionUtils.create(Manifest.permission.BLUETOOTH_SCAN);
                    permission.setRequestCallback(new PermissionUtils.RequestResultCallback() {
                        @Override
                        public void onGranted2(List<String> permissions) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            enableBluetoothLauncher.launch(enableBtIntent);
                        }

                        @Override
                        public void onDenied2(List<String> persissions, List<String> denied) {
                            ToastUtils.show(getString(R.string.permission_bluetooth_storage));
                        }
                    }).request();
                }
            } else {
                // Below API 31 the enable request launches with no runtime permission step.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBluetoothLauncher.launch(enableBtIntent);
            }
        } else {
            //蓝牙已开启，申请位置权限
            requestLocationPermission();
        }
    }

    /*判断位置权限，并申请*/
    private void requestLocationPermission() {
        //否则重新申请位置权限
        PermissionUtils permission = PermissionUtils.create("android.permission-group.LOCATION");
        // On grant the flow routes by selectedDeviceType: 5 and 6 open BindDeviceActivity with
        // that type, and any other value shows BluetoothEnableDialog. That includes the ring types
        // and the default 0. A denial shows a toast and ends the chain.
        permission.setRequestCallback(new PermissionUtils.RequestResultCallback() {
            @Override
            public void onGranted2(List<String> permissions) {
                if (selectedDeviceType == 5 || selectedDeviceType == 6) {
                    BindDeviceActivity.companion.start(MyDeviceListActivity.this, selectedDeviceType);
                } else {
                    Dialog bindDialog = new BluetoothEnableDialog(MyDeviceListActivity.this);
                    bindDialog.show();
                }
            }

            @Override
            public void onDenied2(List<String> persissions, List<String> denied) {
                ToastUtils.show(getString(R.string.permission_bluetooth_storage));

            }
        }).request();
    }
}
