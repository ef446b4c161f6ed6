/*
 * Tests the profile wizard against a RingServer that is started before each test, with an account
 * signed in first. The wizard's step field only moves forward after a value is picked and the
 * server has accepted it. Back goes one step down and restores that step's title, and the ruler's
 * displayed value follows the field it edits. tearDown checks for null because one test stops and
 * nulls the server itself.
 */
package com.obvino.ring.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.view.MotionEvent;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.ruerview.VertcalSralRulerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.RingServer;

/** The profile wizard moves on only with a value picked and saved by the server; back returns a step. */
@RunWith(RobolectricTestRunner.class)
public class CreateFileActivityTest {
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
    public void aStepIsKeptUntilItsValueIsPickedAndSaved() {
        signIn(server, "13800000701");
        CreateFileActivity create = Robolectric.buildActivity(CreateFileActivity.class).setup().get();
        // With no gender picked, Next only shows the select_gender toast and the step stays at 1.
        tapShown(create.binding.btnNext);
        assertEquals(create.getString(R.string.select_gender), ShadowToast.getTextOfLatestToast());
        assertEquals(1, create.step);

        create.binding.stepOne.genderGroup.check(R.id.rbMale);
        create.binding.btnNext.performClick();
        // The step changes only after the server answers, so it is polled rather than checked at
        // once.
        waitFor("step 2", () -> create.step == 2);
        // Back from step 2 returns to step 1 and restores that step's title text.
        tapShown(create.binding.ivBack);
        assertEquals(1, create.step);
        assertEquals(create.getString(R.string.select_gender), create.binding.tvTitle.getText().toString());

        // the server out of reach: the step stays and the error is shown
        stopServer(server);
        server = null;
        create.binding.btnNext.performClick();
        // Any toast other than select_gender means the failed request's error was shown; the step
        // stays 1 and no activity starts.
        waitFor("the error", () -> !create.getString(R.string.select_gender).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, create.step);
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void untouchedRulersShowWhatTheWizardSendsAndMoveOnFromIt() {
        signIn(server, "13800000702");
        CreateFileActivity create = Robolectric.buildActivity(CreateFileActivity.class).setup().get();
        // The texts shown before any touch equal the height and weight fields, which are the
        // values the wizard saves when the rulers are left alone.
        assertEquals(String.valueOf(create.height), create.binding.stepThree.heightValue.getText().toString());
        assertEquals(String.valueOf(create.weight), create.binding.stepFour.weightValue.getText().toString());

        // one tick up the height ruler
        VertcalSralRulerView ruler = create.binding.stepThree.heightPicker;
        // A press followed by a move of exactly one scaleInterval upward makes a one-tick drag;
        // with the untouched height 165 (the value LoginActivityTest sees saved), one tick gives
        // 166.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200 - ruler.scaleInterval, 0));
        assertEquals(166, create.height);
        assertEquals("166", create.binding.stepThree.heightValue.getText().toString());
    }
}
