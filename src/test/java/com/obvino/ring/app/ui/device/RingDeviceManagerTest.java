/*
 * Drives the ring device manager against the ring peer that Devices installs, with a local server
 * behind it. One test connects, waits until the ring's records are cleared, then checks each
 * database table and the server upload. The other test walks through a timeout, a Bluetooth-off
 * refusal and a link loss. Each setUp starts from fresh preferences, a signed-in user and a null
 * manager and database singleton. Connection codes arrive over the default EventBus into states,
 * the manager's callback appends to results, and the assertions compare both lists in order.
 */
package com.obvino.ring.app.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.draneren.smart_ring.db.SmartRingDB;
import com.obvino.ring.app.mode.event.ConnectStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import devices.Devices;
import devices.RingPeer;
import kotlin.Unit;
import server.RingServer;

/** The ring manager against the stand-in ring: reconnect and sync, and how connection failures are reported. */
@RunWith(RobolectricTestRunner.class)
public class RingDeviceManagerTest {
    private RingServer server;
    private Devices devices;
    private AppCompatActivity host;
    private final List<String> results = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        signIn(server, "13800000062");
        // Clearing both singletons makes getInstance build a new manager and database in this
        // test's environment instead of reusing ones left by an earlier test.
        RingDeviceManager.setInstance(null);
        SmartRingDB.instance = null;
        long now = System.currentTimeMillis();
        // the ring's clock stands still, so no new record comes in while the test counts them
        devices = Devices.install(RuntimeEnvironment.getApplication(), 37L, () -> now);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registering lets onConnectState receive ConnectStateEvent posts; tearDown unregisters
        // it, so a finished test's instance is not called by later ones.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        stopServer(server);
    }

    @Subscribe
    public void onConnectState(ConnectStateEvent event) {
        // Codes are kept in arrival order, so comparing whole lists checks both which states came
        // and their sequence.
        states.add(event.getCode());
    }

    /**
     * The manager's callback is a Kotlin function type returning Unit, so this appends each
     * message and hands back Unit.INSTANCE.
     */
    private Unit result(String s) {
        results.add(s);
        return Unit.INSTANCE;
    }

    private static int rows(SupportSQLiteDatabase db, String table) {
        // COUNT(*) always yields exactly one row, so moveToFirst lands on it and an empty table
        // gives 0; try-with-resources closes the cursor.
        try (Cursor c = db.query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private int stored(int type) {
        int n = 0;
        // Counts the ring's stored records of one type, for comparison with the matching table's
        // row count after the sync.
        for (RingPeer.Record r : devices.ring().storedRecords()) {
            if (r.type == type) n++;
        }
        return n;
    }

    @Test
    public void reconnectStoresTheRingsRecordsUploadsThemAndClearsTheRing() {
        RingPeer ring = devices.ring();
        // Captured before connecting because the sync empties the ring. Sleep may be zero, so it
        // is left out of the check below.
        int heartRates = stored(RingPeer.HEART_RATE), spo2 = stored(RingPeer.SPO2), temperatures = stored(RingPeer.TEMPERATURE),
                sleep = stored(RingPeer.SLEEP), steps = stored(RingPeer.STEPS);
        int all = ring.recordCount();
        assertTrue(heartRates > 0 && spo2 > 0 && temperatures > 0 && steps > 0);

        RingDeviceManager manager = RingDeviceManager.getInstance();
        manager.connectDevice(host, ring.address(), ring.name(), DateUtils.formatDate(new java.util.Date()), true, this::result);
        // The test treats an empty ring as the end of the sync, so the assertions below run
        // without further waiting on the database or the upload.
        runUntil("the records to be cleared off the ring", () -> ring.recordCount() == 0);

        assertEquals(List.of("true"), results);
        // Exactly one code, 10000: a successful connect broadcasts one state and nothing else.
        assertEquals(List.of(10000), states);
        assertTrue(manager.isConnected());
        assertEquals(ring.battery(), manager.getBatteryLevel());
        SupportSQLiteDatabase db = SmartRingDB.getInstance(host).getOpenHelper().getReadableDatabase();
        assertEquals(heartRates, rows(db, "t_bmp"));
        assertEquals(spo2, rows(db, "t_spo2"));
        assertEquals(temperatures, rows(db, "t_temperature"));
        assertEquals(sleep, rows(db, "t_sleep"));
        assertEquals(steps, rows(db, "t_step"));
        // The server holds every record of every type, so its ring count equals the total taken
        // before connecting.
        assertEquals(all, server.recordCount("ring"));
    }

    @Test
    public void connectFailuresAreReportedByTheirCode() {
        RingPeer ring = devices.ring();
        RingDeviceManager manager = RingDeviceManager.getInstance();
        String today = DateUtils.formatDate(new java.util.Date());

        // out of range: the connection times out (1004), which is broadcast
        ring.setInRange(false);
        manager.connectRing(host, ring.address(), ring.name(), today, true, this::result);
        runUntil("the connection to time out", () -> !results.isEmpty());
        assertEquals(List.of("Connection timed out"), results);
        assertEquals(List.of(1004), states);
        assertFalse(manager.isConnected());

        // Bluetooth off: only the message comes back
        ring.setInRange(true);
        devices.setBluetoothEnabled(false);
        results.clear();
        states.clear();
        manager.connectRing(host, ring.address(), ring.name(), today, true, this::result);
        runUntil("the refusal", () -> !results.isEmpty());
        assertEquals(List.of("Bluetooth is off"), results);
        // No state event here: the Bluetooth-off refusal comes back only through the callback.
        assertEquals(List.of(), states);

        // connected, then the ring goes out of range: link lost (1005), the manager shows it disconnected
        devices.setBluetoothEnabled(true);
        // states is not cleared again; it is still empty after the refusal, so the list below
        // holds only this connection's codes.
        results.clear();
        manager.connectRing(host, ring.address(), ring.name(), today, true, this::result);
        // The ring must be connected first, so that going out of range produces a link loss rather
        // than another timeout.
        runUntil("the connection", manager::isConnected);
        ring.setInRange(false);
        runUntil("the link loss", () -> states.contains(1005));
        assertEquals(List.of(10000, 1005), states);
        assertFalse(manager.isConnected());
    }
}
