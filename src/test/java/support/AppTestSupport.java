package support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obvino.ring.app.mode.LoginInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.util.SpHelper;
import app.util.UserManager;
import net.ResultCallback;
import ring.api.AppApi;
import server.RingServer;

/**
 * What the tests share: the server stand-in on a free loopback port with the app pointed at it, fresh
 * preferences (SpHelper and UserManager are process-wide and would carry over from the previous test),
 * a signed-in user, and waiting on the main looper for answers that arrive on OkHttp's threads.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static RingServer startServer() {
        RingServer server = RingServer.start(0);
        System.setProperty("ring.server.url", server.baseUrl());
        System.setProperty("ring.tracker.url", server.baseUrl());
        return server;
    }

    public static Application freshPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.instance = null;
        UserManager.instance = null;
        SpHelper.init(app);
        SpHelper.getInstance().putObject("locale", app.getResources().getConfiguration().getLocales().get(0));
        return app;
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Calls the API and waits for its answer: the response on success, else fails with the message. */
    public static JsonResponse call(java.util.function.Consumer<ResultCallback<String>> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                result.set("error: " + msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                result.set(response);
            }
        });
        waitFor("an answer", () -> result.get() != null);
        if (!(result.get() instanceof JsonResponse)) {
            fail(String.valueOf(result.get()));
        }
        return (JsonResponse) result.get();
    }

    /** Signs in by SMS code as LoginActivity does and keeps token, id and profile where the app reads them. */
    public static UserInfo signIn(RingServer server, String phone) {
        call(cb -> AppApi.getInstance().sendVerifyCode(phone, 1, cb));
        String code = server.lastCode(phone);
        assertNotNull(code);
        LoginInfo login = call(cb -> AppApi.getInstance().login(1, phone, code, "", "", cb)).getData(LoginInfo.class);
        SpHelper.getInstance().putString2("token", login.getToken());
        SpHelper.getInstance().putLong2("userId", login.getUserId());
        UserInfo info = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
        SpHelper.getInstance().putObject("user_info", info);
        return info;
    }

    /** The next activity the given one started, built and brought up to the resumed state. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(from.getClass().getSimpleName() + " to start " + expected.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                    found.set(intent);
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(expected, found.get()).setup().get();
    }
}
