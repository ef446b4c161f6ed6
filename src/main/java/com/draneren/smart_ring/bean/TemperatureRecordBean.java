/*
 * Holds one temperature-difference record with its time as epoch and text.
 */
package com.draneren.smart_ring.bean;

public class TemperatureRecordBean {
    public long recordTime;
    public String recordTimeStr;
    public double temperatureDiff;
}
