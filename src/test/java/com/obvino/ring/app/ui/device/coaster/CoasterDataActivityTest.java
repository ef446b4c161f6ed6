/*
 * Covers the coaster flow across the bind screen, the day screen and the target picker, against a
 * local server and installed device peers. setUp clears the process-wide CoasterManager and signs
 * in with a profile. The tests drive the screens by clicks and touch events, while runUntil and
 * waitFor poll until asynchronous scans, uploads and server replies land. Drink times on the
 * coaster follow the Devices clock, so they are shifted onto the wall clock before being compared
 * with the screen. The static helpers are shared with the analysis test in the same package.
 */
package com.obvino.ring.app.ui.device.coaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.draneren.coaster.bean.CoasterSummerBean;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.device.BindDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.util.SpHelper;
import devices.CoasterPeer;
import devices.Devices;
import devices.Wearer;
import ring.api.AppApi;
import server.RingServer;

/**
 * The coaster: bound from the add-device screen and synced (drinks read from the coaster stand-in,
 * uploaded, the coaster cleared), one day's drinking on the coaster screen, the daily target set
 * with the wheel picker, and a coaster that is out of range.
 */
@RunWith(RobolectricTestRunner.class)
public class CoasterDataActivityTest {
    private RingServer server;
    private Application app;
    private Devices devices;

    @Before
    public void setUp() {
        app = freshPrefs();
        server = startServer();
        // The manager is process-wide: a connection of an earlier test must not carry over.
        CoasterManager.sharedInstance = null;
        devices = Devices.install(app);
        signInWithProfile(server, "13800001101");
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void bindingTheCoasterUploadsItsDrinksAndTheScreenShowsToday() {
        devices.coaster().drink(300, CoasterPeer.WATER);
        // Ten minutes between the drinks gives them distinct times, so the shown minute can be
        // matched against either.
        devices.elapse(Duration.ofMinutes(10));
        devices.coaster().drink(200, CoasterPeer.TEA);
        // Read before binding because a successful sync clears the coaster; this list is the
        // expected upload.
        List<Wearer.Drink> onCoaster = devices.coaster().storedDrinks();
        // device_type 5 is also the value asserted below as the bound device's type.
        Intent intent = new Intent(app, BindDeviceActivity.class).putExtra("device_type", 5);
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();

        RecyclerView rows = bind.binding.rvRing;
        // The scan row shows the name, a dash, then the address without colons from the ninth
        // character on. For six colon-separated byte pairs, that leaves the last four hex digits.
        String shown = devices.coaster().name() + "-" + devices.coaster().address().replace(":", "").substring(8);
        // Polls until the scan has added the row; row lays the list out on each try so that new
        // items become child views.
        runUntil("the coaster in the scan list", () -> row(rows, shown) != null);
        row(rows, shown).findViewById(R.id.btnConnect).performClick();

        // Both counts are awaited together because the upload and the clear land asynchronously,
        // and one alone could match before the other has happened.
        runUntil("the drinks on the server and the coaster cleared",
                () -> server.recordCount("coaster") == onCoaster.size() && devices.coaster().recordCount() == 0);
        // Once bound, the bind screen closes itself, and the server lists the coaster as the first
        // bound device.
        assertTrue(bind.isFinishing());
        List<DeviceList> bound = serverDevices();
        assertEquals(5, bound.get(0).getDeviceType());
        assertEquals(devices.coaster().address(), bound.get(0).getDeviceMac());

        CoasterDataActivity screen = openDay(null); // as the coaster's row in My devices opens it: the latest day
        int todayTotal = 0;
        int todayCount = 0;
        List<String> times = new ArrayList<>();
        for (Wearer.Drink drink : onCoaster) {
            // drink.time is on the Devices clock, so subtracting devices.now() and adding the wall
            // clock keeps its offset from now. For example, a drink 10 minutes before
            // devices.now() maps to 10 minutes before System.currentTimeMillis().
            LocalDateTime at = Instant.ofEpochMilli(drink.time - devices.now() + System.currentTimeMillis())
                    .atZone(ZoneId.systemDefault()).toLocalDateTime();
            // Only drinks that land on today count; a drink that falls before midnight after the
            // shift is skipped.
            if (at.toLocalDate().equals(LocalDate.now())) {
                todayTotal += drink.ml;
                todayCount++;
                times.add(String.format("%02d:%02d", at.getHour(), at.getMinute()));
            }
        }
        // Copied into a final local so the lambda can capture it, since todayTotal changes in the
        // loop.
        int total = todayTotal;
        waitFor("today's total", () -> String.valueOf(total).equals(screen.binding.J.getText().toString()));
        assertEquals(String.valueOf(todayCount), screen.binding.M.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.D.getVisibility());
        assertEquals(todayCount, screen.binding.D.getAdapter().getItemCount());
        View first = row(screen.binding.D, "ml");
        String time = ((TextView) first.findViewById(R.id.tvTime)).getText().toString();
        // Allows up to one minute of difference, because the clock shift and the screen's own
        // reading of the time happen at slightly different instants.
        assertTrue(time + " is not among " + times, times.stream().anyMatch(t -> Math.abs(minutes(t) - minutes(time)) <= 1));
    }

    @Test
    public void theTargetIsPickedOnTheWheelBetween1200And4000() {
        CoasterSummerBean drunk = new CoasterSummerBean();
        // One drink of 2290 ml, counted as both water and total, recorded today; its ratio to the
        // new target is checked at the end.
        drunk.water = drunk.totalWeight = 2290;
        drunk.drinkingFrequency = 1;
        drunk.recordTime = LocalDate.now().toString();
        // The record goes straight to the server, not through the coaster, so the day screen has a
        // known total.
        call(cb -> AppApi.getInstance().addCoasterRecord(devices.coaster().address(), drunk, cb));
        CoasterDataActivity screen = openDay(LocalDate.now().toString());
        waitFor("the day", () -> screen.binding.L.getText().length() > 0);

        screen.binding.H.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = find(picker.getWindow().getDecorView(), WheelView.class);
        // 29 items from 1200 to 4000 ml means steps of 100 ml: (4000 - 1200) / 100 + 1 = 29.
        assertEquals(29, wheel.getItemsCount());
        assertEquals("1200ml", wheel.getItem(0));
        assertEquals("4000ml", wheel.getItem(28));
        // Dragged far past the last item: the wheel stops at 4000 ml, nothing beyond is offered.
        drag(wheel, -100000);
        // Confirming applies the wheel's current item, so the screen must show 4000 and the picker
        // must close. The 1710 ml checked below is 4000 minus 2290.
        picker.findViewById(R.id.btnOk).performClick();

        waitFor("the new target on the screen", () -> "4000".equals(screen.binding.L.getText().toString()));
        assertFalse(picker.isShowing());
        // 2,290 of 4,000 ml is 57.25 %, cut to a whole percent.
        assertTrue(screen.binding.K.getText().toString(), screen.binding.K.getText().toString().matches(".*\\b57%.*1710ml"));
    }

    @Test
    public void aCoasterOutOfRangeIsNotFoundAndNothingIsUploaded() {
        // A drink is left on the coaster so the end of the test can show it was neither read nor
        // cleared.
        devices.coaster().drink(250, CoasterPeer.COFFEE);
        devices.coaster().setInRange(false);

        // Binding: the scan ends with nothing found.
        Intent intent = new Intent(app, BindDeviceActivity.class).putExtra("device_type", 5);
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        // 31 seconds of looper time lets the bind screen's scan run to its end and show the fail
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, bind.binding.llScanFail.getVisibility());
        assertEquals(app.getString(R.string.search_not_find_device), bind.binding.tvContentHint.getText().toString());
        assertEquals(0, bind.binding.rvRing.getAdapter().getItemCount());

        // An already bound coaster: opening its screen looks for it, does not connect, uploads nothing.
        CoasterManager.getInstance().setDeviceList(List.of(new DeviceList(1L, 5, devices.coaster().address(),
                devices.coaster().name(), "", true, true, "", "")));
        // The manager is given the bound device list, address and name directly, so the screen
        // treats the coaster as already bound.
        CoasterManager.getInstance().deviceMac = devices.coaster().address();
        CoasterManager.getInstance().deviceName = devices.coaster().name();
        openDay(LocalDate.now().toString());
        // Eleven seconds of looper time covers the screen's search; the server must then hold no
        // coaster record and the coaster must still hold its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(CoasterManager.getInstance().isConnected());
        assertEquals(0, server.recordCount("coaster"));
        assertTrue(devices.coaster().recordCount() > 0);
    }

