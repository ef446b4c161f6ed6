/*
 * Drives the ring switcher end to end against a local test server and simulated ring peers. Setup
 * clears preferences, starts the server, signs in, and nulls the RingDeviceManager and SmartRingDB
 * singletons before installing the peers, so this test starts with none of their earlier state.
 * The test registers two rings on the server and connects the first. It then opens
 * ChangeDeviceDialog and taps the second ring's row, then connects that ring from the scan screen
 * the tap leads to. Finally it checks which peer holds the connection and that the server still
 * lists exactly two devices.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draneren.smart_ring.db.SmartRingDB;
import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devices.Devices;
import devices.RingPeer;
import kotlin.Unit;
import ring.api.AppApi;
import server.RingServer;

/** Switching rings: the switcher lists both bound rings, and picking the other one connects it without a new bind. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeviceDialogTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        signIn(server, "13800000065");
        // Both singletons are cleared before the peers are installed, so nothing built in an
        // earlier test is reused here.
        RingDeviceManager.setInstance(null);
        SmartRingDB.instance = null;
        devices = Devices.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp starts its own server.
        stopServer(server);
    }

    /**
     * Only children currently attached to the list are searched, so a row scrolled out of view is
     * not found. Returns the first row whose label text equals name exactly, or null when none
     * matches.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // a switcher row names the device in tv_device_name, a scan row in tv_ring_name
            TextView label = row.findViewById(R.id.tv_device_name);
            if (label == null) label = row.findViewById(R.id.tv_ring_name);
            if (label != null && name.equals(label.getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void pickingTheOtherRingConnectsItInsteadWithoutBindingAgain() {
        RingPeer first = devices.ring();
        RingPeer second = devices.addRing("i37-v2-L7A21", "C4:7F:91:E1:7A:21", 3_600_000L);
        // Both rings are registered on the server before the manager's device list is loaded from
        // it, so the switcher has two entries to show.
        for (RingPeer ring : new RingPeer[] {first, second}) {
            call(cb -> AppApi.getInstance().addDevice(1, ring.address(), ring.name(), cb));
        }
        RingDeviceManager manager = RingDeviceManager.getInstance();
        manager.setDeviceList(serverDevices());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gives the switcher a current ring. The callback ignores its argument and returns
        // Unit.INSTANCE, as the Kotlin function type requires.
        manager.connectRing(host, first.address(), first.name(), "", true, s -> Unit.INSTANCE);
        runUntil("the first ring to connect", manager::isConnected);

        ChangeDeviceDialog dialog = new ChangeDeviceDialog(host);
        dialog.show();
        runUntil("both rings in the switcher", () -> dialog.deviceList.getChildCount() == 2);
        View other = row(dialog.deviceList, second.name());
        assertEquals(host.getString(R.string.connected), ((TextView) other.findViewById(R.id.tv_connect_state)).getText().toString());
        // Tapping the other ring's row must close the dialog at once.
        other.performClick();
        assertFalse(dialog.isShowing());

        // The tap leads to BindDeviceActivity. The second ring has to appear in its scan list
        // before that row's connect button can be tapped.
        BindDeviceActivity bind = follow(host, BindDeviceActivity.class);
        RecyclerView found = bind.findViewById(R.id.rv_ring);
        runUntil("the other ring in the scan", () -> row(found, second.name()) != null);
        row(found, second.name()).findViewById(R.id.btnConnect).performClick();
        runUntil("the screen to close", bind::isFinishing);

        // The manager now points at the second ring's address and only the second peer reports a
        // connection. The server still holds two devices, so the switch added no new bind record.
        assertTrue(manager.isConnected());
        assertEquals(second.address(), manager.getDeviceMac());
        assertTrue(second.isConnected());
        assertFalse(first.isConnected());
        assertEquals(2, serverDevices().size());
    }
}
