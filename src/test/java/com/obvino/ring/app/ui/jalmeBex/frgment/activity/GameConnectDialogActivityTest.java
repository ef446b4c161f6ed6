/*
 * Covers the reconnect screen that connects the user's default ring, once with the ring reachable
 * and once with it out of range. setUp resets the ring manager and installs Devices. It then signs
 * in, binds the ring on the server and gives the manager the server's device list. openAndConnect
 * replaces the screen's Timer with one that records each requested delay and divides it by a
 * factor, then presses the dialog's connect button. Teardown disconnects any manager and stops the
 * server.
 */
package com.obvino.ring.app.ui.jalmeBex.frgment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import com.obvino.ring.app.ui.device.RingDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.ConnectRingDialog;
import devices.Devices;
import ring.api.AppApi;
import server.RingServer;

/** The reconnect screen a game opens when the ring drops: it reconnects the user's default ring, or gives up. */
@RunWith(RobolectricTestRunner.class)
public class GameConnectDialogActivityTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // Clearing the RingDeviceManager instance keeps a manager from an earlier test from being
        // reused.
        RingDeviceManager.setInstance(null);
        devices = Devices.install(RuntimeEnvironment.getApplication());
        signIn(server, "13800001021");
        // The ring must be bound on the server before serverDevices reads the list handed to the
        // manager.
        call(cb -> AppApi.getInstance().addDevice(1, devices.ring().address(), devices.ring().name(), cb));
        // what the game detail screen hands the ring manager from the device list
        RingDeviceManager.getInstance().setDeviceList(serverDevices());
    }

    @After
    public void tearDown() {
        // peekInstance is used so teardown does not create a manager when none exists.
        if (RingDeviceManager.peekInstance() != null) {
            RingDeviceManager.peekInstance().disconnect();
        }
        stopServer(server);
    }

    /** Delays the screen's timer asked for (it is a java.util.Timer on real time, so the tests run it faster). */
    private final List<Long> delays = new ArrayList<>();

    private GameConnectDialogActivity openAndConnect(int faster) {
        GameConnectDialogActivity screen = Robolectric.buildActivity(GameConnectDialogActivity.class).setup().get();
        // The timer is replaced after setup but before the connect click, so the scheduling that
        // follows the click goes through the override.
        screen.timer = new Timer() {
            @Override
            public void schedule(TimerTask task, long delay) {
                delays.add(delay);
                // Integer division shortens the real wait, for example 15000 / 100 = 150 ms, while
                // delays keeps the requested 15000.
                super.schedule(task, delay / faster);
            }
        };
        ConnectRingDialog dialog = (ConnectRingDialog) shownDialog();
        dialog.btnConnect.performClick();
        return screen;
    }

    @Test
    public void reconnectsTheDefaultRingAndCloses() {
        GameConnectDialogActivity screen = openAndConnect(1);
        // runUntil keeps going until the screen is finishing, which it does once the ring is
        // connected.
        runUntil("the screen to close", screen::isFinishing);
        assertTrue(RingDeviceManager.peekInstance().isConnected());
        assertEquals(devices.ring().address(), RingDeviceManager.peekInstance().getDeviceMac());
    }

    @Test
    public void aRingOutOfRangeTimesOutAndCloses() {
        // With the ring out of range, the connection cannot succeed, so only the timeout can close
        // the screen.
        devices.ring().setInRange(false);
        GameConnectDialogActivity screen = openAndConnect(100);
        runUntil("the screen to close", screen::isFinishing);
        // Exactly one delay of 15000 ms was requested, so the timeout was the only scheduled task.
        assertEquals(List.of(15000L), delays);
        assertFalse(RingDeviceManager.peekInstance().isConnected());
        assertEquals("Connection timed out", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
