/*
 * One temperature sample decoded from 3 bytes: a sign flag, then whole and fractional parts joined
 * as decimal text.
 */
package com.draneren.smart_ring.bean;

import com.ralnolio.common.util.TimeUtils;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TemperatureBean {
    public int id;
    public boolean belowZero; //是否负数
    public double temperature;
    public long recordTime;

    public TemperatureBean() {
    }

    public TemperatureBean(long recordTime, boolean fs, double temperature) {
        this.recordTime = recordTime;
        this.belowZero = fs;
        // Negates only a positive value when the flag is set, so a value already made negative by
        // from is not flipped back.
        this.temperature = fs && temperature > 0 ? -temperature : temperature;
    }

    public static TemperatureBean from(long time, ByteBuffer buffer) {
        boolean fs = buffer.get() != 0x00;
        int i = buffer.get() & 0xFF;
        int f = buffer.get() & 0xFF;
        // The fraction byte is padded to two digits, e.g. i=36 and f=5 give "36.05", which is
        // 36.05.
        double t = Double.parseDouble(String.format(Locale.US, "%d.%02d", i, f));
        if (fs) {
            t = -t;
        }
        return new TemperatureBean(time, fs, t);
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }

}
