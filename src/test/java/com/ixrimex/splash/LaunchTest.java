/*
 * Starts SplashActivity the way the launcher does and checks where it leads. launch confirms that
 * the package's launch intent targets SplashActivity and builds the activity from that intent.
 * landing waits until the splash starts another activity and returns that intent. Each test begins
 * with server() and depends on the settings the splash fetches over the network. Where a test
 * changes the server or fakes a reply, it restores the server in a finally block or by calling
 * server() again.
 */
package com.ixrimex.splash;

import static com.ixrimex.TestSupport.app;
import static com.ixrimex.TestSupport.post;
import static com.ixrimex.TestSupport.server;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrimex.R;
import com.ixrimex.TestSupport;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.fresh.FreshActivity;
import com.ixrimex.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        server();
    }

    @After
    public void tearDown() {
        // The splash fills these statics; the other screens' tests start without ads.
        AdConstants.ad_type = null;
        AdConstants.admobInterstitialAd = null;
    }

    private SplashActivity launch() {
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // hence the assertNotNull.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.ixrimex");
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return controller.get();
    }

    private Intent landing(SplashActivity splash) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so the call that follows returns the
        // same one.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensLoginOrDashboard() throws Exception {
        Intent next = landing(launch());
        System.out.println("landed on: " + next.getComponent().getShortClassName());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash also stores the ad type from the settings reply in a static field, which
        // tearDown clears.
        assertEquals("admob", AdConstants.ad_type);

        // Once a user is logged in, a second launch should go to the dashboard.
        TestSupport.login(TestSupport.register("Launch User", TestSupport.newMobile(), ""));
        assertEquals(DashboardActivity.class.getName(), landing(launch()).getComponent().getClassName());
    }

    @Test
    public void newAppPackageOpensFreshActivityAndItsStore() throws Exception {
        // Sets new_app_package and new_app_msg on the backend; the finally block clears them so
        // later launches are not sent to FreshActivity.
        post("admin/settings.php", "new_app_package", "com.example.newgame", "new_app_msg", "Our new game is out");
        try {
            assertEquals(FreshActivity.class.getName(), landing(launch()).getComponent().getClassName());
        } finally {
            post("admin/settings.php", "new_app_package", "", "new_app_msg", "");
        }
        FreshActivity fresh = Robolectric.buildActivity(FreshActivity.class).setup().get();
        assertEquals("Our new game is out", ((TextView) fresh.findViewById(R.id.empty_msg)).getText().toString());
        fresh.findViewById(R.id.reload).performClick();
        // Reload opens the market URI for the configured package.
        assertEquals("market://details?id=com.example.newgame", shadowOf(fresh).getNextStartedActivity().getDataString());
    }

    @Test
    public void replyWithoutNewAppPackageOpensLoginAndAnEmptyReplyOffersReload() throws Exception {
        // A reply that has ad_type but no new_app_package key.
        HttpServer http = TestSupport.replyServer("{\"ad_type\":\"admob\"}");
        try {
            assertEquals(LoginActivity.class.getName(), landing(launch()).getComponent().getClassName());
            http.stop(0);
            // A body of JSON null: the splash should offer reload instead of moving on.
            http = TestSupport.replyServer("null");
            SplashActivity splash = launch();
            waitFor(() -> splash.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        } finally {
            http.stop(0);
            server();
        }
    }

    @Test
    public void httpErrorShowsItsMessageAndReloadFetchesAgain() throws Exception {
        // A path that does not exist, so the settings request gets an HTTP error, shown as Not
        // Found.
        System.setProperty("server.url", server() + "missing/");
        SplashActivity splash = launch();
        TextView message = splash.findViewById(R.id.empty_msg);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Not Found", message.getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.reload).getVisibility());

        server();
        // With the server restored, reload retries on the same splash instance.
        splash.findViewById(R.id.reload).performClick();
        assertEquals(LoginActivity.class.getName(), landing(splash).getComponent().getClassName());
    }

    @Test
    public void noConnectionShowsTheConnectionMessage() throws Exception {
        System.setProperty("server.url", "http://localhost:1/");
        SplashActivity splash = launch();
        TextView message = splash.findViewById(R.id.empty_msg);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        // A connection failure shows a fixed message, unlike the HTTP error case, which showed Not
        // Found.
        assertEquals("Please check your internet connection \n and try again", message.getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.reload).getVisibility());
    }
}
