package com.obvino.ring.app.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.follow;

import android.Manifest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneren.smart_ring.db.SmartRingDB;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.ui.device.blood.BloodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import devices.Devices;
import kotlin.Unit;
import ring.api.AppApi;
import server.RingServer;

/** "My devices": a bound, connected ring with its state and battery, unbinding it, binding a cuff from its row. */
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
        tapShown(firstRow().findViewById(R.id.btnBind));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        RingDeviceManager manager = RingDeviceManager.getInstance();
        // other screens' reloads unbind it in the manager's list too: wait for this screen's own reload
        runUntil("the list to reload without the ring", () -> manager.getDeviceList().stream().noneMatch(DeviceList::getValid)
                && activity.findViewById(R.id.rv_device_list).getVisibility() == View.GONE);
        assertTrue(serverDevices().isEmpty());
        runUntil("the link to drop", () -> !devices.ring().isConnected());
        assertFalse(manager.isConnected());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_device_list).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theCuffsRowBindsTheCuffThenOpensItsMeasureScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        firstRow();
        // the bound ring, then a row for each kind not bound: the coaster, the cuff
        View cuff = row(2, "Blood pressure monitor");
        assertEquals(activity.getString(R.string.go_to_bind), text(cuff, R.id.btnBind));
        tapShown(cuff.findViewById(R.id.btnBind));
        BindDeviceActivity bind = follow(activity, BindDeviceActivity.class);
        RecyclerView found = bind.findViewById(R.id.rv_ring);
        runUntil("the cuff in the scan", () -> found.findViewHolderForAdapterPosition(0) != null);
        assertEquals(devices.cuff().name(), text(found.findViewHolderForAdapterPosition(0).itemView, R.id.tv_ring_name));
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnConnect).performClick();
        runUntil("the bind to finish the screen", bind::isFinishing);

        controller.pause().resume();
        View bound = row(1, devices.cuff().name());
        assertEquals(activity.getString(R.string.go_to_unbind), text(bound, R.id.btnBind));
        tapShown(bound.findViewById(R.id.ll_device_item));
        started(activity, BloodActivity.class);
    }

    /** The row at {@code position} once it shows {@code name}: the three rows are all laid out on a phone's screen. */
    private View row(int position, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        runUntil(name + "'s row", () -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(position) != null
                && name.equals(text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_device_name)));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
