/*
 * One step-count sample from a ring data packet.
 */
package com.draneren.smart_ring.bean;

import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteBuffer;

public class StepBean {
    public int id;
    public int count;
    public long recordTime;

    public StepBean() {
    }

    public StepBean(long recordTime, int count) {
        this.recordTime = recordTime;
        this.count = count;
    }

    public static StepBean from(long time, ByteBuffer buffer) {
        // Consumes 2 bytes as an unsigned 16-bit count, 0-65535, so FF FF gives 65535.
        return new StepBean(time, buffer.getShort() & 0xFFFF);
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }

}
