/*
 * Value handed to callers: a step count, a calorie figure filled in after the server call, the
 * source type, and a creation timestamp.
 */
package com.draneren.step_counter.bean;

import com.ralnolio.common.util.TimeUtils;

/**
 * 步数
 **/
public class StepCountBean {

    public long stepCount;
    public double stepCountCalorie;//step calorie count;step数计算出的卡路里
    public int sensorType;
    private final long recordTime;//时间戳

    public StepCountBean(long stepCount, int sensorType) {
        this.stepCount = stepCount;
        this.sensorType = sensorType;
        // Fixed at construction, so it marks when the bean was built, not when the steps were
        // measured.
        recordTime = System.currentTimeMillis();
    }

    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }
}
