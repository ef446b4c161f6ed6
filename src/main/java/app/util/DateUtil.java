/*
 * Does calendar arithmetic on "yyyy-MM-dd" strings: each helper parses the text into a Calendar in
 * the default time zone, moves it, and formats it back. weekBounds and monthBounds give the range
 * around a day, while shiftRange, previousMonthBounds and nextMonthBounds step a range back or
 * forward. The label methods build display texts that toIsoDate parses back. Some methods turn a
 * parse error into an empty result or the input text; the others throw ParseException.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Week and month ranges for the drink statistics. Dates are "yyyy-MM-dd"; a range is
 * {first day, last day}, weeks run Monday to Sunday. Year and month labels carry 年/月 in a
 * Chinese locale, otherwise the short month name.
 */
public class DateUtil {

    /**
     * A new formatter per call, because a SimpleDateFormat holds mutable state and is not meant to
     * be shared between threads.
     */
    private static SimpleDateFormat iso() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    private static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals("zh");
    }

    /**
     * The result is midnight of the parsed day; any text after the date is ignored.
     */
    private static Calendar parse(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(iso().parse(date));
        return c;
    }

    private static String format(Calendar c) {
        return iso().format(c.getTime());
    }

    /**
     * Midnight of the current day, so comparisons with parsed dates ignore the time of day.
     */
    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * An unparsable date gives an empty array.
     */
    public static String[] weekBounds(String date) {
        try {
            Calendar c = parse(date);
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 counts the days back to
            // Monday: Wednesday 4 gives 2, Monday 2 gives 0, Sunday 1 gives 6.
            int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -fromMonday);
            String start = format(c);
            c.add(Calendar.DAY_OF_MONTH, 6);
            return new String[]{start, format(c)};
        } catch (ParseException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    /**
     * An unparsable date gives an empty array.
     */
    public static String[] monthBounds(String date) {
        try {
            Calendar c = parse(date);
            c.set(Calendar.DAY_OF_MONTH, 1);
            String start = format(c);
            // getActualMaximum gives the month's real length, 28 or 29 for February.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            return new String[]{start, format(c)};
        } catch (ParseException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    /**
     * The range of the same length just before start to end.
     */
    public static String[] previousRangeBounds(String start, String end) throws ParseException {
        return shiftRange(start, end, -1);
    }

    /**
     * The range of the same length just after start to end.
     */
    public static String[] rangeBounds(String start, String end) throws ParseException {
        return shiftRange(start, end, 1);
    }

    private static String[] shiftRange(String start, String end, int direction) throws ParseException {
        Calendar s = parse(start);
        Calendar e = parse(end);
        // Rounding absorbs the hour lost or gained at a daylight-saving change, and +1 makes the
        // count inclusive, so a Monday-to-Sunday range gives 7.
        int days = (int) Math.round((e.getTimeInMillis() - s.getTimeInMillis()) / 86400000.0) + 1;
        // Both ends move by the full length, so a 7-day week steps exactly one week; a 31-day
        // range moves 31 days, while month-aligned steps come from previousMonthBounds and
        // nextMonthBounds.
        s.add(Calendar.DAY_OF_MONTH, direction * days);
        e.add(Calendar.DAY_OF_MONTH, direction * days);
        return new String[]{format(s), format(e)};
    }

    public static String[] previousMonthBounds(String date) throws ParseException {
        Calendar c = parse(date);
        // Day 1 exists in every month, so the month step never has to adjust the day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return monthBounds(format(c));
    }

    public static String[] nextMonthBounds(String date) throws ParseException {
        Calendar c = parse(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return monthBounds(format(c));
    }

    /**
     * True when the date lies more than a year before today.
     */
    public static boolean isOlderThanYear(String date) throws ParseException {
        Calendar limit = today();
        limit.add(Calendar.YEAR, -1);
        // The comparison is strict: a date exactly one year before today does not count as older.
        return parse(date).before(limit);
    }

    public static boolean isFutureDate(String date) throws ParseException {
        // Compared with today's midnight, so today is not a future date but tomorrow is.
        return parse(date).after(today());
    }

    /**
     * True for last year or earlier, the oldest year the statistics go back to.
     */
    public static boolean isLastYear(String year) {
        // Integer.parseInt throws NumberFormatException for text that is not a plain number.
        return Integer.parseInt(year) <= today().get(Calendar.YEAR) - 1;
    }

    public static boolean isCurrentYear(String year) {
        return Integer.parseInt(year) >= today().get(Calendar.YEAR);
    }

    /**
     * One "d/M" label per day from start to end.
     */
    public static List<String> getDayLabels(String start, String end) {
        List<String> labels = new ArrayList<>();
        try {
            Calendar c = parse(start);
            Calendar e = parse(end);
            SimpleDateFormat label = new SimpleDateFormat("d/M", Locale.getDefault());
            // Both ends are included; a start after the end, or an unparsable date, gives an empty
            // list.
            while (!c.after(e)) {
                labels.add(label.format(c.getTime()));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return labels;
    }

    public static String formatRange(String start, String end) {
        // Each date's hyphens become dots, and the two dates are joined with a hyphen.
        return start.replace('-', '.') + "-" + end.replace('-', '.');
    }

    /**
     * The year label followed by the month label, as the month grid builds it.
     */
    public static String toYearMonth(String date) {
        try {
            // Chinese gives year, 年, month and 月; other languages give the year, a space and the
            // short month name.
            return new SimpleDateFormat(isChinese() ? "yyyy年M月" : "yyyy MMM", Locale.getDefault()).format(iso().parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * The twelve month labels that follow the year label.
     */
    public static List<String> monthLabels(String yearLabel) {
        List<String> labels = new ArrayList<>();
        // The leading space in " MMM" matches the space in toYearMonth's "yyyy MMM", so a year
        // label plus a month label reads the same way.
        SimpleDateFormat label = new SimpleDateFormat(isChinese() ? "M月" : " MMM", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        // Setting day 1 before each month keeps a day such as the 31st from rolling into the
        // following month when the target month is shorter.
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int month = 0; month < 12; month++) {
            c.set(Calendar.MONTH, month);
            labels.add(label.format(c.getTime()));
        }
        return labels;
    }

    /**
     * Year label + month label + day number (+ any day suffix) to "yyyy-MM-dd".
     */
    public static String toIsoDate(String date) throws ParseException {
        // DateFormat.parse reads from the start and ignores text after the day number, so a
        // trailing day suffix still parses.
        Date parsed = new SimpleDateFormat(isChinese() ? "yyyy年M月d" : "yyyy MMMd", Locale.getDefault()).parse(date);
        return iso().format(parsed);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to the time of day "HH:mm"; other text is returned as it is.
     */
    public static String formatDeadline(String time) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // Unparsable text, including a time without seconds, comes back unchanged.
            return time;
        }
    }
}
