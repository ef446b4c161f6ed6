/*
 * Stand-in for the app's backend (the service behind "https://service.example" and the device
 * services of the ring / coaster / step / face SDKs). Not part of the app: it runs on the loopback
 * interface for the README command and the tests.
 *
 * J: small JSON and date helpers shared by the endpoint classes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Collection;
import java.util.Locale;

final class J {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HOUR_MIN = DateTimeFormatter.ofPattern("HH:mm");

    private J() {
    }

    /** A JSON object from key/value pairs; values are turned into JSON by {@link #el(Object)}. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Collection) return a((Collection<?>) v);
        return GSON.toJsonTree(v);
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return JsonNull.INSTANCE;
        return GSON.fromJson(text, JsonElement.class);
    }

    // ---- reading loosely typed values (numbers may arrive as strings and the other way round)

    static JsonElement get(JsonObject o, String key) {
        if (o == null || !o.has(key)) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return e.getAsJsonPrimitive().isNumber() ? Long.valueOf(Math.round(e.getAsDouble())) : Long.valueOf(Math.round(Double.parseDouble(e.getAsString().trim())));
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static Double dbl(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return e.getAsJsonPrimitive().isBoolean() ? null : Double.valueOf(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static long lng(JsonObject o, String key, long def) {
        Long v = lng(o, key);
        return v == null ? def : v;
    }

    static double dbl(JsonObject o, String key, double def) {
        Double v = dbl(o, key);
        return v == null ? def : v;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- dates (the server's local zone, as the app formats its days in the phone's zone)

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static LocalDate today() {
        return LocalDate.now(zone());
    }

    static LocalDate dayOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(zone()).toLocalDate();
    }

    static LocalDateTime timeOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(zone()).toLocalDateTime();
    }

    static long startOf(LocalDate day) {
        return day.atStartOfDay(zone()).toInstant().toEpochMilli();
    }

    static long endOf(LocalDate day) {
        return startOf(day.plusDays(1)) - 1;
    }

    static String day(long millis) {
        return DAY.format(dayOf(millis));
    }

    static String dayTime(long millis) {
        return DAY_TIME.format(timeOf(millis));
    }

    static String hourMin(long millis) {
        return HOUR_MIN.format(timeOf(millis));
    }

    static String week(LocalDate day) {
        return day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US);
    }

    static boolean isWeekday(LocalDate day) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    /**
     * A day as the app sends it: "yyyy-MM-dd" (also "yyyy/MM/dd", "yyyyMMdd", a date-time whose
     * first ten characters are the day, or epoch milliseconds). Null when absent or unreadable.
     */
    static LocalDate parseDay(String text) {
        Long millis = parseMillis(text, false);
        return millis == null ? null : dayOf(millis);
    }

    /**
     * A point in time from a day or a date-time; a bare day means its start, or its end when
     * {@code endOfDay}.
     */
    static Long parseMillis(String text, boolean endOfDay) {
        if (text == null) return null;
        String t = text.trim();
        if (t.isEmpty()) return null;
        try {
            if (t.matches("\\d{12,}")) return Long.parseLong(t);
            if (t.matches("\\d{9,11}")) return Long.parseLong(t) * 1000L;
            if (t.matches("\\d{8}")) t = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6);
            t = t.replace('/', '-').replace('T', ' ');
            if (t.length() <= 10) {
                LocalDate d = LocalDate.parse(normaliseDay(t), DAY);
                return endOfDay ? endOf(d) : startOf(d);
            }
            LocalDate d = LocalDate.parse(normaliseDay(t.substring(0, t.indexOf(' ') > 0 ? t.indexOf(' ') : 10)), DAY);
            String clock = t.substring(t.indexOf(' ') + 1).trim();
            String[] hms = clock.split(":");
            int h = Integer.parseInt(hms[0]);
            int m = hms.length > 1 ? Integer.parseInt(hms[1]) : 0;
            int s = hms.length > 2 ? (int) Double.parseDouble(hms[2]) : 0;
            return d.atTime(h, m, s).atZone(zone()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String normaliseDay(String t) {
        String[] p = t.split("-");
        if (p.length != 3) return t;
        return String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
