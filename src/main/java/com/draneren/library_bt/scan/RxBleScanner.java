/*
 * Reactive form of the Bluetooth LE scan: startScan returns an Observable that, once subscribed,
 * starts the platform scan with an RxScanCallback tied to its emitter and emits each matching
 * device. A timer passed to takeUntil ends the stream after the timeout, with error 1002 if
 * nothing was found. doFinally stops the scan however the stream ends. The scan is started on the
 * io scheduler and results arrive on the Android main thread. stopScan clears the busy flag, stops
 * the platform scan and completes the emitter; only its first call after a start does this work.
 */
package com.draneren.library_bt.scan;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import com.draneren.library_bt.util.BleUtil;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.IotLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RxBleScanner {
    public static final String TAG = "RxBleScanner";
    // 扫描回调
    private RxScanCallback scanCallback;
    // 扫描配置信息
    private final Config scanConfig;
    // 是否正在搜索
    private final AtomicBoolean doScanning = new AtomicBoolean(false);

    private RxBleScanner(Config config) {
        this.scanConfig = config;
    }

    /**
     * 创建一个RxBleScanner
     */
    public static RxBleScanner newInstance(Config config) {
        return new RxBleScanner(config);
    }

    /**
     * 开始扫描扫描设备
     */
    public Observable<BTScanResult> startScan(Context context) {
        if (!BleUtil.checkPermissions(context)) {
            return Observable.error(new IotException(1008));
        }
        if (doScanning.get()) {
            stopScan();
            return Observable.error(new IotException(1007));
        }
        // The flag is set when the task is built, before anyone subscribes, and again on each
        // subscription. Only stopScan clears it.
        doScanning.set(true);
        ScanSettings settings = new ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setUseHardwareBatchingIfSupported(true)
                .build();
        // Filters and settings are built once here and reused by every subscription to the
        // returned Observable.
        List<ScanFilter> filters = new ArrayList<>();
        //根据已知的设备地址扫描
        if (!TextUtils.isEmpty(scanConfig.address)) {
            filters.add(new ScanFilter.Builder().setDeviceAddress(scanConfig.address).build());
        }
        // 根据已知的服务UUID扫描
        if (scanConfig.serviceUuid != null) {
            filters.add(new ScanFilter.Builder().setServiceUuid(scanConfig.serviceUuid).build());
        }
        // Each subscription creates a new callback and overwrites the field, so stopScan reaches
        // only the latest subscription's callback.
        return Observable.<BTScanResult>create(emitter -> {
                    doScanning.set(true);
                    scanCallback = new RxScanCallback(scanConfig, emitter);
                    BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);
                })
                .takeUntil(Observable.timer(scanConfig.timeout, TimeUnit.MILLISECONDS).flatMap(d -> {
                    if (doScanning.get()) {
                        RxScanCallback callback = scanCallback;
                        if (callback != null && callback.getScanResultList().isEmpty()) {
                            return Observable.error(new IotException(1002));
                        }
                    }
                    return Observable.just(d);
                }))
                .doFinally(() -> {
                    if (doScanning.get()) {
                        stopScan();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        IotLog.d(TAG, "stopScan: scanCallback = " + scanCallback);
        // getAndSet lets only one caller through after a start; other calls, and a call with no
        // callback yet, just leave the flag false.
        if (doScanning.getAndSet(false) && scanCallback != null) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            scanCallback.stopScan();
            scanCallback = null;
        }
    }

    /**
     * One instance per subscription. Its result list serves both to drop repeat reports of an
     * address and to let the timeout test whether anything was found.
     */
    public static class RxScanCallback extends ScanCallback {
        private final ObservableEmitter<BTScanResult> emitter;
        private final Config scanConfig;
        private final List<BTScanResult> scanResultList = new ArrayList<>();

        public RxScanCallback(Config scanConfig, ObservableEmitter<BTScanResult> emitter) {
            this.emitter = emitter;
            this.scanConfig = scanConfig;
        }

        public List<BTScanResult> getScanResultList() {
            return scanResultList;
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            String name = device.getName();
            String address = device.getAddress();
            ScanRecord scanRecord = result.getScanRecord();

            // Reports without an address are skipped before the duplicate check.
            if (TextUtils.isEmpty(address)) {
                return;
            }

            BTScanResult scanResult = new BTScanResult(name, address, rssi, scanRecord);
            if (scanResultList.contains(scanResult)) {
                return;
            }
            // 查询设备ID
            if (!TextUtils.isEmpty(scanConfig.address) && scanConfig.address.equals(address)) {
                scanResultList.add(scanResult);
                emitter.onNext(scanResult);
                if (scanConfig.deviceName.isEmpty() && scanConfig.serviceUuid == null) {
                    emitter.onComplete();
                }
                return;
            }
            // 查询设备名称
            if (!scanConfig.deviceName.isEmpty() && !TextUtils.isEmpty(name)) {
                for (String deviceName : scanConfig.deviceName) {
                    if (name.startsWith(deviceName)) {
                        scanResultList.add(scanResult);
                        emitter.onNext(scanResult);
                        return;
                    }
                }
            }
            // 查询服务的UUID
            if (scanConfig.serviceUuid != null) {
                List<ParcelUuid> serviceUuids = scanRecord != null ? scanRecord.getServiceUuids() : null;
                if (serviceUuids != null) {
                    for (ParcelUuid uuid : serviceUuids) {
                        if (scanConfig.serviceUuid.equals(uuid)) {
                            scanResultList.add(scanResult);
                            emitter.onNext(scanResult);
                            return;
                        }
                    }
                }
            }
            // With no criteria configured, every distinct address is emitted.
            if (TextUtils.isEmpty(scanConfig.address) && scanConfig.deviceName.isEmpty() && scanConfig.serviceUuid == null) {
                scanResultList.add(scanResult);
                emitter.onNext(scanResult);
            }
        }

        /**
         * Prints the current thread's stack to standard output, then ends the stream with a mapped
         * error unless the subscriber has already disposed. RxJava ignores the onComplete that
         * follows a terminal onError, and doFinally then stops the scan.
         */
        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed: " + errorCode);
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (int i = 0; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                System.out.println("[" + i + "] " + element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")");

            }
            if (!emitter.isDisposed()) {
                emitter.onError(convertScanException(errorCode));
                emitter.onComplete();
            }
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

        /**
         * Completes the stream; when the emitter has already terminated, RxJava drops this signal.
         */
        public void stopScan() {
            emitter.onComplete();
        }
    }

    /**
     * 扫描配置
     */
    public static class Config {
        // 超时时间
        private long timeout = 10 * 1000L;
        // 要查询的Mac地址
        private String address;
        // 要查询的服务UUID
        private ParcelUuid serviceUuid;
        // 要查询的设备名称
        private final List<String> deviceName = new ArrayList<>(0);

        public Config() {

        }

        /**
         * Timeout and address are stored as given, without the checks the setters apply; device
         * names replace the list only when at least one is passed.
         */
        public Config(long timeout, String address, String... deviceName) {
            this.timeout = timeout;
            this.address = address;
            if (deviceName.length > 0) {
                this.deviceName.clear();
                this.deviceName.addAll(Arrays.asList(deviceName));
            }
        }

        /**
         * 设置要搜索的Mac地址
         *
         * @param address Mac地址
         */
        public Config setAddress(String address) {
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
            // Names accumulate across calls; an empty list turns the name check off.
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
            if (millisecond <= 0) {
                throw new IllegalArgumentException("millisecond <= 0");
            }
            this.timeout = millisecond;
            return this;
        }
    }

}
