/*
 * One HRV sample from a ring data packet.
 */
package com.draneren.smart_ring.bean;

import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteBuffer;

public class HrvBean {

    public int hrv;
    public int interval;
    public long recordTime;

    public HrvBean(long recordTime,int hrv, int interval) {
        this.hrv = hrv;
        this.interval = interval;
        this.recordTime = recordTime;
    }

    /**
     * Consumes 3 bytes: an unsigned HRV byte (0-255) and then an unsigned 16-bit interval
     * (0-65535).
     */
    public static HrvBean from(long recordTime,ByteBuffer buffer){
        return new HrvBean(recordTime,buffer.get() & 0xFF,buffer.getShort()& 0xFFFF);
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }
}
