package com.obvino.ring.app.ui.jalmeBex.frgment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.os.Looper;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.event.UpdateGameRecordEvent;
import com.obvino.ring.app.ui.device.RingDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

import app.dialog.ConnectRingDialog;
import app.dialog.GameSportDialog;
import app.jalmebex.ui.GameManager;
import app.jalmebex.ui.SportFragment;
import app.jalmebex.ui.SportFragmentTest;
import devices.Devices;
import ring.api.AppApi;
import server.RingServer;

/** The game detail screen, opened from the sport tab: the game shown, and the start refused by the game SDK's licence check. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        SportFragment.instance = null;
        GameManager.instance = null;
        RingDeviceManager.setInstance(null);
        devices = Devices.install(RuntimeEnvironment.getApplication());
        server.addGame(SportFragmentTest.game(1, "Ring Boxing", 0, "Punch with the ring hand", "boxing,arms"));
    }

    @After
    public void tearDown() {
        if (RingDeviceManager.peekInstance() != null) {
            RingDeviceManager.peekInstance().disconnect();
        }
        stopServer(server);
    }

    private GameDetailsActivity openBoxing() {
        SportFragment sport = SportFragmentTest.openSportTab();
        waitFor("the games", () -> SportFragmentTest.texts(sport.binding.rvList, R.id.tv_game_name).equals("Ring Boxing;"));
        sport.binding.rvList.getChildAt(0).performClick();
        return follow(sport.getActivity(), GameDetailsActivity.class);
    }

    @Test
    public void showsTheGame() {
        signIn(server, "13800001011");
        GameDetailsActivity detail = openBoxing();
        assertEquals("Ring Boxing", detail.binding.nameText.getText().toString());
        assertEquals("Punch with the ring hand", detail.binding.briefText.getText().toString());
        assertEquals("Punch with the ring hand", detail.binding.detailsText.getText().toString());
        assertEquals("6.5 kcal", detail.binding.calorieText.getText().toString());
        assertEquals(2, detail.binding.detailTags.getChildCount());
    }

    @Test
    public void startIsRefusedByTheLicenceCheckOnceTheRingIsConnected() {
        signIn(server, "13800001012");
        call(cb -> AppApi.getInstance().addDevice(1, devices.ring().address(), devices.ring().name(), cb));
        GameDetailsActivity detail = openBoxing();
        // the game SDK's validation is refused: the user is told, and it has no games to start
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Licence check refused"));
        assertTrue(GameManager.getInstance().getGameList2().isEmpty());

        // the ring is bound but not connected: start asks to connect it, and connects it
        // the home tab also hands the manager the list; the screen connects from its own list
        runUntil("the bound ring", () -> !detail.deviceList.isEmpty()
                && RingDeviceManager.peekInstance() != null && RingDeviceManager.peekInstance().hasValidBand());
        assertFalse(RingDeviceManager.peekInstance().isConnected());
        detail.binding.startGameButton.performClick();
        ConnectRingDialog dialog = (ConnectRingDialog) shownDialog();
        assertEquals(detail.getString(R.string.connect_ring_game), dialog.tvHint.getText().toString());
        dialog.btnConnect.performClick();
        runUntil("the ring to connect", () -> RingDeviceManager.peekInstance().isConnected());

        // with the ring connected, start still opens no game page
        shadowOf(detail).clearNextStartedActivities();
        detail.binding.startGameButton.performClick();
        runUntil("the start to settle", () -> true);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aFinishedPlayIsSummedUpOnlyWhenItBurnedAtLeastOneKcal() {
        signIn(server, "13800001013");
        GameDetailsActivity detail = openBoxing();
        ShadowDialog.reset();
        // what GameManager does when a game ends: keeps the statistic and tells the screens
        GameManager.getInstance().setGameStatistic(SportFragmentTest.play(1, 0.8, 60_000));
        EventBus.getDefault().post(new UpdateGameRecordEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        GameManager.getInstance().setGameStatistic(SportFragmentTest.play(1, 12.9, 60_000));
        EventBus.getDefault().post(new UpdateGameRecordEvent());
        GameSportDialog dialog = (GameSportDialog) shownDialog();
        assertEquals("12" + detail.getString(R.string.kilocalorie), ((TextView) dialog.findViewById(R.id.tvTotalHeat)).getText().toString());
    }
}
