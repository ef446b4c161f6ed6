/*
 * Plain public-field holder for a health summary, with one nested bean per metric and a set of
 * feature flags; it has no logic.
 */
package com.draneren.smart_ring.bean;

public class HealthDataBean {

    /**
     * Boolean flags per feature; any flag left unset stays false, the Java default.
     */
    public AppFeatureAuthorityControlBean appFeatureAuthorityControl;
    public HrsBean hrs;
    public QbcBean qbc;
    public QbBean qb;
    /**
     * Inside this class Spo2Bean names the nested class below, not the package's top-level
     * Spo2Bean, so this field holds a date string and value, not a ring sample.
     */
    public Spo2Bean spo2;
    public BpBean bp;
    /**
     * Likewise resolves to the nested HrvBean, whose hrv is a String, not the top-level record
     * with an int and interval.
     */
    public HrvBean hrv;
    public RrBean rr;
    public TemperatureDiffBean temperatureDiff;
    public RadarMapBean radarMap;
    public SleepDurationBean sleepDuration;
    public ProgesteroneBean progesterone;
    public StressBean stress;

    public static class AppFeatureAuthorityControlBean {
        public boolean hrs;
        public boolean qbc;
        public boolean qb;
        public boolean spo2;
        public boolean bpDiff;
        public boolean hrv;
        public boolean stress;
        public boolean temperatureDiff;
        public boolean radarMap;
        public boolean rr;
        public boolean sleepDuration;
    }

    /**
     * Each nested bean pairs a metric value with a date string; the dates are kept as text, not
     * epoch times.
     */
    public static class HrsBean {
        public String hrsDate;
        public int hrs;
    }

    public static class QbcBean {
        public double qbc;
    }

    public static class QbBean {
        public double qb;
        public String qbDate;
        public String qbTip;
    }

    public static class Spo2Bean {
        public String spo2Date;
        public int spo2;
    }

    public static class BpBean {
        public String bpDiffDate;
        public double sbp;
        public double dbp;
        public double bpDiff;
    }

    public static class HrvBean {
        public String hrvDate;
        public String hrv;
    }

    public static class RrBean {
        public String rrDate;
        public double rr;
    }

    public static class TemperatureDiffBean {
        public String temperatureDiffDate;
        public double temperatureDiff;
    }

    public static class RadarMapBean {
        public double equilibrium;
        public double metabolism;
        public double activity;
        public String radarMapDate;
        public double health;
        public double sleep;
        public double relaxation;
    }

    /**
     * Durations mix types: sleepDuration is an int while the three phase durations are longs.
     */
    public static class SleepDurationBean {
        public String sleepDurationDate;
        public long lightDuration;
        public long soberDuration;
        public int sleepDuration;
        public long deepDuration;
    }

    public static class ProgesteroneBean {
        public String progesteroneDate;
    }

    /**
     * stress is kept as a String, like hrv above, rather than a number.
     */
    public static class StressBean {
        public String stressDate;
        public String stress;
    }
}
