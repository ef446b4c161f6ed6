/*
 * Tests the mine tab inside MainActivity, signed in and signed out. openMineTab taps the tab and
 * waits for main.mineFragment to become visible. row lays out the whole menu list and returns the
 * item view whose entry has the given menu code. Signed in, the menu loaded from the server has 9
 * entries; signed out, the built-in menu has 8. Screens the menu starts are usually read back as
 * intents; only PersonalInfoActivity is built, so the nickname can be edited there.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.main.MainActivity;
import com.obvino.ring.app.ui.mine.activity.MyDeviceListActivity;
import com.obvino.ring.app.ui.mine.activity.PersonalInfoActivity;
import com.obvino.ring.app.ui.mine.activity.SettingActivity;
import com.obvino.ring.app.ui.mine.activity.caring_people.SolsaTorActivity;
import com.obvino.ring.app.ui.mine.activity.caring_people_invitation.SolsaTorInvitationActivity;
import com.obvino.ring.app.zxing.QRCodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.SpHelper;
import server.RingServer;

/** The mine tab inside the main screen: header and menu signed in and out, each menu entry's page. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        SpHelper.getInstance().putBoolean2("app_new_guide", true);
        MineFragment.instance = null; // one shared instance: a fresh one per test
    }

    @After
    public void tearDown() {
        stopServer(server);
        // Cleared again here, so a later test does not get this test's tab instance.
        MineFragment.instance = null;
    }

    private MineFragment openMineTab(MainActivity main) {
        tap(main.findViewById(R.id.tab_mine));
        waitFor("the mine tab", () -> main.mineFragment.isVisible());
        return main.mineFragment;
    }

    private static View row(MineFragment mine, int code) {
        RecyclerView list = mine.binding.menuList;
        // The height is unspecified, so every entry is laid out and has a view holder; otherwise a
        // row below the measured height would give findViewHolderForAdapterPosition a null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Entries are found by their code, so the helper works for either menu whatever an entry's
        // position.
        for (int i = 0; i < mine.menus.size(); i++) {
            if (mine.menus.get(i).getCode() == code) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The failure message lists the menu that was searched.
        throw new AssertionError("no menu entry " + code + " in " + mine.menus);
    }

    @Test
    public void signedInShowsTheUserAndTheServersMenu() {
        UserInfo me = signIn(server, "13900001201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        // The count reaching 9 shows that the server's menu has replaced the built-in one of 8.
        waitFor("the server's menu", () -> mine.menus.size() == 9);
        assertEquals(me.getNickName(), mine.binding.nickNameText.getText().toString());
        // Checked with contains, since the label shows the id together with other text.
        assertTrue(mine.binding.userIdText.getText().toString().contains(String.valueOf(me.getUserId())));
        assertEquals(View.GONE, mine.binding.loginButton.getVisibility());
        assertEquals("Caring people", ((TextView) row(mine, 9).findViewById(R.id.tv_menu_name)).getText().toString());
        tap(row(mine, 9));
        started(main, SolsaTorActivity.class);
        tap(mine.binding.shareButton); // share my data: my QR code
        started(main, SolsaTorInvitationActivity.class);
    }

    @Test
    public void signedOutShowsLoginAndTheBuiltInMenuThatAsksToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        assertEquals(View.VISIBLE, mine.binding.loginButton.getVisibility());
        assertEquals(main.getString(R.string.mine_login), mine.binding.nickNameText.getText().toString());
        assertEquals(8, mine.menus.size());
        // Signed out, the caring-people entry opens the login screen, found by the end of its
        // class name.
        tap(row(mine, MineFragment.MENU_CARING_PEOPLE));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aNicknameEditedInPersonalInfoShowsOnReturn() {
        signIn(server, "13900001203");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MineFragment mine = openMineTab(main);
        waitFor("the server's menu", () -> mine.menus.size() == 9);
        // Tapping the header opens PersonalInfoActivity, which follow then builds and brings up to
        // the resumed state.
        tap(mine.binding.mineHeadLayout);
        PersonalInfoActivity page = follow(main, PersonalInfoActivity.class);
        // The main screen is paused and stopped, as it is when another screen covers it, so
        // restart and resume below bring it back the usual way.
        controller.pause().stop();
        waitFor("the profile", () -> page.userInfo != null);
        tap(page.findViewById(R.id.llEditNickname));
        // shownDialog waits until the nickname dialog is showing.
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.etNickname)).setText("Alice");
        tap(dialog.findViewById(R.id.btnSubmit));
        waitFor("the page's new nickname", () -> page.binding.nickNameText.getText().toString().equals("Alice"));
        page.finish();
        // Finishing the page and restarting the main screen is the return; the tab must then show
        // the nickname saved on the server.
        controller.restart().resume();
        waitFor("the tab's new nickname", () -> mine.binding.nickNameText.getText().toString().equals("Alice"));
    }

    /** Rule: every code CommonUtils.openMenuTarget routes opens its page from the tab's menu row. */
    @Test
    public void everyMenuEntryOpensItsPage() {
        signIn(server, "13900001202");
        // The camera permission is granted so that entry 8 can open QRCodeScanActivity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        waitFor("the server's menu", () -> mine.menus.size() == 9);
        // LinkedHashMap keeps the taps in this order; codes 2, 3, 4 and 7 all open the web view
        // page.
        Map<Integer, Class<?>> pages = new LinkedHashMap<>();
        pages.put(1, PersonalInfoActivity.class);
        pages.put(5, MyDeviceListActivity.class);
        pages.put(6, SettingActivity.class);
        pages.put(9, SolsaTorActivity.class);
        pages.put(8, QRCodeScanActivity.class);
        pages.put(2, BaseWebViewJavaActivity.class);
        pages.put(3, BaseWebViewJavaActivity.class);
        pages.put(4, BaseWebViewJavaActivity.class);
        pages.put(7, BaseWebViewJavaActivity.class);
        for (Map.Entry<Integer, Class<?>> page : pages.entrySet()) {
            tap(row(mine, page.getKey()));
            @SuppressWarnings("unchecked")
            Intent next = started(main, (Class<? extends android.app.Activity>) page.getValue());
            // started drops the intents before the one that matches, so an intent from an earlier
            // tap cannot answer a later one.
            assertEquals("menu " + page.getKey(), page.getValue().getName(), next.getComponent().getClassName());
        }
    }
}
