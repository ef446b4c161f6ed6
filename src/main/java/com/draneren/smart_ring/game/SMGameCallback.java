/*
 * Connects an embedded game's lifecycle and sensor requests to the ring device and records play
 * statistics for the session. beginGame, pauseGame, resumeGame, endGame and closeGame open and
 * close PlayDetailBean rounds inside one PlayGameStatisticBean and flip the shared playing flag.
 * openGSensor subscribes to the ring's realtime coordinates. While a round is open and playing,
 * each sample is forwarded to GameDataReporter and Z-axis changes are added as calories.
 * closeGSensor or closeGame disposes that subscription, and the lifecycle listener calls closeGame
 * when the game activity is destroyed.
 */
package com.draneren.smart_ring.game;

import android.app.Activity;

import io.reactivex.rxjava3.disposables.Disposable;

import gamedata.GameDataReporter;

import com.draneren.smart_ring.SmartRingDevice;
import com.draneren.smart_ring.bean.GyroScopeBean;
import com.draneren.smart_ring.game.bean.GameInfoBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.brinotor.smlibrary.activity.SMGameH5Activity;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.JsonUtils;
import com.ralnolio.common.util.MyActivityLifecycleCallbacks;

import java.util.concurrent.atomic.AtomicBoolean;

import gamecallback.GameJsCallback;
import gamecallback.GameSensorCallback;

public class SMGameCallback implements GameSensorCallback, GameJsCallback {

  public static final String TAG = "SMGameCallback";

  private final SmartRingDevice device;
  private final PlayGameStatisticBean statisticBean;

  private Disposable disposable;
  /**
   * Gates coordinate reporting and calorie counting; set true by beginGame and resumeGame, false
   * by pause, end, close and when an open round is replaced.
   */
  private final AtomicBoolean playing = new AtomicBoolean(false);
  /**
   * Last gyroscope sample seen, used for the Z delta; it is kept across pauses and rounds, so the
   * first delta after a pause compares against the sample before it.
   */
  private GyroScopeBean prev;
  private PlayGameStatisticBean.PlayDetailBean playDetailBean;
  /**
   * Sample counter used only to throttle logging.
   */
  private long count = 0;

  public SMGameCallback(SmartRingDevice device, GameInfoBean game) {
    this.device = device;
    this.statisticBean = new PlayGameStatisticBean(game.id, game.gid);
    statisticBean.entryTime = System.currentTimeMillis();
  }

  @Override
  public void beginGame() {
    IotLog.d(TAG, "beginGame call!");
    // 游戏重开，结束上一次的游戏
    if (playDetailBean != null && playDetailBean.endTime == 0) {
      playing.set(false);
      playDetailBean.endTime = System.currentTimeMillis() - 1000;
    }
    playDetailBean = new PlayGameStatisticBean.PlayDetailBean();
    playDetailBean.startTime = System.currentTimeMillis();
    statisticBean.detailsData.add(playDetailBean);
    // Counts every round started, including ones later replaced by a restart.
    statisticBean.totalNum += 1;

    playing.set(true);

  }

  @Override
  public void closeGame() {
    IotLog.d(TAG, "closeGame call!");
    // Only a still-open round is closed, but the session exit time and subscription teardown
    // happen in every case.
    if (playDetailBean != null && playDetailBean.endTime == 0) {
      playing.set(false);
      playDetailBean.endTime = System.currentTimeMillis();
      playDetailBean = null;
    }
    statisticBean.exitTime = System.currentTimeMillis();
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
  }

  @Override
  public void pauseGame() {
    IotLog.d(TAG, "pauseGame call!");
    // Pause and resume only toggle the flag once a round exists, so neither can start counting
    // before beginGame.
    if (playDetailBean == null) {
      return;
    }
    playing.set(false);
  }

  @Override
  public void resumeGame() {
    IotLog.d(TAG, "resumeGame call!");
    if (playDetailBean == null) {
      return;
    }
    playing.set(true);
  }

  @Override
  public void endGame(boolean success) {
    IotLog.d(TAG, "endGame: " + success);
    if (playDetailBean == null) {
      return;
    }
    playing.set(false);
    // The success flag is only logged; clearing playDetailBean turns later pause, resume and
    // endGame calls into no-ops until the next beginGame.
    playDetailBean.endTime = System.currentTimeMillis();
    playDetailBean = null;
  }

  @Override
  public void closeGSensor(int code) {
    IotLog.d(TAG, "closeGSensor: " + code);
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
  }

  @Override
  public void jsVirtualKeys(int code) {
    IotLog.d(TAG, "jsVirtualKeys: " + code);
  }

  @Override
  public void openGSensor(int code) {
    IotLog.d(TAG, "openGSensor: " + code);
    // Each call stores a new subscription in disposable; code is passed unchanged to every
    // coordinate report.
    disposable = device.realtimeCoordinate(true).subscribe(
        it -> {
          // Post-increment means the 2nd, 102nd, 202nd and later samples in that pattern are
          // logged.
          if (count++ % 100 == 1) {
            IotLog.d(TAG, "realtimeCoordinate: " + JsonUtils.toJson(it)
                + ", playDetailBean: " + playDetailBean + ", " + playing.get());
          }
          if (playDetailBean != null && playing.get()) {
            GameDataReporter.getInstance().reportCoordinate(code, it.x,
                it.y, it.z);
          }
          // The first sample only seeds prev; there is no delta yet.
          if (prev == null) {
            prev = it;
            return;
          }
          int z = it.z - prev.z;
          z = Math.abs(z);
          prev = it;
          // Deltas under 10 or over 100 are dropped, though prev has already advanced; e.g. z
          // going from 20 to 65 gives 45, which passes.
          if (z < 10 || z > 100) {
            return;
          }
          // Each accepted delta adds delta × 2.8 / 10000 to the raw calories, e.g. 45 adds 0.0126,
          // and raw values are used so rounding never compounds.
          if (playDetailBean == null || !playing.get()) {
            return;
          }
          //卡路里燃烧参照的是陀螺仪坐标 Z 轴的变化量。
          playDetailBean.setCalories(playDetailBean.getRawCalories() + z * 2.8 / 10000);
        },
        throwable -> {
          throwable.printStackTrace();
        }
    );
  }


  public void setSMGameLifecycleListener(Activity activity) {
    // Registers an application-wide callback, using the given activity only to reach the
    // Application; on any SMGameH5Activity destroy it unregisters itself before closeGame, so it
    // fires once.
    activity.getApplication().registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks() {
      @Override
      public void onActivityDestroyed(Activity activity1) {
        if (activity1 instanceof SMGameH5Activity) {
          activity1.getApplication().unregisterActivityLifecycleCallbacks(this);
          closeGame();
        }
      }
    });
  }

  public PlayGameStatisticBean getStatisticInfo() {
    // Returns the live bean, so later callbacks keep changing what the caller holds.
    return statisticBean;
  }
}
