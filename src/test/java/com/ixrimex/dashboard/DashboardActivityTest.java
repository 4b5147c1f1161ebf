/*
 * Robolectric tests for the dashboard and the policy screen, run against the test server. The
 * first test reads a logged-in user's coins and prize packages, then clicks each dashboard button
 * in turn and checks which activity it starts. Another test checks that logging out clears the
 * saved user and opens login. The policy screen's title and loaded page depend on whether the
 * privacy extra is present. The static prize list that the dashboard fills is cleared after each
 * test so its size does not carry over.
 */
package com.ixrimex.dashboard;

import static com.ixrimex.TestSupport.login;
import static com.ixrimex.TestSupport.newMobile;
import static com.ixrimex.TestSupport.register;
import static com.ixrimex.TestSupport.service;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;
import com.ixrimex.ad.AppConstants;
import com.ixrimex.boxes.BoxesActivity;
import com.ixrimex.history.HistoryActivity;
import com.ixrimex.login.LoginActivity;
import com.ixrimex.privacy.PrivacyPolicyActivity;
import com.ixrimex.profile.ProfileActivity;
import com.ixrimex.share.ShareCoinsActivity;
import com.ixrimex.status.RequestsStatusActivity;
import com.ixrimex.wheel.WheelActivity;
import com.ixrimex.winners.WinnersActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @After
    public void tearDown() {
        // prizesList is static; without clearing it, the size comparison in a later test would
        // also count entries added here.
        AppConstants.prizesList.clear();
    }

    @Test
    public void showsCoinsAndPackagesAndLeadsToEveryScreen() throws Exception {
        String userId = login(register("Dash User", newMobile(), "")).getUserId();
        // Coins won elsewhere show when the dashboard is read again.
        service().updateCoinsOnSpin(userId, "120", "free").execute();

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView packages = dashboard.findViewById(R.id.packages_list);
        // Packages arrive asynchronously, so the looper is idled until the adapter has at least
        // one item before anything on screen is read.
        waitFor(() -> packages.getAdapter().getItemCount() > 0);
        assertEquals("120 coins", ((TextView) dashboard.findViewById(R.id.coins)).getText().toString());
        // The adapter's count must equal the number of entries the dashboard put into
        // AppConstants.prizesList.
        assertEquals(packages.getAdapter().getItemCount(), AppConstants.prizesList.size());
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        packages.measure(1000, 2000);
        packages.layout(0, 0, 1000, 2000);
        PackagesAdapter.MyViewHolder first = (PackagesAdapter.MyViewHolder) packages.findViewHolderForAdapterPosition(0);
        assertEquals("Jazz 1GB Internet", first.package_title.getText().toString());
        // With 120 coins won, the first package shows "120/" as its earned text and its progress
        // bar holds 120.
        assertEquals("120/", first.earned_coins.getText().toString());
        assertEquals(120, first.progressBar.getProgress());

        // buttons and screens are parallel arrays: clicking button i must start screens[i].
        // Privacy and terms both open PrivacyPolicyActivity and differ only by the privacy extra,
        // which the loop also checks.
        int[] buttons = {R.id.open_wheel, R.id.open_boxes, R.id.open_profile, R.id.open_history, R.id.open_winners,
                R.id.open_status, R.id.open_share, R.id.open_privacy, R.id.open_terms};
        Class<?>[] screens = {WheelActivity.class, BoxesActivity.class, ProfileActivity.class, HistoryActivity.class,
                WinnersActivity.class, RequestsStatusActivity.class, ShareCoinsActivity.class,
                PrivacyPolicyActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // intent from its own click.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(buttons[i] == R.id.open_privacy, started.hasExtra("privacy"));
        }
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() throws Exception {
        login(register("Leaving User", newMobile(), ""));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.logout).performClick();
        // Logout must start LoginActivity and also finish the dashboard, as the next assert
        // checks.
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        PreferencesUtil preferencesUtil = new PreferencesUtil(dashboard);
        assertFalse(preferencesUtil.getIsUserLogin());
        // After logout, preferences report "-1" as the user id and false for the login flag.
        assertEquals("-1", preferencesUtil.getUserId());
    }

    @Test
    public void policyScreenShowsPrivacyWithTheExtraAndTermsWithout() {
        // With the privacy extra set to true the screen shows the privacy policy; the second build
        // below has no extra and so shows the terms.
        Intent privacy = new Intent(com.ixrimex.TestSupport.app(), PrivacyPolicyActivity.class).putExtra("privacy", true);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The WebView shadow records the last loaded URL; only its file name is compared, so the
        // host part may vary.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/privacy_policy.html"));

        activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("Terms and Conditions", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/terms_and_conditions.html"));
    }
}
