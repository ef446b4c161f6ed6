/*
 * Verifies the first-run guide for a signed-in user: opening the main screen starts
 * NoviceGuideActivity. The test steps through its four pages and checks that the "app_new_guide"
 * preference turns true only when the final button is pressed. A second main screen built
 * afterwards must not start the guide again.
 */
package com.obvino.ring.app.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.content.Intent;
import android.view.View;

import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SpHelper;
import server.RingServer;

/** The first-run guide: the main screen shows it until it has been seen once. */
@RunWith(RobolectricTestRunner.class)
public class NoviceGuideActivityTest {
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
    public void theGuideIsShownOnceThenNoMore() {
        signIn(server, "13800000501");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoviceGuideActivity guide = follow(main, NoviceGuideActivity.class);
        // There are four pages but only three next buttons; the last page is closed with tvKnow
        // instead.
        View[] pages = {guide.binding.llGuideAddRing, guide.binding.llDeviceMeasure, guide.binding.llTabHealth, guide.binding.rlSport};
        android.widget.TextView[] next = {guide.binding.tvNext1, guide.binding.tvNext2, guide.binding.tvNext3};
        // At each step page i and its button must be shown, and the button must have text. The
        // click has to hide both of them. The next page's visibility is only asserted for the last
        // one, pages[3].
        for (int i = 0; i < next.length; i++) {
            assertEquals(View.VISIBLE, pages[i].getVisibility());
            assertTrue(next[i].isShown() && next[i].length() > 0);
            next[i].performClick();
            assertEquals(View.GONE, pages[i].getVisibility());
            assertFalse("the page's button goes with it", next[i].isShown());
        }
        assertEquals(View.VISIBLE, pages[3].getVisibility());
        // The flag is still false after all three next clicks, so only tvKnow records that the
        // guide was seen.
        assertFalse(SpHelper.getInstance().getBoolean("app_new_guide"));
        guide.binding.tvKnow.performClick();
        // tvKnow finishes the guide activity as well as setting the flag.
        assertTrue(guide.isFinishing());
        assertTrue(SpHelper.getInstance().getBoolean("app_new_guide"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent;
        // Drains every activity the second main screen started, since it may start several; none
        // of them may be the guide.
        while ((intent = shadowOf(again).getNextStartedActivity()) != null) {
            assertFalse(intent.getComponent().getClassName().equals(NoviceGuideActivity.class.getName()));
        }
    }
}