    // ------------------------------------------------------------------ helpers

    private static int minutes(String hourMinute) {
        // Turns an HH:mm string into minutes since midnight, for example 09:05 gives 9 * 60 + 5 =
        // 545; it expects two-digit fields at fixed positions.
        return Integer.parseInt(hourMinute.substring(0, 2)) * 60 + Integer.parseInt(hourMinute.substring(3, 5));
    }

    /** Signs in and fills the profile the coaster's read needs (weight, birth date). */
    static UserInfo signInWithProfile(RingServer server, String phone) {
        signIn(server, phone);
        call(cb -> AppApi.getInstance().updateUserInfo(1, "1990-05-06", 175, 70, "", "Tom", 0, cb));
        UserInfo info = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
        // The profile read back from the server is stored under user_info, so the app's
        // preferences hold the same profile as the server.
        SpHelper.getInstance().putObject("user_info", info);
        return info;
    }

    static CoasterDataActivity openDay(String day) {
        // A null day goes into the intent as is; the bind test uses that to open the latest day.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CoasterDataActivity.class)
                .putExtra(CoasterDataActivity.dayExtra, day);
        return Robolectric.buildActivity(CoasterDataActivity.class, intent).setup().get();
    }

    /** The laid-out row of a list whose text contains {@code text}. */
    static View row(RecyclerView list, String text) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create child views
        // for the items that fit; only those are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child holding the text wins; null if no laid-out row has it.
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contains matches part of a text, so a row can be found by a fragment such as ml.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first with the parent checked before its children: the first match in that order
        // is returned, and null means none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A slow finger drag by {@code dy} pixels (down, move, up; no fling). */
    static void drag(View view, float dy) {
        // All events share down time t. The moves come 2 and 4 seconds later, so the finger is
        // still at release and there is no fling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
        // Idling runs the wheel's settling work posted on the main looper before a selection is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
