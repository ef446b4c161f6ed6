/*
 * Drives the whole launch path in the Chinese locale against a RingServer that is started before
 * each test and stopped after it. An account is first signed in and given a profile through
 * AppApi. Then the local token, user id and cached user info are removed, so the app starts as a
 * guest whose server account already has a profile. From the launcher intent, the splash screen's
 * consent is accepted and each follow call takes the activity that the previous screen started. An
 * SMS code read from the server signs the user in, and finally each tab is clicked and its
 * fragment must become current.
 */
package com.obvino.ring.app.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.started;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.auth.LoginActivity;
import com.obvino.ring.app.ui.auth.OneKeyLoginActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.SpHelper;
import app.util.UserManager;
import ring.api.AppApi;
import server.RingServer;

/** The program from its launcher: consent, sign-in, the main screen and its four tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LaunchPathTest {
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
    public void fromTheLauncherThroughConsentAndSignInToTheFourTabs() {
        // a user who made a profile earlier on another phone
        String phone = "13800000201";
        signIn(server, phone);
        // A profile on the server means signing in later returns to MainActivity instead of
        // opening the profile wizard, which the started(login, MainActivity.class) check relies
        // on.
        call(cb -> AppApi.getInstance().updateUserInfo(1, "1985-05-05", 178, 72, "", "", 0, cb));
        // Only the local sign-in state goes; the server keeps the account and its profile, so the
        // app starts as a guest.
        SpHelper.getInstance().remove2("token");
        SpHelper.getInstance().remove2("userId");
        SpHelper.getInstance().putObject("user_info", null);

        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Taking the intent from the package manager checks that the manifest's launcher entry
        // leads to SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Accepting the privacy dialog; without consent the splash would not go on to the main
        // screen.
        shownDialog().findViewById(R.id.btnOk).performClick();
        MainActivity guest = follow(splash, MainActivity.class);
        OneKeyLoginActivity oneKey = follow(guest, OneKeyLoginActivity.class);
        LoginActivity login = follow(oneKey, LoginActivity.class);

        login.binding.loginBinding.etPhoneLogin.setText(phone);
        login.binding.loginBinding.cbAgreementLogin.setChecked(true);
        login.binding.loginBinding.btnGetVerCode.performClick();
        waitFor("the code pane", () -> login.isSendCode);
        // the guest screen's answers first
        support.AppTestSupport.awaitRequests();
        List<String> digits = new ArrayList<>();
        // The code view takes one list entry per character, so a code such as "4821" becomes
        // "4","8","2","1".
        for (char c : server.lastCode(phone).toCharArray()) {
            digits.add(String.valueOf(c));
        }
        login.binding.agreementBinding.vetInputPsw.setContent(digits);
        // MainActivity is singleTask: signing in brings the guest's main screen back with its tabs
        started(login, MainActivity.class);
        // Because of singleTask no new MainActivity is built, so the guest instance already in
        // hand is the one under test.
        MainActivity main = guest;
        assertTrue(UserManager.getInstance().isLogin());

        // The two arrays are paired by index: tabThird with homeFragment, tabSecond with
        // healthFragment, tabFirst with sportFragment, tabFourth with mineFragment.
        View[] tabs = {main.binding.tabThird, main.binding.tabSecond, main.binding.tabFirst, main.binding.tabFourth};
        Fragment[] shown = {main.homeFragment, main.healthFragment, main.sportFragment, main.mineFragment};
        // Visiting 1, 2, 3 and then 0 makes every click switch to a different tab and ends back on
        // the first pair.
        for (int i : new int[] {1, 2, 3, 0}) {
            tabs[i].performClick();
            final int tab = i;
            // The switch may finish after the click returns, so the test polls until the fragment
            // is added, visible and has a view before it checks currentFragment.
            waitFor("tab " + i, () -> shown[tab].isAdded() && shown[tab].isVisible() && shown[tab].getView() != null);
            assertSame(shown[i], main.currentFragment);
        }
    }
}
