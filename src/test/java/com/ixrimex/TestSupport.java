package com.ixrimex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrimex.login.LoginModel;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import network.APIService;
import network.RetroInstance;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferencesUtil;

/**
 * Starts the stand-in server once (unless -Dserver.url names a running one), points the app at it,
 * and makes test data through its calls.
 */
public final class TestSupport {

    private static String serverUrl = System.getProperty("server.url");
    private static final AtomicLong MOBILES = new AtomicLong(3000000000L + System.nanoTime() % 900000000L);

    public static synchronized String server() throws Exception {
        if (serverUrl == null) {
            freshServer();
            serverUrl = System.getProperty("server.url");
        }
        System.setProperty("server.url", serverUrl);
        return serverUrl;
    }

    /** Starts another stand-in server with only its seed data and points the app at it. */
    public static Process freshServer() throws Exception {
        Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0").start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("server.url", line.substring(line.indexOf("http")));
        return process;
    }

    /** Starts a server that answers every call with this JSON and points the app at it; stop it and call server() after. */
    public static HttpServer replyServer(String json) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();
        System.setProperty("server.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }

    /** A fresh mobile number as typed by the user (without the country code and leading 0). */
    public static String newMobile() {
        return String.valueOf(MOBILES.incrementAndGet());
    }

    /** The app's APIService on the server that the setting points at, for making test data. */
    public static APIService service() {
        return RetroInstance.getRetrofitClient().create(APIService.class);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers a user (country code 92, as the picker's default) and returns the full mobile. */
    public static String register(String name, String mobile, String referrerFullMobile) throws Exception {
        server();
        assertTrue(service().registerUser(name, "92" + mobile, "secret", "", referrerFullMobile).execute().body().getStatus());
        return "92" + mobile;
    }

    /** Logs the user in as LoginActivity does: saves the reply and marks the login. */
    public static LoginModel login(String fullMobile) throws Exception {
        LoginModel model = service().loginUser(fullMobile, "secret").execute().body();
        PreferencesUtil preferencesUtil = new PreferencesUtil(app());
        preferencesUtil.saveLoggedUser(model);
        preferencesUtil.setIsUserLogin(true);
        return model;
    }

    /** Calls the server directly (also its operator actions), fields as name, value pairs. */
    public static String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + "lucky_wheel_game/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            return reader.readLine();
        }
    }

    /** The "MM/dd/yyyy hh:mm:ss a" times the server sends and the screens show. */
    public static final String TIME = "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M";

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the next alert dialog (showDialog or showSuccess), reads "title: message" and closes it. */
    public static String alertText() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = text(dialog.getWindow().getDecorView(), R.id.alertTitle) + ": "
                + text(dialog.getWindow().getDecorView(), android.R.id.message);
        dialog.dismiss();
        return text;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
