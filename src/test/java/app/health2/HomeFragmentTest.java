/*
 * Tests HomeFragment as hosted by MainActivity, against a local test server started for each test.
 * Setup clears preferences, stores the guide flag and grants sensor permissions. Each test then
 * signs in its own account, seeds records through AppApi, and builds the activity through a
 * controller kept in a field. It waits for the server's answers before checking text and
 * visibility on the binding. Helpers read a RecyclerView's backing list straight from its
 * GenericAdapter and tap a day cell after scrolling to it, so assertions can use both data items
 * and laid-out views. tearDown takes the activity down before stopping the server.
 */
package app.health2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.awaitRequests;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.scrolledIntoView;
import static support.AppTestSupport.started;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draneren.step_counter.bean.StepCountBean;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.MonthLocalDate;
import com.obvino.ring.app.mode.WeekMeasureInfo;
import com.obvino.ring.app.mode.event.UpdateDeviceBattery;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.ui.device.coaster.CoasterDataActivity;
import com.obvino.ring.app.ui.home.activity.ActiveHeatActivity;
import com.obvino.ring.app.ui.home.activity.BloodStatisticsActivity;
import com.obvino.ring.app.ui.home.activity.HeartRateStatisticsActivity;
import com.obvino.ring.app.ui.home.activity.SleepStatisticsActivity;
import com.obvino.ring.app.ui.home.activity.StepStatisticsActivity;
import com.obvino.ring.app.ui.home.activity.TempStatisticsActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.databinding.AbstractHealthDataBinding;
import app.databinding.AbstractHomeBinding;
import app.ui.base.GenericAdapter;
import app.util.SpHelper;
import ring.api.AppApi;
import server.RingServer;

