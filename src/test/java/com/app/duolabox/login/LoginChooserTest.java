/*
 * Drives the login chooser screen under Robolectric and checks two things: password login is held
 * back until the agreement box is ticked, and each of the two links in the agreement text opens a
 * web screen with its own address. Each test opens the chooser through AppScreens, acts on its
 * views and reads what the screen started from the activity's shadow. closeScreens runs after
 * every test so no screen opened by one test is left over for the next.
 */
package com.app.duolabox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ui.login.PasswordLoginActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.web.WebActivity;
import com.app.duolabox.url.AppUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the login chooser (SelectLoginMethodActivity) — agreement box, its two links, password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserTest {

    /**
     * Runs after each test, whether it passed or failed, so the activities that test opened are
     * closed before the next one starts.
     */
    @After
    public void closeScreens() {
        AppScreens.closeOpened();
    }

    @Test
    public void loginWaitsForTheTickedAgreement() {
        Activity chooser = AppScreens.open(SelectLoginMethodActivity.class, null).get();
        AppScreens.click(chooser.findViewById(R.id.sb_password_login));
        // Before the box is ticked, the button only toasts this prompt; the null check after it
        // proves that no screen was started either.
        assertEquals("请阅读哆啦宝盒的《用户协议》和《隐私政策》", AppScreens.toast());
        assertNull(shadowOf(chooser).getNextStartedActivity());

        // Ticking the box first is what lets the same tap open the password screen, so the order
        // of these two clicks matters.
        AppScreens.click(chooser.findViewById(R.id.checkbox));
        AppScreens.click(chooser.findViewById(R.id.sb_password_login));
        assertTrue(AppScreens.follow(chooser) instanceof PasswordLoginActivity);
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        Activity chooser = AppScreens.open(SelectLoginMethodActivity.class, null).get();
        TextView agreement = chooser.findViewById(R.id.tv_agreement);
        assertEquals(AppUrls.serviceUrl(), openedUrl(chooser, agreement, "《哆啦宝盒用户协议》"));
        assertEquals(AppUrls.privacyUrl(), openedUrl(chooser, agreement, "《哆啦宝盒隐私政策》"));
    }

    /** Taps the link over {@code title} and returns the address of the web page it opens. */
    private static String openedUrl(Activity chooser, TextView agreement, String title) {
        Spanned text = (Spanned) agreement.getText();
        // The span search is limited to the characters of the title, so exactly one clickable span
        // must overlap them for the count check below to pass.
        int start = text.toString().indexOf(title);
        ClickableSpan[] links = text.getSpans(start, start + title.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(agreement);
        // peek reads the started intent without taking it off the queue, so AppScreens.follow on
        // the next line can still act on it while the url extra is read from this copy.
        Intent page = shadowOf(chooser).peekNextStartedActivity();
        Activity web = AppScreens.follow(chooser);
        assertTrue(web instanceof WebActivity);
        return page.getStringExtra("url");
    }
}
