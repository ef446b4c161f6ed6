package com.draneren.step_counter.bean;

import com.ralnolio.common.util.TimeUtils;

/**
 * Record of one step segment: begin and end timestamps, step count, a mode and an id. The two
 * getters format these timestamps as date-and-time strings.
 */
public class XiaoMiStep {

    public long beginTime;
    public long endTime;
    public int steps;
    public int mode;
    public int id;

    public String getBeginTimeStr() {
        return TimeUtils.formatDateAndTime(beginTime);
    }

    public String getEndTime() {
        return TimeUtils.formatDateAndTime(endTime);
    }
}