/** The user's own home page: the week strip and month grid, the chosen day's cards from the server, the cards' screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private RingServer server;
    /**
     * Set only by openHome. It stays null in a test that never opens the page, which is why
     * tearDown checks it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // The guide flag is stored before any activity is built, so the home page finds it already
        // set.
        SpHelper.getInstance().putBoolean2("app_new_guide", true);
        // granted: without a ring or coaster bound, the device list's answer would ask for them in a dialog
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BODY_SENSORS,
                android.Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @After
    public void tearDown() {
        // The activity is paused, stopped and destroyed before the server stops.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        stopServer(server);
    }

    /**
     * Builds and starts MainActivity through the field's controller. Returns the first fragment in
     * its manager that is a HomeFragment, or throws an AssertionError when there is none.
     */
    private HomeFragment openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * Runs the main looper for 100 ms so posted scrolls, layouts and adapter updates take effect.
     */
    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        return ((GenericAdapter<T>) list.getAdapter()).items;
    }

    /** Taps the cell of the given day in a list of day cells (scrolled into view first). */
    private static void tapDay(RecyclerView list, LocalDate day) {
        // Compares each cell's day string with the ISO date and keeps the last matching index.
        // When no cell matches, index stays -1, a position no holder has, so the assertion fails
        // naming the day.
        List<WeekMeasureInfo> days = items(list);
        int index = -1;
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getDay().equals(day.toString())) {
                index = i;
            }
        }
        // Scrolls and lays out first, because only cells attached to the list have a view holder
        // to tap.
        list.scrollToPosition(index);
        layOut();
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(index);
        assertNotNull("cell of " + day, cell);
        tap(cell.itemView.findViewById(R.id.ll_week_item));
    }

    @Test
    public void uploadedStepsShowOnTodaysCardsAndTheStepCardOpensItsStatistics() {
        signIn(server, "13900000011");
        // Adds one record of 4321 steps. The steps card must show it, and the calorie card must
        // show 173 for that record.
        call(cb -> AppApi.getInstance().addStepRecord(new StepCountBean(4321, 19), cb));
        AbstractHomeBinding home = (AbstractHomeBinding) openHome().binding;
        waitFor("today's steps", () -> "4321".equals(home.healthBinding.stepsText.getText().toString()));
        assertEquals("173", home.healthBinding.calorieText.getText().toString());

        tap(home.healthBinding.stepLayout);
        StepStatisticsActivity steps = follow(controller.get(), StepStatisticsActivity.class);
        // The step screen receives the selected day, today on opening, as its day extra.
        assertEquals(LocalDate.now().toString(), steps.getIntent().getStringExtra("day"));
    }

    @Test
    public void aChosenDaysCardsShowItsRecordsAndAnEmptyDayShowsDashes() {
        signIn(server, "13900000012");
        // The profile is set before the report. With it, the temperature card's title below reads
        // Luteal phase tracking.
        call(cb -> AppApi.getInstance().updateUserInfo(2, "1990-01-02", 165, 55, "", "Eve", 0, cb));
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Reports 437 for sleep and 0.3 for temperature on yesterday. After the tap, 437 shows as
        // 7 and 17 (437 = 7 × 60 + 17), and 0.3 shows as +0.3.
        call(cb -> AppApi.getInstance().reportHealthHomeData("", 0, 437, "", 0.3, yesterday, cb));
        AbstractHomeBinding home = (AbstractHomeBinding) openHome().binding;
        // yesterday may lie on the previous week's page, which the four weeks' answer fills
        waitFor("yesterday's data", () -> items(home.listOne).stream()
                .anyMatch(d -> ((WeekMeasureInfo) d).getDay().equals(yesterday) && ((WeekMeasureInfo) d).getSleep() == 437)
                // and the week's answer: only it redraws the day cells, whose taps keep the item they were drawn with
                && items(home.listOne).stream().anyMatch(d -> ((WeekMeasureInfo) d).isRindHomeData() && ((WeekMeasureInfo) d).getDay().equals(LocalDate.now().toString())));

        // Choosing yesterday fills the cards from its record, and the data status line stays
        // hidden.
        tapDay(home.listOne, LocalDate.now().minusDays(1));
        AbstractHealthDataBinding cards = home.healthBinding;
        assertEquals("7", cards.sleepHoursText.getText().toString());
        assertEquals("17", cards.sleepMinutesText.getText().toString());
        assertEquals("Sufficient", cards.sleepStatusText.getText().toString());
        assertEquals("+0.3", cards.temperatureValueText.getText().toString());
        assertEquals("Luteal phase tracking", cards.temperatureTitleText.getText().toString());
        assertEquals(View.GONE, home.tvDataStatus.getVisibility());

        // Two days back has no record: numbers show dashes, the sleep status and temperature value
        // hide, and heart rate reads No data.
        tapDay(home.listOne, LocalDate.now().minusDays(2));
        assertEquals("--", cards.sleepHoursText.getText().toString());
        assertEquals(View.GONE, cards.sleepStatusText.getVisibility());
        assertEquals("--", cards.stepsText.getText().toString());
        assertEquals("--", cards.calorieText.getText().toString());
        assertEquals(View.GONE, cards.temperatureValueLayout.getVisibility());
        assertEquals("No data", home.statusBinding.heartRateText.getText().toString());
    }

    @Test
    public void weekStripAndMonthGridHoldTheLastFourCalendarWeeksAndEitherChoosesADay() {
        signIn(server, "13900000013");
        HomeFragment page = openHome();
        AbstractHomeBinding home = (AbstractHomeBinding) page.binding;
        // The strip starts on the Monday three weeks before this week's Monday. Its 28 entries
        // therefore run Monday to Sunday across four calendar weeks, ending on this week's Sunday.
        LocalDate first = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(3);
        List<WeekMeasureInfo> week = items(home.listOne);
        assertEquals(28, week.size());
        for (int i = 0; i < 28; i++) {
            assertEquals(first.plusDays(i).toString(), week.get(i).getDay());
        }

        // isShown is false if the view or any ancestor is hidden, so these checks hold however the
        // month grid and back switch are hidden.
        assertFalse("no month grid in the week view", home.listTwo.isShown());
        assertFalse("no switch back to the week in the week view", home.ivSwitchSevenDate.isShown());
        // the page's cards have loaded, so the switch no longer moves while it is scrolled to
        awaitRequests();
        // Switching to the month view must show monthLayout and listTwo and hide the strip.
        tapShown(home.ivSwitchDate);
        layOut();
        assertEquals(View.VISIBLE, home.monthLayout.getVisibility());
        assertTrue(home.listTwo.isShown());
        assertEquals(View.GONE, home.listOne.getVisibility());
        List<MonthLocalDate> months = items(home.listTwo);
        List<String> gridDays = new ArrayList<>();
        // Every day of a month entry must fall in that month. Joined in order, the grid's days
        // must equal the strip's 28 days, so both views cover exactly the same days.
        for (int m = 0; m < months.size(); m++) {
            for (Object day : months.get(m).getList()) {
                assertEquals(months.get(m).getMonth(), LocalDate.parse(day.toString()).getMonthValue());
                gridDays.add(day.toString());
            }
            // Only months with a laid-out row are checked for blanks; a row out of view has no
            // holder.
            RecyclerView.ViewHolder row = home.listTwo.findViewHolderForAdapterPosition(m);
            if (row != null) {
                // each month starts in its weekday's column: blank cells before its first day
                List<WeekMeasureInfo> cells = items(row.itemView.findViewById(R.id.rv_data));
                // The blank count is the first day's ISO weekday minus one. For example, a month
                // part starting on a Thursday (value 4) has three empty cells, and its first day
                // sits at index 3.
                int blanks = LocalDate.parse(months.get(m).getList().get(0).toString()).getDayOfWeek().getValue() - 1;
                for (int i = 0; i < blanks; i++) {
                    assertEquals("", cells.get(i).getDay());
                }
                assertEquals(months.get(m).getList().get(0).toString(), cells.get(blanks).getDay());
            }
        }
        assertEquals(week.stream().map(WeekMeasureInfo::getDay).collect(java.util.stream.Collectors.toList()), gridDays);

        // Choosing the first day from the first month's own grid must set the header to MM/DD with
        // zero padding and show tvSecond.
        RecyclerView firstMonth = home.listTwo.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_data);
        tapDay(firstMonth, first);
        TextView header = page.getParentBinding().tvThird;
        assertEquals(String.format("%02d/%02d", first.getMonthValue(), first.getDayOfMonth()), header.getText().toString());
        assertEquals(View.VISIBLE, page.getParentBinding().tvSecond.getVisibility());

        // Back in the strip, the day chosen in the grid, entry 0, is still the selected one.
        tapShown(home.ivSwitchSevenDate);
        assertEquals(View.VISIBLE, home.listOne.getVisibility());
        assertTrue(week.get(0).isSelect());

        // Tapping tvSecond returns to today. It hides itself and selects today's entry, found at
        // today's offset in days from the first day.
        tap(page.getParentBinding().tvSecond);
        assertEquals(View.GONE, page.getParentBinding().tvSecond.getVisibility());
        LocalDate today = LocalDate.now();
        assertTrue(week.get((int) java.time.temporal.ChronoUnit.DAYS.between(first, today)).isSelect());
    }

    /**
     * On a 360 by 780 dp screen, the last card and the week strip must both be reachable by
     * scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void onAPhoneScreenTheWeekStripAndTheLastCardAreReachedByScrollingAndTheTabIsNamed() {
        signIn(server, "13900000017");
        AbstractHomeBinding home = (AbstractHomeBinding) openHome().binding;
        layOut();
        assertTrue(scrolledIntoView(home.healthBinding.temperatureLayout));
        assertTrue(scrolledIntoView(home.listOne));
        // the chosen tab's name sits below its animation, not under it
        View tab = controller.get().findViewById(R.id.tab_home);
        // The tab name's top must be at or below the animation's bottom edge.
        assertTrue(tab.findViewById(R.id.tab_name).getTop() >= tab.findViewById(R.id.animation_view).getBottom());
    }

    @Test
    public void eachCardOpensItsOwnScreenForTheChosenDay() {
        signIn(server, "13900000014");
        AbstractHomeBinding home = (AbstractHomeBinding) openHome().binding;
        // ivSwitchDate is VISIBLE in the layout: only the week's answer marks today's (selected) entry as read
        waitFor("the week's data", () -> home.ivSwitchDate.getVisibility() == View.VISIBLE
                && items(home.listOne).stream().anyMatch(d -> ((WeekMeasureInfo) d).isRindHomeData() && ((WeekMeasureInfo) d).getDay().equals(LocalDate.now().toString())));
        // Three days back is always inside the strip, which starts at least 21 days earlier. It
        // lets each screen's extras be checked for a day other than today.
        LocalDate day = LocalDate.now().minusDays(3);
        tapDay(home.listOne, day);
        // Pairs each card's layout with the screen its tap must start.
        Object[][] cards = {
                {home.statusBinding.heartRateLayout, HeartRateStatisticsActivity.class},
                {home.statusBinding.bpDiffLayout, BloodStatisticsActivity.class},
                {home.healthBinding.sleepLayout, SleepStatisticsActivity.class},
                {home.healthBinding.drinkWaterLayout, CoasterDataActivity.class},
                {home.healthBinding.stepLayout, StepStatisticsActivity.class},
                {home.healthBinding.calorieLayout, ActiveHeatActivity.class},
                {home.healthBinding.temperatureLayout, TempStatisticsActivity.class},
        };
        // Each tap must start the paired activity. The chosen day must appear somewhere in the
        // string form of its extras, whichever key carries it.
        for (Object[] card : cards) {
            tap((View) card[0]);
            @SuppressWarnings("unchecked")
            Intent intent = started(controller.get(), (Class<? extends android.app.Activity>) card[1]);
            assertTrue(card[1] + " for " + day + ": " + intent.getExtras(), String.valueOf(intent.getExtras()).contains(day.toString()));
        }
    }

    @Test
    public void aGuestsHomeGetsItsDaysWithoutEndingASession() {
        // No sign-in here, so the page runs as a guest. Seeing today's entry marked by
        // isRindHomeData shows the week's answer arrived, and by then no session-ended toast may
        // have been shown.
        AbstractHomeBinding home = (AbstractHomeBinding) openHome().binding;
        waitFor("the week's answer", () -> items(home.listOne).stream()
                .anyMatch(d -> ((WeekMeasureInfo) d).isRindHomeData() && ((WeekMeasureInfo) d).getDay().equals(LocalDate.now().toString())));
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("Your session has ended, please sign in again"));
    }

    @Test
    public void theHeaderShowsTheRingsBatteryAndHidesItWithoutOne() {
        signIn(server, "13900000015");
        HomeFragment page = openHome();
        // the device list's answer (no ring bound) hides the header first
        waitFor("the device list", () -> !RingDeviceManager.getInstance().getDeviceList().isEmpty());
        // A battery event of 25 must show 25%, make the header visible and set the seek bar to 25.
        EventBus.getDefault().post(new UpdateDeviceBattery(25));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25%", page.getParentBinding().tvFirst.getText().toString());
        assertEquals(View.VISIBLE, page.getParentBinding().rlLayout.getVisibility());
        assertEquals(25, page.getParentBinding().stepSeekBar.getProgress());

        // a zero from the coaster stands for "ask the ring": its own reading is shown
        RingDeviceManager.getInstance().setBatteryLevel(80);
        EventBus.getDefault().post(new UpdateDeviceBattery(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80%", page.getParentBinding().tvFirst.getText().toString());

        // With the manager's level at zero too, a zero event leaves nothing to show and the header
        // hides.
        RingDeviceManager.getInstance().setBatteryLevel(0);
        EventBus.getDefault().post(new UpdateDeviceBattery(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.getParentBinding().rlLayout.getVisibility());
    }

    @Test
    public void theNoGraphicsStyleHidesTheDayIconsAndIsKept() {
        signIn(server, "13900000016");
        AbstractHomeBinding home = (AbstractHomeBinding) openHome().binding;
        layOut();
        // Opens the icon style picker and taps the style at index 2. The index is stored under
        // selectIconIndex, and today's cell then hides its heart icon.
        tap(home.tvShowIcon);
        Dialog picker = shownDialog();
        layOut();
        RecyclerView styles = picker.findViewById(R.id.rv_icon);
        tap(styles.findViewHolderForAdapterPosition(2).itemView);
        layOut();
        assertEquals(2, SpHelper.getInstance().getInt("selectIconIndex"));
        List<WeekMeasureInfo> days = items(home.listOne);
        // Today's position is its offset in days from the strip's first day. Since the strip
        // starts three weeks before this week's Monday, the offset is between 21 and 27.
        RecyclerView.ViewHolder today = home.listOne.findViewHolderForAdapterPosition(
                (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(days.get(0).getDay()), LocalDate.now()));
        assertEquals(View.GONE, today.itemView.findViewById(R.id.iv_heart).getVisibility());
    }
}
