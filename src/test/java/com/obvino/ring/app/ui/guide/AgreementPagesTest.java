/*
 * Checks that each agreement link opens a web page with the expected title and URL ending, with
 * resources resolved for the zh-rCN qualifier. Every test starts from cleared preferences and a
 * newly started RingServer, and stops that server afterwards. The first test takes the clickable
 * spans straight out of the splash screen's consent dialog text and clicks them in turn. The
 * second clicks the sign-in screen's two links, signing in between the clicks so that only the
 * second page URL carries the session token.
 */
package com.obvino.ring.app.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.SplashActivity;
import com.obvino.ring.app.ui.auth.LoginActivity;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.SpHelper;
import server.RingServer;

/** The agreement pages: the consent dialog's links and the sign-in screen's links open their web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AgreementPagesTest {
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
    public void theConsentDialogLinksOpenTheAgreementPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = shownDialog().findViewById(R.id.tvPrivacy);
        // Exactly two clickable spans must be found in the dialog text. The loop pairs links[0]
        // with the user agreement and links[1] with the privacy policy, so it relies on getSpans
        // returning them in text order.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        int[] titles = {R.string.user_agreement, R.string.privacy_policy};
        String[] pages = {"userAgreement", "privacyAgreement"};
        for (int i = 0; i < 2; i++) {
            // Calling onClick directly runs the span's handler without any touch handling or
            // layout of the dialog.
            links[i].onClick(text);
            // Each click must start AgreementWebViewActivity from the splash screen; follow gives
            // back that started page so its title and WebView can be checked.
            AgreementWebViewActivity page = follow(splash, AgreementWebViewActivity.class);
            assertEquals(splash.getString(titles[i]), page.titleText.getText().toString());
            // Only the URL's ending is compared, so the base address of the local server does not
            // matter.
            assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith(pages[i]));
        }
    }

    @Test
    public void theSignInLinksOpenThePagesWithTheSessionWhenSignedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginBinding.tvLoginAgreement.performClick();
        BaseWebViewJavaActivity page = follow(login, BaseWebViewJavaActivity.class);
        assertEquals(login.getString(R.string.user_agreement), page.titleText.getText().toString());
        // This click happens before signIn, so the expected ending has no token query at all.
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().endsWith("#/userAgreement"));

        // Signing in here, after the screen is already built, is what makes the next click add the
        // token. The expected suffix reads the token from the preferences that signIn filled, so
        // it matches whatever the server issued.
        signIn(server, "13800000601");
        login.binding.loginBinding.tvPrivacyPolicy.performClick();
        page = follow(login, BaseWebViewJavaActivity.class);
        assertEquals(login.getString(R.string.privacy_policy), page.titleText.getText().toString());
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().endsWith("#/privacyAgreement?token=" + SpHelper.getInstance().getString("token")));
    }
}
