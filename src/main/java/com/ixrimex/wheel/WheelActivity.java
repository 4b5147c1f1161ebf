/*
 * Shows a lucky wheel whose sections come from a server, lets the user spin it either for free or
 * after a rewarded ad, and reports the value won to the server. onCreate binds the views, adds a
 * banner and preloads a rewarded ad, then loadWheel fetches the sections and setWheel builds the
 * wheel. The two timer methods draw spin counts or countdowns from values stored in
 * PreferencesUtil. A spin sets spinType, the wheel's stop listener opens a dialog whose button
 * calls updateCoins, and updateCoins writes the server's new counts back to preferences and
 * redraws the matching timer.
 */
package com.ixrimex.wheel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;

import java.util.ArrayList;
import java.util.List;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

import utils.PreferencesUtil;

public class WheelActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The most recent win dialog. updateCoins dismisses it only when the HTTP response is
     * successful, so after a failed request it stays open and its button can send the same value
     * again.
     */
    AlertDialog alertDialog;
    /**
     * Replaced on every Facebook rewarded load, so it always belongs to the newest rewardedAdFb.
     */
    RewardedVideoAdListener rewardedVideoAdListener;
    @BindView(R.id.empty_view)
    View NoInternetView;
    @BindView(R.id.luck_wheel)
    LuckyWheelView luckyWheel;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.spin)
    Button freeSpinBtn;
    @BindView(R.id.last_free_spin_time)
    TextView last_free_spin_time;
    @BindView(R.id.watch_ad)
    Button adSpinBtn;
    @BindView(R.id.ad_spins_label)
    TextView ad_spins_label;
    @BindView(R.id.free_spins_label)
    TextView free_spins_label;
    @BindView(R.id.last_ad_spin_time)
    TextView last_ad_spin_time;
    @BindView(R.id.button_container)
    LinearLayout button_container;


    /**
     * Kept in fields so that onDestroy can cancel them. Otherwise they would keep ticking and
     * writing to the views of a destroyed activity.
     */
    CountDownTimer countDownTimerFree = null;
    CountDownTimer countDownTimerAd = null;

    /**
     * Server sections, in the order they are returned. setWheel turns each one into an entry of
     * wheelItemList, so a wheel index selects both lists at the same position.
     */
    private List<WheelModel> wheelModelList;
    private List<LuckyItem> wheelItemList;

    /**
     * Either "free" or "ad". It is set just before each spin starts, sent to the server by
     * updateCoins, and chooses which preference counters updateCoins overwrites.
     */
    String spinType;
    private PreferencesUtil preferencesUtil;

    @BindView(R.id.banner)
    LinearLayout bannerContainer;

    AdView adView;

    /**
     * Each load creates a new instance in one of these fields. Only the ad network named by
     * AdConstants.wheel_ads is ever filled.
     */
    private RewardedAd rewardedAdAdmob;
    private RewardedVideoAd rewardedAdFb;

    /**
     * Created only once an AdMob ad has loaded, so showRewardedVideoAd passes it only after
     * isLoaded() is true.
     */
    private RewardedAdCallback rewardedAdCallback;

    /**
     * When false, the back key is blocked. It is cleared when a spin button is pressed and set
     * again when the wheel stops, when the ad fails, or when the ad closes.
     */
    private boolean go_back = true;
    /**
     * Cleared in onDestroy. The wheel's stop listener checks it, so no dialog is built on an
     * activity that is already destroyed.
     */
    private Context context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_activity);
        // Must run after setContentView and before any bound view is used, because it assigns
        // every view field used below.
        ButterKnife.bind(this);
        context = this;
        preferencesUtil = new PreferencesUtil(WheelActivity.this);
        initBanner();
        // Silent preload (false): no loader and no auto show. A later tap on the ad button can
        // then show the ad at once.
        loadRewardedVideoAd(false);
        NoInternetView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        wheelItemList = new ArrayList<>();
        findViewById(R.id.reload).setOnClickListener(this);
        freeSpinBtn.setOnClickListener(this);
        adSpinBtn.setOnClickListener(this);
        // The buttons and header stay hidden until setWheel shows them after the section data
        // arrives.
        button_container.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        loadWheel();
        // loadWheel only enqueues its request, so both timers draw at once from the values already
        // stored in preferences and do not wait for the server.
        setFreeSpinTimer();
        setAdSpinTimer();
    }


    @Override
    protected void onDestroy() {
        // Stops any running countdown so that onTick and onFinish don't write to views after
        // destroy.
        if (countDownTimerAd != null) {
            countDownTimerAd.cancel();
        }
        if (countDownTimerFree != null) {
            countDownTimerFree.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
        // Makes the wheel listener skip its dialog if a spin ends after destroy.
        context = null;


        super.onDestroy();
    }

    /**
     * Picks one of three displays. If no last ad spin time is stored, it shows the stored count.
     * If a time is stored and spins remain, it shows the count, e.g. 1 gives "1 spin left" and 3
     * gives "3 spins left". If a time is stored and 0 spins remain, it starts a countdown.
     */
    private void setAdSpinTimer() {
        if (!preferencesUtil.getAdSpinLastTime().equals("")) {

            last_ad_spin_time.setVisibility(View.VISIBLE);
            if (preferencesUtil.getAdSpinsRemaining() > 0) {
                last_ad_spin_time.setText("Ad Spins");
                if (preferencesUtil.getAdSpinsRemaining() > 1) {
                    ad_spins_label.setText(preferencesUtil.getAdSpinsRemaining() + " spins left");
                } else {
                    ad_spins_label.setText(preferencesUtil.getAdSpinsRemaining() + " spin left");
                }
            } else {
                // Runs for the stored wait in milliseconds and ticks every 1000 ms, so the label
                // is rewritten once a second with the formatted wait from preferences.
                countDownTimerAd = new CountDownTimer(preferencesUtil.getTimeRemainingForNextAdSpinInMilliseconds(), 1000) {
                    @Override
                    public void onTick(long l) {
                        last_ad_spin_time.setText("Ad Spins Available in");
                        ad_spins_label.setText(preferencesUtil.getTimeRemainingForNextAdSpin());
                    }

                    @Override
                    public void onFinish() {
                        last_ad_spin_time.setText("Ad Spins");
                        // The finish text is fixed and the stored count is not changed here. The
                        // next updateCoins response supplies the real count.
                        ad_spins_label.setText("5 spins left");
                    }
                }.start();

            }
        } else {
            last_ad_spin_time.setText("Ad Spins");
            last_ad_spin_time.setVisibility(View.VISIBLE);
            ad_spins_label.setText(preferencesUtil.getAdSpinsRemaining() + " spins left");
        }
    }

    /**
     * Same three cases as setAdSpinTimer, using the free spin values stored in preferences and the
     * free spin labels.
     */
    private void setFreeSpinTimer() {
        if (!preferencesUtil.getFreeSpinLastTime().equals("")) {
            last_free_spin_time.setVisibility(View.VISIBLE);
            if (preferencesUtil.getFreeSpinsRemaining() > 0) {
                last_free_spin_time.setText("Free Spins");
                if (preferencesUtil.getFreeSpinsRemaining() > 1) {
                    free_spins_label.setText(preferencesUtil.getFreeSpinsRemaining() + " spins left");
                } else {
                    free_spins_label.setText(preferencesUtil.getFreeSpinsRemaining() + " spin left");
                }
            } else {
                // If the stored wait is already 0 or less, onFinish runs almost at once and shows
                // the fixed "5 spins left" text.
                countDownTimerFree = new CountDownTimer(preferencesUtil.getTimeRemainingForNextFreeSpinInMilliseconds(), 1000) {
                    @Override
                    public void onTick(long l) {
                        last_free_spin_time.setText("Free Spin Available in");
                        free_spins_label.setText(preferencesUtil.getTimeRemainingForNextFreeSpin());
                    }

                    @Override
                    public void onFinish() {
                        last_free_spin_time.setText("Free Spins");
                        free_spins_label.setText("5 spins left");
                    }
                }.start();

            }
        } else {
            last_free_spin_time.setText("Free Spin");
            last_free_spin_time.setVisibility(View.VISIBLE);
            free_spins_label.setText(preferencesUtil.getFreeSpinsRemaining() + " spins left");
        }
    }

    /**
     * Resets the screen to a loading state before each request. This is also the path of the
     * reload button, so a retry hides any earlier error view.
     */
    private void loadWheel() {
        luckyWheel.setVisibility(View.GONE);
        button_container.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        NoInternetView.setVisibility(View.GONE);

        RetroInstance.getRetrofitClient().create(APIService.class)
                .getWheelData()
                .enqueue(new Callback<List<WheelModel>>() {
                    @Override
                    public void onResponse(Call<List<WheelModel>> call, Response<List<WheelModel>> response) {
                        progressBar.setVisibility(View.GONE);
                        NoInternetView.setVisibility(View.GONE);

                        // Needs a successful response with a non-empty list. An HTTP error or an
                        // empty list shows the empty view without changing its message.
                        if (response.isSuccessful() && response.body().size() > 0) {
                            wheelModelList = response.body();
                            setWheel();
                        } else {
                            NoInternetView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<WheelModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // On a network failure the empty view shows the throwable's message. The
                        // reload button inside it calls loadWheel again through onClick.
                        TextView empty_msg = findViewById(R.id.empty_msg);
                        NoInternetView.setVisibility(View.VISIBLE);
                        button_container.setVisibility(View.GONE);
                        header.setVisibility(View.GONE);
                        if (t != null) {
                            empty_msg.setText(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the user id, the value won and spinType. There are three outcomes. A success of "true"
     * stores the coins, the ad click limit and the counters for spinType, then redraws that timer.
     * Any other success value, with a successful HTTP response, dismisses the dialog and shows a
     * no-spins toast. An HTTP error or a network failure leaves the dialog open.
     */
    private void updateCoins(String prize_count) {
        preferencesUtil.showLoading();
        RetroInstance.getRetrofitClient().create(APIService.class)
                .updateCoinsOnSpin(preferencesUtil.getUserId(), prize_count, spinType)
                .enqueue(new Callback<CoinsUpdateOnSpinModel>() {
                    @Override
                    public void onResponse(Call<CoinsUpdateOnSpinModel> call, Response<CoinsUpdateOnSpinModel> response) {
                        preferencesUtil.dismissLoading();

                        if (response.isSuccessful()) {
                            // Dismissed before the body is checked, so a rejected spin also closes
                            // the dialog.
                            alertDialog.dismiss();
                            CoinsUpdateOnSpinModel model = response.body();
                            if (model.getSuccess().equals("true")) {
                                preferencesUtil.setUserCoins(Integer.parseInt(model.getUserCoins()));
                                preferencesUtil.setMaxClicksToShowAdAfter(model.getMaxClicksToShowAdAfter());
                                if (spinType.equals("free")) {
                                    preferencesUtil.setFreeSpinsRemaining(model.getSpinRemaining());
                                    preferencesUtil.setFreeSpinLastTime(model.getSpinLastTime());
                                    // Re-reads the new preferences: a count above 0 shows the
                                    // number of spins, and 0 starts the countdown to the next free
                                    // spin.
                                    setFreeSpinTimer();
                                } else if (spinType.equals("ad")) {
                                    preferencesUtil.setAdSpinsRemaining(model.getSpinRemaining());
                                    preferencesUtil.setAdSpinLastTime(model.getSpinLastTime());
                                    // Same redraw for ad spins, driven by the counters just
                                    // stored.
                                    setAdSpinTimer();
                                }
                            } else {
                                if (spinType.equals("free")) {
                                    preferencesUtil.showToast("You don't have free spins left for today.");
                                } else if (spinType.equals("ad")) {
                                    preferencesUtil.showToast("You don't have spins for the current hour.");
                                }
                            }
                        } else {
                            // The win dialog stays open, so the user can add the coins again.
                            preferencesUtil.showToast("Coins not updated. Please try again.");
                        }
                    }

                    // The dialog is not dismissed here, so its button can resend the value once
                    // the connection returns.
                    @Override
                    public void onFailure(Call<CoinsUpdateOnSpinModel> call, Throwable t) {
                        preferencesUtil.dismissLoading();
                        preferencesUtil.showToast("Coins not updated. Please check your internet connection and try again.");
                    }
                });
    }


    /**
     * Builds each LuckyItem in list order. topText holds the section value, which the stop
     * listener later passes on as the prize count. Color.parseColor throws
     * IllegalArgumentException for a color string it cannot parse.
     */
    private void setWheel() {
        if (wheelModelList != null) {
            for (int i = 0; i < wheelModelList.size(); i++) {
                getResources().getIdentifier("drawable/" + wheelModelList.get(i).getSectionIcon().toLowerCase(), null, getPackageName());
                LuckyItem luckyItem = new LuckyItem();
                luckyItem.topText = wheelModelList.get(i).getSectionValue();
                luckyItem.color = Color.parseColor(wheelModelList.get(i).getSectionColor());
                wheelItemList.add(luckyItem);
            }
            luckyWheel.setData(wheelItemList);
            luckyWheel.setRound(15);
            // Touch is disabled, so the wheel turns only through startLuckyWheelWithRandomTarget
            // from the spin and reward paths.
            luckyWheel.setTouchEnabled(false);
            luckyWheel.setVisibility(View.VISIBLE);
            button_container.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            // Runs when the wheel stops. The index picks the won item's text for the dialog, and
            // the back key is allowed again.
            luckyWheel.setLuckyRoundItemSelectedListener(index -> {
                if (context != null) {
                    showDialogAfterSpin(wheelItemList.get(index).topText);
                }
                go_back = true;
            });
        }
    }

    private void showDialogAfterSpin(String count) {

        // Non-cancelable, so the only way out is the button that sends the coins to the server.
        AlertDialog.Builder builder = new AlertDialog.Builder(WheelActivity.this, R.style.MyDialogTheme);
        builder.setTitle("Sync Coins with Server");
        builder.setMessage(Html.fromHtml("<html><body>You have won <p><strong>" + count +
                "</strong>&nbsp;coins.</p>\nPlease update your coins in your account to keep alive your chances of earning rewards. If you fail to do so, you won't be able to progress towards winning rewards, However, you will not lose your current spin attempt.</body></html>"));
        // No listener here: a click listener set on the button itself in onShowListener doesn't
        // dismiss the dialog automatically, so the dialog stays open until updateCoins dismisses
        // it.
        builder.setPositiveButton("Add Coins to Account", null);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(view -> updateCoins(count)));
        dialog.show();
        // getButton gives the button only after show() has created the dialog's views, so this
        // call comes after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        // Kept for updateCoins, which dismisses it when the server responds.
        this.alertDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reload) {
            loadWheel();
        } else if (view.getId() == R.id.spin) {
            // A free spin sets spinType before the wheel starts. The ad path sets it only when a
            // reward is earned.
            go_back = false;
            spinType = "free";
            luckyWheel.startLuckyWheelWithRandomTarget();
        } else if (view.getId() == R.id.watch_ad) {
            go_back = false;
            showRewardedVideoAd();
        }
    }

    /**
     * AdConstants.ad_type selects the network. A null or unknown value adds no banner. Only the
     * Facebook view is kept in adView, where onDestroy can destroy it.
     */
    private void initBanner() {
        // Banner ads
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            com.google.android.gms.ads.AdView banner_adView = new com.google.android.gms.ads.AdView(this);
            banner_adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            banner_adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            banner_adView.loadAd(adRequest);
            bannerContainer.addView(banner_adView);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            adView = new AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Shows an ad that is ready. Otherwise it loads one with force_called true, so the ad is shown
     * as soon as it arrives. An unknown wheel_ads value does nothing except allow the back key
     * again.
     */
    private void showRewardedVideoAd() {
        if (AdConstants.wheel_ads != null && AdConstants.wheel_ads.equalsIgnoreCase("admob")) {
            if (rewardedAdAdmob != null && rewardedAdAdmob.isLoaded()) {
                rewardedAdAdmob.show(WheelActivity.this, rewardedAdCallback);
            } else {
                loadRewardedVideoAd(true);
            }
        } else if (AdConstants.wheel_ads != null && AdConstants.wheel_ads.equalsIgnoreCase("facebook")) {
            // A Facebook ad must be loaded and not invalidated before it can be shown.
            if (rewardedAdFb != null && rewardedAdFb.isAdLoaded() && !rewardedAdFb.isAdInvalidated()) {
                rewardedAdFb.show();
            } else {
                loadRewardedVideoAd(true);
            }
        } else {
            go_back = true;
        }

    }

    /**
     * force_called true means the user is waiting: a loader is shown, the ad is shown when it
     * loads, and a failure opens an error dialog. false is a silent preload. A failed AdMob
     * preload starts another preload at once, while a failed Facebook preload only allows the back
     * key again.
     */
    private void loadRewardedVideoAd(boolean force_called) {
        if (force_called) {
            preferencesUtil.showLoading();
        }
        if (AdConstants.wheel_ads != null && AdConstants.wheel_ads.equalsIgnoreCase("admob")) {
            // Each call replaces the previous AdMob ad object, so a pending callback from an older
            // load still acts on the newest field.
            rewardedAdAdmob = new RewardedAd(WheelActivity.this, AdConstants.admob_rewarded_video_ad);

            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    if (force_called) {
                        preferencesUtil.dismissLoading();
                    }
                    // Built on every load. Earning a reward sets spinType to "ad", starts the spin
                    // and preloads the next ad.
                    rewardedAdCallback = new RewardedAdCallback() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            spinType = "ad";
                            luckyWheel.startLuckyWheelWithRandomTarget();
                            loadRewardedVideoAd(false);
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            super.onRewardedAdFailedToShow(adError);
                            preferencesUtil.showDialog(adError.getMessage());
                            // The ad never showed, so no spin will start, and the back key is
                            // allowed again.
                            go_back = true;
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            super.onRewardedAdClosed();
                            // Preloads the next ad and allows the back key. This happens whether
                            // or not a reward was earned.
                            loadRewardedVideoAd(false);
                            go_back = true;
                        }

                        @Override
                        public void onRewardedAdOpened() {
                            super.onRewardedAdOpened();

                        }
                    };

                    // Only a forced load shows the ad itself. A preload waits for a tap to reach
                    // showRewardedVideoAd.
                    if (force_called) {
                        rewardedAdAdmob.show(WheelActivity.this, rewardedAdCallback);
                    }
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    go_back = true;
                    if (force_called) {
                        preferencesUtil.dismissLoading();
                        preferencesUtil.showDialog("Error occurred in loading ad. Please try again later.");
                    } else {
                        loadRewardedVideoAd(false);
                    }
                }
            };

            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedAdAdmob.loadAd(adRequest, adLoadCallback);
        } else if (AdConstants.wheel_ads != null && AdConstants.wheel_ads.equalsIgnoreCase("facebook")) {
            // Facebook path with the same roles. A finished video starts an "ad" spin, and closing
            // the ad preloads the next one.
            rewardedAdFb = new RewardedVideoAd(WheelActivity.this, AdConstants.facebook_rewarded_video_ad);
            rewardedVideoAdListener = new RewardedVideoAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    go_back = true;
                    if (force_called) {
                        preferencesUtil.dismissLoading();
                        preferencesUtil.showDialog("Error occurred in loading ad. Please try again later.");
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    if (force_called) {
                        preferencesUtil.dismissLoading();
                        // Shown only when the user is already waiting. A preloaded ad is shown
                        // later by showRewardedVideoAd.
                        rewardedAdFb.show();
                    }
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onRewardedVideoCompleted() {
                    spinType = "ad";
                    luckyWheel.startLuckyWheelWithRandomTarget();
                    loadRewardedVideoAd(false);
                }

                @Override
                public void onRewardedVideoClosed() {
                    loadRewardedVideoAd(false);
                    go_back = true;
                }
            };

            // The listener is attached through the load config, so every callback above belongs to
            // this load.
            rewardedAdFb.loadAd(rewardedAdFb.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
        }
    }


    @Override
    public void onBackPressed() {
        // While a spin or an ad is in progress the back key is ignored and a toast explains why.
        if (go_back) {
            super.onBackPressed();
        } else {
            preferencesUtil.showToast("You can't go back when you are trying you luck.");
        }
    }
}
