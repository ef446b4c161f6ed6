/*
 * Stand-in for the app's backend (see RingServer). Not part of the app.
 *
 * DeviceEndpoints: the device services the SDKs call through Retrofit (com.draneren.*.api):
 * device/ring/*, device/game/*, device/checkUpdate, device/coaster/*, device/faceRecognition/report,
 * the game SDK's smhl/outer/* lists and its licence check secret/valid (always refused). Answers are
 * the envelope {code, message, data} with data as plain JSON (fastjson binds it on the app side).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import server.RingServer.ApiError;
import server.RingServer.Call;
import server.RingServer.Reply;

final class DeviceEndpoints {

    private final Store store;
    private final Health health;

    DeviceEndpoints(Store store) {
        this.store = store;
        this.health = new Health(store);
    }

    Reply handle(String path, Call c) {
        if (path.startsWith("/device/rom/")) return rom(path);
        synchronized (store) {
            switch (path) {
                case "/secret/valid":
                    // the game SDK's licence check: always refused
                    return Reply.sdk(403, "Licence check refused: no licence is available for this installation", null);
                case "/device/ring/app":
                    return Reply.sdkOk(reportRing(c));
                case "/device/ring/homeHealthData":
                    return Reply.sdkOk(homeHealth(c));
                case "/device/ring/healthPage":
                    return Reply.sdkOk(healthPage(c));
                case "/device/ring/getHrByTimePeriod":
                    return Reply.sdkOk(hrByPeriod(c));
                case "/device/ring/getBpByTimePeriod":
                    return Reply.sdkOk(bpByPeriod(c));
                case "/device/ring/getSleepByTimePeriod":
                    return Reply.sdkOk(sleepByPeriod(c));
                case "/device/ring/getAvgTempByTimePeriod":
                    return Reply.sdkOk(tempByPeriod(c));
                case "/device/ring/calorieCount":
                    return Reply.sdkOk(calorieCount(c));
                case "/device/game/reportGameDetails":
                    return Reply.sdkOk(reportGame(c));
                case "/device/game/getGameList2":
                    user(c);
                    return Reply.sdkOk(gameList());
                case "/device/game/getGameList":
                    user(c);
                    return Reply.sdkOk(registerGames(c));
                case "/device/checkUpdate":
                    return Reply.sdkOk(checkUpdate(c));
                case "/device/coaster/reportApp":
                    return Reply.sdkOk(reportCoaster(c));
                case "/device/coaster/getCoasterByTimePeriod":
                    return Reply.sdkOk(coasterByPeriod(c));
                case "/device/coaster/getDataByDate":
                    return Reply.sdkOk(coasterByDate(c));
                case "/device/faceRecognition/report":
                    return Reply.sdkOk(reportFace(c));
                case "/smhl/outer/game/list":
                    return Reply.sdkOk(J.o("list", sdkGames(null), "total", store.catalogue.size()));
                case "/smhl/outer/tag/game/list":
                    return Reply.sdkOk(tagGameList(c));
                case "/smhl/outer/banner/list":
                    return Reply.sdkOk(banners());
                default:
                    return null;
            }
        }
    }

    // ------------------------------------------------------------------ who is asking

    /** The user of the "token" header, else the one named by uniqueId (the app sends its user id there). */
    private Store.User user(Call c) {
        Store.User u = store.userByToken(c.token);
        if (u != null) return u;
        String unique = c.str("uniqueId");
        if (unique != null && unique.matches("\\d+")) {
            u = store.users.get(Long.parseLong(unique));
            if (u != null) return u;
        }
        throw new ApiError(401, "Not signed in");
    }

    private static LocalDate day(Call c, String... keys) {
        for (String k : keys) {
            LocalDate d = J.parseDay(c.str(k));
            if (d != null) return d;
        }
        return J.today();
    }

    /** [from, to] in ms from startTime/endTime (days or date-times); a missing bound means the last seven days. */
    private static long[] period(Call c) {
        Long to = J.parseMillis(c.str("endTime"), true);
        if (to == null) to = J.endOf(J.today());
        Long from = J.parseMillis(c.str("startTime"), false);
        if (from == null) from = J.startOf(J.dayOf(to).minusDays(6));
        if (from > to) throw new ApiError(400, "startTime is after endTime");
        return new long[]{from, to};
    }

    private static List<LocalDate> days(long[] period) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate last = J.dayOf(period[1]);
        for (LocalDate d = J.dayOf(period[0]); !d.isAfter(last); d = d.plusDays(1)) out.add(d);
        return out;
    }

    private static boolean looksLikeMac(String s) {
        return s != null && s.matches("(?i)[0-9a-f]{2}([:-][0-9a-f]{2}){5}");
    }

    /** MAC and name of the device a BaseRequest names (its deviceId/name fields, in either order). */
    private static String[] deviceOf(Call c) {
        String a = c.str("deviceId", ""), b = c.str("name", "");
        return looksLikeMac(b) && !looksLikeMac(a) ? new String[]{b, a} : new String[]{a, b};
    }

    private JsonObject payload(Call c) {
        JsonObject data = c.obj("data");
        if (data == null) throw new ApiError(400, "Missing data");
        return data;
    }

    // ------------------------------------------------------------------ ring data

    private Object reportRing(Call c) {
        Store.User u = user(c);
        JsonObject data = payload(c);
        Store.RingData r = store.ring(u.id);
        String[] dev = deviceOf(c);
        r.mac = dev[0];
        r.deviceName = dev[1];
        int n = 0;
        for (JsonElement e : J.arr(data, "hrsData")) {
            JsonObject s = e.getAsJsonObject();
            int hr = (int) J.lng(s, "hrs", 0);
            if (hr > 0) n += put(r.hr, J.lng(s, "recordTime", 0), hr);
        }
        for (JsonElement e : J.arr(data, "spo2Data")) {
            JsonObject s = e.getAsJsonObject();
            int v = (int) J.lng(s, "spo2", 0);
            if (v > 0) n += put(r.spo2, J.lng(s, "recordTime", 0), v);
        }
        for (JsonElement e : J.arr(data, "temperatureData")) {
            JsonObject s = e.getAsJsonObject();
            double v = J.dbl(s, "temperature", 0);
            if (v != 0) n += put(r.temperature, J.lng(s, "recordTime", 0), v);
        }
        for (JsonElement e : J.arr(data, "sleepData")) {
            JsonObject s = e.getAsJsonObject();
            n += put(r.sleep, J.lng(s, "recordTime", 0), (int) J.lng(s, "fallAsleepExtent", 0));
        }
        for (JsonElement e : J.arr(data, "hrvData")) {
            JsonObject s = e.getAsJsonObject();
            int v = (int) J.lng(s, "hrv", 0);
            if (v > 0) n += put(r.hrv, J.lng(s, "recordTime", 0), new int[]{v, (int) J.lng(s, "interval", 0)});
        }
        for (JsonElement e : J.arr(data, "stepData")) {
            JsonObject s = e.getAsJsonObject();
            int v = (int) J.lng(s, "count", 0);
            if (v > 0) n += put(r.steps, J.lng(s, "recordTime", 0), v);
        }
        JsonObject info = J.obj(data, "deviceInfo");
        if (info != null) r.deviceInfo = info;
        touchDevice(u.id, dev[0]);
        RingServer.log("ring data from user " + u.id + " (" + dev[0] + "): " + n + " new samples");
        return true;
    }

    private static <V> int put(TreeMap<Long, V> m, long time, V value) {
        if (time <= 0) return 0;
        return m.put(time, value) == null ? 1 : 0;
    }

    private void touchDevice(long uid, String mac) {
        for (Store.Device d : store.devicesOf(uid)) {
            if (d.mac.equalsIgnoreCase(mac)) d.updateTime = System.currentTimeMillis();
        }
    }

    private Object homeHealth(Call c) {
        Store.User u = user(c);
        LocalDate d = day(c, "queryTime");
        Double hr = health.hrAvg(u.id, d);
        double[] bp = health.bpOfDay(u.id, d);
        Double td = health.tempDiff(u.id, d);
        Health.Night night = health.night(u.id, d);
        Double qb = Health.qbScore(health.faceOf(u.id, d));
        return J.o("hrsStatus", hr == null ? "" : Health.heartStatus(hr),
                "qbcApp", qb == null ? 0 : qb,
                "bpStatus", bp == null ? "" : Health.stateName(Health.bpState(bp[0], bp[1])),
                "temperatureDiff", td == null ? 0 : td,
                "sleepDuration", night == null ? 0 : night.asleep());
    }

    /** HealthDataBean: each metric from the last day up to the queried one that has it (absent metrics are null). */
    private Object healthPage(Call c) {
        Store.User u = user(c);
        LocalDate d = day(c, "queryTime");
        int sex = c.integer("sex", u.gender);
        Store.RingData r = store.ring(u.id);
        JsonObject out = new JsonObject();

        LocalDate hrDay = Health.latestDay(r.hr, d);
        if (hrDay != null) out.add("hrs", J.o("hrsDate", J.DAY.format(hrDay), "hrs", Math.round(health.hrAvg(u.id, hrDay))));
        LocalDate spoDay = Health.latestDay(r.spo2, d);
        if (spoDay != null) out.add("spo2", J.o("spo2Date", J.DAY.format(spoDay), "spo2", Math.round(health.spo2Avg(u.id, spoDay))));
        LocalDate hrvDay = Health.latestDay(r.hrv, d);
        if (hrvDay != null) out.add("hrv", J.o("hrvDate", J.DAY.format(hrvDay), "hrv", String.valueOf(Math.round(health.hrvAvg(u.id, hrvDay)))));
        LocalDate tDay = Health.latestDay(r.temperature, d);
        if (tDay != null) {
            out.add("temperatureDiff", J.o("temperatureDiffDate", J.DAY.format(tDay), "temperatureDiff", health.tempDiff(u.id, tDay)));
            if (sex == 2) out.add("progesterone", J.o("progesteroneDate", J.DAY.format(tDay)));
        }
        LocalDate sDay = Health.latestDay(r.sleep, d);
        Health.Night night = sDay == null ? null : health.night(u.id, sDay);
        if (night == null && sDay != null) night = health.night(u.id, sDay.plusDays(1));
        if (night != null) {
            out.add("sleepDuration", J.o("sleepDurationDate", J.day(night.end), "lightDuration", night.light,
                    "soberDuration", night.sober, "sleepDuration", night.asleep(), "deepDuration", night.deep));
        }
        TreeMap<Long, int[]> bp = health.bpReadings(u.id);
        LocalDate bpDay = Health.latestDay(bp, d);
        if (bpDay != null) {
            double[] v = health.bpOfDay(u.id, bpDay);
            out.add("bp", J.o("bpDiffDate", J.DAY.format(bpDay), "sbp", J.round(v[0], 1), "dbp", J.round(v[1], 1), "bpDiff", health.bpDiff(u.id, bpDay)));
        }
        TreeMap<Long, JsonObject> face = store.face(u.id);
        Map.Entry<Long, JsonObject> last = face.floorEntry(J.endOf(d));
        if (last != null) {
            JsonObject f = last.getValue();
            String fd = J.day(last.getKey());
            if (J.lng(f, "rr", 0) > 0) out.add("rr", J.o("rrDate", fd, "rr", J.dbl(f, "rr", 0)));
            if (J.lng(f, "stress", 0) > 0) out.add("stress", J.o("stressDate", fd, "stress", String.valueOf(J.lng(f, "stress", 0))));
            out.add("radarMap", J.o("equilibrium", J.dbl(f, "equilibrium", 0), "metabolism", J.dbl(f, "metabolism", 0),
                    "activity", J.dbl(f, "activity", 0), "radarMapDate", fd, "health", J.dbl(f, "health", 0),
                    "sleep", J.dbl(f, "sleep", 0), "relaxation", J.dbl(f, "relaxation", 0)));
            Double qb = Health.qbScore(f);
            if (qb != null) {
                out.add("qb", J.o("qb", qb, "qbDate", fd, "qbTip", Health.qbAdvice(qb)));
                Map.Entry<Long, JsonObject> before = face.lowerEntry(last.getKey());
                Double prevQb = before == null ? null : Health.qbScore(before.getValue());
                out.add("qbc", J.o("qbc", prevQb == null ? 0 : J.round(qb - prevQb, 1)));
            }
        }
        out.add("appFeatureAuthorityControl", J.o("hrs", out.has("hrs"), "qbc", out.has("qbc"), "qb", out.has("qb"),
                "spo2", out.has("spo2"), "bpDiff", out.has("bp"), "hrv", out.has("hrv"), "stress", out.has("stress"),
                "temperatureDiff", out.has("temperatureDiff"), "radarMap", out.has("radarMap"), "rr", out.has("rr"),
                "sleepDuration", out.has("sleepDuration")));
        return out;
    }

    /** One HrvRecordBean per day of the period that has heart-rate samples. */
    private Object hrByPeriod(Call c) {
        Store.User u = user(c);
        long[] p = period(c);
        JsonArray out = new JsonArray();
        for (LocalDate d : days(p)) {
            NavigableMap<Long, Integer> m = Health.ofDay(store.ring(u.id).hr, d).subMap(p[0], true, p[1], true);
            if (m.isEmpty()) continue;
            double[] s = health.hrBetween(u.id, Math.max(p[0], J.startOf(d)), Math.min(p[1], J.endOf(d)));
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Integer> e : m.entrySet()) list.add(J.o("hr", e.getValue(), "recordTime", e.getKey()));
            out.add(J.o("maxHr", s[1], "minHr", s[0], "avgHr", s[2], "recordTime", J.startOf(d), "recordTimeStr", J.DAY.format(d), "hrList", list));
        }
        return out;
    }

    /** One BloodPressureRecordBean per day with readings: status of the day's mean and its change (bpDiff). */
    private Object bpByPeriod(Call c) {
        Store.User u = user(c);
        long[] p = period(c);
        JsonArray out = new JsonArray();
        for (LocalDate d : days(p)) {
            double[] v = health.bpOfDay(u.id, d);
            if (v == null) continue;
            out.add(J.o("recordTimeStr", J.DAY.format(d), "recordTime", J.startOf(d),
                    "bpstatus", Health.stateName(Health.bpState(v[0], v[1])), "bpDiff", health.bpDiff(u.id, d)));
        }
        return out;
    }

    /** One SleepRecordBean per night ending in the period. */
    private Object sleepByPeriod(Call c) {
        Store.User u = user(c);
        long[] p = period(c);
        JsonArray out = new JsonArray();
        for (LocalDate d : days(p)) {
            Health.Night n = health.night(u.id, d);
            if (n == null) continue;
            double[] hr = health.hrBetween(u.id, n.start, n.end);
            JsonArray details = new JsonArray();
            for (long[] s : n.samples) details.add(J.o("recordTime", s[0], "fallAsleepExtent", s[1]));
            out.add(J.o("recordTime", n.start, "bedMarket", n.inBed(), "sleepDuration", n.asleep(), "lightDuration", n.light,
                    "deepDuration", n.deep, "recordTimeStr", J.DAY.format(d), "sq", n.quality(),
                    "maxHr", hr == null ? 0 : hr[1], "minHr", hr == null ? 0 : hr[0], "sleepDetails", details));
        }
        return out;
    }

    /** One TemperatureRecordBean per day with temperatures: the difference to the user's baseline. */
    private Object tempByPeriod(Call c) {
        Store.User u = user(c);
        long[] p = period(c);
        JsonArray out = new JsonArray();
        for (LocalDate d : days(p)) {
            Double diff = health.tempDiff(u.id, d);
            if (diff == null) continue;
            out.add(J.o("recordTime", J.startOf(d), "recordTimeStr", J.DAY.format(d), "temperatureDiff", diff));
        }
        return out;
    }

    /** Calories of the phone's step count: body weight x distance (stride from height); today's steps are kept. */
    private Object calorieCount(Call c) {
        Store.User u = user(c);
        long steps = c.lng("stepNumber") == null ? 0 : c.lng("stepNumber");
        if (steps < 0) throw new ApiError(400, "stepNumber must not be negative");
        double weight = c.dbl("weight") == null || c.dbl("weight") <= 0 ? u.weight : c.dbl("weight");
        double kcal = Health.stepCalories(steps, weight, Health.strideMeters(u));
        Store.StepDay day = store.steps(u.id).computeIfAbsent(J.DAY.format(J.today()), k -> new Store.StepDay());
        if (steps >= day.steps) {
            day.steps = steps;
            day.calories = kcal;
            day.time = System.currentTimeMillis();
        }
        return J.o("stepNumber", steps, "stepNumberCalorie", kcal);
    }

    // ------------------------------------------------------------------ games

    private Object reportGame(Call c) {
        Store.User u = user(c);
        AppEndpoints.storeGame(store, u.id, payload(c));
        return true;
    }

    /** kcal per minute of a game: from the plays recorded for it, else its catalogue value. */
    private double gameCalorie(int gid, JsonObject game) {
        double kcal = 0, minutes = 0;
        for (List<Store.Game> list : store.games.values()) {
            for (Store.Game g : list) {
                if (g.gameId == gid || g.smGameId == gid) {
                    kcal += g.calories;
                    minutes += g.playMillis / 60_000.0;
                }
            }
        }
        if (minutes > 0) return J.round(kcal / minutes, 2);
        return game == null ? 0 : J.dbl(game, "calorie", 0);
    }

    private JsonObject gameInfoBean(JsonObject g) {
        int gid = (int) J.lng(g, "gid", 0);
        JsonObject o = J.o("gid", gid, "details", J.str(g, "details") == null ? "" : J.str(g, "details"),
                "label", J.str(g, "label") == null ? "" : J.str(g, "label"),
                "title", J.str(g, "title") == null ? "" : J.str(g, "title"),
                "gname", J.str(g, "gname") == null ? "" : J.str(g, "gname"),
                "background", J.str(g, "background") == null ? "" : J.str(g, "background"),
                "gameVersion", J.lng(g, "gameVersion", 0),
                "resourceUrl", J.str(g, "resourceUrl") == null ? "" : J.str(g, "resourceUrl"),
                "vertical", J.lng(g, "vertical", 0), "gameType", J.lng(g, "gameType", 0),
                "calorie", gameCalorie(gid, g), "type", J.lng(g, "type", J.lng(g, "gameType", 0)),
                "keyboard", J.lng(g, "keyboard", 0), "urls", J.str(g, "urls") == null ? "" : J.str(g, "urls"),
                "id", J.lng(g, "id", gid));
        return o;
    }

    JsonArray gameList() {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.catalogue.values()) out.add(gameInfoBean(g));
        return out;
    }

    /** The game SDK's own list arrives here; the games are added to the catalogue and answered with calories. */
    private Object registerGames(Call c) {
        JsonArray in = c.body != null && c.body.isJsonArray() ? c.body.getAsJsonArray() : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (!e.isJsonObject()) continue;
            JsonObject g = e.getAsJsonObject();
            if (J.lng(g, "gid", 0) <= 0) continue;
            JsonObject known = store.catalogue.get((int) J.lng(g, "gid", 0));
            JsonObject merged = known == null ? g.deepCopy() : known.deepCopy();
            for (Map.Entry<String, JsonElement> f : g.entrySet()) merged.add(f.getKey(), f.getValue());
            store.addGame(merged);
            out.add(gameInfoBean(store.catalogue.get((int) J.lng(g, "gid", 0))));
        }
        return out;
    }

    private JsonArray sdkGames(String label) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.catalogue.values()) {
            if (label != null && !label.equals(J.str(g, "label"))) continue;
            JsonObject o = gameInfoBean(g);
            o.remove("calorie");
            o.remove("type");
            o.remove("id");
            out.add(o);
        }
        return out;
    }

    /** The game SDK's grouped list: one SMGameListParent {name, gameList} per label. */
    private Object tagGameList(Call c) {
        Map<String, JsonArray> byTag = new LinkedHashMap<>();
        for (JsonObject g : store.catalogue.values()) {
            String label = J.str(g, "label") == null ? "" : J.str(g, "label");
            byTag.computeIfAbsent(label, k -> sdkGames(k));
        }
        String wanted = c.str("tag");
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byTag.entrySet()) {
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(e.getKey())) continue;
            tags.add(J.o("name", e.getKey(), "gameList", e.getValue()));
        }
        return tags;
    }

    /** SMGameListBannerParent {title, subTitle, imageUrl, gameInfo} for each game with a background picture. */
    private JsonArray banners() {
        JsonArray out = new JsonArray();
        JsonArray games = sdkGames(null);
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            String bg = J.str(g, "background");
            if (bg == null || bg.isEmpty()) continue;
            out.add(J.o("title", J.str(g, "title"), "subTitle", J.str(g, "label"), "imageUrl", bg, "gameInfo", g));
        }
        return out;
    }

    // ------------------------------------------------------------------ firmware

    private Object checkUpdate(Call c) {
        user(c);
        String name = c.str("name", "");
        int sw = c.integer("softwareVersion", 0), hw = c.integer("hardwareVersion", 0);
        Store.Firmware best = null;
        for (Store.Firmware f : store.firmware) {
            if (!name.startsWith(f.prefix) || f.hardwareVersion != hw) continue;
            if (best == null || f.softwareVersion > best.softwareVersion) best = f;
        }
        boolean update = best != null && best.softwareVersion > sw;
        return J.o("url", update ? c.baseUrl() + "/device/rom/" + best.id + ".zip" : "",
                "forceUpdate", update && best.force ? 1 : 0,
                "whetherUpdate", update,
                "hardwareVersion", hw,
                "softwareVersion", update ? best.softwareVersion : sw,
                "description", update ? best.description : "");
    }

    private Reply rom(String path) {
        String id = path.substring("/device/rom/".length()).replace(".zip", "");
        synchronized (store) {
            for (Store.Firmware f : store.firmware) {
                if (String.valueOf(f.id).equals(id)) return Reply.bytes("application/zip", f.zip);
            }
        }
        return Reply.notFound(true, path, "");
    }

    // ------------------------------------------------------------------ coaster

    /** Each coaster record is one drink: {@code weight} ml of the drink its mode names (0 water, 1 tea, 2 coffee, 3 milk, else other). */
    private Object reportCoaster(Call c) {
        Store.User u = user(c);
        String[] dev = deviceOf(c);
        int n = 0;
        for (JsonElement e : J.arr(c.params, "data")) {
            JsonObject rec = e.getAsJsonObject();
            long time = J.lng(rec, "recordTime", 0);
            long volume = J.lng(rec, "weight", 0);
            if (time <= 0 || volume <= 0) continue;
            Store.Drink d = new Store.Drink();
            d.time = time;
            d.mode = (int) J.lng(rec, "mode", 0);
            d.volume = volume;
            d.mac = dev[0];
            d.device = dev[1];
            if (store.drinks(u.id).put(time, d) == null) n++;
        }
        int target = c.integer("targetDrinkWater", 0);
        if (u.drinkTarget <= 0 && target > 0) u.drinkTarget = target;
        double weight = c.dbl("weight") == null ? 0 : c.dbl("weight");
        if (u.weight <= 0 && weight > 0) u.weight = (int) Math.round(weight);
        touchDevice(u.id, dev[0]);
        RingServer.log("coaster data from user " + u.id + ": " + n + " new drinks");
        return true;
    }

    private Object coasterByPeriod(Call c) {
        Store.User u = user(c);
        long[] p = period(c);
        JsonArray out = new JsonArray();
        for (Store.Drink d : store.drinks(u.id).subMap(p[0], true, p[1], true).values()) {
            String type = Health.drinkType(d.mode);
            JsonObject o = J.o("recordTime", d.time, "recordTimeStr", J.dayTime(d.time), "totalWeight", d.volume,
                    "tea", 0, "coffee", 0, "milk", 0, "other", 0, "water", 0);
            o.addProperty(type, d.volume);
            out.add(o);
        }
        return out;
    }

    private Object coasterByDate(Call c) {
        Store.User u = user(c);
        LocalDate d = day(c, "dateStr", "queryTime");
        JsonObject day = health.drinkDay(u.id, d);
        day.remove("drinkWaterRecordList");
        day.remove("deviceMac");
        return day;
    }

    // ------------------------------------------------------------------ face scan

    private Object reportFace(Call c) {
        Store.User u = user(c);
        JsonObject data = payload(c);
        long now = System.currentTimeMillis();
        while (store.face(u.id).containsKey(now)) now++;
        store.face(u.id).put(now, data.deepCopy());
        RingServer.log("face-scan result from user " + u.id + ": " + data);
        return true;
    }
}
