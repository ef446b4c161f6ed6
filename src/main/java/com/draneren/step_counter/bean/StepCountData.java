/*
 * Persisted baseline for computing today's steps, stored as JSON in StepCounter.json under the
 * app's files directory. readData loads it, creating and writing a first-use instance if none
 * exists. saveData stamps the current time and writes the object. getTodayStepCount derives
 * today's steps from the three counters.
 */
package com.draneren.step_counter.bean;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;

import com.ralnolio.common.util.JsonPrefs;
import com.ralnolio.common.util.TimeUtils;

import java.io.File;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 计步数据
 **/

public class StepCountData {


    private static final String STEP_COUNT_FILE = "StepCounter.json";
    private static final String STEP_COUNT_DATA_KEY = "StepCountData";
    /**
     * Last raw counter value seen.
     */
    public int currentStepCount = 0;
    /**
     * Today's steps counted before the last counter restart.
     */
    public int beforeRebootCount = 0;
    /**
     * Counter value at which today began.
     */
    public int yesterdayStepCount = 0;
    public boolean isFirst = false;
    public long todayRecordTime;//记录日期

    public StepCountData() {
    }

    /**
     * Sets todayRecordTime to now, so a new record counts as already saved today.
     */
    public StepCountData(boolean isFirst) {
        todayRecordTime = System.currentTimeMillis();
        this.isFirst = isFirst;
    }

    public String getTodayRecordTimeStr() {
        return TimeUtils.formatDateAndTime(todayRecordTime);
    }

    /**
     * The file is read on the io scheduler and the result is emitted on the main thread. When
     * nothing is stored, a record with isFirst set is written immediately, so the next read finds
     * it.
     */
    public static Observable<StepCountData> readData(Context context) {
        JsonPrefs newInstance = JsonPrefs.getNewInstance(context.getFilesDir().getAbsolutePath() + File.separator + STEP_COUNT_FILE);
        return Observable.<StepCountData>create(emitter -> {
            StepCountData stepCountData = newInstance.read(StepCountData.class);
            if (stepCountData == null) {
                stepCountData = new StepCountData(true);
                newInstance.write(stepCountData);
            }
            emitter.onNext(stepCountData);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clamped at zero. With current 200, beforeReboot 600 and yesterday 0 it returns 800; with
     * current 100, yesterday 5000 and beforeReboot 0 it returns 0 instead of -4900.
     */
    public int getTodayStepCount() {
        /*
         * 今日步数=当前步数-昨日步数
         */
        return Math.max(0, currentStepCount + beforeRebootCount - yesterdayStepCount);
    }

    public Observable<StepCountData> saveData(Context context) {
        JsonPrefs newInstance = JsonPrefs.getNewInstance(context.getFilesDir().getAbsolutePath() + File.separator + STEP_COUNT_FILE);
        // The timestamp changes as soon as this is called, but the write happens only on
        // subscription. Because the object itself is written, any change made before subscribing
        // is included.
        todayRecordTime = System.currentTimeMillis();
        return Observable.just(this)
                .doOnNext(newInstance::write)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
