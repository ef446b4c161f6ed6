/*
 * Drives the body-state measure screen for a newly signed-in user. The blood-pressure category
 * dialog must be answered first. The choice is checked both in the stored user_info and on the
 * server, and the 30-day flag is checked as cleared. The scan then ends in a refusal dialog, and
 * no face or report record ever reaches the server. Preferences and server are reset for each
 * test.
 */
package com.obvino.ring.app.ui.health.fragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.BloodSelectDialog;
import app.dialog.TipsDialog;
import app.util.SpHelper;
import ring.api.AppApi;
import server.RingServer;

/**
 * The face-scan body-state measure up to the face SDK's licence check, which the SDK stand-in always refuses:
 * the user sees the app's own "measure again" message with the refusal's code, and no measurement runs.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyStateMonitorActivityTest {
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void newUserPicksABloodPressureCategoryThenTheScanIsRefusedByTheLicence() {
        UserInfo user = signIn(server, "13900000021");
        // This precondition matters because it is this flag being true that makes the screen open
        // BloodSelectDialog.
        assertTrue("a new user is asked for the category", user.isUpdateBloodPressureGe30Day());
        BodyStateMonitorActivity a = Robolectric.buildActivity(BodyStateMonitorActivity.class).setup().get();
        // Running the main looper's pending work lets the dialog be shown before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof BloodSelectDialog);
        BloodSelectDialog ask = (BloodSelectDialog) shown;
        // confirming without a choice is refused
        ask.btnOk.performClick();
        assertTrue(ask.isShowing());
        assertEquals(a.getString(R.string.select_blood), ShadowToast.getTextOfLatestToast());
        // Advances the main looper 200 ms so the list's posted work runs before it is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView rows = ask.rvBloodList;
        // The dialog's list is not laid out on its own here. Measuring it and laying it out at
        // 600×600 creates the view holders, so position 1 can be found and clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 600);
        // The row at position 1 is the choice that is checked below as a stored blood pressure
        // status of 2.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // prehypertension
        ask.btnOk.performClick();
        assertFalse(ask.isShowing());

        // The refusal arrives asynchronously after the choice is confirmed, so the test polls
        // until a TipsDialog is the latest dialog and is showing.
        waitFor("the licence refusal", () -> ShadowDialog.getLatestDialog() instanceof TipsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TipsDialog refusal = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.warm_reminder), refusal.tvTitle.getText().toString());
        // FHVitals refuses activation (-1), which AiFaceHelper reports as 9002
        assertEquals(a.getString(R.string.restar_measure) + "(9002)", refusal.tvMessage.getText().toString());

        // The choice is checked in two places, the locally stored user_info and the server's
        // answer from getUserInfo; both must show status 2 and the 30-day flag cleared.
        UserInfo stored = (UserInfo) SpHelper.getInstance().getObject("user_info");
        assertEquals(2, stored.getBloodPressureStatus());
        assertFalse(stored.isUpdateBloodPressureGe30Day());
        UserInfo onServer = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
        assertEquals(2, onServer.getBloodPressureStatus());
        assertFalse(onServer.isUpdateBloodPressureGe30Day());

        // confirming "measure again" goes back to the SDK, which still refuses: nothing is measured
        refusal.btnConfirm.performClick();
        // Gives the retry three seconds of looper time. The zero record counts show that neither a
        // face record nor a report was uploaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, server.recordCount("face"));
        assertEquals(0, server.recordCount("report"));
    }
}
