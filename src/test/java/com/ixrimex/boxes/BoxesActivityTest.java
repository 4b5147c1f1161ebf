/*
 * Robolectric tests for the daily boxes screen, run against the test server. Before each test a
 * fresh user is registered and logged in, and the static box ad network is set to facebook. open()
 * then starts the screen and waits until the grid binds its first box. One test opens a box
 * through the ad dialog and checks the win alert, the header count, the zeroed box and the saved
 * coins. The other spends a box through the API first and checks that the screen refuses to open
 * it.
 */
package com.ixrimex.boxes;

import static com.ixrimex.TestSupport.app;
import static com.ixrimex.TestSupport.text;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;
import com.ixrimex.TestSupport;
import com.ixrimex.ad.AdConstants;

import network.APIService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class BoxesActivityTest {

    private String userId;

    @Before
    public void setUp() throws Exception {
        // A new mobile each run keeps this user apart from others on a shared server; login also
        // stores the reply in preferences, as the app's own login does.
        userId = TestSupport.login(TestSupport.register("Box User", TestSupport.newMobile(), "")).getUserId();
        // The field is static, so it is set before the activity starts and reset in tearDown so it
        // does not carry into other tests.
        AdConstants.box_ads = "facebook";
    }

    @After
    public void tearDown() {
        AdConstants.box_ads = null;
    }

    private BoxesActivity open() throws Exception {
        BoxesActivity activity = Robolectric.buildActivity(BoxesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.invitations_list);
        // The grid fills only after an asynchronous server reply, so the main looper is idled
        // until position 0 has a view holder; waitFor fails after ten seconds.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /**
     * Returns the clickable card inside the row bound at this position; it throws if that position
     * has no view holder yet.
     */
    private static View box(BoxesActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.invitations_list);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view);
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label;
     * returns null when nothing matches, which the test asserts against.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void watchingAnAdOpensTheBoxAndAddsItsCoins() throws Exception {
        BoxesActivity activity = open();
        assertEquals("You have 6 boxes remaining today", text(activity, R.id.header));
        int value = Integer.parseInt(text(box(activity, 1), R.id.coins));
        assertTrue(value > 0);

        box(activity, 1).performClick();
        Dialog pretty = ShadowDialog.getLatestDialog();
        Button watch = button(pretty.getWindow().getDecorView(), "Watch Video Ad");
        assertNotNull(watch);
        watch.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog win = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) win.findViewById(android.R.id.message)).getText().toString();
        // The regex, with (?s) spanning line breaks, keeps only the digits after "You have won",
        // so the alert must name exactly the coins the box showed before it was clicked.
        assertEquals(String.valueOf(value), message.replaceAll("(?s)You have won\\s*(\\d+).*", "$1"));
        win.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The header drops from 6 to 5 and the box reads 0 only after the positive button is
        // handled, so both are awaited rather than asserted at once.
        waitFor(() -> text(activity, R.id.header).equals("You have 5 boxes remaining today"));
        waitFor(() -> text(box(activity, 1), R.id.coins).equals("0"));
        assertEquals(value, new PreferencesUtil(app()).getUserCoins());
    }

    @Test
    public void anOpenedBoxIsRefused() throws Exception {
        APIService service = TestSupport.service();
        // A box spin sent with an empty coin amount spends one of the user's boxes on the server;
        // the asserts below expect it to be the box at position 0.
        assertEquals("true", service.updateCoinsOnSpin(userId, "", "box").execute().body().getSuccess());
        BoxesActivity activity = open();
        assertEquals("You have 5 boxes remaining today", text(activity, R.id.header));
        assertEquals("0", text(box(activity, 0), R.id.coins));

        box(activity, 0).performClick();
        assertEquals("You already have opened this box.", ShadowToast.getTextOfLatestToast());
        // No dialog at all shows the refusal happens before any ad prompt is built.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
