/*
 * Derives every value from a few shared building blocks. noise() hashes the seed, a channel and a
 * time bucket through a fixed mixer. sleepStart() fixes each night from per-day jittered bed and
 * wake times, and activity() builds on it. Heart rate, steps, HRV, blood pressure and motion build
 * on activity, so changing one of these shifts everything that depends on it. The only state is
 * the seed, the zone and the resting heart rate.
 */
package devices;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in helper (not part of the app): the simulated person who wears the ring, drinks from the
 * coaster and puts on the cuff. Every value is a pure function of the time (epoch ms, read in the
 * local time zone) and the wearer's seed, so a device can compute what it "measured" at any moment
 * lazily and the same moment always gives the same value.
 *
 * <p>The day: asleep from about 23:00 to about 07:00 (a few minutes' jitter per day) in 90-minute
 * sleep cycles; awake activity that rises for the morning commute, lunch and (on about half the
 * days) an evening workout. Heart rate, HRV, SpO2, skin temperature, steps, blood pressure, the
 * drinks of the day and the hand's motion follow from activity, sleep and the hour.
 */
public final class Wearer {

    /** A drink taken from the coaster: {@code kind} 0 water, 1 tea, 2 coffee, 3 milk, 4 other. */
    public static final class Drink {
        public final long time;
        public final int ml;
        public final int kind;

        Drink(long time, int ml, int kind) {
            this.time = time;
            this.ml = ml;
            this.kind = kind;
        }

        @Override
        public String toString() {
            return "Drink{" + Instant.ofEpochMilli(time) + ", " + ml + " ml, kind " + kind + "}";
        }
    }

    /** Systolic / diastolic pressure (mmHg) and pulse (bpm). */
    public static final class Pressure {
        public final int systolic;
        public final int diastolic;
        public final int pulse;

        Pressure(int systolic, int diastolic, int pulse) {
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.pulse = pulse;
        }

        @Override
        public String toString() {
            return systolic + "/" + diastolic + " mmHg, " + pulse + " bpm";
        }
    }

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    private final long seed;
    private final ZoneId zone;
    private volatile int restingHeartRate = 62;

    public Wearer(long seed) {
        this(seed, ZoneId.systemDefault());
    }

    public Wearer(long seed, ZoneId zone) {
        this.seed = seed;
        this.zone = zone;
    }

    public long seed() {
        return seed;
    }

    /** Changes the resting heart rate (40..100) the other vitals are built around. */
    public Wearer setRestingHeartRate(int bpm) {
        this.restingHeartRate = Math.max(40, Math.min(100, bpm));
        return this;
    }

    // ------------------------------------------------------------------ deterministic noise

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** Uniform in [0, 1), fixed for (seed, channel, bucket). */
    double noise(int channel, long bucket) {
        long h = mix(seed * 0x9E3779B97F4A7C15L + channel * 0xD1B54A32D192ED03L + bucket);
        return (h >>> 11) * 0x1.0p-53;
    }

    /** Uniform in [-1, 1). */
    private double signed(int channel, long bucket) {
        return noise(channel, bucket) * 2 - 1;
    }

    // ------------------------------------------------------------------ the day

    private ZonedDateTime local(long t) {
        return Instant.ofEpochMilli(t).atZone(zone);
    }

    private long startOfDay(LocalDate d) {
        return d.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private long bedTime(LocalDate d) {
        return startOfDay(d) + 23 * HOUR + Math.round(signed(1, d.toEpochDay()) * 40) * MINUTE;
    }

    private long wakeTime(LocalDate d) {
        return startOfDay(d) + 7 * HOUR + Math.round(signed(2, d.toEpochDay()) * 30) * MINUTE;
    }

    /** Start of the sleep that holds {@code t}, or -1 when awake. */
    private long sleepStart(long t) {
        LocalDate d = local(t).toLocalDate();
        long bedYesterday = bedTime(d.minusDays(1));
        if (t >= bedYesterday && t < wakeTime(d)) {
            return bedYesterday;
        }
        long bedToday = bedTime(d);
        if (t >= bedToday && t < wakeTime(d.plusDays(1))) {
            return bedToday;
        }
        return -1;
    }

    public boolean asleep(long t) {
        return sleepStart(t) >= 0;
    }

    /** 0 (still) .. 1 (running), changing every quarter hour. */
    public double activity(long t) {
        if (asleep(t)) {
            return 0;
        }
        ZonedDateTime z = local(t);
        double h = z.getHour() + z.getMinute() / 60.0;
        double base;
        if (h < 7) {
            base = 0.1;
        } else if (h < 9) {
            base = 0.4;   // getting up, commute
        } else if (h < 12) {
            base = 0.18;
        } else if (h < 13.5) {
            base = 0.32;  // lunch walk
        } else if (h < 17.5) {
            base = 0.18;
        } else if (h < 19) {
            boolean workoutDay = noise(3, z.toLocalDate().toEpochDay()) < 0.5;
            base = workoutDay && h >= 18 && h < 18.75 ? 0.85 : 0.35;
        } else {
            base = 0.12;
        }
        double a = base + 0.12 * signed(4, t / (15 * MINUTE));
        return Math.max(0, Math.min(1, a));
    }

    /** Beats per minute, 40..127 (the ring sends it in one byte the app reads as signed). */
    public int heartRate(long t) {
        double hr;
        if (asleep(t)) {
            hr = restingHeartRate - 8 + 4 * signed(5, t / (5 * MINUTE));
        } else {
            hr = restingHeartRate + 62 * activity(t) + 5 * signed(5, t / (5 * MINUTE));
        }
        return (int) Math.max(40, Math.min(127, Math.round(hr)));
    }

    /** Oxygen saturation in percent, 90..100. */
    public int spo2(long t) {
        double s = 97.5 + 1.6 * signed(6, t / (10 * MINUTE)) - (asleep(t) ? 1.2 : 0);
        return (int) Math.max(90, Math.min(100, Math.round(s)));
    }

    /** Skin temperature in hundredths of a degree Celsius (e.g. 3647 = 36.47 °C). */
    public int temperatureCenti(long t) {
        ZonedDateTime z = local(t);
        double h = z.getHour() + z.getMinute() / 60.0;
        double c = 36.45 + 0.28 * Math.cos(2 * Math.PI * (h - 17) / 24) - (asleep(t) ? 0.15 : 0)
                + 0.07 * signed(7, t / (10 * MINUTE));
        return (int) Math.round(c * 100);
    }

    /** Heart-rate variability (ms), 10..150. */
    public int hrv(long t) {
        double v = asleep(t) ? 68 + 18 * signed(8, t / (10 * MINUTE))
                : 58 - 38 * activity(t) + 12 * signed(8, t / (10 * MINUTE));
        return (int) Math.max(10, Math.min(150, Math.round(v)));
    }

    /** Mean beat-to-beat interval (ms) at {@code t}. */
    public int rrInterval(long t) {
        return Math.round(60000f / heartRate(t));
    }

    /**
     * Sleep depth at {@code t}: -1 awake, else 0 (woke briefly) .. 4 (deep); depth 3-4 is deep
     * sleep, more of it in the first cycles of the night.
     */
    public int sleepDepth(long t) {
        long start = sleepStart(t);
        if (start < 0) {
            return -1;
        }
        long minutes = (t - start) / MINUTE;
        int cycle = (int) (minutes / 90);
        double p = (minutes % 90) / 90.0;
        if (p < 0.12) {
            return 1;
        } else if (p < 0.45) {
            return cycle < 2 ? 4 : 3;
        } else if (p < 0.75) {
            return 2;
        } else if (p < 0.96) {
            return 1 + (noise(9, t / (10 * MINUTE)) < 0.5 ? 1 : 0);
        }
        return 0;
    }

    /**
     * Steps taken in [from, to): none while sitting (activity up to 0.15), then up to about 110 a
     * minute at full activity; some 7 000 - 12 000 a day.
     */
    public int steps(long from, long to) {
        double total = 0;
        for (long m = Math.floorDiv(from, MINUTE); m * MINUTE < to; m++) {
            long t = m * MINUTE;
            if (t < from) {
                continue;
            }
            double a = activity(t);
            if (a > 0.15) {
                total += (a - 0.15) / 0.85 * 110 * (0.8 + 0.4 * noise(10, m));
            }
        }
        return (int) Math.round(total);
    }

    public Pressure bloodPressure(long t) {
        double a = activity(t);
        boolean sleep = asleep(t);
        int sys = (int) Math.round(110 + 24 * a + 7 * signed(11, t / MINUTE) - (sleep ? 9 : 0));
        int dia = (int) Math.round(71 + 11 * a + 5 * signed(12, t / MINUTE) - (sleep ? 6 : 0));
        return new Pressure(sys, dia, heartRate(t));
    }

    /** Drinks taken in [from, to): about one an hour while awake, what and how much by the hour. */
    public List<Drink> drinks(long from, long to) {
        List<Drink> out = new ArrayList<>();
        for (long hb = Math.floorDiv(from, HOUR); hb * HOUR < to; hb++) {
            if (noise(13, hb) >= 0.6) {
                continue;
            }
            long t = hb * HOUR + (long) (noise(14, hb) * 55) * MINUTE + (long) (noise(15, hb) * 59_000);
            if (t < from || t >= to || asleep(t)) {
                continue;
            }
            int hour = local(t).getHour();
            double k = noise(16, hb);
            int kind = 0;
            if (hour >= 7 && hour < 10 && k < 0.6) {
                kind = 2;
            } else if (hour >= 14 && hour < 17 && k < 0.45) {
                kind = 1;
            } else if (hour >= 20 && hour < 23 && k < 0.3) {
                kind = 3;
            } else if (k > 0.93) {
                kind = 4;
            }
            int ml = 60 + (int) Math.round(noise(17, hb) * 240);
            out.add(new Drink(t, ml, kind));
        }
        return out;
    }

    /**
     * Hand motion for the ring's gyroscope stream: {x, y, z}. The stream is asked for while the
     * wearer plays a ring-controlled game, so the hand is moving; more so when already active.
     */
    public int[] motion(long t) {
        double a = 0.6 + 0.4 * activity(t);
        double w = 2 * Math.PI * (t % 1000) / 1000.0;
        return new int[] {
                (int) Math.round(900 * a * Math.sin(w) + 40 * signed(18, t / 20)),
                (int) Math.round(700 * a * Math.cos(1.3 * w) + 40 * signed(19, t / 20)),
                (int) Math.round(1000 + 300 * a * Math.sin(0.7 * w) + 40 * signed(20, t / 20))
        };
    }
}
