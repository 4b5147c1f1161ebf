/*
 * Exercises push-message handling and interstitial ad pacing under Robolectric. receive wraps a
 * Bundle in a RemoteMessage and passes it to a newly created MyFirebaseMessagingService. posted
 * reads back notification id 0 from the shadow NotificationManager, so tests can check its title,
 * text and the activity its content intent opens. The token test runs a local HttpServer that
 * captures the decoded form body of the registration call. interstitialPattern calls
 * showInterstitialAd repeatedly and records which calls opened a dialog.
 */
package com.ixrimex.notifications;

import static com.ixrimex.TestSupport.app;
import static com.ixrimex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.fresh.FreshActivity;
import com.ixrimex.login.LoginActivity;
import com.ixrimex.register.RegisterActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {

    /**
     * AdConstants holds static ad state that outlives a test; clearing the type, both loaded ads
     * and the counter keeps one test's ads and count out of the next.
     */
    @After
    public void tearDown() {
        AdConstants.ad_type = null;
        AdConstants.admobInterstitialAd = null;
        AdConstants.fbInterstitialAd = null;
        AdConstants.interstitialAdCounter = 0;
    }

    private static MyFirebaseMessagingService receive(boolean withNotification) {
        Bundle data = new Bundle();
        if (withNotification) {
            // These gcm.n keys give RemoteMessage a notification part with a title and body; when
            // withNotification is false the message carries no notification at all.
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", "Double coins");
            data.putString("gcm.n.body", "Spin now");
        }
        // A new service per message, built through Robolectric so its onCreate runs before
        // onMessageReceived.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The tests expect every post to use id 0, so this returns the latest notification.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void notificationOpensDashboardWhenLoggedInAndLoginOtherwise() throws Exception {
        // A message without a notification part must post nothing.
        receive(false);
        assertEquals(0, shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size());

        receive(true);
        Notification notification = posted();
        assertEquals("Double coins", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spin now", notification.extras.getString(Notification.EXTRA_TEXT));
        // No login flag is stored yet, so tapping the notification should open LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Once the login flag is stored, the same message should lead to DashboardActivity
        // instead.
        new PreferencesUtil(app()).setIsUserLogin(true);
        receive(true);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(posted().contentIntent).getSavedIntent().getComponent().getClassName());

        // Waits a little over a second before posting once more, then checks that repeated posts
        // still share a single notification channel.
        Thread.sleep(1100);
        receive(true);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, manager.getNotificationChannels().size());
    }

    @Test
    public void newTokenIsSentWhenRegistering() throws Exception {
        // Holds one decoded request body; add throws IllegalStateException if a second body
        // arrives while the first is still queued.
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
        // Port 0 lets the operating system pick a free port, which is read back through getAddress
        // when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // The body is URL-decoded so the assertions can look for plain pairs such as
                // user_token=token-42.
                bodies.add(URLDecoder.decode(body.toString(StandardCharsets.UTF_8.name()), "UTF-8"));
            }
            // A fixed JSON success reply, so the register screen can complete and finish.
            byte[] reply = "{\"status\":true,\"message\":\"Registered\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Points the app's requests at this local server for the rest of the test.
            System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The token arrives before registering, so the registration request should carry it.
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-42");

            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            ((EditText) register.findViewById(R.id.user_full_name)).setText("Token User");
            ((EditText) register.findViewById(R.id.user_mobile)).setText("3123456789");
            ((EditText) register.findViewById(R.id.user_password)).setText("pass1");
            // The mobile is typed as 3123456789; the request is expected to carry it with 92 in
            // front, as user_mobile=923123456789.
            register.findViewById(R.id.sign_up).performClick();
            // Waits up to ten seconds; poll returns null on timeout, which makes the contains call
            // below throw.
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.contains("user_token=token-42"));
            assertTrue(body, body.contains("user_mobile=923123456789"));
            waitFor(register::isFinishing);
        } finally {
            server.stop(0);
            // Calls TestSupport.server() again, as the other test classes do after changing
            // server.url.
            com.ixrimex.TestSupport.server();
        }
    }

    /** Calls showInterstitialAd as often as the pattern is long; each shown ad is closed again. */
    private static String interstitialPattern(String adType, String maxClicks, int calls) throws Exception {
        FreshActivity activity = Robolectric.buildActivity(FreshActivity.class).setup().get();
        PreferencesUtil preferencesUtil = new PreferencesUtil(activity);
        // The limit is passed as a string; the tests below use "3" and "0".
        preferencesUtil.setMaxClicksToShowAdAfter(maxClicks);
        AdConstants.ad_type = adType;
        // The counter is reset before initAd so the loop's first call counts from zero.
        AdConstants.interstitialAdCounter = 0;
        preferencesUtil.initAd();
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < calls; i++) {
            // Each call first waits for the chosen network's interstitial to load: admob checks
            // admobInterstitialAd, any other type checks fbInterstitialAd.
            waitFor(() -> "admob".equals(adType) ? AdConstants.admobInterstitialAd.isLoaded() : AdConstants.fbInterstitialAd.isAdLoaded());
            Dialog before = ShadowDialog.getLatestDialog();
            preferencesUtil.showInterstitialAd();
            Dialog shown = ShadowDialog.getLatestDialog();
            // A call counts as shown only when a different dialog became the latest one; the same
            // dialog as before means nothing was shown.
            pattern.append(shown != before ? 'x' : '.');
            if (shown != before) {
                shown.dismiss();
            }
        }
        return pattern.toString();
    }

    @Test
    public void interstitialShowsOnEveryNthCall() throws Exception {
        // With a limit of 3, five calls give x..x.: the first call shows, the next two are
        // skipped, the fourth shows and the fifth is skipped.
        assertEquals("x..x.", interstitialPattern("admob", "3", 5));
    }

    @Test
    public void interstitialShowsOnEveryCallWithoutALimit() throws Exception {
        // A limit of 0 means nothing is skipped, so both calls show.
        assertEquals("xx", interstitialPattern("facebook", "0", 2));
    }
}
