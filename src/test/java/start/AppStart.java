/*
 * Runs the app with Robolectric as its Android host, not as a test with checks. It starts the
 * RingServer and Devices, runs the androidx startup provider and builds the manifest's launcher
 * activity. Then, until the set time has passed, it advances the main looper 100 ms at a time,
 * clicks OK on a consent dialog once, and builds every activity the app starts. At the end it
 * prints the texts of the last screen and of any dialog still showing. It never calls freshPrefs
 * or stopServer, so the app starts with whatever state the JVM has.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.obvino.ring.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import devices.Devices;
import server.RingServer;
import support.AppTestSupport;

/**
 * The start (not a test; README: "Start"): Robolectric is the app's Android host here. Starts the server
 * stand-in on a free loopback port and the device stand-ins, boots the app from its manifest's launcher activity
 * with BaseApplication, lets the main looper run (following each screen the app opens) for
 * -Dstart.seconds (default 8), and prints the texts on the screen it reaches. A new user's privacy dialog is
 * agreed to (its OK button clicked) unless -Dstart.agree=false.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        RingServer server = AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // What Android does when the app's process starts: the manifest's InitializationProvider (WorkManager).
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The devices are installed before the launcher activity is built.
        Devices.install(app);
        System.out.println("server stand-in at " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component, and the same intent is passed to the
        // activity, so its extras reach it.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("started " + screen.getClass().getName());
        // Only the exact text "false" turns agreeing off; when the property is unset the dialog is
        // agreed to.
        boolean agree = !"false".equals(System.getProperty("start.agree"));
        // Wall-clock limit in seconds; the default 8 gives 8000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 8);
        while (System.currentTimeMillis() < end) {
            // Each turn moves the looper's clock 100 ms but sleeps only 50 ms, so delayed messages
            // run and the app's time can pass about twice as fast as real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog consent = ShadowDialog.getLatestDialog();
            // A dialog counts as the consent dialog only if it has a btnOk view; setting agree to
            // false clicks it at most once.
            if (agree && consent != null && consent.isShowing() && consent.findViewById(R.id.btnOk) != null) {
                System.out.println("agreeing to " + consent.getClass().getName());
                consent.findViewById(R.id.btnOk).performClick();
                agree = false;
            }
            // The application's shadow returns each started intent once, so each screen is built
            // once; intents with no component are skipped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Only the newest screen is kept for the final printout; earlier screens stay
                // built.
                screen = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("opened " + type.getName());
            }
            Thread.sleep(50);
        }
        System.out.println("== screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        printTexts(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // The server is stopped directly, without waiting for requests still in flight.
        server.stop();
    }

    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children, so only texts on
        // screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks are replaced so that each text prints on one line.
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
