/*
 * Shows the signed-in user's profile: the name and mobile number from stored preferences, plus
 * statistics fetched from the server. onCreate binds the views, builds the ad banner, wires the
 * click listeners and then calls getHistory. getHistory hides the content, shows a progress bar
 * and requests the profile asynchronously for the stored user id. A reply marked successful fills
 * the counts, the last-spin times and a row for each prize; any other reply or a network failure
 * shows an empty view with a reload button. Each click handled in onClick also calls
 * showInterstitialAd.
 */
package com.ixrimex.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.ad.AppConstants;
import com.ixrimex.invitations.ViewInvitations;
import com.ixrimex.request.RequestActivity;

import java.util.List;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds only the Facebook banner; initBanner keeps the AdMob banner in a local variable.
     */
    AdView adView;
    PreferencesUtil preferencesUtil;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    /**
     * Bound as a plain View, since only its visibility is changed.
     */
    @BindView(R.id.empty)
    View empty_container;
    @BindView(R.id.empty_msg)
    TextView empty_msg;
    @BindView(R.id.reload)
    Button reload_btn;
    @BindView(R.id.ui_container)
    LinearLayout ui_container;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.profile_name)
    TextView profile_name;
    @BindView(R.id.mobile_no)
    TextView mobile_no;
    @BindView(R.id.total_coins)
    TextView total_coins;
    @BindView(R.id.current_coins)
    TextView current_coins;
    @BindView(R.id.total_spin_attempts)
    TextView total_spins;
    @BindView(R.id.total_friends_invited)
    TextView friends_invited;
    @BindView(R.id.view_friends)
    TextView view_friends;
    @BindView(R.id.coins_won_by_invites)
    TextView coins_won_by_invites;

    @BindView(R.id.free_wheel_spin_last_time)
    TextView free_wheel_spin_last_time;
    @BindView(R.id.ad_wheel_spin_last_time)
    TextView ad_wheel_spin_last_time;

    @BindView(R.id.request_card)
    TextView request_card;
    @BindView(R.id.banner)
    LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(ProfileActivity.this);
        initBanner();
        reload_btn.setOnClickListener(this);
        view_friends.setOnClickListener(this);
        request_card.setOnClickListener(this);

        // The name and mobile number come from local storage and appear at once; the server reply
        // does not change them.
        profile_name.setText(preferencesUtil.getFullName());
        mobile_no.setText(preferencesUtil.getUserMobile());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title.setText("My Profile");
        // Called last, after every view is bound and every listener is set, because its callbacks
        // update those views.
        getHistory();
    }

    private void getHistory() {
        // Only the progress bar is visible while the request runs; each callback then settles
        // which panel stays on screen.
        ui_container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        empty_container.setVisibility(View.GONE);
        String user_id = preferencesUtil.getUserId();
        APIService getResponse = RetroInstance.getRetrofitClient().create(APIService.class);
        // Retrofit's enqueue runs the request in the background and, on Android, delivers the
        // callbacks on the main thread, so they can update views directly.
        getResponse.getHistory(user_id).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // The content is shown before the reply is checked; the else branch hides it again
                // for an unsuccessful reply.
                ui_container.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                // success is compared as a string, so only the exact text "true" counts; for
                // example "True" or "1" takes the else branch.
                if (response.isSuccessful() && response.body().getSuccess().equals("true")) {
                    ProfileModel profileModel = response.body();

                    // Concatenating with an empty string hands setText text, whatever type the
                    // getter returns.
                    current_coins.setText("" + profileModel.getUserCoins());
                    // The request link is shown only when AppConstants.prizesList has entries;
                    // otherwise it keeps whatever visibility the layout gives it.
                    if (AppConstants.prizesList.size() > 0) {
                        request_card.setVisibility(View.VISIBLE);
                    }
                    total_spins.setText("" + profileModel.getUserAttempts());
                    friends_invited.setText(profileModel.getTotalReferrals());
                    coins_won_by_invites.setText("" + profileModel.getCoinsWonThroughRefferals());
                    // The referral count is a string parsed as an int, for example "3" shows the
                    // friends link and "0" leaves it as it was; text that is not a number throws
                    // NumberFormatException.
                    if (Integer.parseInt(profileModel.getTotalReferrals()) > 0) {
                        view_friends.setVisibility(View.VISIBLE);
                    }
                    // A null or empty time is shown as "Nil", and the same rule applies to the ad
                    // spin time below.
                    if (profileModel.getFreeSpinLastTime() != null && !profileModel.getFreeSpinLastTime().equals("")) {
                        free_wheel_spin_last_time.setText( profileModel.getFreeSpinLastTime());
                    }else {
                        free_wheel_spin_last_time.setText("Nil");
                    }
                    if (profileModel.getAdSpinLastTime() != null && !profileModel.getAdSpinLastTime().equals("")) {
                        ad_wheel_spin_last_time.setText(profileModel.getAdSpinLastTime());
                    }else {
                        ad_wheel_spin_last_time.setText("Nil");
                    }

                    // showPrizes adds new rows to the prize container without removing any earlier
                    // ones.
                    showPrizes(profileModel.getPrizes());

                } else {
                    // Like onFailure, the empty view and reload button let the user try again.
                    ui_container.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    empty_container.setVisibility(View.VISIBLE);
                    reload_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                // The stack trace goes to the log; the user sees the message set below.
                t.printStackTrace();
                ui_container.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                empty_container.setVisibility(View.VISIBLE);
                // As on an error reply, the reload button becomes visible.
                reload_btn.setVisibility(View.VISIBLE);

                // The failure's own message is shown in the empty view; the fixed connection text
                // is used only when the throwable is null.
                if (t != null) {
                    empty_msg.setText(t.getMessage());
                } else {
                    empty_msg.setText("Please check your internet connection and try again.");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Each branch does its action and then calls showInterstitialAd; clicks from any other
        // view are ignored.
        if (view.getId() == R.id.reload) {
            getHistory();
            preferencesUtil.showInterstitialAd();
        } else if (view.getId() == R.id.view_friends) {
            startActivity(new Intent(ProfileActivity.this, ViewInvitations.class));
            preferencesUtil.showInterstitialAd();
        } else if (view.getId() == R.id.request_card) {
            startActivity(new Intent(ProfileActivity.this, RequestActivity.class));
            preferencesUtil.showInterstitialAd();
        }


    }

    private void showPrizes(List<Prize> list) {
        LinearLayout.LayoutParams layoutParams;
        // The two fonts are loaded once per call, outside the loop, and shared by every row.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "made_tommy_medium_personal_use.otf");
        Typeface weight_tf = Typeface.createFromAsset(this.getAssets(), "made_tommy_regular_personal_use.otf");

        // The prize container is looked up here rather than bound, so it must exist in
        // profile_activity.
        LinearLayout container = findViewById(R.id.prize_container);
        // A null or empty list hides the whole prize section instead of showing an empty one.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LinearLayout parent = new LinearLayout(this);
                View divider = new View(this);

                // The row height comes from a dimension resource in pixels and is truncated by the
                // cast, for example 48.6 becomes 48.
                float x = getResources().getDimension(R.dimen.timer_activity_next_previous_buttons_size);

                int height_param = (int) x;
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height_param);
                parent.setLayoutParams(layoutParams);
                // A weight sum of 2, with each text view given weight 1.0, splits the row into
                // equal halves: the title on the left and the count on the right.
                parent.setWeightSum(2);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                parent.setGravity(Gravity.CENTER_VERTICAL);

                TextView title = new TextView(this);
                TextView weight = new TextView(this);

                // A full-width divider 3 pixels tall, added after each row so that every row is
                // followed by one line.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
                divider.setLayoutParams(layoutParams);
                divider.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

                title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                title.setLayoutParams(layoutParams);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTypeface(tf);
                title.setText(list.get(i).getTitle());

                weight.setGravity(Gravity.CENTER);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                weight.setLayoutParams(layoutParams);
                weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                weight.setTypeface(weight_tf);
                // The request count gets a suffix, so 5 is shown as "5 times".
                weight.setText(list.get(i).getRequests() + " times");

                parent.addView(title);
                parent.addView(weight);
                container.addView(parent);
                container.addView(divider);
            }
        } else {
            container.setVisibility(View.GONE);
        }

    }

    private void initBanner() {
        // Same banner rules as elsewhere: an AdMob or Facebook banner is chosen by the ad type,
        // ignoring case, and nothing is added when the type is null or unknown.
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerContainer.addView(adView);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            adView = new AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }
    }
}
