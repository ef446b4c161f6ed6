/*
 * Calls AppApi directly against the RingServer, with no screens, using AppTestSupport.call to wait
 * for each answer on the main looper. Each test signs in with a different phone number, so it
 * works on its own user's data. The tests check a saved profile read back, a refused sign-in,
 * devices added, listed and deleted, and an uploaded step count in the day's summary.
 */
package ring.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import com.draneren.step_counter.bean.StepCountBean;
import com.google.gson.JsonObject;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.SpHelper;
import net.ResultCallback;
import server.RingServer;

/** The app's HTTP layer (AppApi over ApiClient, encrypted envelope, token header) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppApiTest {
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
    public void signInThenTheSavedProfileComesBack() {
        signIn(server, "13800000001");
        // The checks below read back the first, second, third and sixth arguments as gender, birth
        // date, height and nickname.
        call(cb -> AppApi.getInstance().updateUserInfo(2, "1990-01-02", 168, 55, "", "Ann", 0, cb));
        UserInfo info = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
        assertEquals("Ann", info.getNickName());
        assertEquals(168, info.getHeight());
        assertEquals(2, info.getGender());
        assertEquals("1990-01-02", info.getBirthDate());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        call(cb -> AppApi.getInstance().sendVerifyCode("13800000002", 1, cb));
        // Picks a code that cannot match the one sent: "1111" when the server sent "0000",
        // otherwise "0000".
        String wrong = "0000".equals(server.lastCode("13800000002")) ? "1111" : "0000";
        AtomicReference<String> error = new AtomicReference<>();
        // The callback is written out here because call would fail the test on the very error this
        // test expects.
        AppApi.getInstance().login(1, "13800000002", wrong, "", "", new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                error.set(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                // Any non-null value ends the wait; on success the assertion below fails and shows
                // this text.
                error.set("signed in");
            }
        });
        waitFor("the refusal", () -> error.get() != null);
        assertTrue(error.get(), error.get().toLowerCase().contains("code"));
        // The refused sign-in stored no token.
        assertEquals("", SpHelper.getInstance().getString("token"));
    }

    @Test
    public void boundDevicesAreListedUntilDeleted() {
        signIn(server, "13800000003");
        call(cb -> AppApi.getInstance().addDevice(1, "C0:11:22:33:44:55", "i37-v2-4455", cb));
        // serverDevices keeps only the rows marked valid.
        List<DeviceList> devices = serverDevices();
        assertEquals(1, devices.size());
        assertEquals("C0:11:22:33:44:55", devices.get(0).getDeviceMac());
        // Deletion takes the server's row id, not the MAC address.
        call(cb -> AppApi.getInstance().deleteDevice(devices.get(0).getId(), cb));
        assertTrue(serverDevices().isEmpty());
    }

    @Test
    public void uploadedStepsMakeTheDaysDetail() {
        signIn(server, "13800000004");
        call(cb -> AppApi.getInstance().addStepRecord(new StepCountBean(4321, 19), cb));
        // The day is today's date in ISO form; freshPrefs keeps a test from starting in the last
        // minute before midnight, so the upload and this query fall on the same day.
        JsonObject day = call(cb -> AppApi.getInstance().queryCurrentStepInfo(LocalDate.now().toString(), cb)).getData(JsonObject.class);
        assertNotNull(day);
        assertEquals(4321, day.get("stepCount").getAsInt());
        // Only the calorie value's sign is checked; the server works it out from the steps.
        assertTrue(day.get("stepCountCalorie").getAsDouble() > 0);
    }
}
