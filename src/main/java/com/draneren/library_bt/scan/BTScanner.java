/*
 * Runs one timed Bluetooth LE scan and reports through androidx Observer callbacks. startScan
 * rejects a second scan or missing permissions, builds optional hardware filters from Config, and
 * starts the platform scan. Its callback keeps each matching device in a list and reports it
 * through onScanning. A CountDownTimer fires once after the timeout, stops the scan and hands over
 * either that list or error 1002. stopScan is shared by the timer, a scan failure and outside
 * callers; it resets the busy flag, timer and callback so a new scan can start.
 */
package com.draneren.library_bt.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import com.draneren.library_bt.util.BleUtil;
import com.ralnolio.common.exception.IotException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * 设备搜索（使用新API<BluetoothLeScanner>进行设备搜索）
 */
public class BTScanner {
    public static final String TAG = "BTScanner";
    // 扫描回调
    private ScanCallback scanCallback;
    // 扫描配置信息
    private final Config scanConfig;
    // 是否正在搜索
    private final AtomicBoolean doScanning = new AtomicBoolean(false);
    // 计时器
    private CountDownTimer countDownTimer;

    private BTScanner(Config config) {
        this.scanConfig = config;
    }

    /**
     * The interval equals the total, so the timer serves only its one onFinish after timeout ms;
     * onTick does nothing.
     */
    private CountDownTimer getCountDownTimer(long timeout, Runnable action) {
        return new CountDownTimer(timeout, timeout) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                action.run();
            }
        };
    }

    /**
     * 新API扫描回调
     *
     * @param scanResultList 扫描结果集合
     */
    private ScanCallback getScanCallback(Config config, List<BTScanResult> scanResultList, Observer<IotException> onError, Observer<BTScanResult> onScanning) {
        return new ScanCallback() {

            // Each address is recorded before any check. A device whose first report fails every
            // check is therefore ignored on all later reports, even if its name only appears in a
            // later advertisement.
            private Set<String> matchedSet = new HashSet<>();

            @Override
            @SuppressLint("MissingPermission")
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                int rssi = result.getRssi();
                String name = device.getName();
                String address = device.getAddress();
                ScanRecord scanRecord = result.getScanRecord();

                if (matchedSet.contains(address)) {
                    return;
                }
                matchedSet.add(address);
                BTScanResult scanResult = new BTScanResult(name, address, rssi, scanRecord);
                if (scanResultList.contains(scanResult)) {
                    return;
                }
                // 查询设备ID
                if (!TextUtils.isEmpty(config.address) && config.address.equals(address)) {
                    scanResultList.add(scanResult);
                    onScanning.onChanged(scanResult);
                    return;
                }
                // 查询设备名称
                if (!TextUtils.isEmpty(name)) {
                    for (String deviceName : config.deviceName) {
                        if (name.startsWith(deviceName)) {
                            scanResultList.add(scanResult);
                            onScanning.onChanged(scanResult);
                            return;
                        }
                    }
                }
                // 查询服务的UUID
                if (config.serviceUuid != null) {
                    List<ParcelUuid> serviceUuids = scanRecord == null ? null : scanRecord.getServiceUuids();
                    if (serviceUuids != null) {
                        for (ParcelUuid uuid : serviceUuids) {
                            if (config.serviceUuid.equals(uuid)) {
                                scanResultList.add(scanResult);
                                onScanning.onChanged(scanResult);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "onScanFailed: " + errorCode);
                stopScan();
                onError.onChanged(convertScanException(errorCode));
            }

            /**
             * 将扫描失败的错误码转换为IotException
             *
             * @param errorCode 扫描失败的错误码
             * @return IotException
             */
            private IotException convertScanException(int errorCode) {
                Map<Integer, Integer> errorMap = new HashMap<>();
                errorMap.put(1, 1007);
                errorMap.put(2, 1009);
                errorMap.put(3, 1009);
                errorMap.put(4, 1009);
                errorMap.put(5, 1009);
                errorMap.put(6, 1009);

                Integer error = errorMap.get(errorCode);
                return new IotException(error == null ? 1009 : error);
            }
        };
    }

    /**
     * 创建一个BTScanner
     */
    public static BTScanner newInstance(Config config) {
        return new BTScanner(config);
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        doScanning.set(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (scanCallback != null) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            scanCallback = null;
        }
    }

    /**
     * 开始扫描设备
     *
     * @param onError      异常回调
     * @param onSuccess    扫描成功（有结果）
     * @param onScanning   扫描到的信息
     */
    public void startScan(Context context, Observer<IotException> onError, Observer<List<BTScanResult>> onSuccess, Observer<BTScanResult> onScanning) {
        // Both rejections return before the flag is set, so they leave any running scan untouched.
        if (doScanning.get()) {
            onError.onChanged(new IotException(1007));
            return;
        }
        if (!BleUtil.checkPermissions(context)) {
            onError.onChanged(new IotException(1008));
            return;
        }
        doScanning.set(true);
        ScanSettings settings = new ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setUseHardwareBatchingIfSupported(true)
                .build();
        // With only device names configured, no filter is added, so every device reaches the
        // callback and names are matched in software.
        List<ScanFilter> filters = new ArrayList<>();
        //根据已知的设备地址扫描
        if (!TextUtils.isEmpty(scanConfig.address)) {
            filters.add(new ScanFilter.Builder().setDeviceAddress(scanConfig.address).build());
        }
        // 根据已知的服务UUID扫描
        if (scanConfig.serviceUuid != null) {
            filters.add(new ScanFilter.Builder().setServiceUuid(scanConfig.serviceUuid).build());
        }
        // One list per scan, filled by the callback and read by the timer; onSuccess receives this
        // same list.
        List<BTScanResult> scanResultList = new ArrayList<>();
        scanCallback = getScanCallback(scanConfig, scanResultList, onError, onScanning);
        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);
        // Example: with the default timeout of 10000 ms, the scan stops after 10 s. One device
        // found gives onSuccess with a list of one; none found gives onError 1002.
        countDownTimer = getCountDownTimer(scanConfig.timeout, () -> {
            stopScan();
            if (scanResultList.isEmpty()) {
                onError.onChanged(new IotException(1002));
            } else {
                onSuccess.onChanged(scanResultList);
            }
        }).start();
    }

    /**
     * 扫描配置
     */
    public static class Config {
        /**
         * Defaults to 10 s when setTimeout is never called.
         */
        private long timeout = 10 * 1000L;
        private String address;
        private ParcelUuid serviceUuid;
        /**
         * Entries accumulate across setDeviceName calls; an empty list means no name check.
         */
        private final List<String> deviceName = new ArrayList<>(0);

        /**
         * 设置要搜索的Mac地址
         *
         * @param address Mac地址
         */
        public Config setAddress(String address) {
            // An empty address is rejected, so once set, the address cannot be cleared.
            if (TextUtils.isEmpty(address)) {
                throw new IllegalArgumentException("The address is not set!");
            }
            this.address = address;
            return this;
        }

        /**
         * 设置要搜索的设备名称
         *
         * @param deviceName 设备名称
         */
        public Config setDeviceName(String... deviceName) {
            if (deviceName.length == 0) {
                throw new IllegalArgumentException("The deviceName is not set!");
            }
            this.deviceName.addAll(Arrays.asList(deviceName));
            return this;
        }

        /**
         * 设置要搜索的服务的UUID
         *
         * @param serviceUuid 服务的UUID
         */
        public Config setServiceUuid(String serviceUuid) {
            if (TextUtils.isEmpty(serviceUuid)) {
                throw new IllegalArgumentException("The serviceUuid is not set!");
            }
            // UUID.fromString throws IllegalArgumentException for a malformed string.
            this.serviceUuid = new ParcelUuid(UUID.fromString(serviceUuid));
            return this;
        }

        /**
         * 设置搜索超时时间
         *
         * @param millisecond 毫秒
         */
        public Config setTimeout(long millisecond) {
            // Zero or negative timeouts are rejected before storing.
            if (millisecond <= 0) {
                throw new IllegalArgumentException("millisecond <= 0");
            }
            this.timeout = millisecond;
            return this;
        }
    }
}
