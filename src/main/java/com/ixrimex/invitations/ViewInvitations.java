/*
 * Shows the list of people the signed-in user has invited, fetched from the server and shown in a
 * RecyclerView, with ads mixed in according to AdConstants.ad_type. onCreate binds the views,
 * builds one adapter over a list owned by the activity, wraps it in a native-ad adapter when the
 * ad type asks for one, and then starts the first request. getInvitations sends an asynchronous
 * Retrofit call keyed by the user id kept in preferences, and on success refills that same list in
 * place. A short result adds a banner ad. The reload button repeats the request and also asks the
 * preferences helper to show an interstitial, and onDestroy releases the one banner kept in a
 * field.
 */
package com.ixrimex.invitations;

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

public class ViewInvitations extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.invitations_list)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.empty_view)
    View EmptyLayout;

    @BindView(R.id.progressBar)
    ProgressBar loader;

    @BindView(R.id.reload)
    Button reload;

    @BindView(R.id.banner)
    LinearLayout bannerContainer;

    AdView adView;

    PreferencesUtil preferencesUtil;

    List<ViewInvitationsModel> invitationsModelList;
    ViewInvitationsAdapter viewInvitationsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_invitations);

        // Must follow setContentView, because the bindings look up ids in the inflated layout.
        // Every bound field used below would still be null if this ran first.
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        title.setText("Invited Friends");

        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above. The home
        // arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This list object is shared with the adapter built below and is never replaced.
        // getInvitations clears and refills it, and if the field were reassigned the adapter would
        // keep showing the old list.
        invitationsModelList = new ArrayList<>();

        reload.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        viewInvitationsAdapter = new ViewInvitationsAdapter(invitationsModelList);

        // The ad type is compared ignoring case, so "AdMob" matches too. A null or unknown value
        // falls through to the plain adapter. In both ad branches the RecyclerView gets the
        // wrapper, and 3 is passed as the ad interval.
        if (AdConstants.ad_type!=null&&AdConstants.ad_type.equalsIgnoreCase("admob")){
            AdmobNativeAdAdapter
                    admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(AdConstants.admob_native_ad, viewInvitationsAdapter, "small")
                    .adItemIterval(3)
                    .build();
            recyclerView.setAdapter(admobNativeAdAdapter);
        }else  if (AdConstants.ad_type!=null&&AdConstants.ad_type.equalsIgnoreCase("facebook")){

            NativeAdapter nativeAdapter = NativeAdapter.Builder
                    .with(AdConstants.facebook_native_banner,viewInvitationsAdapter)
                    .adItemInterval(3)
                    .build();

            recyclerView.setAdapter(nativeAdapter);
        }else {
            recyclerView.setAdapter(viewInvitationsAdapter);
        }

        // Loads the list as soon as the screen is built. The reload button calls the same method
        // again.
        getInvitations();

    }

    /**
     * Hides the empty view and shows the loader before the request. Every outcome hides the loader
     * again, and a successful reply replaces the rows.
     */
    private void getInvitations() {
        EmptyLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);

        String userId = preferencesUtil.getUserId();

        APIService apiService = RetroInstance.getRetrofitClient().create(APIService.class);
        Call<List<ViewInvitationsModel>> call = apiService.viewAllInvitations(userId);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they
        // change view visibility directly.
        call.enqueue(new Callback<List<ViewInvitationsModel>>() {
            @Override
            public void onResponse(Call<List<ViewInvitationsModel>> call, Response<List<ViewInvitationsModel>> response) {
                loader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // a second copy. Without notifyDataSetChanged the list on screen would not
                    // change.
                    invitationsModelList.clear();
                    invitationsModelList.addAll(response.body());
                    viewInvitationsAdapter.notifyDataSetChanged();

                    // For example, 2 invitations give a banner and 5 do not. A successful reply
                    // with 0 rows also adds the banner and leaves the empty view hidden, because
                    // only the error and failure branches show it.
                    if (invitationsModelList.size()<3){
                        initBanner();
                    }
                } else {
                    EmptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ViewInvitationsModel>> call, Throwable t) {
                loader.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the menu event counts as handled even when it is not the
        // home arrow.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Starts a new request first, then asks the preferences helper to show an interstitial ad.
        getInvitations();
        preferencesUtil.showInterstitialAd();
    }
    /**
     * The AdMob banner is kept only in a local variable that hides the field, so only the Facebook
     * banner is stored for onDestroy. AdMob loads before it is added to the container, and
     * Facebook is added before it loads.
     */
    private void initBanner(){
        if (AdConstants.ad_type!=null&&AdConstants.ad_type.equalsIgnoreCase("admob")){
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerContainer.addView(adView);

        } else if (AdConstants.ad_type!=null&&AdConstants.ad_type.equalsIgnoreCase("facebook")){
            adView = new AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }

    }
    @Override
    protected void onDestroy() {
        // The field stays null unless a Facebook banner was created, for example when the list had
        // 3 or more rows.
        if (adView!=null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
