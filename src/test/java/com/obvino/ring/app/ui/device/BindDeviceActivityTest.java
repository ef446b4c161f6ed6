/*
 * Tests adding a ring from the scan screen against a RingServer, with an account signed in before
 * each test. setUp nulls the RingDeviceManager and SmartRingDB singletons, then installs Devices,
 * through which the test controls Bluetooth and the ring. A ring found by the scan appears in the
 * list; connecting it finishes the screen and binds it on the server, with both sides connected.
 * With Bluetooth off the scan fails until a retry, and with the ring out of range the connection
 * times out, nothing is bound and the screen stays open.
 */
package com.obvino.ring.app.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tapShown;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneren.smart_ring.db.SmartRingDB;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import devices.Devices;
import server.RingServer;

/** Adding a ring from the scan screen: the stand-in ring shows up, is connected and lands on the server's list. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        signIn(server, "13800000061");
        // Nulled so that no connection manager or database left from an earlier test is reused
        // with this test's devices.
        RingDeviceManager.setInstance(null);
        SmartRingDB.instance = null;
        devices = Devices.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private BindDeviceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindDeviceActivity.class).putExtra("device_type", 1);
        return Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
    }

    @Test
    public void scannedRingIsConnectedAndBound() {
        BindDeviceActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_ring);
        // The list's first row exists only once the scan has found the ring, so the test runs
        // until it appears.
        runUntil("the ring in the scan list", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(devices.ring().name(), ((TextView) row.findViewById(R.id.tv_ring_name)).getText().toString());

        row.findViewById(R.id.btnConnect).performClick();
        // The screen finishes only after the bind is done, so finishing marks the end of the
        // connect-and-bind step.
        runUntil("the bind to finish the screen", activity::isFinishing);

        // The server holds exactly one bound device, with the ring's address and name.
        List<DeviceList> bound = serverDevices();
        assertEquals(1, bound.size());
        assertEquals(devices.ring().address(), bound.get(0).getDeviceMac());
        assertEquals(devices.ring().name(), bound.get(0).getDeviceName());
        // Both the app's manager and the ring report a connection, so the bind did not only reach
        // the server.
        assertTrue(RingDeviceManager.getInstance().isConnected());
        assertTrue(devices.ring().isConnected());
    }
    @Test
    public void bluetoothOffFailsTheScanAndARingOutOfRangeTimesOut() {
        // Turning Bluetooth off before the screen opens makes its first scan fail, which shows
        // sacn_fail_1 and the retry button.
        devices.setBluetoothEnabled(false);
        BindDeviceActivity activity = open();
        runUntil("the scan to fail", () -> activity.findViewById(R.id.ll_sacn_fail).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.sacn_fail_1), ((TextView) activity.findViewById(R.id.tv_sacn_fail)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_again_scan).getVisibility());

        devices.setBluetoothEnabled(true);
        // With Bluetooth back on, the retry scan finds the ring and hides the failure layout.
        tapShown(activity.findViewById(R.id.btn_again_scan));
        RecyclerView list = activity.findViewById(R.id.rv_ring);
        runUntil("the ring in the new scan", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sacn_fail).getVisibility());

        // With the ring out of range, the button switches to connecting and then, after the
        // timeout, back to connect with a timeout toast.
        devices.ring().setInRange(false);
        TextView connect = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnConnect);
        connect.performClick();
        assertEquals(activity.getString(R.string.connecting), connect.getText().toString());
        runUntil("the connection to time out", () -> activity.getString(R.string.connect).equals(connect.getText().toString()));
        assertEquals("Connection timed out", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After the timeout the screen stays open and the server list is still empty.
        assertTrue(serverDevices().isEmpty());
    }
}
