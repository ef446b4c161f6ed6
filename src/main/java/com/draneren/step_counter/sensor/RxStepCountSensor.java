/*
 * Wraps the Android step counter, step detector and accelerometer sensors as RxJava Observables
 * that register a listener on subscribe and unregister it when the stream ends. It also checks
 * whether each sensor exists and whether runtime permissions are granted. The step counter path
 * reuses one static listener, so a new subscriber takes over readings from the previous one. The
 * detector and accelerometer paths create a listener per subscribe and keep it in a one-slot array
 * that doFinally reads.
 */
package com.draneren.step_counter.sensor;

import io.reactivex.rxjava3.core.Observable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

/**
 * 从硬件传感器获取步数
 */
public class RxStepCountSensor {
    /**
     * A single listener is shared by every stepCount subscription; it starts with no observer and
     * is rewired to whichever emitter subscribed last.
     */
    private static final MySensorEventCallback callback = new MySensorEventCallback(null);

    /**
     * The emitter that currently owns the shared callback; guarded by callback.
     */
    private static Object callbackOwner;

    /**
     * 计步器
     *
     * @param sensorManager 传感管理器
     * @return 步数统计事件
     */
    public static Observable<SensorEvent> stepCount(final SensorManager sensorManager) {
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        return Observable.<SensorEvent>create(emitter -> {
            // Unregistering, rewiring and re-registering happen under the lock so a concurrent
            // subscribe or cancel cannot interleave; unregistering first removes the earlier
            // subscriber's registration, so only the newest emitter gets events.
            synchronized (callback) {
                sensorManager.unregisterListener(callback);
                callback.setObserver(emitter::onNext);
                sensorManager.registerListener(callback, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                callbackOwner = emitter;
            }
            // Cancelling only unregisters if this emitter still owns the callback. For example, if
            // subscriber A is displaced by B and A then disposes, the check fails and B keeps
            // receiving readings.
            emitter.setCancellable(() -> {
                synchronized (callback) {
                    if (callbackOwner == emitter) {
                        sensorManager.unregisterListener(callback, sensor);
                        callbackOwner = null;
                    }
                }
            });
        });
    }

    /**
     * 步数检测器
     *
     * @param sensorManager 传感管理器
     * @return 步数统计事件
     */
    public static Observable<SensorEvent> stepDetector(final SensorManager sensorManager) {
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // The one-slot holder lets doFinally, built outside the create lambda, reach the listener
        // created at subscribe time.
        final SensorEventListener[] listeners = new MySensorEventCallback[1];
        return Observable.<SensorEvent>create(emitter -> {
            listeners[0] = new MySensorEventCallback(emitter::onNext);
            sensorManager.registerListener(listeners[0], sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }).doFinally(() -> sensorManager.unregisterListener(listeners[0], sensor));
    }
    /**
     * 通过加速度传感器手动计数
     *
     * @param sensorManager 传感管理器
     * @return 步数统计事件
     */
    public static Observable<Integer> accelerometer(final SensorManager sensorManager, int stepCount) {
        final AccelerometerStepCounter[] accelerometerStepCounters = new AccelerometerStepCounter[1];
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The stepCount argument seeds the counter's starting value; whatever values
        // AccelerometerStepCounter reports are emitted through emitter::onNext.
        return Observable.<Integer>create(emitter -> {
            AccelerometerStepCounter accelerometerStepCounter = new AccelerometerStepCounter(emitter::onNext);
            accelerometerStepCounter.setStepCount(stepCount);
            accelerometerStepCounters[0] = accelerometerStepCounter;
            sensorManager.registerListener(accelerometerStepCounters[0].getSensorEventListener(), sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }).doFinally(() -> sensorManager.unregisterListener(accelerometerStepCounters[0].getSensorEventListener(), sensor));
    }

    /**
     * 加速计传感器是否存在
     *
     * @return 是否存在
     */
    public static boolean hasAccelerometerSensor(final Context context) {
        // Each presence check asks for the default sensor of one type; null means the device lacks
        // it.
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /**
     * 计步传感器是否存在
     *
     * @return 是否存在
     */
    public static boolean hasStepCountSensor(final Context context) {
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /**
     * 步数检测器是否存在
     *
     * @return 是否存在
     */
    public static boolean hasStepDetectorSensor(final Context context) {
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null;
    }

    /**
     * 检查权限
     *
     * @return 是否准备完毕
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean checkPermissions(Activity context) {
        // Permissions are requested one at a time, with request code 0 for BODY_SENSORS and 1 for
        // ACTIVITY_RECOGNITION, so the result callback can tell them apart.
        int requestCode = 0;
        final int sdkVersion = Build.VERSION.SDK_INT;
        String permissionName = Manifest.permission.BODY_SENSORS;
        // A false result after a request means the caller must check again once the user answers;
        // true comes back only when every needed permission is already granted.
        if (ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{permissionName}, requestCode);
            return false;
        }
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so older versions
        // skip it.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            permissionName = Manifest.permission.ACTIVITY_RECOGNITION;
            requestCode++;
            if (ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{permissionName}, requestCode);
                return false;
            }
        }
        return true;
    }
}
