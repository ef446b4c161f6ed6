/*
 * Drives the blood-pressure measure screen end to end under Robolectric's paused main looper,
 * where idleFor advances virtual time so the scan and wait timers fire without real delay. Each
 * test signs in with its own number, opens the measure screen from its entry activity and presses
 * start. It then checks the outcome through the screen's measuring and deviceFound flags, its
 * bound views, the latest toast and the server's last stored reading. The cuff's range is switched
 * before or between measures to reach the not-found paths.
 */
package com.obvino.ring.app.ui.device.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.awaitRequests;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.obvino.ring.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import devices.Devices;
import ring.api.AppApi;
import server.RingServer;

/**
 * The blood-pressure cuff measure: BloodActivity opens BloodDataActivity, which scans for the cuff (stand-in
 * advertising "RBP-…"), and once the wait is over takes the server's reading, stores it and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodDataActivityTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        devices = Devices.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private BloodDataActivity openMeasure() {
        BloodActivity entry = Robolectric.buildActivity(BloodActivity.class).setup().get();
        // btnMain starts BloodDataActivity, and follow returns that started activity.
        entry.findViewById(R.id.btnMain).performClick();
        BloodDataActivity a = follow(entry, BloodDataActivity.class);
        // Half a second of looper time lets the new screen finish its startup work before a test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    /** The back key, as a person presses and releases it. */
    private static void pressBack(BloodDataActivity a) {
        // The full DOWN and UP pair matches a real press, whichever of the two the screen reacts
        // to; isFinishing afterwards shows whether leaving was allowed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void measureFindsTheCuffThenStoresAndShowsTheServersReading() {
        signIn(server, "13900000031");
        BloodDataActivity a = openMeasure();
        assertEquals("no reading yet", "", a.binding.titleText.getText().toString());

        a.findViewById(R.id.v_startcheck).performClick();
        // measuring is set by the click itself, before any looper time passes.
        assertTrue(a.measuring);
        // Two seconds in, the cuff has been seen and the loading animation shows; the next 34
        // seconds, 36 in all, carry past the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the cuff was seen", View.VISIBLE, a.binding.loadingAnimation.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34));
        assertTrue(a.deviceFound);

        // Idling alone is not enough because the reading comes back from the server; the title
        // stays empty until it is shown.
        waitFor("the stored reading shown", () -> !a.binding.titleText.getText().toString().isEmpty());
        assertFalse(a.measuring);
        assertEquals(View.VISIBLE, a.binding.infoLayout.getVisibility());
        // The reading is fetched back from the server, so the screen is compared with what was
        // stored rather than with fixed numbers.
        JsonObject last = call(cb -> AppApi.getInstance().queryLastSphygmomanometer(cb)).getData(JsonObject.class);
        int sys = last.get("systolicPressure").getAsInt();
        int dia = last.get("diastolicPressure").getAsInt();
        // Only a range is checked because the server's reading varies; the failure message shows
        // the actual pair.
        assertTrue(sys + "/" + dia, sys >= 100 && sys < 130 && dia >= 65 && dia < sys);
        assertEquals(sys + "/" + dia, a.binding.titleText.getText().toString());
        assertEquals(last.get("heartRate").getAsString(), a.binding.summaryText.getText().toString());
        assertEquals(View.VISIBLE, a.binding.iconFirst.getVisibility()); // a normal reading
    }

    @Test
    public void aCuffOutOfRangeIsReportedAndNothingIsStored() {
        signIn(server, "13900000032");
        devices.cuff().setInRange(false);
        BloodDataActivity a = openMeasure();
        a.findViewById(R.id.v_startcheck).performClick();
        // The full 36 seconds lets the scan run out with the cuff out of range, so deviceFound
        // stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertFalse(a.deviceFound);
        assertEquals(a.getString(R.string.search_not_find_device), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.binding.contentLayout.getVisibility());
        // One more second lets any request that would follow the scan go out; null data then means
        // nothing was stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, call(cb -> AppApi.getInstance().queryLastSphygmomanometer(cb)).data);
        pressBack(a);
        assertTrue("back leaves once no cuff was found", a.isFinishing());
    }

    @Test
    public void aSecondMeasureWithTheCuffGoneIsReportedAndLoadsNoReading() {
        signIn(server, "13900000033");
        BloodDataActivity a = openMeasure();
        a.findViewById(R.id.v_startcheck).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        waitFor("the first reading shown", () -> !a.binding.titleText.getText().toString().isEmpty());
        // The first reading's LiveData value is kept so that assertSame can show the failed second
        // measure set no new value.
        Object first = a.viewModel.getRandomBloodLiveData().getValue();

        devices.cuff().setInRange(false);
        a.findViewById(R.id.v_startcheck).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertFalse(a.deviceFound);
        assertEquals(a.getString(R.string.search_not_find_device), ShadowToast.getTextOfLatestToast());
        // awaitRequests lets outstanding requests finish, so the check sees the final value rather
        // than one still on its way.
        awaitRequests();
        assertSame(first, a.viewModel.getRandomBloodLiveData().getValue());
    }

    /** The cancel shows only while measuring, and a cancelled measure asks for no reading. */
    @Test
    public void theCancelShowsWhileMeasuringAndStopsTheMeasure() {
        signIn(server, "13900000034");
        BloodDataActivity a = openMeasure();
        View cancel = a.findViewById(R.id.v_cancel_btn);
        // isShown also checks the parents' visibility, so it reports whether the cancel is really
        // on screen.
        assertFalse(cancel.isShown());
        a.findViewById(R.id.v_startcheck).performClick();
        assertTrue(cancel.isShown());
        cancel.performClick();
        assertFalse(cancel.isShown());
        // Idling past the whole wait shows that a cancelled measure never loads a reading later;
        // null means the LiveData was never set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        awaitRequests();
        assertEquals(null, a.viewModel.getRandomBloodLiveData().getValue());
        pressBack(a);
        assertTrue("back leaves a cancelled measure", a.isFinishing());
    }
}
