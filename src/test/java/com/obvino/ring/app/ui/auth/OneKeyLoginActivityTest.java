/*
 * Checks that the one-key screen, with no carrier service available, starts LoginActivity and
 * finishes itself.
 */
package com.obvino.ring.app.ui.auth;

import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one-key page: the carrier SDK stand-in is never available here, so the SMS sign-in takes over. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OneKeyLoginActivityTest {

    @Before
    public void setUp() {
        freshPrefs();
    }

    @Test
    public void withoutTheCarrierServiceTheSmsSignInTakesOver() {
        OneKeyLoginActivity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // follow fails unless LoginActivity was started from the one-key screen.
        follow(oneKey, LoginActivity.class);
        // Finishing keeps back navigation from returning to the one-key screen.
        assertTrue(oneKey.isFinishing());
    }
}
