package com.obvino.ring.app.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.waitFor;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserManager;
import server.RingServer;

/** Account cancellation from the account page: reasons from the server, the checks, the session cleared. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {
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

    /** The row of the reason with this label. */
    private static View reasonRow(CancelAccountActivity page, String text) {
        RecyclerView list = page.findViewById(R.id.rv_cancel_account);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < page.reasons.size(); i++) {
            if (text.equals(page.reasons.get(i).getText())) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_item);
            }
        }
        throw new AssertionError("no reason " + text);
    }

    @Test
    public void cancellingChecksTheReasonThenDeletesTheAccountAndClearsTheSession() {
        UserInfo me = signIn(server, "13900001231");
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        tap(account.findViewById(R.id.rl_cancel_account));
        CancelAccountActivity page = follow(account, CancelAccountActivity.class);
        waitFor("the reasons", () -> !page.reasons.isEmpty());
        View submit = page.findViewById(R.id.btnCancelSubmit);
        EditText other = page.findViewById(R.id.et_remark);

        tap(submit); // no reason chosen yet
        assertEquals(page.getString(R.string.select_cancel_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        tap(reasonRow(page, "Worried about privacy"));
        assertEquals(View.GONE, other.getVisibility());
        tap(reasonRow(page, "Other")); // the free-text reason: text needed
        assertEquals(View.VISIBLE, other.getVisibility());
        tap(submit);
        assertEquals(page.getString(R.string.cancel_other_reason), ShadowToast.getTextOfLatestToast());

        other.setText("Moving abroad");
        tap(submit);
        tap(shownDialog().findViewById(R.id.yes));
        waitFor("the session cleared", () -> !UserManager.getInstance().isLogin());
        assertEquals(null, UserManager.getInstance().getUserInfo());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // The server forgot the account: the same phone signs up as a new user.
        assertNotEquals(me.getUserId(), signIn(server, "13900001231").getUserId());
    }
}
