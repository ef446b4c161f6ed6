/*
 * Checks both ways a session ends on the phone: a 401 answer from the server to an ordinary
 * request, and a sign-out through LogoutHelper. After either, assertLoggedOutToTheMainScreen
 * expects no login, an emptied token, no user_info, and MainActivity started from the application
 * with FLAG_ACTIVITY_NEW_TASK. A third test stops the server first and expects the session to
 * stay, with only an error toast shown.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.app.Application;
import android.content.Intent;

import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import net.ResultCallback;
import ring.api.AppApi;
import server.RingServer;

/** Logout: the server ending a session (401) and signing out clear the local session and open the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHelperTest {
    private RingServer server;
    private Application app;

    @Before
    public void setUp() {
        app = freshPrefs();
        server = startServer();
    }

    @After
    public void tearDown() {
        // The offline test stops the server itself and nulls the field, so it is not stopped
        // twice.
        if (server != null) {
            stopServer(server);
        }
    }

    private void assertLoggedOutToTheMainScreen() {
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(SpHelper.getInstance().getString("token").isEmpty());
        assertNull(SpHelper.getInstance().getObject("user_info"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The activity is started from the Application context rather than an activity, and
        // Android allows that only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsLoggedOut() {
        signIn(server, "13800000401");
        // Replacing the stored token with one the server never issued makes the next request come
        // back refused, as for a session the server has ended.
        SpHelper.getInstance().putString2("token", "ended-session");
        AtomicReference<String> error = new AtomicReference<>();
        AppApi.getInstance().getUserInfo(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                error.set(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                // A success also ends the wait, so the logout assertions below report it rather
                // than a timeout.
                error.set("no error");
            }
        });
        waitFor("the refusal", () -> error.get() != null);
        assertLoggedOutToTheMainScreen();
    }

    @Test
    public void signingOutEndsTheSessionOnTheServerToo() {
        signIn(server, "13800000402");
        String token = SpHelper.getInstance().getString("token");
        // Called while the session is still valid, it signs out on the server as well, which the
        // later 401 for the old token confirms.
        new LogoutHelper().logoutIfSessionInvalid(app);
        waitFor("the sign-out", () -> !UserManager.getInstance().isLogin());
        assertLoggedOutToTheMainScreen();

        // the old token no longer opens the account; with nobody signed in, that 401 starts nothing
        SpHelper.getInstance().putString2("token", token);
        AtomicReference<JsonResponse> refused = new AtomicReference<>();
        AppApi.getInstance().getUserInfo(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                refused.set(response);
            }

            @Override
            public void onSuccess(JsonResponse response) {
            }
        });
        waitFor("the refusal", () -> refused.get() != null);
        assertEquals(401, refused.get().getCode());
        // The 401 for the old token starts no MainActivity, since nobody is signed in any more.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSignOutThatCannotReachTheServerKeepsTheSession() {
        signIn(server, "13800000403");
        // With the server gone the sign-out request fails; the field is nulled so tearDown skips
        // stopping it.
        stopServer(server);
        server = null;
        new LogoutHelper().logoutIfSessionInvalid(app);
        waitFor("the error message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(com.obvino.ring.app.R.string.req_error), ShadowToast.getTextOfLatestToast());
        // A failed sign-out keeps the login and opens no screen; only the req_error toast shows.
        assertTrue(UserManager.getInstance().isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
