/*
 * Checks the profile screen and the invitations list against the test backend reached through
 * TestSupport. Each test registers users and sets up coins, spins or prize requests through the
 * APIService, logs in, and then opens the screen and waits until its progress bar is gone before
 * reading views. setUp clears ad_type so the screens run without ads. server() runs before and
 * after each test, so a test that changes server.url does not affect the next.
 */
package com.ixrimex.profile;

import static com.ixrimex.TestSupport.TIME;
import static com.ixrimex.TestSupport.newMobile;
import static com.ixrimex.TestSupport.text;
import static com.ixrimex.TestSupport.register;
import static com.ixrimex.TestSupport.server;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;
import com.ixrimex.TestSupport;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.ad.AppConstants;
import com.ixrimex.invitations.ViewInvitations;
import com.ixrimex.request.RequestActivity;

import network.APIService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Direct client to the backend, used to create the state the screen is then expected to show.
     */
    private APIService api;

    @Before
    public void setUp() throws Exception {
        server();
        AdConstants.ad_type = null;
        api = TestSupport.service();
    }

    @After
    public void tearDown() throws Exception {
        AppConstants.prizesList.clear();
        server();
    }

    private ProfileActivity open() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The screen loads in the background; the progress bar turning GONE marks the end of
        // loading, on success and on failure alike.
        waitFor(() -> profile.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return profile;
    }

    @Test
    public void profileShowsHistoryPrizesAndOpensFriendsAndRequest() throws Exception {
        // a is the value register returns, used as the owner's mobile; the friend is registered
        // with a as referrer.
        String a = register("Profile Owner", newMobile(), "");
        register("Profile Friend", newMobile(), a);
        String id = TestSupport.login(a).getUserId();
        // Two spins, one free for 1100 coins and one ad spin for 20, give the spin count of 2
        // shown below.
        api.updateCoinsOnSpin(id, "1100", "free").execute();
        api.updateCoinsOnSpin(id, "20", "ad").execute();
        // Package 1 is requested twice and package 2 once, which the prize rows below show as 2
        // times and 1 times.
        for (String pkg : new String[] {"1", "1", "2"}) {
            assertEquals("true", api.requestCard(id, a, pkg).execute().body().getSuccess());
        }
        // The profile takes prize names from this static list, so it is filled from getPackages
        // before the screen opens and cleared in tearDown.
        AppConstants.prizesList.addAll(api.getPackages(id).execute().body().getPackages());

        ProfileActivity profile = open();
        assertEquals("Profile Owner", text(profile, R.id.profile_name));
        assertEquals(a, text(profile, R.id.mobile_no));
        // 70 is what remains once the spins and the three prize requests are applied.
        assertEquals("70", text(profile, R.id.current_coins));
        assertEquals("2", text(profile, R.id.total_spin_attempts));
        assertEquals("1", text(profile, R.id.total_friends_invited));
        assertEquals("50", text(profile, R.id.coins_won_by_invites));
        assertTrue(text(profile, R.id.free_wheel_spin_last_time).matches(TIME));
        assertTrue(text(profile, R.id.ad_wheel_spin_last_time).matches(TIME));
        // After the "Requested prizes" heading: one row and one divider per prize.
        LinearLayout prizes = profile.findViewById(R.id.prize_container);
        assertEquals(5, prizes.getChildCount());
        String[][] rows = {{"Jazz 1GB Internet", "2 times"}, {"Zong 2GB Internet", "1 times"}};
        for (int i = 0; i < 2; i++) {
            // Rows sit at odd indexes 1 and 3, after the heading at 0 and before their dividers.
            LinearLayout row = (LinearLayout) prizes.getChildAt(1 + 2 * i);
            assertEquals(rows[i][0], ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.getChildAt(1)).getText().toString());
        }

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // start caused by the second click.
        profile.findViewById(R.id.view_friends).performClick();
        assertEquals(ViewInvitations.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.request_card).performClick();
        assertEquals(RequestActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserShowsNilTimesAndNeitherFriendsNorRequestNorPrizes() throws Exception {
        // A user with no spins, invites or requests.
        TestSupport.login(register("Profile Newcomer", newMobile(), ""));
        ProfileActivity profile = open();
        assertEquals("0", text(profile, R.id.current_coins));
        assertEquals("0", text(profile, R.id.total_friends_invited));
        // With no spins yet, both last-spin times show Nil instead of a time.
        assertEquals("Nil", text(profile, R.id.free_wheel_spin_last_time));
        assertEquals("Nil", text(profile, R.id.ad_wheel_spin_last_time));
        assertEquals(View.GONE, profile.findViewById(R.id.view_friends).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.request_card).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.prize_container).getVisibility());
    }

    @Test
    public void failureShowsItsMessageAndReloadLoadsTheProfile() throws Exception {
        TestSupport.login(register("Profile Offline", newMobile(), ""));
        // Nothing is expected to listen on port 1 of localhost, so loading fails with a connection
        // error.
        System.setProperty("server.url", "http://localhost:1/");
        ProfileActivity profile = open();
        View empty = profile.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ui_container).getVisibility());
        // The error text is the failure's own message, which names the host.
        assertTrue(text(empty, R.id.empty_msg), text(empty, R.id.empty_msg).contains("localhost"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.reload).getVisibility());

        // Restores the working backend before tapping reload.
        server();
        empty.findViewById(R.id.reload).performClick();
        waitFor(() -> profile.findViewById(R.id.ui_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        // Zero coins confirms that the reload fetched this new user's profile.
        assertEquals("0", text(profile, R.id.current_coins));
    }

    @Test
    public void invitationsListTheUsersReferredByThisUser() throws Exception {
        String a = register("Inviter", newMobile(), "");
        register("Invitee One", newMobile(), a);
        register("Invitee Two", newMobile(), a);
        // A user registered without a referrer, who must not appear in the list.
        register("Someone Else", newMobile(), "");
        TestSupport.login(a);

        ViewInvitations screen = Robolectric.buildActivity(ViewInvitations.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.invitations_list);
        // Only the adapter count is waited for; view holders exist only after a layout pass, hence
        // the idle, measure and layout that follow.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A fixed 1080 by 1920 size gives the RecyclerView room to bind both rows, so
        // findViewHolderForAdapterPosition returns them.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Invitee One", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.full_name));
        assertEquals("Invitee Two", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.full_name));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
