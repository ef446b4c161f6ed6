/*
 * One entry of the drinking detail list from getCoasterByTimePeriod. It holds the time as a number
 * and as a string, a total amount, and amounts per drink type.
 */
package com.draneren.coaster.bean;

public class DrinkingWaterRecordBean {

    public long recordTime;

    public String recordTimeStr;

    public int totalWeight;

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
     * 其它
     */
    public int other;

    /**
     * 白水
     */
    public int water;
}
