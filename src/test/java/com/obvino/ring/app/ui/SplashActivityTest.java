/*
 * Tests the splash screen's consent and routing against a RingServer that is started before each
 * test. Agreeing stores the version shown, stores the consent flag, registers WeChat and opens the
 * main screen. Declining twice closes the screen with nothing stored, while declining once and
 * then accepting gives the same result as agreeing at once. A stored matching version skips the
 * dialog, refreshes the token and later routes to the profile wizard, and an unreachable server
 * leads straight to the main screen. A test may stop and null the server itself, which is why
 * tearDown checks for null.
 */
package com.obvino.ring.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.waitFor;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.WxLoginHelper;
import com.obvino.ring.app.ui.auth.CreateFileActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog.PrivacyAgreementDialog2;
import app.util.SpHelper;
import ring.api.AppApi;
import server.RingServer;

/** The launcher screen: privacy consent against the server's protocol version, token refresh, the route on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SplashActivityTest {
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
    }

    @After
    public void tearDown() {
        if (server != null) {
            stopServer(server);
        }
    }

    @Test
    public void agreeingStoresTheShownVersionStartsTheServicesAndOpensTheMainScreen() {
        // Clearing wxApi first makes the later assertNotNull prove that this test's consent
        // registered WeChat, not an earlier test.
        WxLoginHelper.getInstance().wxApi = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog2);
        dialog.findViewById(R.id.btnOk).performClick();

        assertNotNull(started(splash, MainActivity.class));
        assertTrue(splash.isFinishing());
        // "1.0.0" is the version the server handed the dialog; the next test shows that a stored
        // "0.9.0" asks again.
        assertEquals("1.0.0", SpHelper.getInstance().getString("app_version"));
        assertTrue(SpHelper.getInstance().getBoolean("agree_privacy"));
        // initAfterPrivacy ran: WeChat is registered only after consent
        assertNotNull(WxLoginHelper.getInstance().wxApi);
    }

    @Test
    public void decliningOffersOneMoreChanceThenClosesWithoutConsent() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling the first dialog does not close the screen: a second dialog shows the
        // dialog_privacy_content text with yes and no buttons.
        shownDialog().findViewById(R.id.btnCancel).performClick();
        Dialog tips = shownDialog();
        assertEquals(first.getString(R.string.dialog_privacy_content), ((TextView) tips.findViewById(R.id.message)).getText().toString());
        // "no" on the second dialog finishes the splash without starting anything and stores
        // neither the flag nor a version; the version reads back as an empty string.
        tips.findViewById(R.id.no).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(SpHelper.getInstance().getBoolean("agree_privacy"));
        assertTrue(SpHelper.getInstance().getString("app_version").isEmpty());

        // the second chance taken: the same consent as agreeing at once
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The new splash may show its dialog only after the server answers, so the test polls for
        // a showing dialog that is not the old one.
        waitFor("the privacy dialog again", () -> ShadowDialog.getLatestDialog() != tips && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // The same cancel as before, but "yes" on the second dialog ends in the same state as
        // agreeing at once.
        shownDialog().findViewById(R.id.yes).performClick();
        assertNotNull(started(second, MainActivity.class));
        assertEquals("1.0.0", SpHelper.getInstance().getString("app_version"));
    }

    @Test
    public void theAgreedVersionSkipsTheDialogAndTheTokenIsRefreshed() {
        signIn(server, "13800000101");
        String oldToken = SpHelper.getInstance().getString("token");
        // Storing the version the server will report makes this start skip the dialog.
        SpHelper.getInstance().putString2("app_version", "1.0.0");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash exchanges the stored token for a new one, which the test sees when the stored
        // value changes.
        waitFor("the refreshed token", () -> !oldToken.equals(SpHelper.getInstance().getString("token")));
        // A request with the refreshed token still returns the signed-in mobile number, so the new
        // token is valid for the same user.
        JsonObject info = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(JsonObject.class);
        assertEquals("13800000101", info.get("mobile").getAsString());
        // 0 is the default when nothing is stored; a positive id means the server's protocol
        // version was saved.
        waitFor("the protocol version", () -> SpHelper.getInstance().getIntOrDefault("app_protocol_id", 0) > 0);
        assertNull(ShadowDialog.getLatestDialog());
        // Before the delay nothing has been started, so the routing is held back by time and not
        // by the server calls.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // after the splash delay: signed in without a profile, so the profile wizard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNotNull(started(splash, CreateFileActivity.class));

        // a newer protocol version on the server than the one agreed asks again
        SpHelper.getInstance().putString2("app_version", "0.9.0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(shownDialog() instanceof PrivacyAgreementDialog2);
    }

    @Test
    public void withoutTheServerTheMainScreenOpensAtOnce() {
        // Nulled so tearDown skips stopping it twice; with no server the splash routes at once and
        // stores no consent.
        stopServer(server);
        server = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(started(splash, MainActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SpHelper.getInstance().getBoolean("agree_privacy"));
    }
}
