/*
 * Robolectric tests of the login and register screens, run against the test server. fillRegister
 * and fillLogin each start a screen, type into its fields and press its button. The tests then
 * check which screen opens next, what was saved, and which alert or toast appears. Server refusals
 * show as "Error alert: message" dialogs that alertText reads. Empty fields or a leading 0 are
 * refused on the device with a toast and no progress bar.
 */
package com.ixrimex.login;

import static com.ixrimex.TestSupport.alertText;
import static com.ixrimex.TestSupport.newMobile;
import static com.ixrimex.TestSupport.server;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.ixrimex.R;
import com.ixrimex.TestSupport;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Sets the server URL before any screen builds its Retrofit client.
        server();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RegisterActivity fillRegister(String name, String mobile, String referrer) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.user_full_name, name);
        type(register, R.id.user_mobile, mobile);
        // Every registration here uses the same password, which fillLogin must be given to log in.
        type(register, R.id.user_password, "pass1");
        type(register, R.id.user_coupon, referrer);
        register.findViewById(R.id.sign_up).performClick();
        return register;
    }

    private LoginActivity fillLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_mobile, mobile);
        type(login, R.id.user_password, password);
        login.findViewById(R.id.sign_in).performClick();
        return login;
    }

    @Test
    public void registerThenLogInOpensTheDashboard() throws Exception {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on the login screen must start RegisterActivity.
        start.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        String mobile = newMobile();
        RegisterActivity register = fillRegister("Amna Khan", mobile, "");
        // Registration finishes the screen once its call succeeds, so waiting for isFinishing
        // waits for the server's reply.
        waitFor(register::isFinishing);

        LoginActivity login = fillLogin(mobile, "pass1");
        waitFor(login::isFinishing);
        // A successful login must finish the login screen and start the dashboard.
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        PreferencesUtil preferencesUtil = new PreferencesUtil(login);
        assertTrue(preferencesUtil.getIsUserLogin());
        assertEquals("Amna Khan", preferencesUtil.getFullName());
        // The saved mobile is the typed number with the picker's default 92 in front.
        assertEquals("92" + mobile, preferencesUtil.getUserMobile());
        // A newly registered user starts with 5 free spins.
        assertEquals(5, preferencesUtil.getFreeSpinsRemaining());
    }

    @Test
    public void serverRefusalsShowItsMessage() throws Exception {
        String mobile = newMobile();
        // TestSupport.register uses the password "secret", so "wrong" fails, and the number is
        // already taken for the register attempt below.
        TestSupport.register("Taken", mobile, "");

        LoginActivity login = fillLogin(mobile, "wrong");
        assertEquals("Error alert: Invalid mobile number or password.", alertText());
        assertFalse(login.isFinishing());
        assertFalse(new PreferencesUtil(login).getIsUserLogin());

        RegisterActivity register = fillRegister("Someone Else", mobile, "");
        assertEquals("Error alert: This mobile number is already registered.", alertText());
        assertFalse(register.isFinishing());

        // A referrer number that was never registered makes the server refuse the referral.
        fillRegister("Someone Else", newMobile(), newMobile());
        assertEquals("Error alert: No user found with the referral mobile number.", alertText());
    }

    @Test
    public void emptyFieldOrLeadingZeroIsRefusedBeforeAnyCall() throws Exception {
        // The progress bar shows only once a call is on its way.
        assertEquals(View.GONE, fillLogin("", "pass1").findViewById(R.id.progressBar).getVisibility());
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        // A mobile starting with 0 is refused before any call is made, so the progress bar stays
        // gone.
        assertEquals(View.GONE, fillLogin("03001234567", "pass1").findViewById(R.id.progressBar).getVisibility());
        assertEquals("Please enter your mobile number without the leading 0.", ShadowToast.getTextOfLatestToast());

        assertEquals(View.GONE, fillRegister("", newMobile(), "").findViewById(R.id.progressBar).getVisibility());
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fillRegister("Zero Referrer", newMobile(), "03001234567").findViewById(R.id.progressBar).getVisibility());
        assertEquals("Please enter mobile numbers without the leading 0.", ShadowToast.getTextOfLatestToast());
    }
}
