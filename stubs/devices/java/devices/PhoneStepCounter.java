/*
 * Registers a step-counter sensor with Robolectric's sensor manager at construction; its value is
 * never kept but recomputed from the wearer's steps between boot time and the air clock on each
 * call, and report() is the only path that delivers it.
 */
package devices;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Stand-in for the phone's own step counter sensor (not part of the app): a {@code
 * Sensor.TYPE_STEP_COUNTER} put into Robolectric's {@link ShadowSensorManager}, whose value is what
 * such a sensor reports - the steps the {@link Wearer} walked with the phone since the phone
 * booted (it resets to 0 at {@link #reboot()}). The app's {@code com.draneren.step_counter}
 * registers a listener on it; {@link #report()} sends the current count to every listener of the
 * sensor (a real sensor reports on each step; here the test decides when).
 */
public final class PhoneStepCounter {

    private final Air air;
    private final Wearer wearer;
    private final Sensor sensor;
    private long bootTime;

    PhoneStepCounter(Context context, Air air, Wearer wearer, long bootedAgoMs) {
        this.air = air;
        this.wearer = wearer;
        this.bootTime = air.now() - Math.max(0, bootedAgoMs);
        this.sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager ssm = Shadows.shadowOf(sm);
        ssm.addSensor(sensor);
    }

    public Sensor sensor() {
        return sensor;
    }

    /** Steps since the phone booted, as TYPE_STEP_COUNTER counts them. */
    public int count() {
        return wearer.steps(bootTime, air.now());
    }

    /** The phone restarts now: the counter starts again from 0. */
    public void reboot() {
        bootTime = air.now();
    }

    /** Sends the current count to the sensor's listeners (on the calling thread, as the shadow does). */
    public int report() {
        int steps = count();
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensor)
                .setValues(new float[] {steps})
                .setTimestamp(SystemClock.elapsedRealtimeNanos())
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                .build();
        SensorManager sm = (SensorManager) air.context().getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sm).sendSensorEventToListeners(event, sensor);
        Air.log("phone step counter: " + steps);
        return steps;
    }
}
