/*
 * Decodes a ring data packet into one list per measurement kind. fromArray walks the records in
 * order and passes the shared buffer to the matching bean's from method, which consumes that
 * record's payload (1 byte heart rate, 1 SpO2, 3 temperature, 2 sleep, 2 steps, 3 HRV) and leaves
 * the buffer at the next record.
 */
package com.draneren.smart_ring.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class DataBean {
    public List<BMPBean> hrsData = new ArrayList<>(0);
    public List<TemperatureBean> temperatureData = new ArrayList<>(0);
    public List<Spo2Bean> sop2Data = new ArrayList<>(0);
    public List<SleepBean> sleepData = new ArrayList<>(0);
    public List<HrvBean> hrvData = new ArrayList<>(0);
    public List<StepBean> stepData = new ArrayList<>(0);

    public static DataBean fromArray(byte[] bytes, long systemTime) {
        // Multi-byte fields are little-endian, and position 4 skips the packet header.
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(4);
        DataBean data = new DataBean();
        // The count is an unsigned 16-bit value, so bytes FF FF give 65535, not -1.
        int len = buffer.getShort() & 0xFFFF;
        for (int i = 0; i < len; i++) {
            byte id = buffer.get();
            int time = buffer.getInt();
            // The time is a seconds offset added to systemTime in ms, e.g. systemTime 1,000,000
            // and time 60 give 1,060,000.
            long timeL = systemTime + 1000L * time;
            if (id == 1) {
                data.hrsData.add(BMPBean.from(timeL, buffer));
            } else if (id == 2) {
                data.sop2Data.add(Spo2Bean.from(timeL, buffer));
            } else if (id == 3) {
                data.temperatureData.add(TemperatureBean.from(timeL, buffer));
            } else if (id == 4) {
                data.sleepData.add(SleepBean.from(timeL, buffer));
            } else if (id == 5) {
                data.stepData.add(StepBean.from(timeL, buffer));
            } else if (id == 6) {
                data.hrvData.add(HrvBean.from(timeL,buffer));
            }
        }
        return data;
    }
}
