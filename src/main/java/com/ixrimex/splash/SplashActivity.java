/*
 * Shows a progress bar while it asks the server for ad settings, then chooses the next screen from
 * the reply. initAd starts an asynchronous Retrofit call whose callback runs on the main thread. A
 * redirect package opens FreshActivity. Otherwise the settings are copied into the static
 * AdConstants, the AdMob app id is written to the meta-data bundle, preferences initialise ads,
 * and the stored login flag picks the dashboard or the login screen. A failure leaves the user
 * here with a message and a reload button, and clicking it runs initAd again.
 */
package com.ixrimex.splash;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.fresh.FreshActivity;
import com.ixrimex.login.LoginActivity;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.reload)
    Button reload;
    @BindView(R.id.empty_msg)
    TextView emptyMsg;

    /**
     * Created in onCreate before initAd, since the reply handler reads and writes it.
     */
    PreferencesUtil preferencesUtil;

    /**
     * The most recent request. onDestroy cancels it, and each reload overwrites it with a new one.
     */
    Call<AdModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request and the fullscreen flags both go before setContentView, because a
        // window feature cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        // Must follow setContentView, since the lookups search the content just set, and precede
        // initAd, which uses the bound views.
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);

        reload.setOnClickListener(this);

        initAd();
    }

    private void initAd() {

        // Resets the screen to its loading state, so a reload after a failure hides the old
        // message and button.
        progressBar.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        emptyMsg.setVisibility(View.GONE);

        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        call = service.getAd("13");
        call.enqueue(new Callback<AdModel>() {
            @Override
            public void onResponse(Call<AdModel> call, Response<AdModel> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {

                    // A package name that is non-null and not empty ends the flow here. It and its
                    // message go to preferences, and the redirect screen replaces this one without
                    // touching AdConstants.
                    if (response.body().getNewAppPackage() != null && !response.body().getNewAppPackage().equals("")) {
                        preferencesUtil.set_new_package(response.body().getNewAppPackage());
                        preferencesUtil.set_new_app_msg(response.body().getNewAppMsg());
                        startActivity(new Intent(SplashActivity.this, FreshActivity.class));
                        SplashActivity.this.finish();
                        return;
                    }

                    // AdConstants is static, so these values stay visible to every later screen in
                    // the process. Each one is copied as received, nulls included.
                    AdConstants.ad_type = response.body().getAdType();
                    AdConstants.admob_app_id = response.body().getAdombAppId();
                    AdConstants.admob_banner_ad = response.body().getAdmobBannerId();
                    AdConstants.admob_interstitial_ad = response.body().getAdmobInterstitialId();
                    AdConstants.admob_native_ad = response.body().getAdmobNativeId();
                    AdConstants.admob_rewarded_video_ad = response.body().getAdmobRewardedId();
                    AdConstants.facebook_banner_ad = response.body().getFbBannerId();
                    AdConstants.facebook_interstitial_ad = response.body().getFbInterstitialId();
                    AdConstants.facebook_native_banner = response.body().getFbNativeBanner();
                    AdConstants.facebook_native = response.body().getFbNative();
                    AdConstants.facebook_rewarded_video_ad = response.body().getFbRewardedVideoAd();

                    AdConstants.box_ads = response.body().getBoxesAds();
                    AdConstants.wheel_ads = response.body().getWheelAds();

                    // Runs after the copy above because it reads AdConstants.admob_app_id.
                    setAdmobMedtaData();
                    preferencesUtil.initAd();

                    // The saved login flag alone decides which screen follows, and finish()
                    // afterwards keeps the splash out of the back stack.
                    if (preferencesUtil.getIsUserLogin()) {
                        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                    SplashActivity.this.finish();

                } else {
                    // A non-2xx or empty reply shows the HTTP status message and the reload button,
                    // and the user stays on this screen.
                    emptyMsg.setVisibility(View.VISIBLE);
                    emptyMsg.setText(response.message());
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AdModel> call, Throwable t) {
                // A network or parsing failure shows a fixed connection message, whereas the
                // unsuccessful-reply branch shows the server's status text.
                progressBar.setVisibility(View.GONE);
                emptyMsg.setVisibility(View.VISIBLE);
                emptyMsg.setText("Please check your internet connection \n and try again");
                reload.setVisibility(View.VISIBLE);
            }
        });

    }

    private void setFbTestKeys() {
        AdConstants.facebook_banner_ad = "IMG_16_9_APP_INSTALL#" + AdConstants.facebook_banner_ad;
        AdConstants.facebook_interstitial_ad = "IMG_16_9_APP_INSTALL#" + AdConstants.facebook_interstitial_ad;
        AdConstants.facebook_native_banner = "IMG_16_9_APP_INSTALL#" + AdConstants.facebook_native_banner;
        AdConstants.facebook_native = "IMG_16_9_APP_INSTALL#" + AdConstants.facebook_native;
        AdConstants.facebook_rewarded_video_ad = "IMG_16_9_APP_INSTALL#" + AdConstants.facebook_rewarded_video_ad;
    }

    private void setAdmobTestKeys() {
        AdConstants.admob_banner_ad = "ca-app-pub-3940256099942544/6300978111";
        AdConstants.admob_interstitial_ad = "ca-app-pub-3940256099942544/1033173712";
        AdConstants.admob_native_ad = "ca-app-pub-3940256099942544/2247696110";
        AdConstants.admob_rewarded_video_ad = "ca-app-pub-3940256099942544/5224354917";
        AdConstants.admob_app_id = "ca-app-pub-3940256099942544~3347511713";
    }

    /**
     * Reads the app's own ApplicationInfo with GET_META_DATA and puts the AdMob app id into its
     * metaData bundle under the application-id key. When the manifest declares no meta-data,
     * ai.metaData is null and putString throws NullPointerException, which is caught and logged
     * the same way as a failed lookup.
     */
    private void setAdmobMedtaData() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String appKey = AdConstants.admob_app_id;
            bundle.putString("com.google.android.gms.ads.APPLICATION_ID", appKey);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getLocalClassName(), "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(getLocalClassName(), "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A reply that comes after the user has left opens no further screen.
        call.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(final View v) {
        // Any click on a view registered with this listener restarts the request, and only the
        // reload button is registered.
        initAd();
    }

}
