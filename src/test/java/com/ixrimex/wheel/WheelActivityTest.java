/*
 * Drives the spin-wheel screen against the test backend. setUp registers and logs in a new user
 * for each test, and open builds the activity and waits until the wheel is visible. addWonCoins
 * advances the main looper five seconds so the spin can finish, reads the amount won from the
 * dialog, taps its add button and waits for the dialog to close. Tests then compare the coin
 * balance and the free and ad spin counts in PreferencesUtil with the labels on screen. tearDown
 * clears the wheel ad setting and calls server() so a changed server URL does not carry over.
 */
package com.ixrimex.wheel;

import static com.ixrimex.TestSupport.app;
import static com.ixrimex.TestSupport.server;
import static com.ixrimex.TestSupport.text;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixrimex.R;
import com.ixrimex.TestSupport;
import com.ixrimex.ad.AdConstants;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import network.APIService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    /**
     * The registered mobile, kept so a test can log in again after spending spins through the API.
     */
    private String mobile;
    private String userId;

    @Before
    public void setUp() throws Exception {
        mobile = TestSupport.register("Wheel User", TestSupport.newMobile(), "");
        userId = TestSupport.login(mobile).getUserId();
    }

    @After
    public void tearDown() throws Exception {
        AdConstants.wheel_ads = null;
        server();
    }

    private WheelActivity open() throws Exception {
        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.luck_wheel).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Lets the wheel stop, checks the win dialog and taps its button; returns the coins won. */
    private int addWonCoins(WheelActivity activity) throws Exception {
        // The wheel turns on the main looper's clock; idling it for five seconds lets the spin end
        // and the win dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sync Coins with Server", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        // Keeps only the first number after "You have won"; (?s) lets .* span line breaks, so "You
        // have won 15 coins" followed by more lines gives 15.
        int won = Integer.parseInt(message.replaceAll("(?s)You have won\\s*(\\d+).*", "$1"));
        assertEquals("Add Coins to Account", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        return won;
    }

    @Test
    public void freeSpinAddsWonCoinsAndUsesOneFreeSpin() throws Exception {
        WheelActivity activity = open();
        // A new user starts with five free spins.
        assertEquals("5 spins left", text(activity, R.id.free_spins_label));
        activity.findViewById(R.id.spin).performClick();
        int won = addWonCoins(activity);
        assertEquals(won, new PreferencesUtil(app()).getUserCoins());
        // One spin is used, 5 down to 4, while the ad spin label stays at 5.
        assertEquals(4, new PreferencesUtil(app()).getFreeSpinsRemaining());
        assertEquals("4 spins left", text(activity, R.id.free_spins_label));
        assertEquals("5 spins left", text(activity, R.id.ad_spins_label));
    }

    @Test
    public void adSpinAfterRewardedAdUsesOneAdSpin() throws Exception {
        // Makes the wheel use admob for its ads; tearDown clears this.
        AdConstants.wheel_ads = "admob";
        WheelActivity activity = open();
        // Tapping watch_ad is enough here for a spin to follow.
        activity.findViewById(R.id.watch_ad).performClick();
        int won = addWonCoins(activity);
        assertEquals(won, new PreferencesUtil(app()).getUserCoins());
        assertEquals(4, new PreferencesUtil(app()).getAdSpinsRemaining());
        assertEquals("4 spins left", text(activity, R.id.ad_spins_label));
        assertEquals("5 spins left", text(activity, R.id.free_spins_label));
    }

    @Test
    public void noFreeSpinsLeftIsRefusedAndCountsDown() throws Exception {
        APIService service = TestSupport.service();
        // Five free spins of 5 coins each, sent through the API, use up the free spins and give 25
        // coins.
        for (int i = 0; i < 5; i++) {
            assertEquals("true", service.updateCoinsOnSpin(userId, "5", "free").execute().body().getSuccess());
        }
        // Logs in again so the app picks up the spent spins and coins from the server.
        TestSupport.login(mobile);
        WheelActivity activity = open();
        assertEquals("Free Spin Available in", text(activity, R.id.last_free_spin_time));
        // With no free spins left, the label shows a countdown in hh:mm:ss form instead of a
        // count.
        assertTrue(text(activity, R.id.free_spins_label).matches("\\d\\d:\\d\\d:\\d\\d"));
        activity.findViewById(R.id.spin).performClick();
        // The wheel still turns and offers coins, but adding them is refused, so the balance stays
        // at the 25 from the API spins.
        addWonCoins(activity);
        assertEquals("You don't have free spins left for today.", ShadowToast.getTextOfLatestToast());
        assertEquals(25, new PreferencesUtil(app()).getUserCoins());
    }

    @Test
    public void failedLoadShowsMessageAndReloadShowsWheel() throws Exception {
        // Serves an empty array, a reply with no wheel sections; replyServer leaves server.url
        // pointing at it, which is read back next.
        HttpServer noSections = TestSupport.replyServer("[]");
        String noSectionsUrl = System.getProperty("server.url");
        WheelActivity activity = null;
        try {
            // Three failures in turn: an HTTP error path, a reply without sections and a refused
            // connection. Each must show the empty view with a message and hide the wheel.
            for (String url : new String[] {server() + "missing/", noSectionsUrl, "http://localhost:1/"}) {
                System.setProperty("server.url", url);
                WheelActivity shown = Robolectric.buildActivity(WheelActivity.class).setup().get();
                waitFor(() -> shown.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
                assertFalse(text(shown, R.id.empty_msg).isEmpty());
                assertEquals(View.GONE, shown.findViewById(R.id.luck_wheel).getVisibility());
                // The last failed screen is kept for the reload check.
                activity = shown;
            }
        } finally {
            noSections.stop(0);
        }

        // With the backend restored, reload on that screen should show the wheel and the buttons.
        server();
        activity.findViewById(R.id.reload).performClick();
        // An effectively final copy for use inside the lambda.
        WheelActivity reloaded = activity;
        waitFor(() -> reloaded.findViewById(R.id.luck_wheel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_container).getVisibility());
    }

    @Test
    public void coinsNotAddedOnAServerErrorCanBeAddedAgain() throws Exception {
        WheelActivity activity = open();
        activity.findViewById(R.id.spin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The URL is broken only after the wheel has stopped, so just the add-coins request fails.
        System.setProperty("server.url", server() + "missing/");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Coins not updated. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open after the failure, so the same button can retry.
        assertTrue(dialog.isShowing());

        server();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // The retry counts the spin once: free spins go from 5 to 4.
        assertEquals(4, new PreferencesUtil(app()).getFreeSpinsRemaining());
        assertTrue(new PreferencesUtil(app()).getUserCoins() > 0);
    }

    @Test
    @Config(qualifiers = "es")
    public void spentSpinsOnADeviceInAnotherLanguageStillOpenTheWheel() throws Exception {
        APIService service = TestSupport.service();
        // Spends all five free and all five ad spins through the API.
        for (int i = 0; i < 5; i++) {
            service.updateCoinsOnSpin(userId, "5", "free").execute();
            service.updateCoinsOnSpin(userId, "5", "ad").execute();
        }
        TestSupport.login(mobile);
        WheelActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_container).getVisibility());
        PreferencesUtil preferencesUtil = new PreferencesUtil(app());
        // Both countdowns read 00:00:00 under this locale.
        assertEquals("00:00:00", preferencesUtil.getTimeRemainingForNextFreeSpin());
        assertEquals("00:00:00", preferencesUtil.getTimeRemainingForNextAdSpin());
        // An empty last free-spin time also yields 00:00:00.
        preferencesUtil.setFreeSpinLastTime("");
        assertEquals("00:00:00", preferencesUtil.getTimeRemainingForNextFreeSpin());
    }

    @Test
    public void backIsRefusedWhileTheWheelTurns() throws Exception {
        WheelActivity activity = open();
        activity.findViewById(R.id.spin).performClick();
        // Back is pressed right after the spin starts, before the looper runs, so the wheel is
        // still turning.
        activity.onBackPressed();
        assertEquals("You can't go back when you are trying you luck.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
