/*
 * Lists the spin history for the user id stored in PreferencesUtil, loaded from the server with
 * Retrofit. The rows live in spinHistoryList, which HistoryAdapter reads directly. Depending on
 * AdConstants.ad_type, that adapter is wrapped by an AdMob or Facebook native-ad adapter, or used
 * alone. A request toggles the loader and empty view, fills the list on success, and adds a banner
 * when few or no rows return. The reload button repeats the request and asks for an interstitial,
 * and onDestroy releases a Facebook banner if one was made.
 */
package com.ixrimex.history;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.efaso.admob_advanced_native_recyvlerview.AdmobNativeAdAdapter;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.ad.NativeAdapter;

import java.util.ArrayList;
import java.util.List;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This one list instance is shared with historyAdapter, so it must be changed in place. If it
     * were reassigned, the adapter would keep showing the old list.
     */
    List<SpinHistoryModel> spinHistoryList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds only the Facebook banner, since the AdMob banner in initBanner is a local. It stays
     * null unless the Facebook branch ran.
     */
    AdView adView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_view)
    View EmptyLayout;
    @BindView(R.id.empty_msg)
    TextView EmptyMsg;
    @BindView(R.id.progressBar)
    ProgressBar loader;
    @BindView(R.id.reload)
    Button reload;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.banner)
    LinearLayout bannerContainer;
    HistoryAdapter historyAdapter;
    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);
        // Must come right after setContentView; every @BindView field is null before it.
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        title.setText("Spin History");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinHistoryList = new ArrayList<>();
        reload.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new HistoryAdapter(spinHistoryList);

        // The comparison ignores case, so "AdMob" also picks this branch. A null or unknown
        // ad_type falls through to the plain adapter with no native ads.
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")){
            AdmobNativeAdAdapter admobNativeAdRecycle_adapter = AdmobNativeAdAdapter.Builder.with(AdConstants.admob_native_ad,historyAdapter,"small")
                    .adItemIterval(3)
                    .build();
            recyclerView.setAdapter(admobNativeAdRecycle_adapter);
        }
        else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")){
            NativeAdapter nativeAdapter = NativeAdapter.Builder.with(AdConstants.facebook_native_banner,historyAdapter)
                    .adItemInterval(3)
                    .build();
            recyclerView.setAdapter(nativeAdapter);
        }
        else
            recyclerView.setAdapter(historyAdapter);

        getSpinHistory();
    }

    private void getSpinHistory(){
        // Hides the empty view and shows the loader before each call, so a retry from the reload
        // button clears an earlier error state.
        EmptyLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        String userID = preferencesUtil.getUserId();
        Call<List<SpinHistoryModel>> listCall = RetroInstance.getRetrofitClient().create(APIService.class).getSpinHistory(userID);
        // Retrofit runs the request off the main thread and delivers the callbacks back on it, so
        // the views can be changed directly.
        listCall.enqueue(new Callback<List<SpinHistoryModel>>() {
            @Override
            public void onResponse(Call<List<SpinHistoryModel>> call, Response<List<SpinHistoryModel>> response) {
                loader.setVisibility(View.GONE);
                // A non-2xx status only reveals the empty view; its message and reload button stay
                // as laid out, so the user can retry.
                if (response.isSuccessful()){
                    if (response.body().size() > 0) {
                        // Replaces the rows in the shared list the adapter holds.
                        spinHistoryList.clear();
                        spinHistoryList.addAll(response.body());
                        // Needed because the adapter holds this same list; without it the recycler
                        // keeps the old row count.
                        historyAdapter.notifyDataSetChanged();
                        // Example: 2 rows returned adds a banner, while 3 or more leave the banner
                        // area empty.
                        if (spinHistoryList.size() < 3)
                            initBanner();
                    }
                    else {
                        // An empty result hides the header, sets the message, hides reload so no
                        // retry is offered, and always adds a banner.
                        header.setVisibility(View.GONE);
                        EmptyLayout.setVisibility(View.VISIBLE);
                        EmptyMsg.setText("You don't have tried your luck yet.");
                        reload.setVisibility(View.GONE);
                        initBanner();
                    }
                }
                else {
                    EmptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<SpinHistoryModel>> call, Throwable t) {
                // Network or parsing failures end here and look the same as an error status, with
                // the stack trace printed.
                loader.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so all menu selections count as handled, but only home
        // closes the screen.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the reload button is registered with this listener, so each click refetches and
        // then requests an interstitial.
        getSpinHistory();
        preferencesUtil.showInterstitialAd();
    }

    /**
     * Adds a banner matching ad_type into bannerContainer; a null or other value adds nothing.
     */
    private void initBanner(){
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")){
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerContainer.addView(adView);
        }
        else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")){
            // Kept in the field so that onDestroy can destroy it.
            adView = new com.facebook.ads.AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the AdMob and no-banner cases, where the field is never assigned.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
