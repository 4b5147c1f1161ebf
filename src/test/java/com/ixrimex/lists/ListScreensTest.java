/*
 * Robolectric tests for the history, winners and request-status lists and for where native-ad rows
 * are placed, all run against the test server. Each test builds its data through the app's
 * APIService and the server's operator calls: registering, logging in, spinning, requesting cards
 * and approving them. open() then starts the screen, waits for rows or the empty view, and lays
 * the list out so rows can be read. setUp and tearDown both call server(), so a test that switched
 * to a fresh server leaves the app pointed at the shared one again. Both also reset the static ad
 * type.
 */
package com.ixrimex.lists;

import static com.ixrimex.TestSupport.TIME;
import static com.ixrimex.TestSupport.newMobile;
import static com.ixrimex.TestSupport.text;
import static com.ixrimex.TestSupport.post;
import static com.ixrimex.TestSupport.register;
import static com.ixrimex.TestSupport.server;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;
import com.ixrimex.TestSupport;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.history.HistoryActivity;
import com.ixrimex.status.RequestsStatusActivity;
import com.ixrimex.winners.WinnersActivity;

import network.APIService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private APIService api;

    @Before
    public void setUp() throws Exception {
        // server() runs before service(), so the Retrofit client is built for the shared server's
        // URL.
        server();
        // With no ad type set, the lists show no ad rows unless a test sets one.
        AdConstants.ad_type = null;
        api = TestSupport.service();
    }

    @After
    public void tearDown() throws Exception {
        AdConstants.ad_type = null;
        // Points the setting back at the shared server after a test such as the fresh-server one
        // has replaced it.
        server();
    }

    /** Registers and logs in a user, makes the given free spins, and returns the user's id. */
    private String user(String full, int... spins) throws Exception {
        String id = TestSupport.login(full).getUserId();
        // Each free spin must report success "true"; with no spins given, the user's history stays
        // empty.
        for (int coins : spins) {
            assertEquals("true", api.updateCoinsOnSpin(id, String.valueOf(coins), "free").execute().body().getSuccess());
        }
        return id;
    }

    /** Starts the screen, waits until its list has rows or its empty view shows, and lays the list out. */
    private static RecyclerView open(Class<? extends Activity> screen, int listId) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(listId);
        View empty = activity.findViewById(R.id.empty_view);
        // Either rows or a visible empty view means the reply has been handled.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        // Runs main-thread work still queued after the condition first held, so it finishes before
        // the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 6000 measure and layout binds enough rows for row() to find them by
        // position.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertRow(View row, String coins, String type) {
        assertEquals(coins, text(row, R.id.coins));
        assertEquals(type, text(row, R.id.type));
        // The date must match TIME, the "MM/dd/yyyy hh:mm:ss a" form the server sends.
        assertTrue(text(row, R.id.date).matches(TIME));
    }

    @Test
    public void historyListsEachSpinAndBoxNewestFirst() throws Exception {
        String id = user(register("History User", newMobile(), ""), 10);
        api.updateCoinsOnSpin(id, "20", "ad").execute();
        // A box spin sends no coin amount, so the box's reward is the returned total minus the 10
        // + 20 already won; for example, a total of 75 means the box gave 45.
        int box = Integer.parseInt(api.updateCoinsOnSpin(id, "", "box").execute().body().getUserCoins()) - 30;

        RecyclerView list = open(HistoryActivity.class, R.id.recycler_view);
        // Three rows, newest first: the box, then the ad spin, then the free spin.
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(row(list, 0), String.valueOf(box), "box");
        assertRow(row(list, 1), "20", "ad");
        assertRow(row(list, 2), "10", "free");
    }

    @Test
    public void historyWithoutSpinsShowsItsMessage() throws Exception {
        user(register("History Empty", newMobile(), ""));
        RecyclerView list = open(HistoryActivity.class, R.id.recycler_view);
        View screen = list.getRootView();
        assertEquals("You don't have tried your luck yet.", text(screen, R.id.empty_msg));
        assertEquals(View.GONE, screen.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.reload).getVisibility());
    }

    @Test
    public void winnersMarkOnlyTheOwnRowWithYou() throws Exception {
        // Each name carries a fresh mobile so it is unique on a shared server that may already
        // list winners from other tests.
        String otherName = "Winner Other " + newMobile();
        String ownName = "Winner Own " + newMobile();
        for (String name : new String[] {otherName, ownName}) {
            String mobile = register(name, newMobile(), "");
            String id = user(mobile, 300);
            // With 300 coins the user requests card 1, and the operator approve call then puts the
            // user among the winners.
            api.requestCard(id, mobile, "1").execute();
            post("admin/approve.php", "user_id", id);
        }

        RecyclerView list = open(WinnersActivity.class, R.id.winners_list);
        int seen = 0;
        // Rows from other tests share the list, so all rows are scanned, only the two names made
        // here are checked, and both must be found.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String name = text(row(list, i), R.id.title);
            if (name.equals(ownName) || name.equals(otherName)) {
                seen++;
                int you = row(list, i).findViewById(R.id.you).getVisibility();
                // user() logs in each user in turn, so ownName, logged in last, is the only row
                // that may show the "you" marker.
                assertEquals(name, name.equals(ownName) ? View.VISIBLE : View.GONE, you);
            }
        }
        assertEquals(2, seen);
    }

    @Test
    public void winnersOnAFreshServerShowNoWinnersMessage() throws Exception {
        // This server holds only seed data and so has no winners; it is destroyed in finally, and
        // tearDown points the app back at the shared server.
        Process fresh = TestSupport.freshServer();
        try {
            RecyclerView list = open(WinnersActivity.class, R.id.winners_list);
            View screen = list.getRootView();
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals("No winners data found.", text(screen, R.id.empty_msg));
            assertEquals(View.GONE, screen.findViewById(R.id.reload).getVisibility());
        } finally {
            fresh.destroy();
        }
    }

    @Test
    public void requestsStatusShowsPendingAndAwardedWithRechargeDialer() throws Exception {
        String mobile = register("Status User", newMobile(), "");
        // Free spins of 300 and 500 coins give this user 800 in all before cards 1 and 2 are
        // requested.
        String id = user(mobile, 300, 500);
        api.requestCard(id, mobile, "1").execute();
        api.requestCard(id, mobile, "2").execute();
        // After approval the list shows the awarded request first and the other one still pending.
        post("admin/approve.php", "user_id", id);

        RecyclerView list = open(RequestsStatusActivity.class, R.id.winners_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View awarded = row(list, 0);
        assertEquals("Jazz 1GB Internet", text(awarded, R.id.message));
        assertEquals("1GB Internet Awarded", text(awarded, R.id.status));
        // Only the awarded row shows the recharge container; the pending row keeps it gone.
        assertEquals(View.VISIBLE, awarded.findViewById(R.id.recharge_container).getVisibility());
        View pending = row(list, 1);
        assertEquals("Pending", text(pending, R.id.status));
        assertEquals(View.GONE, pending.findViewById(R.id.recharge_container).getVisibility());

        awarded.findViewById(R.id.recharge).performClick();
        // The dial intent is read from the application's shadow rather than the activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme is checked, not the number that is dialled.
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void requestsStatusWithoutRequestsShowsItsMessage() throws Exception {
        user(register("Status Empty", newMobile(), ""));
        RecyclerView list = open(RequestsStatusActivity.class, R.id.winners_list);
        View screen = list.getRootView();
        assertEquals("No requests data found.", text(screen, R.id.empty_msg));
        assertEquals(View.GONE, screen.findViewById(R.id.reload).getVisibility());
    }

    @Test
    public void nativeAdapterPutsAnAdRowAfterEveryThirdRow() throws Exception {
        // Ad rows appear only when an ad type is set.
        AdConstants.ad_type = "facebook";
        user(register("Four Spins", newMobile(), ""), 1, 2, 3, 4);
        RecyclerView list = open(HistoryActivity.class, R.id.recycler_view);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Four history rows plus one ad row: positions 0 to 2 are data, 3 is the ad and 4 is the
        // fourth spin. Newest first, so position 2 holds the spin of 2 coins and position 4 the
        // spin of 1.
        assertEquals(5, adapter.getItemCount());
        int adType = adapter.getItemViewType(3);
        for (int i : new int[] {0, 1, 2, 4}) {
            assertNotEquals(adType, adapter.getItemViewType(i));
        }
        assertEquals("Native ad (stand-in)", ((TextView) row(list, 3)).getText().toString());
        assertEquals("2", text(row(list, 2), R.id.coins));
        assertEquals("1", text(row(list, 4), R.id.coins));

        // With exactly three data rows the ad still follows them at position 3, giving four items;
        // this login switches the app to the new user.
        user(register("Three Spins", newMobile(), ""), 1, 2, 3);
        adapter = open(HistoryActivity.class, R.id.recycler_view).getAdapter();
        assertEquals(4, adapter.getItemCount());
        assertEquals(adType, adapter.getItemViewType(3));
        assertNotEquals(adType, adapter.getItemViewType(2));
    }
}
