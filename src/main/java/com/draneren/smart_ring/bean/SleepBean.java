/*
 * One sleep sample from a ring data packet, with the sleep type derived from the depth value.
 */
package com.draneren.smart_ring.bean;

import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteBuffer;

public class SleepBean {
    public int id;
    /**
     * Starts at 1; nothing in this class changes it.
     */
    public int wearType = 1;
    public int fallAsleepType;
    public int fallAsleepExtent;
    public int manualExtent;
    public long recordTime;

    public SleepBean() {
    }

    public SleepBean(long recordTime, int fallAsleepExtent, int manualExtent) {
        this.recordTime = recordTime;
        this.fallAsleepExtent = fallAsleepExtent;
        // An extent of 2 or less gives type 0 and anything above gives 1, e.g. 2 gives 0 and 3
        // gives 1.
        fallAsleepType = (fallAsleepExtent <= 2) ? 0 : 1;
        this.manualExtent = manualExtent;
    }

    public static SleepBean from(long time, ByteBuffer buffer) {
        // Consumes 2 signed bytes, the fall-asleep extent and then the manual extent; Java
        // evaluates the arguments left to right.
        return new SleepBean(time, buffer.get(), buffer.get());
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }
}
