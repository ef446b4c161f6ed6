/*
 * Tests the member tabs on the home screen of MainActivity. annFollowingBob has one user upload
 * steps, then signs in a second user who accepts that user's sharing, and only then builds
 * MainActivity, so the screen opens as the second user with one tab for their own page and one for
 * the sharing user. memberRow waits until the row is built and laid out, and page finds a fragment
 * of a given type among those the activity holds. Fragment changes run on the main looper, so
 * every tap is followed by a waitFor before the fragment or its bound views are checked.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draneren.step_counter.bean.StepCountBean;
import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.BusWrapper;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent;
import com.obvino.ring.app.ui.home.activity.BloodStatisticsActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.databinding.AbstractMeasureBinding;
import app.health2.HomeFragment;
import app.health2.MemberFragment;
import app.util.LogoutHelper;
import app.util.SpHelper;
import ring.api.AppApi;
import server.RingServer;

/** The home tab's member row: the user's own page and one read-only page per person sharing with the user. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    private RingServer server;
    /**
     * Null until annFollowingBob builds the activity; tearDown checks for null so a test that
     * fails earlier still stops the server.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The sharing user's id: deleteSharing gets it, and the blood statistics screen must receive
     * it.
     */
    private long bobId;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // The app_new_guide flag is stored before MainActivity is built.
        SpHelper.getInstance().putBoolean2("app_new_guide", true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is destroyed before stopServer, which then waits for the activity's
            // last requests to be answered.
            controller.pause().stop().destroy();
        }
        stopServer(server);
    }

    /** Bob uploads steps and shares with Ann (Ann follows him as "Bob"); Ann's main screen opens. */
    private MainActivity annFollowingBob(long bobSteps) {
        UserInfo bob = signIn(server, "13900000021");
        bobId = bob.getUserId();
        // The steps are uploaded while the first user is signed in, so they are that user's steps.
        call(cb -> AppApi.getInstance().addStepRecord(new StepCountBean(bobSteps, 19), cb));
        signIn(server, "13900000022");
        // The second user, now signed in, accepts the sharing under the name "Bob", and that name
        // becomes the label of the member tab.
        call(cb -> AppApi.getInstance().receiveSharing(bob.getUserId(), "Bob", cb));
        // Built only after both sign-ins, so the screen opens with the second user's session.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Returns the first fragment of that type, or null when none is added; the withdrawal test
        // waits for that null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView memberRow(MainActivity main, int count) {
        RecyclerView row = main.findViewById(R.id.member_tabs_rv);
        // The adapter can report its items before the RecyclerView has laid out their child views,
        // so the child count must match too, or getChildAt would return null.
        waitFor("a member row of " + count, () -> row.getAdapter() != null && row.getAdapter().getItemCount() == count
                && row.getChildCount() == count);
        return row;
    }

    @Test
    public void aSharingMembersTabShowsTheirSteps() {
        MainActivity main = annFollowingBob(2500);
        RecyclerView row = memberRow(main, 2);
        // Child 0 is the user's own tab ("Me"); child 1 is the sharing member's tab.
        TextView bobTab = row.getChildAt(1).findViewById(R.id.superBtn);
        assertEquals("Me", ((TextView) row.getChildAt(0).findViewById(R.id.superBtn)).getText().toString());
        assertEquals("Bob", bobTab.getText().toString());

        tap(bobTab);
        waitFor("Bob's page", () -> page(main, MemberFragment.class) != null && page(main, MemberFragment.class).isVisible());
        AbstractMeasureBinding bobsPage = (AbstractMeasureBinding) page(main, MemberFragment.class).binding;
        // The member's steps arrive from the server after the page is shown; 2500 is the value
        // annFollowingBob uploaded.
        waitFor("Bob's steps", () -> "2500".equals(bobsPage.healthReportBinding.stepsText.getText().toString()));

        // the month switch opens Bob's month grid, the week switch closes it
        tapShown(bobsPage.getRoot().findViewById(R.id.iv_switch_date));
        // tapShown is used because the switch must be visible and scrolled on screen, not just
        // clickable.
        assertEquals(View.VISIBLE, bobsPage.monthDateLayout.getVisibility());
        tapShown(bobsPage.getRoot().findViewById(R.id.iv_switch_seven_date));
        assertEquals(View.GONE, bobsPage.monthDateLayout.getVisibility());

        tap(bobsPage.measureResultBinding.bpDiffLayout);
        Intent blood = started(main, BloodStatisticsActivity.class);
        // The blood statistics screen gets the member's SolsaTorInfo, whose share user id must be
        // the sharing user's id.
        assertEquals(bobId, ((SolsaTorInfo) blood.getSerializableExtra(BloodStatisticsActivity.KEY_MEMBER_INFO)).getShareUserId());
    }

    @Test
    public void aWithdrawnSharingEmptiesTheRowAndReturnsToTheOwnPage() {
        MainActivity main = annFollowingBob(1200);
        RecyclerView row = memberRow(main, 2);
        tap(row.getChildAt(1).findViewById(R.id.superBtn));
        waitFor("Bob's page", () -> page(main, MemberFragment.class) != null && page(main, MemberFragment.class).isVisible());

        // as the caring-people detail screen does when Ann stops following Bob
        call(cb -> AppApi.getInstance().deleteSharing(false, bobId, cb));
        // Deleting on the server does not change the row by itself; this event makes the screen
        // load the member list again.
        BusWrapper.postEvent(new ShareMemberUpdateEvent());
        // A count of 0 waits until the row has no adapter items and no child views.
        memberRow(main, 0);
        waitFor("the member page to go", () -> page(main, MemberFragment.class) == null);
        // When the member page is removed, the user's own page shows again.
        assertTrue(page(main, HomeFragment.class).isVisible());
    }

    @Test
    public void signingOutOnAMembersPageReturnsToTheOwnPage() {
        MainActivity main = annFollowingBob(1200);
        RecyclerView row = memberRow(main, 2);
        tap(row.getChildAt(1).findViewById(R.id.superBtn));
        waitFor("Bob's page", () -> page(main, MemberFragment.class) != null && page(main, MemberFragment.class).isVisible());

        // After a logout the member fragment is still added but hidden, unlike a withdrawn
        // sharing, which removes it.
        new LogoutHelper().logout(main);
        memberRow(main, 0);
        waitFor("the own page", () -> page(main, HomeFragment.class).isVisible());
        assertTrue(page(main, MemberFragment.class).isHidden());
    }
}
