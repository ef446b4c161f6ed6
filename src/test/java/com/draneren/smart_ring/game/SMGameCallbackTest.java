/*
 * Connects RingDeviceManager to the Devices ring and runs one SMGameCallback session on its
 * gyroscope stream while stepping the main looper in both virtual and real time. The session's
 * PlayGameStatisticBean is taken once and watched as the round is paused, resumed and ended, so
 * calories may grow only while a round plays. Closing the game fixes the ids, the round count and
 * the entry and exit times. setUp clears the manager's singleton so each test connects afresh, and
 * tearDown disconnects it before stopping the server.
 */
package com.draneren.smart_ring.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.obvino.ring.app.ui.device.RingDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;

import app.util.DateUtils;
import devices.Devices;
import kotlin.Unit;
import server.RingServer;

/** A game session's statistic as the ring's gyroscope stream drives it (what GameModel.startGame hands the game page). */
@RunWith(RobolectricTestRunner.class)
public class SMGameCallbackTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        signIn(server, "13800001031");
        RingDeviceManager.setInstance(null);
        devices = Devices.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RingDeviceManager.peekInstance().disconnect();
        stopServer(server);
    }

    private static void play(Duration time) {
        // Steps the main looper 100 ms at a time, ten steps per second, and sleeps 5 ms of real
        // time after each step so work on other threads can reach the looper.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theRingsMotionBurnsCaloriesOnlyWhileARoundPlays() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RingDeviceManager manager = RingDeviceManager.getInstance();
        manager.connectDevice(host, devices.ring().address(), devices.ring().name(), DateUtils.formatDate(new Date()), true, s -> Unit.INSTANCE);
        // runUntil polls until the connection completes, because the session reads from a
        // connected ring device.
        runUntil("the ring to connect", manager::isConnected);

        GameInfoBean game = new GameInfoBean();
        game.id = 3;
        game.gid = 7;
        SMGameCallback session = new SMGameCallback(manager.getRingDevice(), game);
        // The same statistic object is read throughout, so every later check sees the session's
        // live totals.
        PlayGameStatisticBean statistic = session.getStatisticInfo();
        session.openGSensor(1);
        session.beginGame();
        // Pausing right after the round begins means the first second of motion must add nothing.
        session.pauseGame();
        play(Duration.ofSeconds(1));
        assertEquals(0, statistic.getTotalCalories(), 0);

        session.resumeGame();
        play(Duration.ofSeconds(2));
        session.endGame(true);
        // Calories are read right after endGame, and one more second of motion must leave them
        // unchanged.
        double burned = statistic.getTotalCalories();
        assertTrue("kcal " + burned, burned > 0);
        play(Duration.ofSeconds(1));
        assertEquals("no round, no calories", burned, statistic.getTotalCalories(), 0);

        session.closeGame();
        // gameId comes from the game's id, 3, and smGameId from its gid, 7.
        assertEquals(3, statistic.gameId);
        assertEquals(7, statistic.smGameId);
        // Exactly one round was played, paused and resumed in between, so the count is 1 rather
        // than 2.
        assertEquals(1, statistic.totalNum, 0);
        assertTrue(statistic.getTotalPlayTime() > 0);
        assertTrue(statistic.exitTime >= statistic.entryTime);
    }
}
