/*
 * Covers requesting a prize and sharing coins with another user, each through its screen against
 * the test backend. userWithCoins registers and logs in a user, credits coins on the server with a
 * free spin and writes the same count into local preferences, because the screens read the balance
 * from there. submit types a mobile number and taps a button. Checks the screen makes itself end
 * in a toast, while replies from the server end in an alert. AppConstants.prizesList is static and
 * filled by the dashboard, so tearDown clears it.
 */
package com.ixrimex.request;

import static com.ixrimex.TestSupport.alertText;
import static com.ixrimex.TestSupport.login;
import static com.ixrimex.TestSupport.newMobile;
import static com.ixrimex.TestSupport.register;
import static com.ixrimex.TestSupport.service;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrimex.R;
import com.ixrimex.ad.AppConstants;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.share.ShareCoinsActivity;
import com.ixrimex.status.RequestsStatusModel;

import java.util.List;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class RequestAndShareTest {

    @After
    public void tearDown() {
        AppConstants.prizesList.clear();
    }

    /** Logs in a new user holding the given coins (won on a spin). */
    private String userWithCoins(String mobile, int coins) throws Exception {
        // login needs the value register returns; the user id comes from the login reply.
        String userId = login(register("Player " + mobile, mobile, "")).getUserId();
        service().updateCoinsOnSpin(userId, String.valueOf(coins), "free").execute();
        // The local balance is set by hand to match the server, since the spin above goes through
        // the API client rather than the app.
        new PreferencesUtil(com.ixrimex.TestSupport.app()).setUserCoins(coins);
        return userId;
    }

    private static void submit(Activity activity, int mobileId, String mobile, int buttonId) {
        ((EditText) activity.findViewById(mobileId)).setText(mobile);
        activity.findViewById(buttonId).performClick();
    }

    private RequestActivity requestScreen() throws Exception {
        // The dashboard fills the prize list the request screen offers.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Waits until the dashboard's load has put at least one prize into the static list.
        waitFor(() -> !AppConstants.prizesList.isEmpty());
        return Robolectric.buildActivity(RequestActivity.class).setup().get();
    }

    @Test
    public void requestAChosenPrizeTakesItsCoinsAndStartsPending() throws Exception {
        String userId = userWithCoins(newMobile(), 700);
        RequestActivity request = requestScreen();
        // The first prize in the list is preselected.
        assertEquals("Jazz 1GB Internet", ((TextView) request.findViewById(R.id.requestType)).getText().toString());

        request.findViewById(R.id.requestType).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 in the chooser, the second prize.
        chooser.getListView().performItemClick(null, 1, 1);
        assertEquals("Zong 2GB Internet", ((TextView) request.findViewById(R.id.requestType)).getText().toString());
        // The info line follows the chosen prize: 500 coins needed, 700 held.
        assertEquals("This prize costs 500 coins. You have 700 coins.", ((TextView) request.findViewById(R.id.info)).getText().toString());

        submit(request, R.id.mobile_no, "3111111111", R.id.send_request);
        assertEquals("Operation Successful: Your request has been received. It will be processed soon.", alertText());
        // 700 minus 500 leaves 200 in the local balance after the request succeeds.
        assertEquals(200, new PreferencesUtil(request).getUserCoins());

        // The user has made only this one request, so entry 0 is the one just sent.
        List<RequestsStatusModel> status = service().getRequestsStatus(userId).execute().body();
        assertEquals("2GB Internet", status.get(0).getRequested());
        assertEquals("pending", status.get(0).getRequestStatus());
    }

    @Test
    public void requestRefusals() throws Exception {
        userWithCoins(newMobile(), 100);
        RequestActivity request = requestScreen();
        // A leading 0 is refused on the screen before any request is sent.
        submit(request, R.id.mobile_no, "03111111111", R.id.send_request);
        assertEquals("Please enter the mobile number without the leading 0.", ShadowToast.getTextOfLatestToast());

        submit(request, R.id.mobile_no, "3111111111", R.id.send_request);
        // 100 coins cannot cover the preselected prize; the refusal arrives as an alert and the
        // local balance stays at 100.
        assertEquals("Error alert: You don't have enough coins to request this package.", alertText());
        assertEquals(100, new PreferencesUtil(request).getUserCoins());
    }

    private ShareCoinsActivity share(String friendMobile, String coins) {
        ShareCoinsActivity share = Robolectric.buildActivity(ShareCoinsActivity.class).setup().get();
        ((EditText) share.findViewById(R.id.sharing_coins)).setText(coins);
        // The coin amount is already filled in, so both fields are set when share_coins is tapped.
        submit(share, R.id.mobile_no, friendMobile, R.id.share_coins);
        return share;
    }

    @Test
    public void shareCoinsMovesThemToTheFriend() throws Exception {
        String friendMobile = newMobile();
        register("Friend", friendMobile, "");
        userWithCoins(newMobile(), 90);

        ShareCoinsActivity share = share(friendMobile, "40");
        assertEquals("Operation Successful: 40 coins shared with Friend.", alertText());
        // 90 minus 40 leaves 50, and the info line shows the daily limit of 100 next to that
        // balance.
        assertEquals(50, new PreferencesUtil(share).getUserCoins());
        assertEquals("You can share up to 100 coins a day. You have 50 coins.",
                ((TextView) share.findViewById(R.id.info)).getText().toString());
        // Logging in as the friend, with the 92 prefix, shows that the 40 coins arrived.
        assertEquals(Integer.valueOf(40), login("92" + friendMobile).getUserCoins());
    }

    @Test
    public void shareRefusals() throws Exception {
        String friendMobile = newMobile();
        register("Friend", friendMobile, "");
        userWithCoins(newMobile(), 150);

        // An unregistered number passes the screen's checks and is refused by the server.
        share(newMobile(), "10");
        assertEquals("Error alert: No user found with this mobile number.", alertText());
        share("0" + friendMobile, "10");
        assertEquals("Please enter the mobile number without the leading 0.", ShadowToast.getTextOfLatestToast());
        share(friendMobile, "0");
        assertEquals("Please enter the coins to share.", ShadowToast.getTextOfLatestToast());
        // 101 is over the per-share cap of 100 and is refused on the screen.
        share(friendMobile, "101");
        assertEquals("You can share at most 100 coins a day.", ShadowToast.getTextOfLatestToast());

        // Within the cap on each try, but not on the day's total: the server keeps the day's count.
        share(friendMobile, "80");
        assertEquals("Operation Successful: 80 coins shared with Friend.", alertText());
        // 80 already shared today plus 30 makes 110, over the 100 limit.
        share(friendMobile, "30");
        assertEquals("Error alert: You can share at most 100 coins per day.", alertText());

        // The local balance is lowered to 20, so a 30-coin share fails the screen's own coin check
        // before any request.
        new PreferencesUtil(com.ixrimex.TestSupport.app()).setUserCoins(20);
        share(friendMobile, "30");
        assertEquals("You don't have enough coins.", ShadowToast.getTextOfLatestToast());
    }
}
