/*
 * Accumulates decoded ring data across packets in one list per kind, plus the device status.
 */
package com.draneren.smart_ring.bean;

import java.util.ArrayList;
import java.util.List;

public class RingDeviceData {

    public List<TemperatureBean> temperatureData = new ArrayList<>(0);
    public List<BMPBean> hrsData = new ArrayList<>(0);
    public List<Spo2Bean> spo2Data = new ArrayList<>(0);
    public List<SleepBean> sleepData = new ArrayList<>(0);
    public List<HrvBean> hrvData = new ArrayList<>(0);
    public List<StepBean> stepData = new ArrayList<>(0);
    public DeviceInfoBean deviceInfo;

    /**
     * Appends each of the batch's lists, keeping arrival order and repeating duplicates; sop2Data
     * goes into spo2Data.
     */
    public void addData(DataBean data) {
        hrsData.addAll(data.hrsData);
        temperatureData.addAll(data.temperatureData);
        spo2Data.addAll(data.sop2Data);
        sleepData.addAll(data.sleepData);
        stepData.addAll(data.stepData);
        hrvData.addAll(data.hrvData);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Sums the six sample lists; deviceInfo is not counted, so isEmpty can be true while it is
     * set.
     */
    public int size() {
        return hrsData.size() + temperatureData.size() + spo2Data.size() + sleepData.size() + stepData.size() + hrvData.size();
    }

}
