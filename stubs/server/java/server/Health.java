/*
 * Stand-in for the app's backend (see RingServer). Not part of the app.
 *
 * Health: the statistics the stand-in computes from the stored records (ring samples, face-scan
 * results, blood-pressure readings, coaster drinks, steps, games). Callers hold the store's monitor.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

final class Health {

    static final String[] DRINK_TYPES = {"water", "tea", "coffee", "milk", "other"};

    /** A sample counts for this long when no later sample of the same session follows (ms). */
    private static final long SLEEP_SAMPLE_MS = 10 * 60_000L;
    /** A gap longer than this between sleep samples starts a new session (ms). */
    private static final long SLEEP_GAP_MS = 60 * 60_000L;

    private final Store store;

    Health(Store store) {
        this.store = store;
    }

    // ================================================================== small statistics

    static <V> NavigableMap<Long, V> ofDay(TreeMap<Long, V> m, LocalDate day) {
        return m.subMap(J.startOf(day), true, J.endOf(day), true);
    }

    static double avg(Iterable<? extends Number> values) {
        double sum = 0;
        int n = 0;
        for (Number v : values) {
            sum += v.doubleValue();
            n++;
        }
        return n == 0 ? Double.NaN : sum / n;
    }

    /** The last day up to {@code upTo} on which {@code m} has an entry, or null. */
    static LocalDate latestDay(TreeMap<Long, ?> m, LocalDate upTo) {
        Long key = m.floorKey(J.endOf(upTo));
        return key == null ? null : J.dayOf(key);
    }

    static String fmt(double v, int digits) {
        return String.format(Locale.US, "%." + digits + "f", v);
    }

    static String signed(double v) {
        return (v > 0 ? "+" : "") + fmt(v, 2);
    }

    static String heartStatus(double hr) {
        return hr < 60 ? "Low" : hr > 100 ? "High" : "Normal";
    }

    /** 1 high, 0 normal, -1 low. */
    static int bpState(double sys, double dia) {
        if (sys >= 140 || dia >= 90) return 1;
        if (sys < 90 || dia < 60) return -1;
        return 0;
    }

    static String stateName(int state) {
        return state > 0 ? "High" : state < 0 ? "Low" : "Normal";
    }

    /** The health tab reads the HRV card's value as a level: 0 low, 1 normal, 2 high. */
    static int hrvLevel(double hrv) {
        return hrv < 30 ? 0 : hrv > 100 ? 2 : 1;
    }

    static String hrvState(double hrv) {
        return hrv < 30 ? "Low" : hrv > 100 ? "High" : "Normal";
    }

    static String stressState(double stress) {
        return stress < 30 ? "Relaxed" : stress < 60 ? "Normal" : stress < 80 ? "Medium" : "High";
    }

    // ================================================================== heart rate, SpO2, HRV, temperature

    Double hrAvg(long uid, LocalDate day) {
        double v = avg(ofDay(store.ring(uid).hr, day).values());
        return Double.isNaN(v) ? null : v;
    }

    Double spo2Avg(long uid, LocalDate day) {
        double v = avg(ofDay(store.ring(uid).spo2, day).values());
        return Double.isNaN(v) ? null : v;
    }

    Double hrvAvg(long uid, LocalDate day) {
        List<Integer> values = new ArrayList<>();
        for (int[] v : ofDay(store.ring(uid).hrv, day).values()) values.add(v[0]);
        double a = avg(values);
        return Double.isNaN(a) ? null : a;
    }

    Double tempAvg(long uid, LocalDate day) {
        double v = avg(ofDay(store.ring(uid).temperature, day).values());
        return Double.isNaN(v) ? null : v;
    }

    /**
     * The day's mean skin temperature minus the user's baseline: the mean of the daily means of the
     * seven days before (0 when there is no earlier day). Null when the day has no temperature.
     */
    Double tempDiff(long uid, LocalDate day) {
        Double today = tempAvg(uid, day);
        if (today == null) return null;
        List<Double> base = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            Double d = tempAvg(uid, day.minusDays(i));
            if (d != null) base.add(d);
        }
        return base.isEmpty() ? 0.0 : J.round(today - avg(base), 2);
    }

    // ================================================================== face scan and blood pressure

    /** The last face-scan result taken on {@code day}, or null. */
    JsonObject faceOf(long uid, LocalDate day) {
        Map.Entry<Long, JsonObject> e = ofDay(store.face(uid), day).lastEntry();
        return e == null ? null : e.getValue();
    }

    /** All blood-pressure readings (face scans with values and cuff readings): time -> {sys, dia, hr}. */
    TreeMap<Long, int[]> bpReadings(long uid) {
        TreeMap<Long, int[]> out = new TreeMap<>();
        for (Map.Entry<Long, JsonObject> e : store.face(uid).entrySet()) {
            int sys = (int) J.lng(e.getValue(), "sbp", 0);
            int dia = (int) J.lng(e.getValue(), "dbp", 0);
            if (sys > 0 && dia > 0) out.put(e.getKey(), new int[]{sys, dia, (int) J.lng(e.getValue(), "hr", 0)});
        }
        for (Store.Bp b : store.bloodPressureOf(uid)) {
            out.put(b.time, new int[]{b.systolic, b.diastolic, b.heartRate});
        }
        return out;
    }

    /** {mean systolic, mean diastolic} of the day's readings, or null. */
    double[] bpOfDay(long uid, LocalDate day) {
        NavigableMap<Long, int[]> m = ofDay(bpReadings(uid), day);
        if (m.isEmpty()) return null;
        double s = 0, d = 0;
        for (int[] v : m.values()) {
            s += v[0];
            d += v[1];
        }
        return new double[]{s / m.size(), d / m.size()};
    }

    /** The day's mean systolic pressure minus the mean of the readings of the seven days before (0 without them). */
    Double bpDiff(long uid, LocalDate day) {
        double[] today = bpOfDay(uid, day);
        if (today == null) return null;
        NavigableMap<Long, int[]> before = bpReadings(uid).subMap(J.startOf(day.minusDays(7)), true, J.startOf(day), false);
        if (before.isEmpty()) return 0.0;
        double s = 0;
        for (int[] v : before.values()) s += v[0];
        return J.round(today[0] - s / before.size(), 1);
    }

    /** Qi-blood score 0..100: the mean of the face scan's six radar values. */
    static Double qbScore(JsonObject face) {
        if (face == null) return null;
        String[] keys = {"health", "relaxation", "equilibrium", "metabolism", "sleep", "activity"};
        double sum = 0;
        int n = 0;
        for (String k : keys) {
            Double v = J.dbl(face, k);
            if (v != null && v > 0) {
                sum += v;
                n++;
            }
        }
        return n == 0 ? null : J.round(Math.max(0, Math.min(100, sum / n)), 1);
    }

    static int qbEnum(double score) {
        return score >= 85 ? 3 : score >= 65 ? 2 : 1;
    }

    static String qbStatus(double score) {
        return score >= 85 ? "Very good" : score >= 65 ? "Good" : "Poor";
    }

    static String qbAdvice(double score) {
        return score >= 85 ? "Keep up your current routine." : score >= 65 ? "Keep a regular sleep schedule and stay active."
                : "Rest more, drink enough water and measure again tomorrow.";
    }

    // ================================================================== sleep

    static final class Night {
        long start;
        long end;
        long fallAsleep;
        long wakeUp;
        long light;
        long deep;
        long sober;
        final List<long[]> segments = new ArrayList<>(); // {start, end, type 0 awake / 1 light / 2 deep}
        final List<long[]> samples = new ArrayList<>();  // {time, extent}

        long asleep() {
            return light + deep;
        }

        long inBed() {
            return (end - start) / 60_000L;
        }

        double quality() {
            if (asleep() == 0) return 0;
            double total = light + deep + sober;
            double durationScore = Math.min(1.0, asleep() / 480.0) * 60;
            double deepScore = Math.min(1.0, (deep / (double) asleep()) / 0.25) * 30;
            double awakeScore = (1 - sober / total) * 10;
            return J.round(durationScore + deepScore + awakeScore, 1);
        }
    }

    static int sleepType(int extent) {
        return extent <= 0 ? 0 : extent <= 2 ? 1 : 2;
    }

    /** Sleep sessions (samples no more than an hour apart) ending on {@code day}, merged into one night. */
    Night night(long uid, LocalDate day) {
        TreeMap<Long, Integer> sleep = store.ring(uid).sleep;
        // sessions are cut by gaps; take every session whose last sample falls on the day (samples up to a gap
        // past the day's end show whether a session goes on into the next day)
        List<List<Map.Entry<Long, Integer>>> sessions = new ArrayList<>();
        List<Map.Entry<Long, Integer>> current = new ArrayList<>();
        Long prev = null;
        for (Map.Entry<Long, Integer> e : sleep.subMap(J.startOf(day.minusDays(1)), true, J.endOf(day) + SLEEP_GAP_MS, true).entrySet()) {
            if (prev != null && e.getKey() - prev > SLEEP_GAP_MS) {
                sessions.add(current);
                current = new ArrayList<>();
            }
            current.add(e);
            prev = e.getKey();
        }
        if (!current.isEmpty()) sessions.add(current);
        Night n = null;
        for (List<Map.Entry<Long, Integer>> s : sessions) {
            long last = s.get(s.size() - 1).getKey();
            if (!J.dayOf(last).equals(day)) continue;
            if (n == null) {
                n = new Night();
                n.start = s.get(0).getKey();
                n.fallAsleep = -1;
            }
            for (int i = 0; i < s.size(); i++) {
                long t = s.get(i).getKey();
                long next = i + 1 < s.size() ? s.get(i + 1).getKey() : t + SLEEP_SAMPLE_MS;
                int type = sleepType(s.get(i).getValue());
                long minutes = Math.max(1, (next - t) / 60_000L);
                if (type == 0) n.sober += minutes;
                else if (type == 1) n.light += minutes;
                else n.deep += minutes;
                if (type != 0 && n.fallAsleep < 0) n.fallAsleep = t;
                if (type != 0) n.wakeUp = next;
                n.samples.add(new long[]{t, s.get(i).getValue()});
                long[] lastSeg = n.segments.isEmpty() ? null : n.segments.get(n.segments.size() - 1);
                if (lastSeg != null && lastSeg[2] == type && lastSeg[1] == t) {
                    lastSeg[1] = next;
                } else {
                    n.segments.add(new long[]{t, next, type});
                }
                n.end = next;
            }
        }
        if (n != null && n.fallAsleep < 0) {
            n.fallAsleep = n.start;
            n.wakeUp = n.end;
        }
        return n;
    }

    /** {min, max, avg} heart rate between two times, or null. */
    double[] hrBetween(long uid, long from, long to) {
        NavigableMap<Long, Integer> m = store.ring(uid).hr.subMap(from, true, to, true);
        if (m.isEmpty()) return null;
        double min = Double.MAX_VALUE, max = 0, sum = 0;
        for (int v : m.values()) {
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
        }
        return new double[]{min, max, J.round(sum / m.size(), 1)};
    }

    // ================================================================== steps, calories, games

    static double strideMeters(Store.User u) {
        return u != null && u.height > 0 ? u.height * 0.415 / 100.0 : 0.7;
    }

    /** kcal for {@code steps}: body weight (kg) x distance (km) x 1.036; 0.04 kcal a step without a weight. */
    static double stepCalories(long steps, double weightKg, double strideMeters) {
        if (weightKg <= 0) return J.round(steps * 0.04, 2);
        return J.round(weightKg * (steps * strideMeters / 1000.0) * 1.036, 2);
    }

    long stepsOf(long uid, LocalDate day) {
        long ringSteps = 0;
        for (int c : ofDay(store.ring(uid).steps, day).values()) ringSteps += c;
        Store.StepDay phone = store.steps(uid).get(J.DAY.format(day));
        return Math.max(ringSteps, phone == null ? 0 : phone.steps);
    }

    double stepCaloriesOf(long uid, LocalDate day) {
        Store.User u = store.users.get(uid);
        long steps = stepsOf(uid, day);
        Store.StepDay phone = store.steps(uid).get(J.DAY.format(day));
        if (phone != null && phone.steps == steps && phone.calories > 0) return phone.calories;
        return stepCalories(steps, u == null ? 0 : u.weight, strideMeters(u));
    }

    List<Store.Game> gamesOf(long uid, LocalDate day) {
        List<Store.Game> out = new ArrayList<>();
        for (Store.Game g : store.games(uid)) if (J.dayOf(g.entryTime).equals(day)) out.add(g);
        return out;
    }

    double playCaloriesOf(long uid, LocalDate day) {
        double sum = 0;
        for (Store.Game g : gamesOf(uid, day)) sum += g.calories;
        return J.round(sum, 2);
    }

    long playMinutesOf(long uid, LocalDate day) {
        long ms = 0;
        for (Store.Game g : gamesOf(uid, day)) ms += g.playMillis;
        return Math.round(ms / 60_000.0);
    }

    /** The activity level the app labels (CommonUtils.applyActivityLevelStyle): 0 sedentary, 1 light .. 4 extreme. */
    static int stepLevel(long steps) {
        return steps >= 12500 ? 4 : steps >= 10000 ? 3 : steps >= 7500 ? 2 : steps >= 5000 ? 1 : 0;
    }

    /** The same levels from the day's active calories (as many as the steps' levels burn at 0.04 kcal a step). */
    static int calorieLevel(double kcal) {
        return kcal >= 500 ? 4 : kcal >= 400 ? 3 : kcal >= 300 ? 2 : kcal >= 200 ? 1 : 0;
    }

    int stepTarget(Store.User u) {
        return u.stepTarget > 0 ? u.stepTarget : Integer.getInteger("ring.server.defaultStepTarget", 8000);
    }

    // ================================================================== drinking

    static String drinkType(int mode) {
        return mode >= 0 && mode < 4 ? DRINK_TYPES[mode] : "other";
    }

    /** The user's drink target (ml): the one set, else 30 ml per kg of body weight, else 1500 ml. */
    static int drinkTarget(Store.User u) {
        if (u.drinkTarget > 0) return u.drinkTarget;
        if (u.weight > 0) return (int) (Math.round(u.weight * 30 / 50.0) * 50);
        return 1500;
    }

    List<Store.Drink> drinksOf(long uid, LocalDate day) {
        return new ArrayList<>(ofDay(store.drinks(uid), day).values());
    }

    /** Per-type volumes and totals of a day; falls back to the summary the app uploaded when no coaster records exist. */
    JsonObject drinkDay(long uid, LocalDate day) {
        Store.User u = store.users.getOrDefault(uid, new Store.User()); // none for a guest's week (AppEndpoints.weekData)
        List<Store.Drink> list = drinksOf(uid, day);
        long[] byType = new long[DRINK_TYPES.length];
        long total = 0, max = 0, last = 0;
        for (Store.Drink d : list) {
            int idx = java.util.Arrays.asList(DRINK_TYPES).indexOf(drinkType(d.mode));
            byType[idx] += d.volume;
            total += d.volume;
            max = Math.max(max, d.volume);
            last = Math.max(last, d.time);
        }
        int count = list.size();
        String mac = list.isEmpty() ? "" : list.get(list.size() - 1).mac;
        String device = list.isEmpty() ? "" : list.get(list.size() - 1).device;
        JsonObject summary = store.coasterSummaries(uid).get(J.DAY.format(day));
        if (list.isEmpty() && summary != null) {
            byType[0] = J.lng(summary, "water", 0);
            byType[1] = J.lng(summary, "tea", 0);
            byType[2] = J.lng(summary, "coffee", 0);
            byType[3] = J.lng(summary, "milk", 0);
            byType[4] = J.lng(summary, "other", 0);
            total = J.lng(summary, "totalWeight", byType[0] + byType[1] + byType[2] + byType[3] + byType[4]);
            count = (int) J.lng(summary, "drinkingFrequency", 0);
            max = J.lng(summary, "maxWaterConsumptionPerSession", 0);
            last = J.lng(summary, "lastTime", 0);
            mac = J.str(summary, "deviceMac") == null ? "" : J.str(summary, "deviceMac");
        }
        int target = drinkTarget(u);
        JsonObject o = new JsonObject();
        o.addProperty("uniqueId", String.valueOf(uid));
        o.addProperty("deviceId", device);
        o.addProperty("deviceMac", mac);
        o.addProperty("name", device);
        o.addProperty("water", byType[0]);
        o.addProperty("tea", byType[1]);
        o.addProperty("coffee", byType[2]);
        o.addProperty("milk", byType[3]);
        o.addProperty("other", byType[4]);
        o.addProperty("totalWeight", total);
        o.addProperty("suggestedDrinkingWaterVolume", target);
        o.addProperty("drinkingWaterStillNeeded", Math.max(0, target - total));
        o.addProperty("drinkingFrequency", count);
        o.addProperty("completionDegree", target <= 0 ? 0 : Math.min(1.0, total / (double) target));
        o.addProperty("avgDrinkingWater", count == 0 ? 0 : Math.round(total / (double) count));
        o.addProperty("maxWaterConsumptionPerSession", max);
        o.addProperty("lastTime", last);
        o.addProperty("recordTime", J.DAY.format(day));
        JsonArray records = new JsonArray();
        for (Store.Drink d : list) {
            String type = drinkType(d.mode);
            records.add(J.o("icon", type, "drinkType", type, "drinkTime", J.dayTime(d.time), "drinkVolume", d.volume));
        }
        o.add("drinkWaterRecordList", records);
        return o;
    }
}
