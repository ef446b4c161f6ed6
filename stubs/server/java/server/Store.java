/*
 * Stand-in for the app's backend (see RingServer). Not part of the app.
 *
 * Store: everything the stand-in knows, in memory. All access goes through the store's monitor
 * (callers synchronize on it), so handlers running on several threads see one consistent state.
 */
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Store {

    final SecureRandom random = new SecureRandom();

    private long nextUserId = 10001;
    private long nextId = 1;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final List<Device> devices = new ArrayList<>();
    final Map<Long, RingData> ring = new HashMap<>();
    final Map<Long, TreeMap<Long, JsonObject>> face = new HashMap<>();
    final Map<Long, TreeMap<Long, Report>> reports = new HashMap<>();
    final Map<Long, TreeMap<String, JsonObject>> homeReports = new HashMap<>();
    final Map<Long, TreeMap<Long, Drink>> drinks = new HashMap<>();
    final Map<Long, TreeMap<String, JsonObject>> coasterSummaries = new HashMap<>();
    final Map<Long, TreeMap<String, StepDay>> steps = new HashMap<>();
    final Map<Long, List<Game>> games = new HashMap<>();
    final List<Bp> bloodPressure = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final Map<String, Picture> pictures = new HashMap<>();
    final List<JsonObject> tracker = new ArrayList<>();
    final Map<Integer, JsonObject> catalogue = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> dictionary = new LinkedHashMap<>();
    final List<Firmware> firmware = new ArrayList<>();
    final Map<Long, Map<Integer, Integer>> protocolConsent = new HashMap<>();

    String latestVersion = System.getProperty("ring.server.latestVersion", "1.0.0");
    String latestVersionUrl = System.getProperty("ring.server.latestVersionUrl", "");
    String latestVersionDescription = System.getProperty("ring.server.latestVersionDescription", "");
    boolean latestVersionForce = Boolean.getBoolean("ring.server.latestVersionForce");

    /** Privacy protocol version (a constant: the text it names does not change while the server runs). */
    static final String PROTOCOL_VERSION = "1.0.0";

    Store() {
        // The account-cancellation reasons the app offers (a dictionary, like the protocol: data the
        // operator maintains, not computed). The app takes value "4" as the free-text "other" one.
        String[] reasons = {"No longer use the device", "Worried about privacy", "Switching to another account", "Other"};
        for (int i = 0; i < reasons.length; i++) {
            addDictionaryEntry("cancel_reason", reasons[i], String.valueOf(i + 1));
        }
    }

    // ------------------------------------------------------------------ entities

    static final class User {
        long id;
        String mobile = "";
        String email = "";
        String nickName = "";
        String portraitUrl = "";
        String birthDate = "";
        String openId = "";
        String wechatNickName = "";
        int gender;
        int height;
        int weight;
        int bloodPressureStatus;
        long bloodPressureStatusTime;
        int stepTarget;
        int drinkTarget;
        long createTime;
    }

    static final class Code {
        String code;
        long issued;
        int type;
    }

    static final class Device {
        long id;
        long userId;
        int type;
        String mac;
        String name;
        boolean isDefault;
        long createTime;
        long updateTime;
    }

    /** Samples uploaded from the ring (device/ring/app), keyed by their time in ms. */
    static final class RingData {
        final TreeMap<Long, Integer> hr = new TreeMap<>();
        final TreeMap<Long, Integer> spo2 = new TreeMap<>();
        final TreeMap<Long, Double> temperature = new TreeMap<>();
        final TreeMap<Long, Integer> sleep = new TreeMap<>();
        final TreeMap<Long, int[]> hrv = new TreeMap<>();
        final TreeMap<Long, Integer> steps = new TreeMap<>();
        JsonObject deviceInfo;
        String mac;
        String deviceName;
    }

    static final class Report {
        long time;
        String mac;
        JsonObject data;
    }

    static final class Drink {
        long time;
        int mode;
        long volume;
        String mac;
        String device;
    }

    static final class StepDay {
        long steps;
        double calories;
        long time;
    }

    static final class Game {
        long id;
        int gameId;
        int smGameId;
        long entryTime;
        long exitTime;
        long playMillis;
        double calories;
    }

    static final class Bp {
        long id;
        long userId;
        String mac;
        String deviceId;
        String deviceName;
        int systolic;
        int diastolic;
        int heartRate;
        long time;
    }

    /** The sharer lets the receiver see their data; each side may give the other a remark name. */
    static final class Share {
        long sharerId;
        long receiverId;
        long addTime;
        String sharerRemark = "";
        String receiverRemark = "";
    }

    static final class Picture {
        String id;
        String fileName;
        String contentType;
        byte[] bytes;
        long owner;
    }

    static final class Firmware {
        long id;
        String prefix;
        int hardwareVersion;
        int softwareVersion;
        byte[] zip;
        String description;
        boolean force;
    }

    // ------------------------------------------------------------------ ids and tokens

    synchronized long nextId() {
        return nextId++;
    }

    synchronized User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.createTime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    synchronized String newToken(long userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        tokens.put(token, userId);
        return token;
    }

    synchronized User userByToken(String token) {
        if (token == null) return null;
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    synchronized User userByAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.mobile) || account.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    synchronized User userByOpenId(String openId) {
        for (User u : users.values()) {
            if (!u.openId.isEmpty() && u.openId.equals(openId)) return u;
        }
        return null;
    }

    synchronized String lastCode(String account) {
        return lastCodes.get(account);
    }

    // ------------------------------------------------------------------ per-user collections

    synchronized RingData ring(long userId) {
        return ring.computeIfAbsent(userId, k -> new RingData());
    }

    synchronized TreeMap<Long, JsonObject> face(long userId) {
        return face.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized TreeMap<Long, Report> reports(long userId) {
        return reports.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized TreeMap<String, JsonObject> homeReports(long userId) {
        return homeReports.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized TreeMap<Long, Drink> drinks(long userId) {
        return drinks.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized TreeMap<String, JsonObject> coasterSummaries(long userId) {
        return coasterSummaries.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized TreeMap<String, StepDay> steps(long userId) {
        return steps.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized List<Game> games(long userId) {
        return games.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    synchronized List<Device> devicesOf(long userId) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices) if (d.userId == userId) out.add(d);
        return out;
    }

    synchronized List<Bp> bloodPressureOf(long userId) {
        List<Bp> out = new ArrayList<>();
        for (Bp b : bloodPressure) if (b.userId == userId) out.add(b);
        return out;
    }

    synchronized Share share(long sharerId, long receiverId) {
        for (Share s : shares) if (s.sharerId == sharerId && s.receiverId == receiverId) return s;
        return null;
    }

    /** Removes the user and everything stored for them (account cancellation). */
    synchronized void deleteUser(long userId) {
        users.remove(userId);
        tokens.values().removeIf(id -> id == userId);
        devices.removeIf(d -> d.userId == userId);
        ring.remove(userId);
        face.remove(userId);
        reports.remove(userId);
        homeReports.remove(userId);
        drinks.remove(userId);
        coasterSummaries.remove(userId);
        steps.remove(userId);
        games.remove(userId);
        bloodPressure.removeIf(b -> b.userId == userId);
        shares.removeIf(s -> s.sharerId == userId || s.receiverId == userId);
        pictures.values().removeIf(p -> p.owner == userId);
        protocolConsent.remove(userId);
    }

    // ------------------------------------------------------------------ settings

    synchronized void setLatestVersion(String version, String url, String description, boolean force) {
        latestVersion = version;
        latestVersionUrl = url == null ? "" : url;
        latestVersionDescription = description == null ? "" : description;
        latestVersionForce = force;
    }

    synchronized void publishFirmware(String prefix, int hw, int sw, byte[] zip, String description, boolean force) {
        Firmware f = new Firmware();
        f.id = nextId();
        f.prefix = prefix;
        f.hardwareVersion = hw;
        f.softwareVersion = sw;
        f.zip = zip;
        f.description = description == null ? "" : description;
        f.force = force;
        firmware.add(f);
    }

    synchronized void addGame(JsonObject game) {
        int gid = (int) J.lng(game, "gid", catalogue.size() + 1);
        JsonObject copy = game.deepCopy();
        copy.addProperty("gid", gid);
        catalogue.put(gid, copy);
    }

    synchronized void addDictionaryEntry(String type, String text, String value) {
        List<JsonObject> list = dictionary.computeIfAbsent(type, k -> new ArrayList<>());
        list.add(J.o("id", list.size() + 1, "type", type, "text", text, "value", value, "remark", "", "isSelect", false));
    }

    synchronized int recordCount(String kind) {
        int n = 0;
        switch (kind) {
            case "ring":
                for (RingData r : ring.values()) n += r.hr.size() + r.spo2.size() + r.temperature.size() + r.sleep.size() + r.hrv.size() + r.steps.size();
                return n;
            case "face":
                for (TreeMap<Long, JsonObject> m : face.values()) n += m.size();
                return n;
            case "report":
                for (TreeMap<Long, Report> m : reports.values()) n += m.size();
                return n;
            case "coaster":
                for (TreeMap<Long, Drink> m : drinks.values()) n += m.size();
                return n;
            case "step":
                for (TreeMap<String, StepDay> m : steps.values()) n += m.size();
                return n;
            case "game":
                for (List<Game> m : games.values()) n += m.size();
                return n;
            case "bp":
                return bloodPressure.size();
            case "tracker":
                return tracker.size();
            default:
                throw new IllegalArgumentException(kind);
        }
    }
}
