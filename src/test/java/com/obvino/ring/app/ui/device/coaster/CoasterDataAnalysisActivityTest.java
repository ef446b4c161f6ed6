/*
 * Checks the coaster analysis screen against totals computed from the drinks the test put on the
 * coaster. setUp binds the coaster on the server and lets CoasterManager sync it through a day
 * screen. It keeps the drink list, so each test can sum intake per week, month or day after
 * mapping drink times onto the wall clock. The tests switch tabs, use the week and month calendars
 * and step the date arrows, then wait for the server-backed text to match or read the latest
 * toast.
 */
package com.obvino.ring.app.ui.device.coaster;

import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.widget.calendar.MNCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import devices.CoasterPeer;
import devices.Devices;
import devices.Wearer;
import ring.api.AppApi;
import server.RingServer;

/**
 * The coaster's data analysis: the synced drinks summed for the week and, on the month tab, for the
 * month (intake, per-drink and per-day lists); another week picked on the calendar (MNCalendar);
 * and the range kept between a year ago and today.
 */
@RunWith(RobolectricTestRunner.class)
public class CoasterDataAnalysisActivityTest {
    private RingServer server;
    private Application app;
    private Devices devices;
    private List<Wearer.Drink> drinks;

    @Before
    public void setUp() {
        app = freshPrefs();
        server = startServer();
        // Cleared so the sync in setUp starts a new connection rather than reusing one from an
        // earlier test.
        CoasterManager.sharedInstance = null;
        devices = Devices.install(app);
        CoasterDataActivityTest.signInWithProfile(server, "13800001301");
        devices.coaster().drink(400, CoasterPeer.MILK);
        // Taken before syncing because the sync empties the coaster; every expected total comes
        // from this list.
        drinks = devices.coaster().storedDrinks();
        syncAsTheHomeTabDoes();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void theMonthTabSumsTheMonthsDrinks() {
        CoasterDataAnalysisActivity screen = Robolectric.buildActivity(CoasterDataAnalysisActivity.class).setup().get();
        // with(MONDAY) moves back to this week's Monday, or stays on today if today is Monday, so
        // the week runs Monday to Sunday; a Thursday maps back three days.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        long week = total(d -> !d.isBefore(monday) && !d.isAfter(monday.plusDays(6)));
        waitFor("the week's intake", () -> String.valueOf(week).equals(screen.binding.tvWaterIntake.getText().toString()));

        screen.binding.rbMonth.performClick();
        // The month comes from this week's Monday, so early in a month it can be the previous
        // month.
        YearMonth month = YearMonth.from(monday);
        long inMonth = total(d -> YearMonth.from(d).equals(month));
        waitFor("the month's intake and chart", () -> screen.binding.barChartMonth.getVisibility() == View.VISIBLE
                && String.valueOf(inMonth).equals(screen.binding.tvWaterIntake.getText().toString()));
        assertEquals(month.format(DateTimeFormatter.ofPattern("yyyy MMM", Locale.getDefault())), screen.binding.tvDate.getText().toString());
        assertEquals(app.getString(R.string.monthly_water), screen.binding.tvWeeklyWater.getText().toString());
        assertEquals(View.GONE, screen.binding.barChartWeek.getVisibility());
        // The per-drink list has one row per kind, so distinct kinds, not drinks, give its count.
        long kinds = drinksIn(d -> YearMonth.from(d).equals(month)).stream().map(dr -> dr.kind).distinct().count();
        assertEquals(kinds, screen.binding.drinkList.getAdapter().getItemCount());

        tapShown(screen.binding.rbDay);
        // The day list has one row per calendar day in the month that had at least one drink.
        long days = drinksIn(d -> YearMonth.from(d).equals(month)).stream().map(this::dayOf).distinct().count();
        assertEquals(View.VISIBLE, screen.binding.daysList.getVisibility());
        assertEquals(days, screen.binding.daysList.getAdapter().getItemCount());

        // Another month from the month grid: January of this year.
        screen.binding.tvDate.performClick();
        // Picks the month cell whose text contains Jan, which relies on the default locale's month
        // names.
        CoasterDataActivityTest.row(screen.binding.monthCalendar, "Jan").performClick();
        screen.binding.btnMonthCalendar.performClick();
        YearMonth january = YearMonth.of(LocalDate.now().getYear(), 1);
        assertEquals(january.format(DateTimeFormatter.ofPattern("yyyy MMM", Locale.getDefault())), screen.binding.tvDate.getText().toString());
        // If no drink falls in January, the expected text is 0.
        long inJanuary = total(d -> YearMonth.from(d).equals(january));
        waitFor("January's intake", () -> String.valueOf(inJanuary).equals(screen.binding.tvWaterIntake.getText().toString()));
    }

    @Test
    public void aWeekPickedOnTheCalendarIsShown() {
        CoasterDataAnalysisActivity screen = Robolectric.buildActivity(CoasterDataAnalysisActivity.class).setup().get();
        waitFor("the week", () -> screen.binding.tvWaterIntake.getText().length() > 0);

        screen.binding.tvDate.performClick();
        assertEquals(View.VISIBLE, screen.binding.rlCalenderBg.getVisibility());
        LocalDate picked = LocalDate.now().minusDays(7);
        MNCalendar calendar = screen.binding.calendarLayout;
        // The calendar opens on the current month; when a week ago falls in the previous month,
        // the < arrow pages back first.
        if (picked.getMonth() != LocalDate.now().getMonth()) {
            dayCell(calendar, "<").performClick();
        }
        // dayCell takes only black cells, so a day number that also appears in a neighbouring
        // month's overflow is not clicked by mistake.
        dayCell(calendar, String.valueOf(picked.getDayOfMonth())).performClick();
        screen.binding.btnCalendar.performClick();

        LocalDate monday = picked.with(DayOfWeek.MONDAY);
        DateTimeFormatter dots = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // The label shows the whole week of the picked day, Monday to Sunday, in yyyy.MM.dd form
        // joined by a dash.
        assertEquals(monday.format(dots) + "-" + monday.plusDays(6).format(dots), screen.binding.tvDate.getText().toString());
        assertEquals(View.GONE, screen.binding.rlCalenderBg.getVisibility());
        long week = total(d -> !d.isBefore(monday) && !d.isAfter(monday.plusDays(6)));
        waitFor("the picked week's intake", () -> String.valueOf(week).equals(screen.binding.tvWaterIntake.getText().toString()));
    }

    @Test
    public void theRangeStaysBetweenAYearAgoAndToday() {
        CoasterDataAnalysisActivity screen = Robolectric.buildActivity(CoasterDataAnalysisActivity.class).setup().get();
        String thisWeek = screen.binding.tvDate.getText().toString();
        tapShown(screen.binding.ivDateRight);
        // Stepping forward from the current week is refused: the date stays and the future toast
        // shows.
        assertEquals(thisWeek, screen.binding.tvDate.getText().toString());
        assertEquals(app.getString(R.string.future_tips), lastToast());

        screen.binding.rbMonth.performClick();
        // Fourteen months back is past a year, so stepping stops at the limit and the one-year
        // toast shows.
        for (int i = 0; i < 14; i++) {
            screen.binding.ivDateLeft.performClick();
        }
        assertEquals(app.getString(R.string.one_year_tips), lastToast());
        // The oldest month is the first that starts no earlier than a year ago today.
        LocalDate limit = LocalDate.now().minusYears(1);
        // For example, if today is the 15th of March, a year ago falls mid-month, so the oldest
        // month is April of last year. On the 1st, the month itself is the oldest.
        YearMonth oldest = limit.getDayOfMonth() == 1 ? YearMonth.from(limit) : YearMonth.from(limit).plusMonths(1);
        assertEquals(oldest.format(DateTimeFormatter.ofPattern("yyyy MMM", Locale.getDefault())),
                screen.binding.tvDate.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The home tab hands the bound coaster to CoasterManager, which finds, reads and uploads it. */
    private void syncAsTheHomeTabDoes() {
        // Registering the coaster on the server first lets serverDevices hand it to the manager as
        // a bound device.
        call(cb -> AppApi.getInstance().addDevice(5, devices.coaster().address(), devices.coaster().name(), cb));
        CoasterManager manager = CoasterManager.getInstance();
        manager.setDeviceList(serverDevices());
        // A day screen serves as the host activity that connectDevice takes.
        CoasterDataActivity host = CoasterDataActivityTest.openDay(LocalDate.now().toString());
        // The callback ignores its message; the sync is judged finished by the counts awaited
        // next.
        manager.connectDevice(host, devices.coaster().address(), devices.coaster().name(), LocalDate.now().toString(), s -> kotlin.Unit.INSTANCE);
        runUntil("the coaster's drinks uploaded", () -> devices.coaster().recordCount() == 0 && server.recordCount("coaster") == drinks.size());
    }

    private LocalDate dayOf(Wearer.Drink drink) {
        // Shifts the Devices-clock time onto the wall clock, keeping the same distance from now,
        // and takes the local date.
        return Instant.ofEpochMilli(drink.time - devices.now() + System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private List<Wearer.Drink> drinksIn(Predicate<LocalDate> days) {
        return drinks.stream().filter(d -> days.test(dayOf(d))).toList();
    }

    private long total(Predicate<LocalDate> days) {
        return drinksIn(days).stream().mapToLong(d -> d.ml).sum();
    }

    /** The calendar cell with this text (a day of the month shown, or the title's arrows). */
    private static View dayCell(ViewGroup calendar, String text) {
        for (int r = 0; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // Black text marks days of the shown month; the < arrow is accepted whatever its
                // colour.
                boolean inMonth = cell.getCurrentTextColor() == Color.BLACK || text.equals("<");
                if (cell.getText().toString().equals(text) && inMonth) {
                    return cell;
                }
            }
        }
        // Throws rather than returning null, so a missing cell fails with its text named.
        throw new AssertionError("no calendar cell " + text);
    }

    private static String lastToast() {
        // The toast carries a view of its own, so its text is read from tvToastText within that
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText)).getText().toString();
    }
}
