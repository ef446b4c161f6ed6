/*
 * Holds one blood pressure record; @JSONField binds bpStatus to the JSON key "bpstatus".
 */
package com.draneren.smart_ring.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BloodPressureRecordBean {
    public String recordTimeStr;
    public long recordTime;
    @JSONField(name = "bpstatus")
    public String bpStatus;
    public double bpDiff;
}
