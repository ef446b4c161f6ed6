/*
 * Runs as a WorkManager background job that starts one step reading through StepCounterSensor and
 * reports success at once, without waiting for that reading to finish.
 */
package com.draneren.step_counter.guard;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.draneren.step_counter.StepCounterSensor;
import com.ralnolio.common.util.IotLog;

import java.util.Objects;

/**
 * 后台任务：触发一次步数统计
 */
public class StepCountWorker extends Worker {
    public static final String TAG = "StepCountWorker";
    public StepCountWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        IotLog.d(TAG, "doWork: called!");
        // takeWhile ends the stream at the first element that fails the non-null test, and the
        // subscription is not kept, so doWork returns before any value arrives.
        StepCounterSensor.getInstance().stepCount(getApplicationContext())
                .takeWhile(Objects::nonNull)
                .subscribe();
        return ListenableWorker.Result.success();
    }
}
