/*
 * Opens each statistics screen for one day through its start method from a bare activity and waits
 * until its data arrives. It then compares what the screen shows with the loaded lists and with
 * what the server returns. Heart rate, sleep and temperature use records from a synced ring
 * (ringSynced). Blood pressure, steps and calories use records the test uploads through AppApi.
 * The last test opens each screen for a day with no records and checks its empty state.
 */
package com.obvino.ring.app.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.syncRing;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draneren.step_counter.bean.StepCountBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.HrvDetailList;
import com.obvino.ring.app.mode.SleepDetailInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.WeekData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import app.util.SpHelper;
import devices.Devices;
import devices.RingPeer;
import ring.api.AppApi;
import server.RingServer;

/**
 * The statistics screens, each opened for a day as its home card does, showing what the server computed from
 * records the ring sync (ring stand-in) or the app's own uploads put there.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivitiesTest {
    /**
     * Name and address of the ring that ringSynced adds and binds to the user.
     */
    private static final String RING_NAME = "i37-v2-B64D8";
    private static final String RING_MAC = "C4:7F:91:E1:64:D8";

    private RingServer server;
    private Activity home;
    /**
     * Yesterday in LocalDate's ISO form; it is passed to the start methods and compared with
     * WeekData.getDay and with the prefix of sleep segment end times.
     */
    private String yesterday;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // A bare Activity plays the home screen: the statistics screens are started from it,
        // follow reads what it started, and its application hosts the Devices.
        home = Robolectric.buildActivity(Activity.class).setup().get();
        yesterday = LocalDate.now().minusDays(1).toString();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** A ring on for 50 hours (so yesterday and last night are whole), synced to the signed-in user. */
    private void ringSynced(String phone) {
        // The ring is added with 50 hours of wear, 50 × 3,600,000 = 180,000,000 ms, as its third
        // argument.
        Devices d = Devices.empty(home.getApplication(), 37L, null);
        RingPeer ring = d.addRing(RING_NAME, RING_MAC, 50 * 3_600_000L);
        // Signing in comes before addDevice so the ring is bound to this user, and the sync comes
        // last so its records are uploaded under that user.
        signIn(server, phone);
        call(cb -> AppApi.getInstance().addDevice(1, ring.address(), ring.name(), cb));
        syncRing(ring.address());
    }

    private static void settle() {
        // Advances the main looper 300 ms so posted layout, adapter updates and click handling
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void tap(RecyclerView list, int position) {
        settle();
        // findViewHolderForAdapterPosition returns null when the row is not laid out; the
        // assertion turns that into a message naming the row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        holder.itemView.performClick();
        settle();
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    @Test
    public void heartRateDayShowsTheSyncedRingsHoursAndTheTappedHoursRange() {
        ringSynced("13900000001");
        HeartRateStatisticsActivity.companion.start(home, yesterday);
        HeartRateStatisticsActivity a = follow(home, HeartRateStatisticsActivity.class);
        // The screen loads asynchronously, so the test polls until hrvDetails has entries.
        waitFor("the day's heart rate", () -> !a.hrvDetails.isEmpty());

        assertEquals(View.GONE, a.binding.headerInclude.noDataLayout.getVisibility());
        // The assertion requires at least 20 hourly entries rather than exactly 24.
        assertTrue("an hour per bar, the whole day", a.hrvDetails.size() >= 20);
        // textView4, textView1 and textView2 are read as minimum, average and maximum, which must
        // be ordered and fall between 30 and 220.
        double min = Double.parseDouble(text(a.binding.textView4));
        double avg = Double.parseDouble(text(a.binding.textView1));
        double max = Double.parseDouble(text(a.binding.textView2));
        assertTrue(min + " <= " + avg + " <= " + max, 30 < min && min <= avg && avg <= max && max < 220);

        // an hour whose readings all lie in 60..100 is tapped: its range and "normal" show in the tip
        int pick = -1;
        // The loop stops at the first hour whose readings all lie in 60..100. Requiring min < max
        // skips a flat hour, so the tip shows a real range.
        for (int i = 0; i < a.hrvDetails.size() && pick < 0; i++) {
            HrvDetailList h = a.hrvDetails.get(i);
            if (h.getMin() >= 60 && h.getMax() <= 100 && h.getMin() < h.getMax()) {
                pick = i;
            }
        }
        assertTrue("an hour of resting heart rate", pick >= 0);
        HrvDetailList hour = a.hrvDetails.get(pick);
        tap(a.binding.recyclerView1, pick);
        assertEquals(View.VISIBLE, a.binding.footerInclude.valueTipLayout.getVisibility());
        // Math.round rounds each end, so for example min 62.4 and max 88.6 must show "62-89".
        assertEquals(Math.round(hour.getMin()) + "-" + Math.round(hour.getMax()), text(a.binding.footerInclude.tvHeartValue));
        assertEquals(a.getString(R.string.normal_title), text(a.binding.footerInclude.tvState));
        assertTrue(a.hrvDetails.get(pick).isSelect());

        // the page's back arrow stays on screen above the scrolling page
        tapShown(a.leftText);
        assertTrue(a.isFinishing());
    }

    @Test
    public void sleepShowsLastNightsTimelineTimesAndScore() {
        ringSynced("13900000002");
        SleepStatisticsActivity.launcher.start(home, yesterday);
        SleepStatisticsActivity a = follow(home, SleepStatisticsActivity.class);
        // sleepInfo becoming non-null is the signal that the night's answer has arrived.
        waitFor("the night's sleep", () -> a.sleepInfo != null);

        assertEquals(View.VISIBLE, a.binding.sleepDataLayout.dataContainer.getVisibility());
        assertEquals(View.GONE, a.binding.noDataLayout.noDataLayout.getVisibility());
        assertTrue("light and deep segments", a.detailList.size() > 2);
        // the timeline's light bars (type 0) and deep bars (type 1) add up to the night's light and deep sleep
        long light = 0;
        long deep = 0;
        for (SleepDetailInfo segment : a.detailList) {
            light += segment.getType() == 0 ? segment.getDuration() : 0;
            deep += segment.getType() == 1 ? segment.getDuration() : 0;
        }
        assertEquals(a.sleepInfo.getLightDuration(), light);
        assertEquals(a.sleepInfo.getDeepDuration(), deep);
        // the night ending on the day, not the start of the one ending on the next
        String end = a.detailList.get(a.detailList.size() - 1).getEnd();
        // substring(11) skips the date and its separator, leaving the time. A zero-padded "06:40"
        // sorts before "12:00" as a string, so the check means the night ended on the morning of
        // the given day.
        assertTrue(end, end.startsWith(yesterday) && end.substring(11).compareTo("12:00") < 0);
        assertTrue(text(a.binding.tvFallAsleepTime), text(a.binding.tvFallAsleepTime).matches("\\d\\d:\\d\\d .+"));
        // The pattern requires a leading 0, so the wake-up time must be before 10:00.
        assertTrue(text(a.binding.tvWakeUpTime), text(a.binding.tvWakeUpTime).matches("0\\d:\\d\\d .+"));
        double score = Double.parseDouble(text(a.binding.tvSleepScore));
        assertTrue("score " + score, score > 0 && score <= 100);
        // The deep rate must be a number with an optional decimal part followed by %, such as
        // "23%" or "23.5%".
        assertTrue(text(a.binding.tvDeepRate), text(a.binding.tvDeepRate).matches("\\d+(\\.\\d+)?%"));
        double sleepMinHr = Double.parseDouble(text(a.binding.tvMinHr));
        assertTrue("heart rate in sleep " + sleepMinHr, sleepMinHr > 30 && sleepMinHr < 100);
    }

    @Test
    public void temperatureWeekForAWomanSpeaksOfTheLutealPhase() {
        ringSynced("13900000003");
        // The profile is updated on the server and then read back into user_info, so the stored
        // user matches the server before the screen opens; the screen then must show the luteal
        // description.
        call(cb -> AppApi.getInstance().updateUserInfo(2, "1992-03-04", 165, 55, "", "Eve", 0, cb));
        SpHelper.getInstance().putObject("user_info", call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class));
        TempStatisticsActivity.companion.start(home, yesterday);
        TempStatisticsActivity a = follow(home, TempStatisticsActivity.class);
        waitFor("the week's temperature", () -> !a.weekDataList.isEmpty());

        assertEquals(a.getString(R.string.about_luteal_monitoring), text(a.binding.tempDescText));
        // Seven entries, with the last one (index 6) being yesterday.
        assertEquals(7, a.weekDataList.size());
        WeekData day = a.weekDataList.get(6);
        assertEquals(yesterday, day.getDay());
        assertNotEquals("--", text(a.binding.healthHintText));
        // The hint's value equals the day's temperature field to within 1e-9, so that field
        // carries the day's difference; hence the bound of 0.5.
        double diff = Double.parseDouble(text(a.binding.healthHintText));
        assertEquals(Double.parseDouble(day.getTemperature()), diff, 1e-9);
        assertTrue("a day's difference " + diff, Math.abs(diff) < 0.5);
        // the day before (the ring's first, with no earlier day to compare) is tapped: its value and "normal"
        WeekData before = a.weekDataList.get(5);
        // Index 5 is the day before yesterday, the ring's first day.
        tap(a.binding.dataRecycler, 5);
        assertEquals(before.getTemperature(), text(a.binding.chartBinding.tvHeartValue));
        assertEquals(a.getString(R.string.normal_title), text(a.binding.chartBinding.tvState));
        assertTrue(before.isSelect());
    }

    @Test
    public void bloodPressureDayChartsTheCuffReadingsAndMarksATappedPoint() {
        signIn(server, "13900000004");
        // Two readings are uploaded: 118/76 and then 132/84.
        call(cb -> AppApi.getInstance().addBloodPressureRecord("", "", "", 118, 76, 70, cb));
        call(cb -> AppApi.getInstance().addBloodPressureRecord("", "", "", 132, 84, 75, cb));
        String today = LocalDate.now().toString();
        BloodStatisticsActivity.LAUNCHER.start(home, today, null);
        BloodStatisticsActivity a = follow(home, BloodStatisticsActivity.class);
        // settle follows the wait so the chart gets the posted update before it is read.
        waitFor("the day's readings", () -> !a.entries.isEmpty());
        settle();

        LineChart chart = a.binding.lineChart;
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.GONE, a.binding.noDataBinding.noDataLayout.getVisibility());
        LineData data = chart.getData();
        assertNotNull("the chart keeps the data it was given", data);
        assertEquals(a.entries.size(), data.getDataSetByIndex(0).getEntryCount());
        assertEquals("each reading of the day", 2, a.entries.size());
        // Entry index 1 has y = 132, which shows the entries follow upload order and plot the
        // systolic value.
        Entry last = data.getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals(132.0, last.getY(), 0.01);
        String createTime = call(cb -> AppApi.getInstance().queryLastSphygmomanometer(cb)).getData(JsonObject.class)
                .get("createTime").getAsString();
        // substring(11, 16) takes the HH:mm part of createTime, and the x-axis formatter must
        // produce the same text for the last point.
        assertEquals("labelled with the reading's time", createTime.substring(11, 16),
                chart.getXAxis().getValueFormatter().getFormattedValue(last.getX()));

        // the chart draws its line and axis labels, then a tap on the point selects it and shows the marker
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
        // pointValuesToPixel overwrites the array in place. Only the x pixel is used; y is fixed
        // at 150, the chart's vertical middle.
        float[] px = {last.getX(), last.getY()};
        chart.getTransformer(data.getDataSetByIndex(0).getAxisDependency()).pointValuesToPixel(px);
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same spot, 50 ms apart, make a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px[0], 150, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px[0], 150, 0));
        settle();
        assertEquals(View.VISIBLE, a.binding.markerView.getVisibility());
        // When nothing is highlighted this compares last with null, so the assertion fails.
        assertEquals(last, chart.getHighlighted() == null ? null : data.getEntryForHighlight(chart.getHighlighted()[0]));
    }

    @Test
    public void stepsShowTheUploadedCountAndTheTargetSetWithTheWheelRoundTrips() {
        signIn(server, "13900000005");
        call(cb -> AppApi.getInstance().addStepRecord(new StepCountBean(6543, 21), cb));
        String today = LocalDate.now().toString();
        StepStatisticsActivity.Companion.start(home, today);
        StepStatisticsActivity a = follow(home, StepStatisticsActivity.class);
        // The test accepts the count both with and without a grouping comma.
        waitFor("the day's steps", () -> "6543".equals(text(a.binding.tvStepCount)) || "6,543".equals(text(a.binding.tvStepCount)));

        assertEquals(View.VISIBLE, a.binding.llStepData.getVisibility());
        assertEquals(View.GONE, a.binding.tvNoData.getVisibility());
        // With no target set yet, the screen shows a target of 8000.
        assertEquals("/8000", text(a.binding.tvStepTarget));
        assertEquals(View.VISIBLE, a.binding.tvSetTarget.getVisibility());

        tapShown(a.binding.tvSetTarget);
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertNotNull("the wheel picker", wheel);
        app.dialog.WheelPickerDialog picker = (app.dialog.WheelPickerDialog) wheel;
        // targets from 2000 to 20000 steps in thousands
        assertEquals(19, picker.items.size());
        assertTrue(picker.items.get(0), picker.items.get(0).startsWith("2000"));
        assertTrue(picker.items.get(18), picker.items.get(18).startsWith("20000"));
        // The choice is set directly on selectedItem instead of scrolling the wheel.
        picker.selectedItem = picker.items.get(8); // 10000 steps
        picker.btnOk.performClick();
        waitFor("the new target", () -> "/10000".equals(text(a.binding.tvStepTarget)));
        // The server's record for the day must hold the new target, not just the screen.
        JsonObject day = call(cb -> AppApi.getInstance().queryCurrentStepInfo(today, cb)).getData(JsonObject.class);
        assertEquals(10000, day.get("stepTarget").getAsInt());
    }

    @Test
    public void activeCaloriesRingComesFromTheDaysSteps() {
        signIn(server, "13900000006");
        call(cb -> AppApi.getInstance().addStepRecord(new StepCountBean(5000, 20), cb));
        ActiveHeatActivity.COMPANION.start(home, LocalDate.now().toString());
        ActiveHeatActivity a = follow(home, ActiveHeatActivity.class);
        // The test waits until percents has entries, which shows the calorie answer has arrived.
        waitFor("the day's calories", () -> !a.percents.isEmpty());

        assertEquals(View.VISIBLE, a.binding.calorieStatisticsView.getVisibility());
        assertEquals("5000", text(a.binding.statText8));
        assertEquals(1, a.percents.size());
        // With steps as the only source, there is a single slice at 100 percent.
        assertEquals(100, (int) a.percents.get(0));
        assertTrue(Integer.parseInt(text(a.binding.statText9)) > 0);
        // statText9 and statText6 must show the same calorie figure, and statText3 shows "-".
        assertEquals(text(a.binding.statText9), text(a.binding.statText6));
        assertEquals("-", text(a.binding.statText3));
        assertEquals(a.getString(R.string.mildly_active), text(a.binding.statText2));
    }

    @Test
    public void aDayWithoutRecordsShowsEachScreensEmptyState() {
        signIn(server, "13900000007");
        // Five days ago, for a user who has just signed in and has no records.
        String day = LocalDate.now().minusDays(5).toString();

        HeartRateStatisticsActivity.companion.start(home, day);
        HeartRateStatisticsActivity hr = follow(home, HeartRateStatisticsActivity.class);
        // The heart-rate average showing "--" is the signal that the empty answer has arrived.
        waitFor("the heart-rate answer", () -> "--".equals(text(hr.binding.textView1)));
        assertEquals(View.VISIBLE, hr.binding.headerInclude.noDataLayout.getVisibility());

        SleepStatisticsActivity.launcher.start(home, day);
        SleepStatisticsActivity sleep = follow(home, SleepStatisticsActivity.class);
        waitFor("the sleep answer", () -> sleep.sleepInfo != null);
        assertEquals(View.VISIBLE, sleep.binding.noDataLayout.noDataLayout.getVisibility());
        // With no data, the fall-asleep time shows "- " followed by the label.
        assertEquals("- " + sleep.getString(R.string.fall_asleep), text(sleep.binding.tvFallAsleepTime));

        StepStatisticsActivity.Companion.start(home, day);
        StepStatisticsActivity steps = follow(home, StepStatisticsActivity.class);
        // the target is set on today only
        waitFor("the steps answer", () -> steps.binding.tvSetTarget.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, steps.binding.tvNoData.getVisibility());

        ActiveHeatActivity.COMPANION.start(home, day);
        ActiveHeatActivity heat = follow(home, ActiveHeatActivity.class);
        // firstLinearLayout being hidden is the signal that the calorie screen has handled the
        // empty day.
        waitFor("the calories answer", () -> heat.binding.firstLinearLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, heat.binding.secondRelativeLayout.getVisibility());
        assertEquals(View.GONE, heat.binding.calorieStatisticsView.getVisibility());
    }
}
