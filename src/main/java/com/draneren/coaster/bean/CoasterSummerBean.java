/*
 * Holds one day's drinking summary as returned by getSummerDataByDate. It covers the total,
 * progress toward the target, remaining amount, per-session and frequency figures, and amounts per
 * drink type. The class has no logic; each value is kept exactly as delivered.
 */
package com.draneren.coaster.bean;

public class CoasterSummerBean {

    public String uniqueId;

    public String deviceId;

    public String name;

    public long lastTime;

    public int drinkingWaterStillNeeded;

    /**
     * 喝水总量
     */
    public int totalWeight;

    /**
     * 水量占比
     */
    public double completionDegree;

    /**
     * 平均饮水量
     */
    public int avgDrinkingWater;

    /**
     * 单次饮水最大量
     */
    public int maxWaterConsumptionPerSession;

    /**
     * 建议饮水量
     */
    public int suggestedDrinkingWaterVolume;

    /**
     * 日期
     */
    public String recordTime;

    /**
     * 饮水频率
     */
    public int drinkingFrequency;

    /**
     * 茶
     */
    public int tea;

    /**
     * 咖啡
     */
    public int coffee;

    /**
     * 牛奶
     */
    public int milk;

    /**
     * 白开水
     */
    public int water;

    /**
     * 其他
     */
    public int other;

}
