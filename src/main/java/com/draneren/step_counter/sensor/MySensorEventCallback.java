/*
 * Adapts Android sensor callbacks to an androidx Observer: each reading is passed to the current
 * observer, while flush and accuracy callbacks are ignored. Because setObserver can swap the
 * observer at any time, one listener instance can be reused for several consumers.
 */
package com.draneren.step_counter.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;

import androidx.lifecycle.Observer;

public class MySensorEventCallback implements SensorEventListener2 {
    private Observer<SensorEvent> observer;

    public MySensorEventCallback(Observer<SensorEvent> observer) {
        setObserver(observer);
    }

    @Override
    public void onFlushCompleted(Sensor sensor) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With a null observer, as in RxStepCountSensor's shared instance before anyone
        // subscribes, readings are dropped.
        if (observer != null) {
            observer.onChanged(event);
        }
    }

    public void setObserver(Observer<SensorEvent> observer) {
        this.observer = observer;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
