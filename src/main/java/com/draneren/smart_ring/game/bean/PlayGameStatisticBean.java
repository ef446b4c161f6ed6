/*
 * Holds one game session's statistics: entry and exit times plus a list of rounds, each with start
 * and end times and raw calories. Totals are recomputed from the list on each call and cached in
 * private fields. getBurnCaloriesInSecond reads the cached totalCalories, so getTotalCalories must
 * run first for a current value.
 */
package com.draneren.smart_ring.game.bean;

import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlayGameStatisticBean {
  public static final String TAG = "PlayGameStatisticBean";
  public int gameId;
  public int smGameId;
  private double totalCalories;
  private double burnCaloriesInSecond;
  private long totalPlayTime;

  public int playerId = 1;
  public double totalNum;
  public long entryTime;
  public long exitTime;

  //本次游戏下各局的明细
  public List<PlayDetailBean> detailsData = new ArrayList<>(0);
  private double averageBurnCaloriesInSecond;

  public PlayGameStatisticBean(int gid, int smGameId) {
    this.gameId = gid;
    this.smGameId = smGameId;
  }

  /**
   * 获取游戏的平均燃烧热量
   */
  public double getAverageBurnCaloriesInSecond() {
    // The table is rebuilt on every call.
    Map<Integer, Double> map = new HashMap<>();
    map.put(12, 44.76190476190476);
    map.put(11, 48.888888888888886);
    map.put(16, 100.0);
    map.put(17, 164.0);
    map.put(4, 80.55555555555556);
    map.put(26, 85.55555555555556);
    map.put(27, 95.0);
    map.put(22, 42.916666666666664);
    map.put(24, 150.0);
    map.put(9, 149.2537313432836);

    // Unlisted game ids fall back to 164.0; the US-locale format keeps a dot separator so
    // parseDouble accepts the two-decimal rounding.
    averageBurnCaloriesInSecond = map.containsKey(gameId) ? map.get(gameId) : 164.0;
    //java 3.1415926四舍五入保留2位小数：3.14
    return Double.parseDouble(String.format(Locale.US, "%.2f", averageBurnCaloriesInSecond));
  }

  /**
   * 获取游戏的每秒燃烧热量（每秒有多少热量燃烧）
   */
  public double getBurnCaloriesInSecond() {
    long totalPlayTime = this.getTotalPlayTime();
    // Returns 0 for no rounds or zero total time, which avoids dividing by zero.
    if (totalPlayTime == 0) {
      return 0;
    }
    // Milliseconds are converted to seconds, e.g. 1.5 calories over 30000 ms gives 0.05.
    burnCaloriesInSecond = this.totalCalories / (totalPlayTime / 1000.0);
    return Double.parseDouble(
        String.format(Locale.US, "%.2f", burnCaloriesInSecond));
  }

  public String getEnterTimeStr() {
    return TimeUtils.formatDateAndTime(entryTime);
  }

  public String getExitTimeStr() {
    return TimeUtils.formatDateAndTime(exitTime);
  }

  public double getTotalCalories() {
    // An empty list returns 0 without touching the cached total.
    if (detailsData.isEmpty()) {
      return 0;
    }
    totalCalories = 0;
    for (PlayDetailBean s : detailsData) {
      // Sums raw values and rounds only the total, e.g. 0.004 + 0.004 = 0.008 rounds to 0.01,
      // whereas summing rounded values would give 0.00.
      totalCalories += s.calories;
    }
    //java 3.1415926四舍五入保留2位小数：3.14
    return Double.parseDouble(String.format(Locale.US, "%.2f", totalCalories));
  }

  public long getTotalPlayTime() {
    IotLog.d(TAG, "detailsData.size = " + detailsData.size());
    if (detailsData.isEmpty()) {
      return 0L;
    }
    long time = 0;
    for (PlayDetailBean s : detailsData) {
      // Each round adds endTime minus startTime, so only rounds with an end time give a real
      // duration.
      time += s.endTime - s.startTime;
    }
    this.totalPlayTime = time;
    return totalPlayTime;
  }

  public static class PlayDetailBean {
    public long startTime;
    public long endTime;
    /**
     * Unrounded running total; getCalories rounds a copy to two decimals while getRawCalories and
     * setCalories work on the exact value.
     */
    private double calories;

    public PlayDetailBean() {
    }

    public String getStartTimeStr() {
      return TimeUtils.formatDateAndTime(startTime);
    }

    public String getEndTimeStr() {
      return TimeUtils.formatDateAndTime(endTime);
    }

    public double getCalories() {
      //java 3.1415926四舍五入保留2位小数：3.14
      return Double.parseDouble(String.format(Locale.US, "%.2f", calories));
    }

    public double getRawCalories() {
      return calories;
    }

    public void setCalories(double calories) {
      this.calories = calories;
    }
  }
}
