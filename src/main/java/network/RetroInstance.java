package network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for APIService. The server's base URL is the "server.url" system
 * property, by default the stand-in server on this machine; a new client is built when it changes.
 */
public class RetroInstance {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        String baseUrl = System.getProperty("server.url", "http://localhost:8088/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks run on the main thread, as Retrofit does on a device, so they can touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
