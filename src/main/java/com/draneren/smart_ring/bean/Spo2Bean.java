/*
 * One SpO2 sample from a ring data packet.
 */
package com.draneren.smart_ring.bean;

import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteBuffer;

public class Spo2Bean {
    public int id;
    public int spo2;
    public long recordTime;

    public Spo2Bean() {
    }

    public Spo2Bean(int spo2, long recordTime) {
        this.spo2 = spo2;
        this.recordTime = recordTime;
    }

    public static Spo2Bean from(long time, ByteBuffer buffer) {
        // Consumes 1 byte, read signed, so values above 127 come out negative; value comes before
        // time in the constructor.
        return new Spo2Bean(buffer.get(), time);
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }

}
