/*
 * Drives MainActivity's sport tab against a local RingServer seeded with two games of different
 * gameType, and checks the header statistic, the type tabs with their filtered game lists, and
 * where taps lead. Each test signs in or stays signed out, may upload a play, opens the tab
 * through openSportTab, and then polls the fragment's binding with waitFor, because the list and
 * the header fill in from server answers. SportFragment.instance and GameManager.instance are
 * static, so they are cleared before each test to keep one test's fragment or uploads from
 * satisfying another's waits. The helpers game, play, openSportTab and texts are public static and
 * usable from other tests.
 */
package app.jalmebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.google.gson.JsonObject;
import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.auth.EmailLoginActivity;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.jalmeBex.frgment.activity.GameDetailsActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ring.api.AppApi;
import server.RingServer;

/** The sport tab of MainActivity: sport types with their games, the last play's statistic, a game opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // Cleared before the tab opens, so the wait in openSportTab succeeds only once this test's
        // fragment has set the field and resumed.
        SportFragment.instance = null;
        GameManager.instance = null;
        // gameType 0 falls under the first type tab and gameType 2 under the third, which leaves
        // the second tab without games; the tab checks below rely on this split.
        server.addGame(game(1, "Ring Boxing", 0, "Punch with the ring hand", "boxing,arms"));
        server.addGame(game(2, "Ring Yoga", 2, "Slow balance poses", "yoga"));
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /**
     * Builds a game in the JSON shape the server serves; calorie is always 6.5, and label carries
     * comma-separated tags exactly as passed.
     */
    public static JsonObject game(int gid, String title, int gameType, String details, String label) {
        JsonObject g = new JsonObject();
        g.addProperty("gid", gid);
        g.addProperty("title", title);
        g.addProperty("gameType", gameType);
        g.addProperty("details", details);
        g.addProperty("label", label);
        g.addProperty("calorie", 6.5);
        return g;
    }

    /** One finished play of one round, as the game SDK hands it to GameManager. */
    public static PlayGameStatisticBean play(int gameId, double kcal, long ms) {
        // Both constructor arguments get the same gameId. The single round ends now and starts ms
        // earlier, so 300_000 gives a five-minute round, and entryTime and exitTime copy the
        // round's bounds so the play spans exactly that round.
        PlayGameStatisticBean bean = new PlayGameStatisticBean(gameId, gameId);
        PlayGameStatisticBean.PlayDetailBean round = new PlayGameStatisticBean.PlayDetailBean();
        round.endTime = System.currentTimeMillis();
        round.startTime = round.endTime - ms;
        round.setCalories(kcal);
        bean.detailsData.add(round);
        bean.entryTime = round.startTime;
        bean.exitTime = round.endTime;
        return bean;
    }

    /** MainActivity with its sport tab clicked. */
    public static SportFragment openSportTab() {
        // setup() creates, starts and resumes the activity; the tab click then shows the fragment,
        // which resumes only after the main looper runs, hence the wait on instance and isResumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_fun_sport).performClick();
        waitFor("the sport tab", () -> SportFragment.instance != null && SportFragment.instance.isResumed());
        return SportFragment.instance;
    }

    /** The texts of one view of each row, after laying the list out as a screen would. */
    public static String texts(RecyclerView list, int id) {
        // A RecyclerView creates and binds its rows only during layout, so without this exact 1080
        // by 4000 measure and layout getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row gets a trailing semicolon, so a single Ring Boxing row reads as "Ring
            // Boxing;" and an empty list yields no text at all.
            out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void listsGamesOfEachSportTypeAndTheLastPlayThenOpensAGame() {
        signIn(server, "13800001001");
        // The play is uploaded before the tab opens, so the header's first load already finds it:
        // 42.6 kcal over 300_000 ms.
        call(cb -> AppApi.getInstance().addPlayGameStatistic(play(1, 42.6, 300_000), cb));
        SportFragment sport = openSportTab();

        // statusText shows the rank, which the server gives as 1 after this one play; titleText
        // holds the calories, checked only for the 42 of 42.6; subtitleText holds the duration in
        // seconds, where 300_000 ms shows as 300.
        waitFor("the header statistic", () -> sport.binding.statusText.getText().toString().equals("1"));
        assertTrue(sport.binding.titleText.getText().toString(), sport.binding.titleText.getText().toString().contains("42"));
        assertEquals("300", sport.binding.subtitleText.getText().toString());
        // the statistic is on the card a person taps for their sports page
        tapShown(sport.binding.titleText);
        // started returns the intent the tap launched, and its url extra must point to the
        // mySports page.
        assertTrue(started(sport.getActivity(), BaseWebViewJavaActivity.class).getStringExtra("url").endsWith("/mySports"));
        waitFor("the games", () -> sport.binding.rvList.getAdapter().getItemCount() > 0);
        // The first tab is selected by default and lists only the gameType 0 game.
        assertEquals("Ring Boxing;", texts(sport.binding.rvList, R.id.tv_game_name));

        // the third type (shaping) lists only its own game
        assertEquals("Fitness;Fat burning;Shaping;", texts(sport.binding.rvTabs, R.id.tv_type));
        // a type without games empties the list
        sport.binding.rvTabs.getChildAt(1).performClick();
        // A tab click reloads the list asynchronously, so each check polls until the adapter's
        // count or the row names change.
        waitFor("the empty fat-burning list", () -> sport.binding.rvList.getAdapter().getItemCount() == 0);
        sport.binding.rvTabs.getChildAt(2).performClick();
        waitFor("the shaping games", () -> texts(sport.binding.rvList, R.id.tv_game_name).equals("Ring Yoga;"));

        sport.binding.rvList.getChildAt(0).performClick();
        // follow starts the activity from the intent the row click launched, so its binding shows
        // the tapped game's title.
        GameDetailsActivity detail = follow(sport.getActivity(), GameDetailsActivity.class);
        assertEquals("Ring Yoga", detail.binding.nameText.getText().toString());
    }

    @Test
    public void aFinishedPlaysUploadRefreshesTheHeader() {
        signIn(server, "13800001002");
        SportFragment sport = openSportTab();
        waitFor("the games", () -> sport.binding.rvList.getAdapter().getItemCount() > 0);
        // no play yet: the server answers rank -1 and the header shows placeholders
        waitFor("the placeholders", () -> sport.binding.statusText.getText().toString().equals("--"));

        // what GameManager does when a game ends
        GameManager.obtain().uploadStatistic(play(2, 12.3, 120_000));
        // The upload through GameManager refreshes the header that is already open, with no
        // reopening of the tab; statusText turning from -- to 1 marks the refresh, and 120_000 ms
        // then shows as 120.
        waitFor("the new statistic", () -> sport.binding.statusText.getText().toString().equals("1"));
        assertTrue(sport.binding.titleText.getText().toString().contains("12"));
        assertEquals("120", sport.binding.subtitleText.getText().toString());
        // Exactly one record of kind game reaches the server, so the refresh comes from this
        // single upload.
        assertEquals(1, server.recordCount("game"));
    }

    @Test
    public void signedOutTheHeaderShowsPlaceholdersAndAGameAsksToSignIn() {
        SportFragment sport = openSportTab();
        // Signed out, the placeholders are present without any wait, and the title falls back to
        // the burn_calories_number string, while the game list still loads.
        assertEquals("--", sport.binding.statusText.getText().toString());
        assertEquals("--", sport.binding.subtitleText.getText().toString());
        assertEquals(sport.getString(R.string.burn_calories_number), sport.binding.titleText.getText().toString());
        waitFor("the games", () -> texts(sport.binding.rvList, R.id.tv_game_name).equals("Ring Boxing;"));

        // Drains every intent started so far, so the next one read belongs to the row tap alone.
        while (shadowOf(sport.getActivity()).getNextStartedActivity() != null) {
            // what MainActivity opened itself
        }
        tap(sport.binding.rvList.getChildAt(0));
        Intent next = shadowOf(sport.getActivity()).getNextStartedActivity();
        // A game tap while signed out opens EmailLoginActivity, and the null check after it shows
        // that nothing else, such as the game detail, was opened.
        assertEquals(EmailLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(sport.getActivity()).getNextStartedActivity());
    }
}
