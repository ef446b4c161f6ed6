/*
 * Listens to the device's light sensor and turns each reading into callbacks; for this sensor type
 * Android reports the first event value in lux. start and stop register and unregister with
 * SensorManager, and do nothing when no light sensor exists. setEnabled gates processing without
 * unregistering. Each accepted reading goes to onAngle, and also to onTilt when it lies outside
 * the band between the two thresholds.
 */
package app.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class TiltDetector implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor sensor;
    public long lastTriggerTime;
    public boolean enabled;

    public interface TiltCallback {
        void onTilt(boolean isNearly, float distance);

        default void onAngle(float angle) {
        }
    }

    public TiltCallback listener;
    public float lowerThreshold = 45f;
    public float upperThreshold = 100f;

    public TiltDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    public void start() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(TiltCallback listener) {
        this.listener = listener;
    }

    public void stop() {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (enabled) {
            long time = System.currentTimeMillis();
            // at most one reading every 200 ms
            if (time - lastTriggerTime < 200) {
                return;
            }
            lastTriggerTime = time;
            if (listener != null) {
                float value = event.values[0];
                listener.onAngle(value);

                // With the defaults, 30 gives onTilt(true, 30), 120 gives onTilt(false, 120), and
                // 70 falls in the gap and fires no onTilt, so readings wavering there do not flip
                // the state.
                if (value <= lowerThreshold) {
                    listener.onTilt(true, value);
                } else if (value >= upperThreshold) {
                    listener.onTilt(false, value);
                }
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
