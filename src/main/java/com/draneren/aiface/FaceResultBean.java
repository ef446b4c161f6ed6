/*
 * Holds one snapshot of measured values plus the elapsed seconds, and renders the main
 * measurements as a JSON-style object.
 */
package com.draneren.aiface;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class FaceResultBean {
    /**
     * Heart rate, filled from the same value as faceHr in AiFaceHelper.readData.
     */
    public int hr;
    public int hrv;
    /**
     * 收缩压
     */
    public int sbp;
    /**
     * 舒张压
     */
    public int dbp;
    /**
     * 呼吸率
     */
    public int rr;
    /**
     * 血氧
     */
    public int spo2;
    /**
     * 压力指数
     */
    public int stress;
    /**
     * 活动能力
     */
    public double activity;
    /**
     * 睡眠指数
     */
    public double sleep;
    /**
     * 平衡能力
     */
    public double equilibrium;
    /**
     * 代谢水平
     */
    public double metabolism;
    /**
     * 心脏健康
     */
    public double health;
    /**
     * 放松程度
     */
    public double relaxation;
    /**
     * Seconds since measuring started, derived from the counter tick.
     */
    public long seconds;
    public int faceHr;
    public int faceSpo2;

    @NonNull
    @Override
    public String toString() {
        // Builds the text by hand and leaves out seconds, faceHr and faceSpo2. Doubles print in
        // Java's default form, such as 72.0.
        return "{" +
                "\"hr\":" + hr +
                ",\"hrv\":" + hrv +
                ",\"sbp\":" + sbp +
                ",\"dbp\":" + dbp +
                ",\"rr\":" + rr +
                ",\"spo2\":" + spo2 +
                ",\"stress\":" + stress +
                ",\"activity\":" + activity +
                ",\"sleep\":" + sleep +
                ",\"equilibrium\":" + equilibrium +
                ",\"metabolism\":" + metabolism +
                ",\"health\":" + health +
                ",\"relaxation\":" + relaxation +
                '}';
    }
}
