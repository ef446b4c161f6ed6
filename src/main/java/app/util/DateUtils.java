/*
 * Converts between date strings, epoch milliseconds, Date, Calendar and threetenbp LocalDate
 * values, and builds display text for durations, weekdays and date parts. Most string helpers pass
 * the result of parseTime into formatTime, so a string that fails to parse becomes -1 and is then
 * formatted as that instant instead of raising an error. A null or empty pattern falls back to
 * "yyyy-MM-dd HH:mm:ss", and each parse or format builds its own SimpleDateFormat in the default
 * time zone. The week-list methods anchor on the Monday of today's week, with Monday numbered 1
 * and Sunday 7.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obvino.ring.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;

public class DateUtils {

    /**
     * Names the two span lengths a caller can choose between, a week or a month.
     */
    public enum DateRange {
        WEEK,
        MONTH,
    }

    /**
     * 获取时间戳相差的 ms数
     */
    public static long getMillisBetween(String time1, String time2) throws ParseException {
        // Both strings are read in the default time zone, and a string that does not start with
        // this pattern throws ParseException to the caller instead of returning a sentinel.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = format.parse(time1);
        Date date = format.parse(time2);

        // The result is time1 minus time2, so a time1 five seconds after time2 gives 5000 and an
        // earlier time1 gives a negative value.
        return now.getTime() - date.getTime();
    }

    /**
     * 将毫秒时长格式化为“时分秒”文本，不足一小时时省略小时部分
     *
     * @param millis 毫秒时间
     * @return 格式化后的字符串
     */
    public static String formatDuration(Context context, long millis) {
        String timeStr = "";
        // Splits the value into whole hours, minutes and seconds, and hours are not wrapped at 24.
        // For example, 3725000 ms gives ss 3725, mm 62 % 60 = 2, hh 1, then ss 5, so the text is
        // "01:02:05".
        int ss = (int) (millis / 1000);
        int mm = ss / 60 % 60;
        int hh = ss / 3600;
        ss %= 60;
        timeStr = String.format("%02d:%02d:%02d", hh, mm, ss);
        if (timeStr.contains(":")) {
            String[] timeParts = timeStr.split(":");
            if (timeParts.length == 3) {
                timeStr = "";
                // A zero hour part drops the hours label. For example, 125000 ms gives "00:02:05"
                // and returns "02", the minutes label, "05" and the seconds label.
                if (timeParts[0].equals("00")) {
                    timeStr += timeParts[1].concat(context.getString(R.string.minutes));
                    timeStr += timeParts[2];
                } else {
                    // 3725000 ms yields "01", the hours label, "02", the minutes label and "05",
                    // and every field keeps its zero padding.
                    timeStr += timeParts[0].concat(context.getString(R.string.hours));
                    timeStr += timeParts[1].concat(context.getString(R.string.minutes));
                    timeStr += timeParts[2];
                }
                timeStr += context.getString(R.string.seconds);
                return timeStr;
            }
        }

        return "";
    }

    /**
     * 时间戳转字符串
     */
    public static String formatTime(long time, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        // SimpleDateFormat.format(Object) takes the long as epoch milliseconds, so the -1 from a
        // failed parseTime still renders as text, the instant one millisecond before the epoch in
        // the local zone.
        return formatter.format(time);
    }

    /**
     * 字符串转时间戳
     */
    public static long parseTime(String time, String format) {
        try {
            if (format == null || format.isEmpty()) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            // parse reads only a matching prefix, so the "yyyy-MM-dd" pattern also accepts a full
            // date-time string and drops its time.
            return formatter.parse(time).getTime();
        } catch (Exception e) {
            // Any failure, including a null string, is printed and turned into -1, which is also a
            // valid instant one millisecond before the epoch.
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取年龄
     */
    public static Integer getAge(String birthday) {
        // Measures against the current moment, and -1 means the string did not parse or the
        // birthday lies in the future.
        return getYearsBetween(null, "yyyy-MM-dd", birthday);
    }

    /**
     * Counts full years from birthDate to date, using now when date is null, and returns -1 if
     * birthDate fails to parse or lies after date.
     */
    public static Integer getYearsBetween(Date date, String dateFormat, String birthDate) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        Date birth = null;
        try {
            birth = format.parse(birthDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        Calendar cd = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();
        if (date == null) {
            date = new Date();
        }
        cd.setTime(date);
        birthday.setTime(birth);

        if (birthday.after(cd)) {
            return -1;
        }

        int age = cd.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

        int now = cd.get(Calendar.DAY_OF_YEAR), beb = birthday.get(Calendar.DAY_OF_YEAR);


        // The year difference drops by one when the reference day-of-year is still before the
        // birth day-of-year. For example, a difference of 24 with day 69 against day 70 returns
        // 23.
        if (now < beb) {
            age--;
        }
        return age;
    }

    /**
     * Maps Monday to Saturday onto the one to six strings and Sunday onto its own string. The
     * empty text is returned only if no case matches.
     */
    public static String getWeekdayName(Context context, LocalDate date) {
        switch (date.getDayOfWeek()) {
            case MONDAY:
                return context.getString(R.string.one);
            case TUESDAY:
                return context.getString(R.string.two);
            case WEDNESDAY:
                return context.getString(R.string.three);
            case THURSDAY:
                return context.getString(R.string.four);
            case FRIDAY:
                return context.getString(R.string.five);
            case SATURDAY:
                return context.getString(R.string.six);
            case SUNDAY:
                return context.getString(R.string.sunday);
        }
        return "";
    }

    /**
     * 获取多少号
     */
    public static int getDayOfMonth(Date date) {
        // Reads the day in the default time zone, giving 1 to 31.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public static String getDayOfMonthString(String time) {
        // Returns the day as two digits, such as "05", and the input may carry a trailing time
        // because parse reads only a prefix.
        return formatTime(parseTime(time, "yyyy-MM-dd"), "dd");
    }

    public static String getTimeOfDay(String time) {
        // The H pattern drops the leading zero of the hour, giving 9:05 here where getHourMinute
        // gives 09:05.
        return formatTime(parseTime(time, "yyyy-MM-dd HH:mm:ss"), "H:mm");
    }

    public static String minutesToString(long seconds) {
        // Minutes are truncated, so 119 gives "1", and zero or negative input gives "0".
        int minutes = (int) (seconds / 60);
        return minutes > 0 ? String.valueOf(minutes) : "0";
    }

    public static String getHourMinute(String time) {
        return formatTime(parseTime(time, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
    }

    // 获取当前周之前的3周及当前周，共4周的日期（周一到周日）
    public static List<LocalDate> getRecentWeekDays() {
        LocalDate today = LocalDate.now();
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting value minus one lands on
        // Monday. For example, a Thursday (4) steps back 3 days.
        LocalDate startOfWeek = today.minusDays(today.getDayOfWeek().getValue() - 1);
        List<LocalDate> days = new ArrayList<>();

        // Weeks 3, 2 and 1 back are added oldest first and the current week follows, giving 28
        // ascending days that start 21 days before this week's Monday.
        for (int week = 3; week >= 1; week--) {
            LocalDate weekStart = startOfWeek.plus(Period.ofDays(0)).minusDays(week * 7);
            for (int i = 0; i < 7; i++) {
                days.add(weekStart.plusDays(i));
            }
        }

        for (int i = 0; i < 7; i++) {
            days.add(startOfWeek.plus(Period.ofDays(i)));
        }

        return days;
    }

    /**
     * 获取以给定日期（如 "2019-10-10 17:31:08"）结束的连续7天
     */
    @SuppressLint("NewApi")
    public static List<LocalDate> getWeekDaysEndingAt(String lastDate) {
        // Year, month and day come from three separate parse-and-format passes over the same
        // string. Each pass uses the date-only pattern, so a trailing time is ignored.
        LocalDate date = LocalDate.of(Integer.parseInt(getYearString(lastDate)),
                Integer.parseInt(getMonthString(lastDate)),
                Integer.parseInt(getDayOfMonthString(lastDate)));

        List<LocalDate> weekDays = new ArrayList<>();

        // i counts down from 6 to 0, so the list starts six days before the given date and ends on
        // it.
        for (int i = 6; i >= 0; i--) {
            weekDays.add(date.minusDays(i));
        }

        return weekDays;
    }

    // 获取当前周的每一天（周一到周日）
    public static List<LocalDate> getCurrentWeekDays() {
        LocalDate today = LocalDate.now();
        LocalDate startOfWeek = today.minusDays(today.getDayOfWeek().getValue() - 1);
        List<LocalDate> days = new ArrayList<>();

        // Adds seven days, Monday through Sunday of today's week, in order.
        for (int i = 0; i < 7; i++) {
            days.add(startOfWeek.plus(Period.ofDays(i)));
        }

        return days;
    }

    public static String formatMonthDayTime(String time) {
        // Gives a two-digit month and day with the 24-hour time.
        return formatTime(parseTime(time, "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm");
    }

    public static String secondsPart(long seconds) {
        // Keeps the remainder within the minute, so 125 gives "5", and a negative remainder also
        // gives "0".
        int s = (int) (seconds % 60);
        return s > 0 ? String.valueOf(s) : "0";
    }

    public static String minutesPart(long seconds) {
        // Behaves the same as minutesToString: 125 gives "2".
        int minutes = (int) (seconds / 60);
        return minutes > 0 ? String.valueOf(minutes) : "0";
    }


    /**
     * 获取哪个月
     * 注意：返回的月份为 Calendar.MONTH，从0开始
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        return month;
    }

    public static String getMonthString(String time) {
        // Gives the month as 01 to 12, unlike the zero-based value from getMonth.
        return formatTime(parseTime(time, "yyyy-MM-dd"), "MM");
    }

    public static String formatMonthDay(String time) {
        // Gives the two-digit month and day of the date part, such as "03/07".
        return formatTime(parseTime(time, "yyyy-MM-dd"), "MM/dd");
    }

    /**
     * 日期转换成字符串
     */
    public static String formatDate(Date date) {
        String str = "";
        // Formats only the date part in the default time zone, matching what getAge expects as
        // input.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        str = format.format(date);
        return str;
    }

    /**
     * Uses the same numbering as DayOfWeek.getValue, from 1 for Monday to 7 for Sunday. 0 is
     * returned only if no case matches.
     */
    @SuppressLint("NewApi")
    public static int getDayOfWeekIndex(LocalDate date) {
        switch (date.getDayOfWeek()) {
            case MONDAY:
                return 1;
            case TUESDAY:
                return 2;
            case WEDNESDAY:
                return 3;
            case THURSDAY:
                return 4;
            case FRIDAY:
                return 5;
            case SATURDAY:
                return 6;
            case SUNDAY:
                return 7;
        }
        return 0;
    }

    /**
     * 获取哪年
     */
    public static int getYear(Date date) {
        // Reads the year in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public static String getYearString(String time) {
        // Gives the four-digit year of the date part of the string.
        return formatTime(parseTime(time, "yyyy-MM-dd"), "yyyy");
    }

}
