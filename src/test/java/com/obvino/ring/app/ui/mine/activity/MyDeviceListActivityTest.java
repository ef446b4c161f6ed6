package com.obvino.ring.app.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneren.smart_ring.db.SmartRingDB;
import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.device.RingDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import devices.Devices;
import kotlin.Unit;
import ring.api.AppApi;
import server.RingServer;

/** "My devices": a bound, connected ring with its state and battery, and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceListActivityTest {
    private RingServer server;
    private Devices devices;
    private ActivityController<MyDeviceListActivity> controller;
    private MyDeviceListActivity activity;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        signIn(server, "13800000064");
        RingDeviceManager.setInstance(null);
        SmartRingDB.instance = null;
        devices = Devices.install(RuntimeEnvironment.getApplication());
        call(cb -> AppApi.getInstance().addDevice(1, devices.ring().address(), devices.ring().name(), cb));
        controller = Robolectric.buildActivity(MyDeviceListActivity.class).setup();
        activity = controller.get();
        RingDeviceManager manager = RingDeviceManager.getInstance();
        manager.connectRing(activity, devices.ring().address(), devices.ring().name(), "", true, s -> Unit.INSTANCE);
        runUntil("the ring to connect", manager::isConnected);
        // back on the list: it reloads
        controller.pause().resume();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private View firstRow() {
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        runUntil("the ring's row", () -> list.findViewHolderForAdapterPosition(0) != null
                && activity.getString(R.string.connected).equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_is_connect)).getText().toString()));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void connectedRingShowsItsStateAndBattery() {
        View row = firstRow();
        assertEquals(devices.ring().name(), text(row, R.id.tv_device_name));
        assertEquals(activity.getString(R.string.connected), text(row, R.id.tv_is_connect));
        assertEquals(devices.ring().battery() + "%", text(row, R.id.tv_electric));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_battery).getVisibility());
        assertEquals(activity.getString(R.string.go_to_unbind), text(row, R.id.btnBind));
    }

    @Test
    public void unbindingDeletesTheRingAndDropsTheLink() {
        firstRow().findViewById(R.id.btnBind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        RingDeviceManager manager = RingDeviceManager.getInstance();
        // other screens' reloads empty the manager's list too: wait for this screen's own reload
        runUntil("the list to reload without the ring", () -> manager.getDeviceList().isEmpty()
                && activity.findViewById(R.id.rv_device_list).getVisibility() == View.GONE);
        assertTrue(serverDevices().isEmpty());
        runUntil("the link to drop", () -> !devices.ring().isConnected());
        assertFalse(manager.isConnected());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_device_list).getVisibility());
    }
}
