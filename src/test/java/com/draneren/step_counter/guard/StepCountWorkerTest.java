/*
 * Checks that a boot broadcast leads, through WorkManager, to a background worker that listens to
 * the step-counter sensor and saves its readings as StepCountData in a JSON file in the app's
 * files directory. setUp clears the statics of WorkManager, androidx.startup and StepCounterSensor
 * and grants the sensor permissions. It then installs Devices with a clock fixed at 09:00 today,
 * and only after all that runs the InitializationProvider, so WorkManager is built for this test's
 * application. tearDown waits for all work to be cancelled and clears the statics again. The two
 * stored helpers read the saved file back, both for polling and for the final comparison.
 */
package com.draneren.step_counter.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.draneren.step_counter.StepCounterSensor;
import com.draneren.step_counter.bean.StepCountData;
import com.ralnolio.common.util.JsonPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import devices.Devices;

/**
 * The phone's step counting in the background: the boot receiver schedules the periodic
 * StepCountWorker through WorkManager (started from the manifest, as androidx.startup does), and the
 * worker counts the step sensor's readings into the day's stored counts.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountWorkerTest {
    private Application app;
    private Devices devices;

    @Before
    public void setUp() {
        app = freshPrefs();
        forgetWorkManager();
        // Nulling the singleton field means a StepCounterSensor kept from an earlier test's
        // application is not reused in this one.
        ReflectionHelpers.setStaticField(StepCounterSensor.class, "instance", null);
        // Granted before the provider and the boot broadcast run, so every permission check made
        // during the test finds both granted.
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION);
        // A fixed 09:00 keeps both readings on today's date even after the two-hour elapse below
        // (09:00 + 2 h = 11:00), so getTodayStepCount compares counts from one day.
        long nineToday = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        devices = Devices.install(app, 37L, () -> nineToday);
        // What the system does when the process starts: the manifest's InitializationProvider.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void tearDown() throws Exception {
        // Blocking on getResult().get() lets the cancellation finish before the statics it works
        // through are cleared.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        forgetWorkManager();
    }

    @Test
    public void afterABootTheWorkerCountsTheStepsInTheBackground() throws Exception {
        // Nothing is enqueued directly: the broadcast must reach the app's boot receiver, which
        // schedules the worker.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A listener registered on the shadow SensorManager is the sign that the worker has
        // actually run, not just been enqueued.
        waitFor("the worker to listen to the step counter", () -> !shadowOf(sensors).getListeners().isEmpty());
        // A list of size 1 shows the boot scheduled the unique work named "StepCounter" once, with
        // no duplicate entry.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("StepCounter").get();
        assertEquals(1, work.size());

        // The value from report() is later matched against the stored currentStepCount, so the
        // file must hold the latest reading before going on.
        int first = devices.phone().report();
        // each reading is saved on its own io thread: two at once may land in either order
        waitFor("the first count stored", () -> stored(first));
        // Time moves forward before the second reading, so the test covers a worker run that spans
        // elapsed time.
        devices.elapse(Duration.ofHours(2));
        int second = devices.phone().report();
        assertTrue(second > first);
        waitFor("the counts stored", () -> stored(second));
        // The first reading counts as the day's starting point: readings of 100 and 350, for
        // example, must leave 250 as today's steps.
        assertEquals(second - first, stored().getTodayStepCount());
    }

    /** Read once: a save rewrites the file, so a second read may find it empty. */
    private boolean stored(int count) {
        StepCountData data = stored();
        return data != null && data.currentStepCount == count;
    }

    private StepCountData stored() {
        // Each call builds a new JsonPrefs on the same path the worker writes, files directory
        // plus "StepCounter.json", and reads it as StepCountData; the result can be null, which
        // stored(int) allows for.
        return JsonPrefs.getNewInstance(app.getFilesDir().getAbsolutePath() + File.separator + "StepCounter.json")
                .read(StepCountData.class);
    }

    /** WorkManager and androidx.startup keep their instance in statics, which outlive a test's application. */
    private static void forgetWorkManager() {
        // Both WorkManagerImpl instance fields and the AppInitializer instance are nulled, so the
        // next getInstance and the next InitializationProvider start build them again for the
        // current application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }
}
