/*
 * Loads the user's prize packages from the server each time the screen resumes and shows them
 * through PackagesAdapter, keeping the stored coin balance in step with the reply. The same
 * packages are copied into AppConstants.prizesList, which the request screen reads. All listed
 * buttons share one onClick, which maps each view id to a screen, starts it and then shows an
 * interstitial. Logout instead clears preferences and returns to the login screen.
 */
package com.ixrimex.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrimex.R;
import com.ixrimex.ad.AppConstants;
import com.ixrimex.boxes.BoxesActivity;
import com.ixrimex.history.HistoryActivity;
import com.ixrimex.login.LoginActivity;
import com.ixrimex.privacy.PrivacyPolicyActivity;
import com.ixrimex.profile.ProfileActivity;
import com.ixrimex.share.ShareCoinsActivity;
import com.ixrimex.status.RequestsStatusActivity;
import com.ixrimex.wheel.WheelActivity;
import com.ixrimex.winners.WinnersActivity;

import java.util.ArrayList;
import java.util.List;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

/**
 * The hub after login: the user's coins, the prize packages with the progress towards each, and a
 * button for every screen.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.coins)
    TextView coins;
    @BindView(R.id.packages_list)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    PreferencesUtil preferencesUtil;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced.
     */
    List<Packages> packagesList;
    PackagesAdapter packagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        setSupportActionBar(toolbar);
        title.setText(preferencesUtil.getFullName());

        packagesList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        packagesAdapter = new PackagesAdapter(packagesList, this);
        recyclerView.setAdapter(packagesAdapter);

        // Each id here must exist in the layout, because the result of findViewById is used
        // without a null check.
        int[] buttons = {R.id.open_wheel, R.id.open_boxes, R.id.open_profile, R.id.open_history, R.id.open_winners,
                R.id.open_status, R.id.open_share, R.id.open_privacy, R.id.open_terms, R.id.logout};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Coins and packages are read again whenever the user comes back from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored balance is shown at once; the server's figure overwrites it when the reply
        // arrives.
        coins.setText(preferencesUtil.getUserCoins() + " coins");
        getPackages();
    }

    private void getPackages() {
        progressBar.setVisibility(View.VISIBLE);
        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        service.getPackages(preferencesUtil.getUserId()).enqueue(new Callback<PackagesModel>() {
            @Override
            public void onResponse(Call<PackagesModel> call, Response<PackagesModel> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Stored first, so the text below and any screen that reads preferences later
                    // all see the server's balance.
                    preferencesUtil.setUserCoins(response.body().getUserCoins());
                    coins.setText(preferencesUtil.getUserCoins() + " coins");
                    // Cleared first, so repeated resumes do not add duplicate rows.
                    packagesList.clear();
                    packagesList.addAll(response.body().getPackages());
                    // This static list is read by RequestActivity. It is refreshed together with
                    // the adapter's list, so both hold the same packages.
                    AppConstants.prizesList.clear();
                    AppConstants.prizesList.addAll(response.body().getPackages());
                    packagesAdapter.notifyDataSetChanged();
                } else {
                    // On a non-2xx reply, the HTTP reason phrase is shown and the list and coins
                    // keep their previous values.
                    preferencesUtil.showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<PackagesModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                preferencesUtil.showToast("Please check your internet connection and try again.");
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Logout returns before the routing and the ad below. Finishing the dashboard means back
        // does not return to it.
        if (id == R.id.logout) {
            preferencesUtil.clearPreferences();
            startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
            finish();
            return;
        }
        // open_wheel, and any id not matched below, opens the wheel screen.
        Class<?> screen = WheelActivity.class;
        if (id == R.id.open_boxes) {
            screen = BoxesActivity.class;
        } else if (id == R.id.open_profile) {
            screen = ProfileActivity.class;
        } else if (id == R.id.open_history) {
            screen = HistoryActivity.class;
        } else if (id == R.id.open_winners) {
            screen = WinnersActivity.class;
        } else if (id == R.id.open_status) {
            screen = RequestsStatusActivity.class;
        } else if (id == R.id.open_share) {
            screen = ShareCoinsActivity.class;
        } else if (id == R.id.open_privacy || id == R.id.open_terms) {
            screen = PrivacyPolicyActivity.class;
        }
        Intent intent = new Intent(DashboardActivity.this, screen);
        if (id == R.id.open_privacy) {
            intent.putExtra("privacy", true);
        }
        startActivity(intent);
        // Shown after every navigation except logout.
        preferencesUtil.showInterstitialAd();
    }
}
