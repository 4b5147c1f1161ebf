/*
 * Shows the current user's request statuses, fetched from the server once in onCreate and again
 * each time the reload button is pressed. onCreate binds the views, builds the shared list and
 * adapter, and wraps the adapter in a native-ad adapter chosen by AdConstants.ad_type before it
 * starts the fetch. get_requests fills the shared list in place and notifies the inner adapter, or
 * shows the empty view with a message; short or empty results also add a banner through
 * initBanner. PreferencesUtil supplies the user id, the loading indicator and the interstitial ad.
 */
package com.ixrimex.status;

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

public class RequestsStatusActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.winners_list)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.reload)
    Button reload_btn;
    @BindView(R.id.empty_msg)
    TextView error_text;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    LinearLayout bannerContainer;
    /**
     * Holds the Facebook banner only; the AdMob banner in initBanner is a local variable.
     */
    AdView adView;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled, never
     * replaced.
     */
    List<RequestsStatusModel> requestsModelList;
    RequestStatusAdapter requestStatusAdapter;
    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winners_activity);
        // Must run after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText("Requests Status");
        reload_btn.setOnClickListener(this);

        requestsModelList = new ArrayList<>();
        preferencesUtil = new PreferencesUtil(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestStatusAdapter = new RequestStatusAdapter(requestsModelList, this);
        // With "admob" or "facebook" the RecyclerView gets a wrapper that places native ad rows at
        // an interval of 3 among the status rows; a null or any other type uses the plain adapter.
        // Data changes are still announced on the inner adapter.
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            AdmobNativeAdAdapter admobNativeAdAdapter =
                    AdmobNativeAdAdapter.Builder.with(
                            AdConstants.admob_native_ad,
                            requestStatusAdapter,
                            "small"
                    ).adItemIterval(3).build();
            recyclerView.setAdapter(admobNativeAdAdapter);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            NativeAdapter adapter = NativeAdapter.Builder.with(AdConstants.facebook_native_banner, requestStatusAdapter).adItemInterval(3).build();
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(requestStatusAdapter);
        }

        get_requests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; true is returned for every item, so all selections count
        // as handled.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return true;
    }

    private void get_requests(){
        // Hides any earlier empty or error view so that it is not shown while the new request
        // loads.
        empty_view.setVisibility(View.GONE);
        preferencesUtil.showLoading();
        //get request status list from server
        String userId = preferencesUtil.getUserId();

        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        Call<List<RequestsStatusModel>> call = service.getRequestsStatus(userId);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can change views directly.
        call.enqueue(new Callback<List<RequestsStatusModel>>() {
            @Override
            public void onResponse(Call<List<RequestsStatusModel>> call, Response<List<RequestsStatusModel>> response) {
                preferencesUtil.dismissLoading();
                if (response.isSuccessful()) {
                    // The list contents are replaced only when rows arrive; e.g. 2 rows fill the
                    // list and, being fewer than 3, also add a banner.
                    if (response.body().size() > 0) {
                        requestsModelList.clear();
                        requestsModelList.addAll(response.body());
                        requestStatusAdapter.notifyDataSetChanged();
                        if (requestsModelList.size() < 3) {
                            initBanner();
                        }
                    } else {
                        // An empty result shows its message without the reload button and adds a
                        // banner.
                        empty_view.setVisibility(View.VISIBLE);
                        reload_btn.setVisibility(View.GONE);
                        error_text.setText("No requests data found.");
                        initBanner();
                    }
                } else {
                    // On an HTTP error status the reload button keeps whatever visibility it
                    // already had.
                    empty_view.setVisibility(View.VISIBLE);
                    error_text.setText("Error occurred in loading requests data. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<List<RequestsStatusModel>> call, Throwable t) {
                // A network or parsing failure shows the empty view with whatever text it already
                // holds.
                preferencesUtil.dismissLoading();
                empty_view.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each press of the reload button fetches again and also asks PreferencesUtil to show an
        // interstitial ad.
        get_requests();
        preferencesUtil.showInterstitialAd();
    }

    /**
     * Adds a banner from the configured ad network to the banner container; each call adds a new
     * view, and nothing is added when ad_type is neither value.
     */
    private void initBanner() {
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerContainer.addView(adView);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            adView = new AdView(this,
                    AdConstants.facebook_banner_ad,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }
    }
}
