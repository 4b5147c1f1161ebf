/*
 * Shows today's winners fetched from the server in a RecyclerView. onCreate binds the views, sets
 * up the toolbar and reload button, and then picks the adapter. Depending on AdConstants.ad_type,
 * the winners adapter is wrapped in an AdMob or Facebook native-ad adapter, or used directly,
 * before get_winners starts the request. The Retrofit callback refills the shared winnersModelList
 * in place and notifies the adapter, and it adds a banner through initBanner when the list is
 * short or empty. The reload button calls get_winners again.
 */
package com.ixrimex.winners;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

public class WinnersActivity extends AppCompatActivity implements View.OnClickListener {

    WinnersActivityAdapter winnersAdapter;
    PreferencesUtil preferencesUtil;
    /**
     * The adapter keeps this same list instance, so results must be cleared and added into it;
     * assigning a new list would leave the adapter showing the old rows.
     */
    List<WinnersModel> winnersModelList;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.reload)
    Button reload_btn;
    @BindView(R.id.empty_msg)
    TextView error_text;
    @BindView(R.id.winners_list)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.banner)
    LinearLayout bannerContainer;
    /**
     * Only the Facebook banner is kept in this field so onDestroy can destroy it; the AdMob banner
     * in initBanner is a local variable.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winners_activity);
        // Must run before any @BindView field is used; it fills them through
        // WinnersActivity_ViewBinding.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText("Today's Winners");
        reload_btn.setOnClickListener(this);
        winnersModelList = new ArrayList<>();
        preferencesUtil = new PreferencesUtil(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        winnersAdapter = new WinnersActivityAdapter(winnersModelList, this);
        // ad_type is compared ignoring case; a null or unrecognised value falls through to the
        // plain adapter with no native ads.
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(AdConstants.admob_native_ad, winnersAdapter, "small")
                    .adItemIterval(3)
                    .build();
            recyclerView.setAdapter(admobNativeAdAdapter);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            NativeAdapter nativeAdapter = NativeAdapter.Builder.with(AdConstants.facebook_native_banner, winnersAdapter)
                    .adItemInterval(3)
                    .build();
            recyclerView.setAdapter(nativeAdapter);
        } else {
            recyclerView.setAdapter(winnersAdapter);
        }
        // Started only after the adapter is attached, so the callback's notifyDataSetChanged
        // reaches a RecyclerView that is already wired.
        get_winners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return true;
    }


    private void get_winners() {
        // Hidden at the start of every attempt, so pressing reload from the error state clears the
        // old message while loading.
        empty_view.setVisibility(View.GONE);
        preferencesUtil.showLoading();
        APIService apiService = RetroInstance.getRetrofitClient().create(APIService.class);
        Call<List<WinnersModel>> call = apiService.getTodayWinners();
        call.enqueue(new Callback<List<WinnersModel>>() {
            @Override
            public void onResponse(Call<List<WinnersModel>> call, Response<List<WinnersModel>> response) {
                preferencesUtil.dismissLoading();
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        winnersModelList.clear();
                        winnersModelList.addAll(response.body());
                        winnersAdapter.notifyDataSetChanged();
                        // Example: 2 winners get a banner, 5 winners do not; the empty-list branch
                        // below also adds one.
                        if (winnersModelList.size() < 3) {
                            initBanner();
                        }
                    } else {
                        // When the list is empty the reload button is hidden, but it stays visible
                        // on an HTTP error so the user can retry.
                        empty_view.setVisibility(View.VISIBLE);
                        reload_btn.setVisibility(View.GONE);
                        error_text.setText("No winners data found.");
                        initBanner();
                    }
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                    error_text.setText("Error occurred in loading winners list. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<List<WinnersModel>> call, Throwable t) {
                preferencesUtil.dismissLoading();
                // The error text is not changed here, so the message shown is whatever the view
                // already held from the layout or an earlier response.
                empty_view.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {
        get_winners();
    }

    private void initBanner() {
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // A new banner view is added to the container on each call, created and loaded in the
            // activity's context.
            bannerContainer.addView(adView);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            adView = new AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            // The Facebook view is attached before loadAd, which is the reverse of the AdMob order
            // above.
            adView.loadAd();
        }

    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
