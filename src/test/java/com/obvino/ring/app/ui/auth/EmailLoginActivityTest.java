/*
 * Tests e-mail and code sign-in, which MainActivity opens for a guest under Robolectric's default
 * English locale, against a RingServer that is started before each test. On this screen etPassword
 * takes the e-mail address, btnSubmit asks for a code, etPhone takes the code and btnCancel
 * submits it. A first sign-in leads to the profile wizard and stores the address. The second test
 * walks through the refusals: agreement unticked, a malformed address, an empty code and a wrong
 * code.
 */
package com.obvino.ring.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.waitFor;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.SpHelper;
import app.util.UserManager;
import server.RingServer;

/** E-mail + code sign-in, the path the main screen takes for the English locale (Robolectric's default en-US). */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginActivityTest {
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
    public void anEnglishGuestSignsInByEmailCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under the English locale the guest main screen starts EmailLoginActivity rather than the
        // phone path.
        EmailLoginActivity email = follow(main, EmailLoginActivity.class);
        email.binding.etPassword.setText("ann@mail.example");
        email.binding.cbAgree.setChecked(true);
        email.binding.btnSubmit.performClick();
        // The code exists only once the server has handled the request, so the test polls for it.
        waitFor("the e-mailed code", () -> server.lastCode("ann@mail.example") != null);
        // the code's answer and the guest screen's (a late 401 of a guest request signs the new user out)
        support.AppTestSupport.awaitRequests();
        email.binding.etPhone.setText(server.lastCode("ann@mail.example"));
        email.binding.btnCancel.performClick();

        // A new account has no profile, so a successful sign-in opens CreateFileActivity.
        assertNotNull(started(email, CreateFileActivity.class));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("ann@mail.example", SpHelper.getInstance().getString("userEmail"));
    }

    @Test
    public void theMistakesTheScreenChecksFor() {
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        email.binding.etPassword.setText("bob@mail.example");
        email.binding.btnSubmit.performClick();
        // With the agreement unticked, the screen shows a toast and sends nothing.
        assertEquals(email.getString(R.string.read_agree_agreement), ShadowToast.getTextOfLatestToast());
        email.binding.cbAgree.setChecked(true);
        email.binding.etPassword.setText("bob@mail");
        email.binding.btnSubmit.performClick();
        // An address without a dot after the "@" is refused locally, and the null lastCode
        // confirms that no request reached the server.
        assertEquals(email.getString(R.string.email_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("bob@mail"));

        email.binding.etPassword.setText("bob@mail.example");
        email.binding.btnSubmit.performClick();
        waitFor("the e-mailed code", () -> server.lastCode("bob@mail.example") != null);
        support.AppTestSupport.awaitRequests(); // the code's answer (its toast) comes before the refusal's
        email.binding.btnCancel.performClick();
        // An empty code is refused on the screen with email_code_empty.
        assertEquals(email.getString(R.string.email_code_empty), ShadowToast.getTextOfLatestToast());
        String code = server.lastCode("bob@mail.example");
        // The chosen code always differs from the real one: "2222" if the code is "1111",
        // otherwise "1111".
        email.binding.etPhone.setText(code.equals("1111") ? "2222" : "1111");
        email.binding.btnCancel.performClick();
        // Any toast other than email_code_empty is taken as the server's refusal; after it nobody
        // is signed in and no activity starts.
        waitFor("the refusal", () -> !email.getString(R.string.email_code_empty).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(shadowOf(email).getNextStartedActivity());
    }
}
