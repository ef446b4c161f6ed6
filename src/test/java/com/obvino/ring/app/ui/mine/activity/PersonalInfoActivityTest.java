package com.obvino.ring.app.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.touch;
import static support.AppTestSupport.waitFor;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ring.api.AppApi;
import server.RingServer;

/** Personal info: each edit goes to the server and is shown again; the edits the code refuses. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private static UserInfo onServer() {
        return call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
    }

    private static String text(PersonalInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void submit(Dialog dialog) {
        tap(dialog.findViewById(R.id.btnSubmit));
    }

    private PersonalInfoActivity open() {
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor("the profile", () -> page.userInfo != null);
        return page;
    }

    /** Drags a wheel of the date picker up by one row (the next item). */
    private static void dragOneRow(WheelView wheel) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int h = wheel.getMeasuredHeight();
        wheel.layout(0, 0, 200, h);
        float from = h / 2f;
        float to = from - h / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            t += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
        }
        t += 800;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void eachEditReachesTheServerAndIsShownAgain() {
        signIn(server, "13900001211");
        PersonalInfoActivity page = open();

        touch(page.findViewById(R.id.llEditNickname));
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.etNickname)).setText("Alice");
        submit(dialog);
        waitFor("the new nickname", () -> text(page, R.id.tvNickName).equals("Alice"));

        touch(page.findViewById(R.id.rlSex));
        dialog = shownDialog();
        ((RadioGroup) dialog.findViewById(R.id.rgSex)).check(R.id.rbMale);
        submit(dialog);
        waitFor("the new sex", () -> text(page, R.id.tvSex).equals(page.getString(R.string.male)));

        touch(page.findViewById(R.id.rlHeight));
        dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.etHeight)).setText("172");
        submit(dialog);
        waitFor("the new height", () -> text(page, R.id.tvHeight).equals("172cm"));

        touch(page.findViewById(R.id.rlWeight));
        dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.etHeight)).setText("64"); // weight shares the height field
        submit(dialog);
        waitFor("the new weight", () -> text(page, R.id.tvWeight).equals("64kg"));

        // Birth date: the picker opens on the stored date (none: 1990-01-01); the year wheel one row on.
        touch(page.findViewById(R.id.rlBirth));
        Dialog picker = shownDialog();
        dragOneRow(picker.findViewById(R.id.year));
        tap(picker.findViewById(R.id.btnOk));
        waitFor("the new birth date", () -> text(page, R.id.tvBirth).startsWith("1991-"));

        // Blood-pressure status: one the face measurement stored, deleted here after the confirm.
        call(cb -> AppApi.getInstance().updateUserInfo(0, "", 0, 0, "", "", 2, cb));
        page.viewModel.refreshUserInfo();
        waitFor("the status", () -> text(page, R.id.tv_blood_state).equals(page.getString(R.string.prehypertension)));
        tapShown(page.findViewById(R.id.iv_delete_blood));
        tap(shownDialog().findViewById(R.id.yes));
        waitFor("the status deleted", () -> text(page, R.id.tv_blood_state).equals("-"));

        UserInfo saved = onServer();
        assertEquals("Alice", saved.getNickName());
        assertEquals(1, saved.getGender());
        assertEquals(172, saved.getHeight());
        assertEquals(64, saved.getWeight());
        assertTrue(saved.getBirthDate(), saved.getBirthDate().startsWith("1991-"));
        assertEquals(0, saved.getBloodPressureStatus());
    }

    /** Rules: an empty nickname keeps the dialog open and sends nothing; an out-of-range height is refused. */
    @Test
    public void emptyNicknameAndOutOfRangeHeightAreNotSaved() {
        UserInfo before = signIn(server, "13900001212");
        PersonalInfoActivity page = open();

        tap(page.findViewById(R.id.llEditNickname));
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.etNickname)).setText("");
        submit(dialog);
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btnCancel));

        tap(page.findViewById(R.id.rlHeight));
        dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.etHeight)).setText("300");
        submit(dialog);
        waitFor("the refusal", () -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("Height"));

        UserInfo saved = onServer();
        assertEquals(before.getNickName(), saved.getNickName());
        assertEquals(before.getHeight(), saved.getHeight());
        assertEquals(before.getHeight() + "cm", text(page, R.id.tvHeight));
        assertEquals(before.getNickName(), text(page, R.id.tvNickName));
    }
}
