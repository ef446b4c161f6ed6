/*
 * A listener the caller registers for accelerometer events. Its state lives in plain fields
 * changed only by onSensorChanged, so events are expected on one thread. setStepCount sets the
 * total that later steps add to.
 */
package com.draneren.step_counter.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.lifecycle.Observer;

/**
 * 通过加速度传感器手动计数
 * <p>
 * Counts a step at each peak of the acceleration magnitude: the magnitude has to rise above
 * gravity by PEAK_THRESHOLD and fall back below it again, and two steps are at least
 * MIN_STEP_INTERVAL_MS apart. The running total (starting from setStepCount) goes to the observer
 * after every step.
 */
public class AccelerometerStepCounter {
    /**
     * In m/s² above GRAVITY_EARTH (9.80665), so a peak needs a magnitude over about 11.31.
     */
    private static final float PEAK_THRESHOLD = 1.5f;
    private static final long MIN_STEP_INTERVAL_MS = 250;

    private final Observer<Integer> observer;
    private int stepCount;
    private boolean aboveThreshold;
    /**
     * Milliseconds; 0 means no step yet, so the first peak is never rejected.
     */
    private long lastStepTime;

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values == null || event.values.length < 3) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Example: x=0, y=0, z=12 gives a magnitude of 12 and a delta of about 2.19, which
            // arms a peak.
            double magnitude = Math.sqrt(x * x + y * y + z * z);
            double delta = magnitude - android.hardware.SensorManager.GRAVITY_EARTH;
            if (!aboveThreshold && delta > PEAK_THRESHOLD) {
                aboveThreshold = true;
            } else if (aboveThreshold && delta < PEAK_THRESHOLD) {
                // The peak is over: one step, unless it follows the last one too closely.
                aboveThreshold = false;
                // The event timestamp is in nanoseconds, so dividing by 1,000,000 gives
                // milliseconds; wall-clock time is used only when the timestamp is 0 or less.
                long now = event.timestamp > 0 ? event.timestamp / 1000000L : System.currentTimeMillis();
                // Example: last step at 1000 ms and a peak ending at 1200 ms: 200 < 250, so
                // nothing is counted and lastStepTime stays 1000.
                if (lastStepTime == 0 || now - lastStepTime >= MIN_STEP_INTERVAL_MS) {
                    lastStepTime = now;
                    stepCount++;
                    if (observer != null) {
                        observer.onChanged(stepCount);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public AccelerometerStepCounter(Observer<Integer> observer) {
        this.observer = observer;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public SensorEventListener getSensorEventListener() {
        return sensorEventListener;
    }
}
