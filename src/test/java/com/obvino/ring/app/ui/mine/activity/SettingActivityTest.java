/*
 * Exercises SettingActivity and the pages it opens against a server started per test. Each row
 * must launch its own page. SystemAuthorActivity must reflect the granted permissions, and account
 * management must show the phone number and the WeChat link state. Logout must clear the session
 * and return to MainActivity, and the personalised recommendation switch is stored per user.
 * Navigation is checked through the next intent recorded on the launching activity's shadow, and
 * follow returns the page that intent started. Signing in happens before an activity is built,
 * because pages read the signed-in user when they are set up.
 */
package com.obvino.ring.app.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.touch;
import static support.AppTestSupport.waitFor;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.SpHelper;
import app.util.UserManager;
import ring.api.AppApi;
import server.RingServer;

/** Settings and the pages behind it: version, system permissions, documents, account, logout; the personalised switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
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

    @Test
    public void settingsOpenVersionPermissionsAccountAndLogOut() {
        signIn(server, "13900001221");
        // Only CAMERA is granted, so the permission page must show camera selected and location
        // not selected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(settings.findViewById(R.id.rlVersionInfo));
        VersionInfoActivity version = follow(settings, VersionInfoActivity.class);
        String name = com.obvino.ring.app.utils.CommonUtils.getAppVersionName(version);
        // The version row shows the app's version name prefixed with "v"; for version name 1.2.0
        // it reads "v1.2.0".
        assertEquals("v" + name, ((TextView) version.findViewById(R.id.tvVersion)).getText().toString());

        tap(settings.findViewById(R.id.rlSystemAuthor));
        SystemAuthorActivity author = follow(settings, SystemAuthorActivity.class);
        assertTrue(author.findViewById(R.id.btnCamera).isSelected());
        assertFalse(author.findViewById(R.id.btnLocation).isSelected());
        // Tapping a permission row opens the system's application details settings rather than
        // requesting the permission in the app.
        tap(author.findViewById(R.id.btnCamera));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(author).getNextStartedActivity().getAction());

        tap(settings.findViewById(R.id.rlPrivacyPolicy));
        // Document rows such as the privacy policy open the shared web view activity rather than a
        // page of their own.
        assertEquals(com.obvino.ring.app.ui.base.BaseWebViewJavaActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(settings.findViewById(R.id.rlAccountManage));
        AccountManageActivity account = follow(settings, AccountManageActivity.class);
        // The number is filled in after the account query returns, so the test polls instead of
        // asserting at once.
        waitFor("the phone number", () -> "13900001221".contentEquals(((TextView) account.findViewById(R.id.tv_mobile)).getText()));
        // A plain phone sign-in has no WeChat link, so the row reads the "unbound" string.
        assertEquals(account.getString(R.string.unbound), ((TextView) account.findViewById(R.id.tv_wechat)).getText().toString());

        tap(settings.findViewById(R.id.tvLoginOut));
        // Logout asks for confirmation first; the session is cleared only after "yes".
        tap(shownDialog().findViewById(R.id.yes));
        waitFor("the session cleared", () -> !UserManager.getInstance().isLogin());
        // After the session is cleared, Settings starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkedWeChatAccountShowsItsName() {
        signIn(server, "13900001224");
        // A fresh verification code is requested so that the login below can present the code the
        // server last issued for this phone.
        call(cb -> AppApi.getInstance().sendVerifyCode("13900001224", 1, cb));
        call(cb -> AppApi.getInstance().login(4, "13900001224", server.lastCode("13900001224"), "", "oWx9ab5c81", cb));
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        TextView weChat = account.findViewById(R.id.tv_wechat);
        waitFor("the account's answer", () -> weChat.getText().length() > 0);
        // The bound label carries the last four characters of the identifier passed to login:
        // "oWx9ab5c81" gives "(WeChat5c81)".
        assertEquals(account.getString(R.string.bound) + "(WeChat5c81)", weChat.getText().toString());
    }

    /** A person sees each row's word and reaches its page by touching it where it shows. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void eachRowShowsItsWordAndATouchOpensItsPage() {
        // No one is signed in here; the rows and their navigation still work without a session.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first three rows open native pages matched by index in pages; the remaining four all
        // open the web view activity.
        int[] rows = {R.id.rlAccountManage, R.id.rlVersionInfo, R.id.rlSystemAuthor, R.id.rlUserAgreement, R.id.rlPrivacyPolicy, R.id.rlDisclaimer, R.id.rlSdk};
        Class<?>[] pages = {AccountManageActivity.class, VersionInfoActivity.class, SystemAuthorActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = settings.findViewById(rows[i]);
            // The row's first child is its label, which must not be empty.
            assertTrue(((TextView) row.getChildAt(0)).length() > 0);
            touch(row);
            Class<?> page = i < pages.length ? pages[i] : com.obvino.ring.app.ui.base.BaseWebViewJavaActivity.class;
            assertEquals(page.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(settings.getString(R.string.login_out), ((TextView) settings.findViewById(R.id.tvLoginOut)).getText().toString());
        touch(settings.findViewById(R.id.tvLoginOut));
        // Touching logout only shows the confirmation dialog; nothing is cleared until it is
        // answered.
        assertTrue(shownDialog().isShowing());

        // The personalised recommendation entry sits on the permission page, not on Settings
        // itself.
        SystemAuthorActivity author = Robolectric.buildActivity(SystemAuthorActivity.class).setup().get();
        touch(author.findViewById(R.id.rlPersonalizedRecommend));
        assertEquals(PersonalizedRecommendActivity.class.getName(), shadowOf(author).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rule: the personalised-recommendation switch is kept per user. */
    @Test
    public void personalizedSwitchIsPerUser() {
        signIn(server, "13900001222");
        PersonalizedRecommendActivity page = Robolectric.buildActivity(PersonalizedRecommendActivity.class).setup().get();
        CompoundButton toggle = page.findViewById(R.id.switch_recommend);
        // A user who has never set the switch sees it off.
        assertFalse(toggle.isChecked());
        tap(toggle);
        assertTrue(toggle.isChecked());

        signIn(server, "13900001223");
        CompoundButton other = Robolectric.buildActivity(PersonalizedRecommendActivity.class).setup().get()
                .findViewById(R.id.switch_recommend);
        // The second user's switch starts off even though the first user turned theirs on, so the
        // value is not shared between accounts.
        assertFalse(other.isChecked());

        signIn(server, "13900001222");
        // Signing the first user back in restores their "on" state from storage.
        assertTrue(Robolectric.buildActivity(PersonalizedRecommendActivity.class).setup().get()
                .<CompoundButton>findViewById(R.id.switch_recommend).isChecked());
        // The preference key is "personalizedRecommendToggle" followed by the user id, so user id
        // 42 is stored under "personalizedRecommendToggle42".
        assertTrue(SpHelper.getInstance().getBoolean("personalizedRecommendToggle" + UserManager.getInstance().getUserId()));
    }
}
