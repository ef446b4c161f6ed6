package com.draneren.smart_ring;

import io.reactivex.rxjava3.core.Observable;

import com.draneren.library_bt.conn.RxBleHelper;
import com.draneren.smart_ring.bean.BMPBean;
import com.draneren.smart_ring.bean.RingDeviceData;
import com.draneren.smart_ring.bean.SleepBean;
import com.draneren.smart_ring.bean.Spo2Bean;
import com.draneren.smart_ring.bean.StepBean;
import com.draneren.smart_ring.bean.TemperatureBean;
import com.draneren.smart_ring.db.SmartRingDB;
import com.ralnolio.common.util.IotLog;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stores ring readings in the local SmartRingDB, then hands them on to SmartRingLogic.commit, which
 * uploads them. SmartRingDevice builds this logic on every connect.
 */
public class LocalSmartRingLogic extends SmartRingLogic {

    public static final String TAG = "LocalSmartRingLogic";

    public LocalSmartRingLogic(RxBleHelper helper) {
        super(helper);
    }

    @Override
    public Observable<?> commit(String mac, String uniqueId, String deviceName, RingDeviceData ringDeviceData) {
        IotLog.d(TAG, "commit: " + ringDeviceData.size() + ", " + Thread.currentThread().getName());
        SmartRingDB db = SmartRingDB.getInstance(helper.getContext());
        Observable<RingDeviceData> task = Observable.just(ringDeviceData);
        // Nothing is written until the returned task is subscribed, and the writes then run on the
        // io scheduler. Empty lists are skipped so no insert is made with zero rows. The stored
        // data then goes on to the upload of SmartRingLogic.commit.
        return task.doOnNext(data -> {
            if (!ringDeviceData.temperatureData.isEmpty()) {
                db.temperatureDao().insert(ringDeviceData.temperatureData.toArray(new TemperatureBean[0]));
            }
            if (!ringDeviceData.hrsData.isEmpty()) {
                db.bmpDao().insert(ringDeviceData.hrsData.toArray(new BMPBean[0]));
            }
            if (!ringDeviceData.spo2Data.isEmpty()) {
                db.spo2Dao().insert(ringDeviceData.spo2Data.toArray(new Spo2Bean[0]));
            }
            if (!ringDeviceData.sleepData.isEmpty()) {
                db.sleepDao().insert(ringDeviceData.sleepData.toArray(new SleepBean[0]));
            }
            if (!ringDeviceData.stepData.isEmpty()) {
                db.stepDao().insert(ringDeviceData.stepData.toArray(new StepBean[0]));
            }
            IotLog.d(TAG, "commit: " + Thread.currentThread().getName());
        }).subscribeOn(Schedulers.io())
                .flatMap(data -> super.commit(mac, uniqueId, deviceName, data));
    }
}
