/*
 * Tests phone and SMS-code sign-in in the Chinese locale, and the profile wizard after it, against
 * a RingServer that is started before each test. requestCode opens the login screen, enters a
 * number, ticks the agreement and waits for the code pane. digits splits the server's code into
 * the one-character list the code view takes, and filling that view submits the code with no
 * further click. The tests check the profile the wizard saves, the local refusals, the 60-second
 * resend timer, the way back from the code pane and the WeChat entry.
 */
package com.obvino.ring.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.started;
import static support.AppTestSupport.waitFor;

import android.os.Looper;
import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.SpHelper;
import app.util.UserManager;
import ring.api.AppApi;
import server.RingServer;

/** Phone + SMS-code sign-in (the Chinese locale's path) and the four-step profile wizard after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LoginActivityTest {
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

    /**
     * Each character becomes one list entry, so "4821" gives four entries, one per code box.
     */
    private static List<String> digits(String code) {
        List<String> list = new ArrayList<>();
        for (char c : code.toCharArray()) {
            list.add(String.valueOf(c));
        }
        return list;
    }

    private LoginActivity requestCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginBinding.etPhoneLogin.setText(phone);
        login.binding.loginBinding.cbAgreementLogin.setChecked(true);
        login.binding.loginBinding.btnGetVerCode.performClick();
        // isSendCode turns true only after the code was requested, so callers get a screen already
        // on its code pane.
        waitFor("the code pane", () -> login.isSendCode);
        return login;
    }

    @Test
    public void smsSignInThenTheProfileWizardSavesEachStep() {
        LoginActivity login = requestCode("13800000301");
        // Filling every box submits the code: no button is clicked.
        login.binding.agreementBinding.vetInputPsw.setContent(digits(server.lastCode("13800000301")));

        // A new number has no profile, so signing in starts the wizard, and the number is stored
        // as userPhone.
        CreateFileActivity create = follow(login, CreateFileActivity.class);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000301", SpHelper.getInstance().getString("userPhone"));
        // Only gender is picked; the later steps keep their defaults, which is why the server then
        // holds 1990-01-01, 165 and 50.
        create.binding.stepOne.genderGroup.check(R.id.rbFemale);
        // Each Next must be answered by the server before the step moves, so the loop waits for 2,
        // 3 and 4 in turn; the click after the loop finishes the wizard.
        for (int step = 2; step <= 4; step++) {
            create.binding.btnNext.performClick();
            final int next = step;
            waitFor("step " + step, () -> create.step == next);
        }
        create.binding.btnNext.performClick();
        assertNotNull(started(create, MainActivity.class));

        UserInfo saved = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
        // rbFemale is stored as gender 2, both on the server and in the local user_info copy.
        assertEquals(2, saved.getGender());
        assertEquals("1990-01-01", saved.getBirthDate());
        assertEquals(165, saved.getHeight());
        assertEquals(50, saved.getWeight());
        UserInfo local = SpHelper.getInstance().getObject("user_info");
        assertEquals(2, local.getGender());
        assertEquals(50, local.getWeight());
    }

    @Test
    public void theMistakesTheScreenChecksForAndTheResendTimer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse("no resend before a code was asked for", login.binding.agreementBinding.tvRequestCodeAgain.isShown());
        // not a mainland mobile number: the button stays off
        for (String bad : new String[] {"", "1380000030", "23800000302"}) {
            login.binding.loginBinding.etPhoneLogin.setText(bad);
            assertFalse(bad, login.binding.loginBinding.btnGetVerCode.isEnabled());
        }
        login.binding.loginBinding.etPhoneLogin.setText("13800000302");
        assertTrue(login.binding.loginBinding.btnGetVerCode.isEnabled());
        // agreement box unticked: no code is sent
        login.binding.loginBinding.btnGetVerCode.performClick();
        assertEquals(login.getString(R.string.read_agree_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isSendCode);
        assertNull(server.lastCode("13800000302"));

        login.binding.loginBinding.cbAgreementLogin.setChecked(true);
        login.binding.loginBinding.btnGetVerCode.performClick();
        waitFor("the code pane", () -> login.isSendCode);
        String code = server.lastCode("13800000302");
        // a wrong code: the server's refusal is shown and nobody is signed in
        String wrong = code.equals("1111") ? "2222" : "1111";
        login.binding.agreementBinding.vetInputPsw.setContent(digits(wrong));
        // Any toast other than the agreement one is taken as the server's refusal.
        waitFor("the refusal", () -> !login.getString(R.string.read_agree_agreement).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        // resend only after the 60 s timer
        assertFalse(login.binding.agreementBinding.tvRequestCodeAgain.isClickable());
        // Running the main looper 61 s ahead, one second past the 60 s timer, makes resend
        // clickable with its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.binding.agreementBinding.tvRequestCodeAgain.isClickable());
        assertEquals(login.getString(R.string.again_verification_code), login.binding.agreementBinding.tvRequestCodeAgain.getText().toString());

        // closing on the code pane goes back to the phone pane
        login.binding.ivCloseLogin.performClick();
        assertFalse(login.isSendCode);
        assertEquals(View.VISIBLE, login.binding.loginBinding.layoutLogin.getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInAsksForTheAgreementThenForTheWeChatApp() {
        // The init that runs after consent is called here before the screen is built, and the
        // WeChat row is then visible.
        com.obvino.ring.app.ui.base.BaseApplication.getInstance().initAfterPrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.wxLoginLlt.getVisibility());
        login.binding.loginBinding.llWXLogin.performClick();
        // As with SMS, the agreement must be ticked before WeChat sign-in goes on.
        assertEquals(login.getString(R.string.read_agree_agreement), ShadowToast.getTextOfLatestToast());
        login.binding.loginBinding.cbAgreementLogin.setChecked(true);
        login.binding.loginBinding.llWXLogin.performClick();
        // With the agreement ticked, the click gets past the agreement check and ends on a
        // different toast, whose text the test holds as a literal.
        assertEquals("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\uff01", ShadowToast.getTextOfLatestToast());
    }
}
