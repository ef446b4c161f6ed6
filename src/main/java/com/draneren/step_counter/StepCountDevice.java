/*
 * Produces today's step count together with a server-computed calorie value. The count comes from
 * the Xiaomi step reader on supported Xiaomi devices, falling back to the shared StepCounterSensor
 * if that read fails, and from the sensor alone otherwise. Each count is posted with the user's id
 * and weight, and the returned calorie figure is written into the same bean before it is emitted.
 * When the sensor stream ends, a periodic background worker is enqueued, and any error reaches the
 * caller converted to an IotException.
 */
package com.draneren.step_counter;

import io.reactivex.rxjava3.core.Observable;

import android.app.Activity;
import android.content.Context;

import com.draneren.step_counter.api.StepCountApi;
import com.draneren.step_counter.api.StepCountService;
import com.draneren.step_counter.bean.StepCountBean;
import com.draneren.step_counter.guard.StepCountWorker;
import com.draneren.step_counter.sensor.RxStepCountSensor;
import com.draneren.step_counter.sensor.XiaoMiStepCounterSensor;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.SystemUtil;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 记步功能
 **/
public class StepCountDevice {

    public static final String TAG = "StepCountDevice";

    /**
     * Fails early with IotException code 5 when permissions are missing and code 10000 when no
     * step counter sensor exists. Results arrive on the main thread while the request runs on the
     * io scheduler. The takeUntil predicate is true for any emitted bean, so the stream completes
     * after the first result.
     */
    public Observable<StepCountBean> getTodayStepCount(Activity activity, String uniqueId, double weight) {
        if (!RxStepCountSensor.checkPermissions(activity)) {
            return Observable.error(new IotException(5));
        }
        if (!RxStepCountSensor.hasStepCountSensor(activity)) {
            return Observable.error(new IotException(10000));
        }
        // doFinally runs keepAlive on completion, error or disposal, so the worker is scheduled
        // whatever the sensor read's outcome. This happens only when the sensor path is
        // subscribed, either directly or as the Xiaomi fallback.
        Observable<StepCountBean> sensorConnectTask = Observable.just(StepCounterSensor.getInstance())
                .flatMap(rxStepCountSensor -> rxStepCountSensor.stepCount(activity))
                .doFinally(() -> keepAlive(activity));
        Observable<StepCountBean> connectTask = null;
        if (SystemUtil.isTargetBrand("xiaomi")) {
            if (XiaoMiStepCounterSensor.isSupport()) {
                Observable<StepCountBean> finalSensorConnectTask = sensorConnectTask;
                // onErrorResumeNext swaps in the sensor stream if the Xiaomi read throws, so a
                // failed Xiaomi read never surfaces as an error by itself.
                connectTask = getXiaoMiStepCounter(activity, uniqueId, weight)
                        .onErrorResumeNext(throwable -> finalSensorConnectTask);
            }
        }
        SystemUtil.isTargetBrand("Huawei");
        if (connectTask == null) {
            connectTask = sensorConnectTask;
        }
        // Each count from the chosen source triggers one POST. ResultTransformer is applied to the
        // wrapped response, and TokenHandler supplies the retry policy.
        return connectTask
                .flatMap(stepCountBean -> StepCountService.getApiService()
                        .getStepCount(new StepCountApi.StepCountReq(uniqueId, stepCountBean.stepCount, weight))
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(stepCountResp -> {
                            // The bean from the source is mutated in place, so the emitted object
                            // carries both the local step count and the server's calorie.
                            stepCountBean.stepCountCalorie = stepCountResp.stepNumberCalorie;
                            return stepCountBean;
                        }))
                .takeUntil(stepCountBean -> stepCountBean != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    /**
     * The read runs on whatever thread subscribes; inside getTodayStepCount the outer subscribeOn
     * puts it on io. The bean gets sensor type 0, whereas the sensor path uses 19.
     */
    public Observable<StepCountBean> getXiaoMiStepCounter(Context context, String uniqueId, double weight) {
        return Observable.just(context)
                .map(context1 -> {
                    long todaySteps = XiaoMiStepCounterSensor.getTodaySteps(context1);
                    return todaySteps;
                })
                .map(aLong -> new StepCountBean(aLong, 0));
    }

    public static void keepAlive(Context context) {
        WorkManager instance = WorkManager.getInstance(context);
        PeriodicWorkRequest build = new PeriodicWorkRequest
                .Builder(StepCountWorker.class, 15, TimeUnit.MINUTES)
                .build();
        // KEEP leaves an already enqueued "StepCounter" work untouched, so repeated calls do not
        // restart the schedule. Fifteen minutes is WorkManager's minimum periodic interval.
        instance.enqueueUniquePeriodicWork("StepCounter", ExistingPeriodicWorkPolicy.KEEP, build);
    }


}
