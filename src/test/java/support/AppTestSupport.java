/*
 * Helpers shared by the tests, in the order they are used: freshPrefs resets the app's
 * process-wide state, startServer points the app at a new RingServer, signIn stores a session, and
 * the tests then drive screens with tap, touch or tapShown. waitFor idles the main looper and
 * runUntil also moves its clock forward. call, follow, started and shownDialog wait in the same
 * way for an answer, a started screen or a dialog. stopServer lets the requests in flight finish
 * before the server goes away.
 */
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

import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.smart_ring.SmartRingDevice;
import com.draneren.smart_ring.bean.RingDeviceData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.health.HealthFragment;
import app.jalmebex.ui.SportFragment;
import app.util.SpHelper;
import app.util.UserManager;
import mine.MineFragment;
import net.ResultCallback;
import ring.api.AppApi;
import server.RingServer;

/**
 * What the tests share: the server stand-in on a free loopback port with the app pointed at it, fresh
 * preferences and tab instances (SpHelper, UserManager and the shared tabs are process-wide and would carry
 * over from the previous test),
 * a signed-in user, and waiting on the main looper for answers that arrive on OkHttp's threads.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static RingServer startServer() {
        // Port 0 lets the server take a free port; its real base URL is then read back.
        RingServer server = RingServer.start(0);
        // Both URL properties point at the same server and are set before the test makes any
        // request.
        System.setProperty("ring.server.url", server.baseUrl());
        System.setProperty("ring.tracker.url", server.baseUrl());
        return server;
    }

    /**
     * Lets the app's requests in flight finish before the server stops: an answer that fails late would
     * otherwise reach the next test's main looper, where the application it names is gone.
     */
    public static void stopServer(RingServer server) {
        awaitRequests();
        server.stop();
    }

    /** Waits (up to 5 s) until the app's requests in flight are answered and their answers handled. */
    public static void awaitRequests() {
        // Only clients that already exist are watched; either singleton may not have been created
        // yet.
        java.util.List<okhttp3.OkHttpClient> clients = new java.util.ArrayList<>();
        if (app.http.ApiClient.instance != null) {
            clients.add(app.http.ApiClient.instance.client);
        }
        if (app.http.SimpleApiClient.instance != null) {
            clients.add(app.http.SimpleApiClient.instance.client);
        }
        long end = System.currentTimeMillis() + 5000;
        // Stops when no client has a running call, or after 5 s; each turn idles the main looper
        // so the answers' callbacks can run.
        while (System.currentTimeMillis() < end && clients.stream().anyMatch(c -> c.dispatcher().runningCallsCount() > 0)) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the callbacks of calls that ended in the final turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Application freshPrefs() {
        // Tests and the app read today's date apart: a test starting in the last minute before midnight waits for the new day.
        long toMidnight = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(1).atStartOfDay()).toMillis();
        if (toMidnight < 60_000) {
            try {
                Thread.sleep(toMidnight + 1000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // the device managers are process-wide too: their device lists and links would carry over
        com.obvino.ring.app.ui.device.RingDeviceManager.setInstance(null);
        com.obvino.ring.app.ui.device.coaster.CoasterManager.sharedInstance = null;
        // This field is cleared through ReflectionHelpers rather than by assignment.
        org.robolectric.util.ReflectionHelpers.setStaticField(app.measure.BloodPressureManager.class, "sharedInstance", null);
        // and so is EventBus: screens an earlier test left open would still get (and answer) this test's events
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // the HTTP clients keep the application they were made with (a 401's logout starts MainActivity from it)
        app.http.ApiClient.instance = null;
        // Both clients are dropped and made again on this test's application, so a request made
        // later uses the new clients.
        app.http.SimpleApiClient.instance = null;
        app.http.ApiClient.init(RuntimeEnvironment.getApplication());
        app.http.SimpleApiClient.init(RuntimeEnvironment.getApplication());
        ring.api.AppApi.instance = null; // it keeps the clients it was made with
        // Bugly's crash handler, once a consent test started it, is JVM-wide and ends the JVM on any uncaught exception
        if (Thread.getDefaultUncaughtExceptionHandler() != null
                && Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly")) {
            // Only a handler from that one package is removed; any other default handler is kept.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Both singletons are dropped, and SpHelper is made again on this test's application
        // before anything reads it.
        SpHelper.instance = null;
        UserManager.instance = null;
        SpHelper.init(app);
        // The first locale in the application's configuration is stored under "locale" before any
        // screen is built.
        SpHelper.getInstance().putObject("locale", app.getResources().getConfiguration().getLocales().get(0));
        // the tabs other than home are one shared instance each, as in a fresh process
        HealthFragment.Companion.storeInstance(new HealthFragment());
        // HealthFragment gets a new stored instance, while these two are cleared to null.
        SportFragment.instance = null;
        MineFragment.instance = null;
        return app;
    }

    public static void waitFor(String what, BooleanSupplier done) {
        // The limit is 15 s of real time; idle runs only messages already due, so a delayed
        // message never runs here (runUntil is for those).
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so the work the last step posted has run first.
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
        // One slot holds the response on success or an "error: " text on failure; it is non-null
        // either way, so the wait ends in both cases.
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
        // Anything that is not a JsonResponse is the error text, which fail reports.
        if (!(result.get() instanceof JsonResponse)) {
            fail(String.valueOf(result.get()));
        }
        return (JsonResponse) result.get();
    }

    /** Signs in by SMS code as LoginActivity does and keeps token, id and profile where the app reads them. */
    public static UserInfo signIn(RingServer server, String phone) {
        // The server keeps the code it sent, so lastCode reads it back in place of an SMS.
        call(cb -> AppApi.getInstance().sendVerifyCode(phone, 1, cb));
        String code = server.lastCode(phone);
        // Null when the server recorded no code for this phone.
        assertNotNull(code);
        LoginInfo login = call(cb -> AppApi.getInstance().login(1, phone, code, "", "", cb)).getData(LoginInfo.class);
        // The token is stored before getUserInfo, so that request is sent with this user's token.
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
            // Started intents are taken in order and the ones for other classes are dropped, until
            // one matches; dropped intents cannot be read again.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                    found.set(intent);
                    return true;
                }
            }
            return false;
        });
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(expected, found.get()).setup().get();
    }

    /**
     * Like waitFor, but lets the main looper's clock run on (50 ms steps): Bluetooth replies, scan
     * timeouts and connection delays are delayed messages that plain idling never reaches.
     */
    public static void runUntil(String what, BooleanSupplier done) {
        // The limit is 20 s of real time; each turn moves the looper's clock 50 ms, so a message
        // delayed 3 s runs after about 60 turns.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives other threads time to post their results.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The signed-in user's bound devices (valid rows of /app/userDevice/v120/list, which also lists a kind not bound). */
    public static java.util.List<com.obvino.ring.app.mode.DeviceList> serverDevices() {
        java.util.List<com.obvino.ring.app.mode.DeviceList> rows = call(cb -> AppApi.getInstance().getDeviceList(cb))
                .getData(new com.google.gson.reflect.TypeToken<java.util.List<com.obvino.ring.app.mode.DeviceList>>() {
                });
        // Rows whose valid flag is false are dropped, so only bound devices remain.
        rows.removeIf(d -> !d.getValid());
        return rows;
    }

    /** The next activity the given one started (its intent, not built), waiting up to 15 s. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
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
        // The activity is not built; callers read the intent's component or extras.
        return found.get();
    }

    /** The dialog on screen now (waits for one to show). */
    public static android.app.Dialog shownDialog() {
        // The latest dialog must also be showing; a dialog dismissed earlier does not count.
        waitFor("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * The ring sync: connects to the ring (stand-in) at {@code mac}, reads its records and uploads them to the
     * server (SmartRingDevice.readData, as RingDeviceManager.readRingData does), then disconnects.
     */
    public static RingDeviceData syncRing(String mac) {
        SmartRingDevice ring = new SmartRingDevice(RuntimeEnvironment.getApplication(), new BleConnectConfig());
        AtomicReference<Object> step = new AtomicReference<>();
        // The result or the error goes into the same slot, and either one ends the wait.
        ring.connect(mac).subscribe(step::set, step::set);
        runUntil("the ring to connect", () -> step.get() != null);
        // A Throwable in the slot means the connect failed; it becomes the cause of the
        // AssertionError.
        if (step.get() instanceof Throwable) {
            throw new AssertionError("ring connect failed", (Throwable) step.get());
        }
        // Cleared so that the next wait waits for the read, not the connect result.
        step.set(null);
        // The records are read for the user id the app has stored, that is, the user signIn saved.
        ring.readData(com.obvino.ring.app.utils.CommonUtils.getUserId()).subscribe(step::set, step::set);
        runUntil("the ring's records to upload", () -> step.get() != null);
        // The ring is disconnected before the result is checked, so a failed read also leaves it
        // disconnected.
        ring.disconnect();
        if (step.get() instanceof Throwable) {
            throw new AssertionError("ring sync failed", (Throwable) step.get());
        }
        // On success the slot holds the RingDeviceData that readData emitted.
        return (RingDeviceData) step.get();
    }

    /**
     * A user's tap: the clock moves on 600 ms first, and ClickUtil's memory of the last tap is
     * cleared (the clock restarts with each test), so ClickUtil.isFastClick lets it through.
     */
    public static void tap(android.view.View view) {
        forgetLastClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
        // Idling after the click runs the work the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void forgetLastClick() {
        try {
            // The private static field is read by reflection and set with a null target; if it is
            // missing or renamed, the tap fails with an AssertionError.
            java.lang.reflect.Field last = app.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A person's tap where the view shows: a touch at its middle sent to its window, so a view of no size or under another gets none. As tap, it gets past ClickUtil. */
    public static void touch(android.view.View view) {
        forgetLastClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates; for example a 300 by 80 view at (100, 200)
        // is touched at (250, 240).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The events go to the root view, so normal hit testing picks the view that gets them; a
        // view of no size or one under another gets none.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share the down time t, and the up comes 50 ms later, well under the
        // long-press timeout, so the touch is a tap.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the page as far as a person can to bring the view into sight; true when all of it is then on screen. */
    public static boolean scrolledIntoView(android.view.View view) {
        // Passing true asks the parents to scroll at once rather than animate, so the view's
        // position can be measured right after idling.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // True only if the view has height and all of it is visible; a 100 px tall view with 60 px
        // visible gives false.
        return view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Whether the view shows a person something to tap: a word, an image, or a child that does. */
    public static boolean showsSomething(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            // A compound drawable counts as something shown even when the text is empty.
            return text.getText().length() > 0 || java.util.Arrays.stream(text.getCompoundDrawables()).anyMatch(d -> d != null);
        }
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getDrawable() != null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        // Any other leaf view, neither text nor image, counts as showing nothing.
        return false;
    }

    /** A person's tap on a control they can find: it shows something, the page scrolls it into sight, then the touch. */
    public static void tapShown(android.view.View view) {
        // Each failure message names the view that failed.
        org.junit.Assert.assertTrue("shows nothing: " + view, showsSomething(view));
        org.junit.Assert.assertTrue("on screen: " + view, scrolledIntoView(view));
        touch(view);
    }
}
