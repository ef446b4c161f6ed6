// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served): year,
// month, day, hour, minute and second wheels (those the type flags switch on), kept inside the range
// the builder was given; every wheel stop reports the shown date to the change listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    /** The date shown: year, month (0-based), day, hour, minute, second. */
    private final int[] value = new int[6];
    /** The first value of each wheel, so that an index maps back to a value. */
    private final int[] firstValue = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        inflate(IDS);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendarOf(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendarOf(2100, 11, 31);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        }
        if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        value[0] = date.get(Calendar.YEAR);
        value[1] = date.get(Calendar.MONTH);
        value[2] = date.get(Calendar.DAY_OF_MONTH);
        value[3] = date.get(Calendar.HOUR_OF_DAY);
        value[4] = date.get(Calendar.MINUTE);
        value[5] = date.get(Calendar.SECOND);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = findByName(IDS[i]);
            wheels[i] = wheel;
            if (wheel == null) {
                continue;
            }
            boolean shown = options.type6 == null || (i < options.type6.length && options.type6[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            styleWheel(wheel);
            wheel.setLabel(options.labels != null && i < options.labels.length ? options.labels[i] : "");
            final int which = i;
            wheel.setOnItemSelectedListener(index -> onWheelStopped(which, index));
        }
        refill();
    }

    private static Calendar calendarOf(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }

    private void onWheelStopped(int which, int index) {
        value[which] = firstValue[which] + index;
        refill();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    /** Rebuilds the month and day wheels for the chosen year and month, keeping values in range. */
    private void refill() {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        value[0] = clamp(value[0], sy, ey);
        int minMonth = value[0] == sy ? start.get(Calendar.MONTH) : 0;
        int maxMonth = value[0] == ey ? end.get(Calendar.MONTH) : 11;
        value[1] = clamp(value[1], minMonth, maxMonth);
        Calendar c = calendarOf(value[0], value[1], 1);
        int minDay = (value[0] == sy && value[1] == start.get(Calendar.MONTH)) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = (value[0] == ey && value[1] == end.get(Calendar.MONTH))
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        value[2] = clamp(value[2], minDay, maxDay);
        fill(0, sy, ey, 0);
        fill(1, minMonth, maxMonth, 1);
        fill(2, minDay, maxDay, 0);
        fill(3, 0, 23, 0);
        fill(4, 0, 59, 0);
        fill(5, 0, 59, 0);
    }

    private void fill(int which, int from, int to, int shownShift) {
        firstValue[which] = from;
        WheelView wheel = wheels[which];
        if (wheel == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            // Numbers are shown unpadded, so a value of 5 shows as "5" rather than the library's
            // two-digit "05".
            items.add(String.valueOf(v + shownShift));
        }
        wheel.setItems(items);
        wheel.setCurrentItem(value[which] - from);
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** The date the wheels show. */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        return c.getTime();
    }

    public void setDate(Calendar date) {
        value[0] = date.get(Calendar.YEAR);
        value[1] = date.get(Calendar.MONTH);
        value[2] = date.get(Calendar.DAY_OF_MONTH);
        value[3] = date.get(Calendar.HOUR_OF_DAY);
        value[4] = date.get(Calendar.MINUTE);
        value[5] = date.get(Calendar.SECOND);
        refill();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), contentView);
        }
    }
}
