package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Toasts: a message from a worker thread with no looper is shown, and the worker goes on. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    @Test
    public void aMessageFromAWorkerThreadIsShownAndTheWorkerGoesOn() throws Exception {
        freshPrefs();
        Thread worker = new Thread(() -> ToastUtils.show("saved"));
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
