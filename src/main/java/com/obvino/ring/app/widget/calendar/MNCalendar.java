/*
 * Draws a month calendar by rebuilding all of its child views on every change: after a config
 * change, a move to another month and a tap on a day. The month field holds the first day of the
 * month shown and drives the title, the grey days outside it and the grid's start. selectedDate
 * drives the highlight. Each day cell keeps its own Date, and pick stores it, redraws the grid and
 * then passes it on.
 */
package com.obvino.ring.app.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import calendar.OnCalendarItemClickListener;
import config.CalendarConfig;

/**
 * Month calendar of the water-statistics screen: a title row with the month and arrows to the
 * months before and after, an optional row of week-day names and a grid of six weeks of day
 * cells (Monday first). Tapping a day marks it and reports its date to the item-click listener.
 */
public class MNCalendar extends LinearLayout {

    /**
     * Default settings built in, so the view can draw before setConfig is called.
     */
    private CalendarConfig config = new CalendarConfig.Builder().build();
    private OnCalendarItemClickListener listener;
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    /**
     * Starts as now, so today is highlighted until the user picks another day.
     */
    private Date selectedDate = new Date();

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pinning the day to 1 means adding months never cuts the date short at a month's end; 31
        // January plus one month would become the end of February, but day 1 stays day 1.
        month.set(Calendar.DAY_OF_MONTH, 1);
        rebuild();
    }

    public void setConfig(CalendarConfig config) {
        this.config = config;
        rebuild();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the month before (-1) or after (+1) the one shown. */
    public void moveMonth(int months) {
        month.add(Calendar.MONTH, months);
        rebuild();
    }

    private void rebuild() {
        // Every call throws away all rows and builds them again, so each rebuild reflects the
        // current month, selection and config.
        removeAllViews();
        if (config.showTitle) {
            LinearLayout titleRow = row();
            titleRow.addView(cell("<", config.titleColor, v -> moveMonth(-1)));
            TextView title = cell(new SimpleDateFormat(config.titleFormat, Locale.getDefault()).format(month.getTime()), config.titleColor, null);
            title.setTypeface(null, Typeface.BOLD);
            // The title has weight 5 and each arrow weight 1, so the title takes five sevenths of
            // the row.
            titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
            titleRow.addView(cell(">", config.titleColor, v -> moveMonth(1)));
            addView(titleRow);
        }
        if (config.showWeekRow) {
            LinearLayout weekRow = row();
            String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            for (int i = 0; i < 7; i++) {
                // Monday first: Calendar.MONDAY is 2, Sunday (1) comes last.
                weekRow.addView(cell(names[(i + 1) % 7 + 1], config.weekTextColor, null));
            }
            addView(weekRow);
        }
        Calendar day = (Calendar) month.clone();
        // The number of days back to the Monday that starts the first row: Monday (2) gives 0,
        // Wednesday (4) gives 2 and Sunday (1) gives 6.
        int fromMonday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        day.add(Calendar.DAY_OF_MONTH, -fromMonday);
        Calendar picked = Calendar.getInstance();
        picked.setTime(selectedDate);
        // Six rows of seven cover any month: at most 6 leading days plus 31 days is 37, which is
        // below 42 cells.
        for (int week = 0; week < 6; week++) {
            LinearLayout weekRow = row();
            for (int i = 0; i < 7; i++) {
                // Each cell keeps its own Date, because the shared day calendar keeps moving as
                // the loop goes on.
                final Date date = day.getTime();
                // Only the month number is compared; days that belong to the months before and
                // after are drawn in the secondary colour.
                boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                TextView dayCell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                        inMonth ? config.dayTextColor : config.secondaryTextColor, v -> pick(date));
                // Compared by year and day of year, so the cell is highlighted whatever its time
                // of day.
                if (sameDay(day, picked)) {
                    dayCell.setBackgroundColor(config.selectedBackgroundColor);
                }
                weekRow.addView(dayCell);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(weekRow);
        }
    }

    private void pick(Date date) {
        // The reported Date carries the time of day of the month calendar, which is when the view
        // was built, not midnight.
        selectedDate = date;
        // The grid is redrawn with the new highlight before the listener hears about the date.
        rebuild();
        if (listener != null) {
            listener.onItemClick(date);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // A height of 0 with weight 1 makes all rows share the view's height equally.
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return row;
    }

    private TextView cell(String text, int color, OnClickListener click) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        // Every cell has weight 1, so the seven day cells of a row have equal width.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (click != null) {
            cell.setOnClickListener(click);
        } else {
            // Cells that cannot be tapped get a transparent background; clickable day cells keep
            // the default one.
            cell.setBackgroundColor(Color.TRANSPARENT);
        }
        return cell;
    }
}
