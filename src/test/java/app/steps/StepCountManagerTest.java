/*
 * Exercises StepCountManager against the Devices phone, whose clock is pinned to 09:00 today and
 * whose step counter delivers a value only when the test asks it to report, with a local
 * RingServer keeping what is uploaded. Each test grants or withholds the two sensor permissions,
 * calls fetchTodayStepCount through fetch, and then polls the server's step total for today. fetch
 * waits for the app to register a sensor listener, fires one reading, and waits for the listener
 * to go away, so every call consumes exactly one reading. The sensor reader's static instance is
 * reset in setUp before anything reads it.
 */
package app.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.SensorManager;
import android.os.Looper;

import com.draneren.step_counter.StepCounterSensor;
import com.draneren.step_counter.bean.StepCountData;
import com.ralnolio.common.util.JsonPrefs;
import com.google.gson.JsonObject;
import com.obvino.ring.app.mode.UserInfo;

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

import app.util.SpHelper;
import devices.Devices;
import ring.api.AppApi;
import server.RingServer;

/**
 * Phone steps: StepCountManager reads today's steps from the phone's step counter (the stand-in
 * sensor) through com.draneren.step_counter and uploads them; the first reading is the baseline,
 * a restart of the phone keeps the day's steps, and without the sensor permission nothing is read.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountManagerTest {
    private RingServer server;
    private Application app;
    private Devices devices;
    private Activity activity;

    @Before
    public void setUp() {
        app = freshPrefs();
        server = startServer();
        // The sensor reader is a process-wide singleton that caches the day's counts.
        ReflectionHelpers.setStaticField(StepCounterSensor.class, "instance", null);
        // A fixed clock at 09:00 local time keeps every elapse within the same day: two hours on
        // is 11:00 and one more is 12:00, so no test crosses midnight.
        long nineToday = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        devices = Devices.install(app, 37L, () -> nineToday);
        signIn(server, "13800001201");
        call(cb -> AppApi.getInstance().updateUserInfo(2, "1992-03-04", 165, 58, "", "Eve", 0, cb));
        // Stores the server's copy of the profile under user_info, so the locally kept profile
        // matches what the server holds.
        SpHelper.getInstance().putObject("user_info", call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void stepsWalkedSinceTheFirstReadingAreUploaded() {
        grantSensorPermissions();
        int first = fetch();
        // The first reading only sets today's baseline, so nothing is counted yet even though the
        // counter already holds steps.
        assertEquals("the first reading is today's baseline", 0, stepsOnServer());

        devices.elapse(Duration.ofHours(2));
        int second = fetch();
        assertTrue("the wearer walked", second > first);
        // Only the difference since the baseline is uploaded; readings of 1000 and then 1800 would
        // put 800 on the server. The upload is asynchronous, hence the wait.
        waitFor("the steps on the server", () -> stepsOnServer() == second - first);
    }

    @Test
    public void aPhoneRestartKeepsTheStepsOfTheDay() {
        grantSensorPermissions();
        int first = fetch();
        devices.elapse(Duration.ofHours(2));
        int beforeRestart = fetch() - first;
        waitFor("the steps before the restart", () -> stepsOnServer() == beforeRestart);

        // After the reboot the counter starts over, so the raw reading equals the steps since the
        // restart, and the server total is expected to add it to what was kept: 800 kept plus a
        // reading of 300 gives 1100.
        devices.phone().reboot();
        devices.elapse(Duration.ofHours(1));
        int sinceRestart = fetch();
        assertTrue(sinceRestart > 0);
        waitFor("the steps before and after the restart", () -> stepsOnServer() == beforeRestart + sinceRestart);
    }

    @Test
    public void aNewDayStartsFromZero() {
        grantSensorPermissions();
        // Counted yesterday evening: 2000 steps then, the counter 3000 lower than now.
        int now = devices.phone().count();
        StepCountData yesterday = new StepCountData();
        yesterday.yesterdayStepCount = now - 5000;
        yesterday.currentStepCount = now - 3000;
        yesterday.todayRecordTime = LocalDate.now().minusDays(1).atTime(20, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Saved as the reader's stored state in StepCounter.json under the app's files directory,
        // dated 20:00 yesterday.
        JsonPrefs.getNewInstance(app.getFilesDir().getAbsolutePath() + File.separator + "StepCounter.json").write(yesterday);

        fetch();
        // Because the stored record is from yesterday, the current reading becomes today's
        // baseline; carrying the old record over would have put 3000 or more on the server instead
        // of 0.
        assertEquals(0, stepsOnServer());
        devices.elapse(Duration.ofHours(2));
        // Today's steps are measured from now, which is the counter value at the day's first
        // reading.
        int walked = fetch() - now;
        assertTrue(walked > 0);
        waitFor("only today's steps on the server", () -> stepsOnServer() == walked);
    }

    @Test
    public void withoutTheSensorPermissionsNothingIsReadAndTheyAreAsked() {
        StepCountManager.companion.getInstance().fetchTodayStepCount(activity);
        // Idles the main looper for two seconds so any posted or delayed work of the manager has
        // run before the listener check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Body sensors are requested first, and while that permission is missing no sensor
        // listener is registered.
        assertEquals(Manifest.permission.BODY_SENSORS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        SensorManager sensors = (SensorManager) app.getSystemService(Activity.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        // The body sensor is granted, activity recognition (Android 10+) not yet: still nothing.
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS);
        StepCountManager.companion.getInstance().fetchTodayStepCount(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Nothing was ever read, so nothing reached the server either.
        assertEquals(0, stepsOnServer());
    }

    // ------------------------------------------------------------------ helpers

    private void grantSensorPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    /** What the home screen does: fetch today's steps; the sensor reports once it is listened to. */
    private int fetch() {
        SensorManager sensors = (SensorManager) app.getSystemService(Activity.SENSOR_SERVICE);
        StepCountManager.companion.getInstance().fetchTodayStepCount(activity);
        waitFor("the app to listen to the step counter", () -> !shadowOf(sensors).getListeners().isEmpty());
        int count = devices.phone().report();
        // The listener is removed once the reading is taken, so the next fetch's wait for a
        // listener sees a fresh registration.
        waitFor("the reading to be taken", () -> shadowOf(sensors).getListeners().isEmpty());
        return count;
    }

    private long stepsOnServer() {
        // Queries today's record by its yyyy-MM-dd date and reads stepCount from the answer.
        JsonObject info = call(cb -> AppApi.getInstance().queryCurrentStepInfo(LocalDate.now().toString(), cb)).getData(JsonObject.class);
        return info.get("stepCount").getAsLong();
    }
}
