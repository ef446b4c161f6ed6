package com.draneren.smart_ring.bean;

import json.JsonName;

public class BloodPressureRecordBean {
    public String recordTimeStr;
    public long recordTime;
    /**
     * Maps the JSON key "bpstatus" onto this camel-case field.
     */
    @JsonName(name = "bpstatus")
    public String bpStatus;
    public double bpDiff;
}
