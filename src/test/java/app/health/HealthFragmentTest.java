/*
 * Exercises HealthFragment inside MainActivity against a local test server. Each test signs in its
 * own account and seeds server data through AppApi: profile, devices, uploaded reports and a
 * simulated ring sync. It then opens the health tab and waits for the asynchronous answers before
 * asserting on the fragment's binding. The report test compares the shown numbers with the same
 * report read back from the server, so it follows whatever the server computes rather than fixed
 * values. Other tests cover the empty state with its agreement gate, the vital blood score levels,
 * and the measure button with an unreachable ring.
 */
package app.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.scrolledIntoView;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.syncRing;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.data.LineData;
import com.draneren.smart_ring.bean.HealthDataBean;
import com.google.gson.JsonObject;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.main.MainActivity;
import com.obvino.ring.app.ui.mine.activity.MyDeviceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import app.util.SpHelper;
import devices.Devices;
import devices.RingPeer;
import ring.api.AppApi;
import server.RingServer;

/** The health tab: the report the server computed from the ring's uploads, or the add-ring card without data. */
@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest {
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // A new HealthFragment is stored through the companion before any MainActivity is built in
        // the test, so each test's tab starts from this instance.
        HealthFragment.Companion.storeInstance(new HealthFragment());
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /**
     * Runs the main looper for a second and waits for outstanding requests, so the home tab's
     * device list reaches the manager. It then taps the health tab and idles again so the tab
     * switch completes. Fails if the fragment is missing or not attached.
     */
    private HealthFragment openHealthTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        support.AppTestSupport.awaitRequests(); // the home tab's answers (its device list reaches RingDeviceManager)
        main.findViewById(R.id.tab_health).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HealthFragment tab = main.healthFragment;
        assertNotNull(tab);
        assertTrue(tab.isAdded());
        return tab;
    }

    /**
     * Updates the profile on the server with the given gender and fixed other fields. It then
     * reads the profile back and stores it under user_info in SpHelper, so the app's stored
     * profile matches the server's.
     */
    private void setGender(int gender) {
        call(cb -> AppApi.getInstance().updateUserInfo(gender, "1990-05-06", 170, 65, "", "Sam", 1, cb));
        SpHelper.getInstance().putObject("user_info", call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class));
    }

    @Test
    public void reportShowsWhatTheServerComputedFromTheRingsUploads() {
        // Starts with no rings and adds one peer. The other arguments are passed as given.
        Devices d = Devices.empty(org.robolectric.RuntimeEnvironment.getApplication(), 37L, null);
        RingPeer ring = d.addRing("i37-v2-B64D8", "C4:7F:91:E1:64:D8", 50 * 3_600_000L);
        signIn(server, "13900000011");
        setGender(1);
        call(cb -> AppApi.getInstance().addDevice(1, ring.address(), ring.name(), cb));
        // After the sync, readHealthData returns the report the tab is expected to show. Its
        // fields become the expected values below.
        syncRing(ring.address());
        JsonObject report = call(cb -> AppApi.getInstance().readHealthData(cb)).getData(JsonObject.class);

        HealthFragment tab = openHealthTab();
        // llHealthResult is VISIBLE in the layout: the SpO2 value comes only with the report
        waitFor("the report", () -> tab.binding.includeResult.llHealthResult.getVisibility() == View.VISIBLE
                && tab.binding.includeResult.tvSpoValue.length() > 0);
        // A further 300 ms of idle lets main-thread work queued after the report finish before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(View.VISIBLE, tab.binding.rlDeviceInfo.getVisibility()); // a ring is bound
        assertEquals(View.GONE, tab.binding.includeAddRing.rlAddRing.getVisibility());
        assertEquals(View.VISIBLE, tab.binding.ivHealthImmediatelyMeasure.getVisibility());
        assertEquals(View.VISIBLE, tab.binding.includeResult.llSpoData.getVisibility());
        // The shown SpO2 must equal the report's spo.spo field. The 90 to 100 range is an extra
        // bound on the simulated value.
        int spo = Integer.parseInt(tab.binding.includeResult.tvSpoValue.getText().toString());
        assertEquals(report.getAsJsonObject("spo").get("spo").getAsInt(), spo);
        assertTrue("SpO2 " + spo, spo >= 90 && spo <= 100);
        // the blood tip waits for its tap instead of lying over the value, and the page scrolls to its last control
        assertEquals(View.GONE, tab.binding.includeBloodTip.llBloodTip.getVisibility());
        assertTrue(scrolledIntoView(tab.binding.ivHealthImmediatelyMeasure));
        // Heart rate is checked the same way: the shown value against hrs.hrs, and the chart's
        // entry count against the length of hrs.hrsList.
        int hrs = Integer.parseInt(tab.binding.includeResult.tvHrsValue.getText().toString());
        assertEquals(report.getAsJsonObject("hrs").get("hrs").getAsInt(), hrs);
        LineData chart = tab.binding.includeResult.chartHeartRate.getData();
        assertNotNull("the heart-rate chart got the week's values", chart);
        assertEquals(report.getAsJsonObject("hrs").getAsJsonArray("hrsList").size(), chart.getEntryCount());
        assertEquals(View.VISIBLE, tab.binding.includeResult.llHrvData.getVisibility());
        androidx.recyclerview.widget.RecyclerView hrvRows = tab.binding.includeResult.rvHrv;
        // The HRV list is measured at 1080 px wide and at most 2000 px high, then laid out. This
        // makes its rows child views that can be inspected.
        hrvRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        hrvRows.layout(0, 0, 1080, hrvRows.getMeasuredHeight());
        // Counts rows whose tv_hrv_state text is non-empty. Exactly one row may carry a label.
        int labelled = 0;
        for (int i = 0; i < hrvRows.getChildCount(); i++) {
            labelled += ((android.widget.TextView) hrvRows.getChildAt(i).findViewById(R.id.tv_hrv_state)).length() > 0 ? 1 : 0;
        }
        assertEquals("the HRV level's row is labelled", 1, labelled);
    }

    /**
     * Runs on a 360 by 780 dp screen. A user with no ring and no data gets the add-ring card and
     * the default data list, and the add button opens the device list only once the agreement is
     * confirmed.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void withoutRingOrDataTheAddRingCardShowsAndAddingNeedsTheAgreement() {
        signIn(server, "13900000012");
        setGender(1);
        HealthFragment tab = openHealthTab();
        waitFor("the empty report", () -> tab.binding.includeAddRing.rlAddRing.getVisibility() == View.VISIBLE
                && tab.binding.includeResult.llHealthResult.getVisibility() == View.GONE);

        assertEquals(View.GONE, tab.binding.includeResult.llHealthResult.getVisibility());
        assertEquals(View.VISIBLE, tab.binding.rvDefaultData.getVisibility());
        assertEquals(View.GONE, tab.binding.ivHealthImmediatelyMeasure.getVisibility());

        // adding a device first asks for the agreement; its confirm ticks the box, then the device list opens
        assertFalse(tab.binding.includeNoData.cbAgreement.isChecked());
        // After two seconds of idle, the loop drains every activity the main screen started by
        // itself. This way, later checks of the next started activity see only what the taps
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(tab.requireActivity()).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        tapShown(tab.binding.includeNoData.btnNotData);
        // The first tap with the box unticked must start nothing and show only the agreement
        // dialog.
        assertNull("nothing opens before the agreement", shadowOf(tab.requireActivity()).getNextStartedActivity());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        // Confirming ticks cbAgreement. After another two seconds of idle, the second tap starts
        // MyDeviceListActivity with isHealthJump set to true.
        agreement.findViewById(R.id.btnOk).performClick();
        assertTrue(tab.binding.includeNoData.cbAgreement.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapShown(tab.binding.includeNoData.btnNotData);
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isHealthJump", false));
        // the page's own add image opens the device list too
        tapShown(tab.binding.ivHealthAddRing);
        assertEquals(MyDeviceListActivity.class.getName(), shadowOf(tab.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vitalBloodScoreShowsItsLevelByValue() {
        signIn(server, "13900000013");
        setGender(1);
        // Only the qb part of the report is filled, dated today, so the vital blood card is what
        // this upload drives.
        HealthDataBean report = new HealthDataBean();
        report.qb = new HealthDataBean.QbBean();
        report.qb.qbDate = LocalDate.now().toString();
        report.qb.qb = 92;
        call(cb -> AppApi.getInstance().uploadHealthReport("C4:7F:91:E1:64:D8", report, cb)); // as RingDeviceManager.uploadHealthData
        HealthFragment tab = openHealthTab();
        waitFor("the score", () -> "92".equals(tab.binding.includeVitalBlood.tvBloodScore.getText().toString()));
        assertEquals(View.VISIBLE, tab.binding.includeVitalBlood.llBloodScoreData.getVisibility());
        // A score of 92 must pick icon_blood_very_good, checked through the resource id the shown
        // drawable was created from.
        assertEquals(R.drawable.icon_blood_very_good, shadowOf(tab.binding.includeVitalBlood.ivBloodLevel.getDrawable()).getCreatedFromResId());

        report.qb.qb = 70; // below 75: the bad level
        call(cb -> AppApi.getInstance().uploadHealthReport("C4:7F:91:E1:64:D8", report, cb));
        // Re-requests the report, so the second upload shows without reopening the tab.
        tab.refreshHealthData();
        waitFor("the new score", () -> "70".equals(tab.binding.includeVitalBlood.tvBloodScore.getText().toString()));
        // A score of 70 must pick the bad drawables for both the level image and the state image.
        assertEquals(R.drawable.icon_blood_bad, shadowOf(tab.binding.includeVitalBlood.ivBloodLevel.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_blood_bad_state, shadowOf(tab.binding.includeVitalBlood.ivBloodState.getDrawable()).getCreatedFromResId());
    }

    /** The measure button with the bound ring out of reach asks to connect it and says why. */
    @Test
    public void measuringWithTheRingAwayAsksToConnectItAndSaysWhy() {
        // No peer is added, so the device registered on the server below has no simulated ring
        // answering at its address.
        Devices.empty(org.robolectric.RuntimeEnvironment.getApplication(), 38L, null);
        signIn(server, "13900000018");
        call(cb -> AppApi.getInstance().addDevice(1, "C4:7F:91:E1:64:D9", "i37-v2-B64D9", cb));
        // Camera and location permissions are granted before the tap, so the dialog examined
        // afterwards is the app's own.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        HealthFragment tab = openHealthTab();
        support.AppTestSupport.tap(tab.binding.ivHealthImmediatelyMeasure);
        // The shown dialog must be a ConnectRingDialog whose hint is the connect_ring_measure
        // string.
        app.dialog.ConnectRingDialog dialog = (app.dialog.ConnectRingDialog) support.AppTestSupport.shownDialog();
        assertEquals(tab.getString(R.string.connect_ring_measure), dialog.tvHint.getText().toString());
    }
}
