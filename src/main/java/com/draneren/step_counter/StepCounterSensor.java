/*
 * Turns a cumulative hardware step reading into today's steps, using a baseline persisted in
 * StepCountData. One shared instance keeps that data in memory. stepCount loads it from disk first
 * if it is not yet loaded, then maps each sensor event by resetting the baseline on first use,
 * when a reboot is detected and when the day changes, then saves it and emits a bean. Each load
 * also registers date-change and boot-completed receivers that adjust and save that same shared
 * object.
 */
package com.draneren.step_counter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.util.Log;

import com.draneren.step_counter.bean.StepCountBean;
import com.draneren.step_counter.bean.StepCountData;
import com.draneren.step_counter.sensor.RxStepCountSensor;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.JsonUtils;
import com.ralnolio.common.util.TimeUtils;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 计步传感器
 **/
public class StepCounterSensor {

    public static final String TAG = "StepCounterSensor";
    private static StepCounterSensor instance;
    private StepCountData stepCountData;
    private static boolean hasInit = false;

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized StepCounterSensor getInstance() {
        if (instance == null) {
            instance = new StepCounterSensor();
            hasInit = true;
        }
        return instance;
    }

    /**
     * True only after getInstance has been called at least once.
     */
    public static boolean isInit() {
        return instance != null && hasInit;
    }

    /**
     * Whether the file is read first is decided when this method is called, not at subscription: a
     * null stepCountData means the read runs before the sensor stream.
     */
    public Observable<StepCountBean> stepCount(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Every emission of the read registers another pair of receivers on the application
        // context.
        Observable<StepCountData> readTask = StepCountData.readData(context)
                .doOnNext(data -> {
                    stepCountData = data;
                    handleNewDay(context);
                    handleReboot(context);
                });

        Observable<StepCountBean> sensorTask = RxStepCountSensor.stepCount(sensorManager)
                .map(sensorEvent -> {
                    // The float reading is truncated to int.
                    int currentStepCount = (int) sensorEvent.values[0];
                    IotLog.d(TAG, "currentStepCount = " + currentStepCount);
                    // The first reading becomes the baseline, so today starts at zero: a first
                    // event of 5000 sets yesterday and current to 5000, giving 0.
                    if (stepCountData.isFirst) {
                        //第一次获取步数
                        stepCountData.isFirst = false;
                        stepCountData.beforeRebootCount = 0;
                        stepCountData.yesterdayStepCount = currentStepCount;
                        stepCountData.currentStepCount = currentStepCount;
                    }
                    /*
                     *  判断是否重启: 今日步数=当前步数-昨日步数 可能会小于0 (当前步数从现在开始系统重启起计算)
                     */
                    if (currentStepCount < stepCountData.yesterdayStepCount) {
                        //重启前今日步数=上次重启前今日步数+当前步数
                        stepCountData.beforeRebootCount = stepCountData.getTodayStepCount();
                        // The reading dropped below the baseline, so the counter is taken to have
                        // restarted. getTodayStepCount above still uses the old currentStepCount,
                        // which is why this must run before currentStepCount is updated. With
                        // yesterday 5000, stored current 5600 and a new reading of 200,
                        // beforeReboot becomes 600 and yesterday 0, so today reads 200 + 600 =
                        // 800.
                        stepCountData.yesterdayStepCount = 0;
                    }
                    // todayRecordTime is the time of the last save. If it was on another day, the
                    // current reading becomes the new baseline; this runs after the reboot check,
                    // so the carried-over count is cleared as well.
                    if (!TimeUtils.isSameDay(System.currentTimeMillis(), stepCountData.todayRecordTime)) {
                        //今天时间与上次记录时间不相同
                        stepCountData.yesterdayStepCount = currentStepCount;
                        stepCountData.beforeRebootCount = 0;
                    }
                    // The next event's reboot check compares against this stored value.
                    stepCountData.currentStepCount = currentStepCount;
                    IotLog.d(TAG, "stepCount: " + JsonUtils.toJson(stepCountData));
                    return stepCountData;
                })
                .flatMap(stepCountData -> stepCountData.saveData(context))
                .map(stepCountData -> {
                    // Built only after the save has emitted, so the reported count matches what
                    // was written.
                    StepCountBean stepCountBean = new StepCountBean(stepCountData.getTodayStepCount(), 19);
                    return stepCountBean;
                });
        // When the data is already in memory, the sensor stream runs directly without reading the
        // file.
        return stepCountData == null ? readTask.flatMap((Function<StepCountData, ObservableSource<StepCountBean>>) stepCountData -> sensorTask) : sensorTask;
    }

    private void handleNewDay(Context context) {
        //处理新的一天
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // Registered on the application context so the receiver is not tied to the caller's
        // lifetime.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.e(TAG, "handleNewDay: " + action);
                // The baseline moves to the last stored reading, not a fresh one, so steps counted
                // after that reading count toward the new day.
                stepCountData.yesterdayStepCount = stepCountData.currentStepCount;
                stepCountData.beforeRebootCount = 0;
                stepCountData.saveData(context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        }, intentFilter);
    }

    private void handleReboot(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.e(TAG, "handleReboot: " + action);
                // Reloads the saved data and makes it the shared object before adjusting it. Both
                // values compared are the ones stored before the restart.
                StepCountData.readData(context)
                        .doOnNext(countData -> {
                            stepCountData = countData;
                            if (countData.yesterdayStepCount > countData.currentStepCount) {
                                /*
                                 * 重启后: 今日步数=当前步数-昨日步数 < 0 (当前步数从现在开始系统重启起计算)
                                 *  重启前今日步数=上次重启前今日步数+当前步数 (当前步数从现在开始系统重启起计算)
                                 */
                                countData.beforeRebootCount = stepCountData.getTodayStepCount();
                                // Clearing the baseline lets the restarted counter add directly
                                // onto the carried-over count.
                                countData.yesterdayStepCount = 0;
                            }
                        })
                        .flatMap(countData -> stepCountData.saveData(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        }, intentFilter);
    }
}
