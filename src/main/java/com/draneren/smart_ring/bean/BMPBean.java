package com.draneren.smart_ring.bean;

import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteBuffer;

/**
 * Reading helpers below advance the shared buffer, so every field must be read in payload order.
 */
public class BMPBean {
    public int id;
    public int hrs;
    public long recordTime;

    public BMPBean() {
    }

    public BMPBean(int hrs, long recordTime) {
        this.hrs = hrs;
        this.recordTime = recordTime;
    }

    /**
     * Consumes exactly one byte, read unsigned (0-255 bpm, as the realtime reply is read). Time
     * comes first here but second in the constructor.
     */
    public static BMPBean from(long time, ByteBuffer buffer) {
        return new BMPBean(buffer.get() & 0xFF, time);
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }
}
