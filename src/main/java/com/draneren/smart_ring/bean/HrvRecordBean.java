/*
 * Heart-rate record summary with per-point details; hrList starts empty, not null.
 */
package com.draneren.smart_ring.bean;

import java.util.ArrayList;
import java.util.List;

public class HrvRecordBean {
    public double maxHr;
    public double minHr;
    public double avgHr;
    public long recordTime;
    public String recordTimeStr;
    public List<HeartRateDetail> hrList = new ArrayList<>(0);

    public static class HeartRateDetail {
        public double hr;
        public long recordTime;
    }
}
