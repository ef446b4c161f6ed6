/*
 * Sleep session summary with per-point sleep depth details; sleepDetails starts empty, not null.
 */
package com.draneren.smart_ring.bean;

import java.util.ArrayList;
import java.util.List;

public class SleepRecordBean {
    public long recordTime;
    public int bedMarket;
    public int sleepDuration;
    public int lightDuration;
    public int deepDuration;
    public String recordTimeStr;
    public double sq;
    public double maxHr;
    public double minHr;
    public List<SleepDetail> sleepDetails = new ArrayList<>(0);

    public static class SleepDetail {
        public long recordTime;
        public int fallAsleepExtent;
    }
}
