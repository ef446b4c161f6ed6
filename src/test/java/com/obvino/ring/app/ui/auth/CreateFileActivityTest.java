package com.obvino.ring.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import com.obvino.ring.app.R;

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
        create.binding.btnNext.performClick();
        assertEquals(create.getString(R.string.select_gender), ShadowToast.getTextOfLatestToast());
        assertEquals(1, create.step);

        create.binding.stepOne.genderGroup.check(R.id.rbMale);
        create.binding.btnNext.performClick();
        waitFor("step 2", () -> create.step == 2);
        create.binding.ivBack.performClick();
        assertEquals(1, create.step);
        assertEquals(create.getString(R.string.select_gender), create.binding.tvTitle.getText().toString());

        // the server out of reach: the step stays and the error is shown
        stopServer(server);
        server = null;
        create.binding.btnNext.performClick();
        waitFor("the error", () -> !create.getString(R.string.select_gender).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, create.step);
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
