/*
 * Screen that lists the user's boxes from the server in a two-column grid and lets the user open
 * one by watching a rewarded ad. A tap on an unopened box (value above zero) stores its index in
 * box_position and offers the ad. The reward callback shows a dialog with the box's coin value,
 * and that dialog's button posts the value to the server. On success the box is replaced by a
 * zero-value box, so it shows as opened. boxesList is the same list object the adapter reads, and
 * box_position is read by every later step, so the steps always act on the last tapped box.
 */
package com.ixrimex.boxes;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.listeners.RecyclerviewItemClickListener;
import com.ixrimex.wheel.CoinsUpdateOnSpinModel;

import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

public class BoxesActivity extends AppCompatActivity implements View.OnClickListener, RecyclerviewItemClickListener {

    @BindView(R.id.invitations_list)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header) TextView headerMsg;
    @BindView(R.id.empty_view) View EmptyLayout;
    @BindView(R.id.progressBar) ProgressBar loader;
    @BindView(R.id.reload) Button reload;
    /**
     * The adapter holds this same list object, so it is only changed in place (clear, addAll,
     * set); assigning a new list would leave the adapter showing the old one.
     */
    List<Box> boxesList;
    PreferencesUtil preferencesUtil;
    @BindView(R.id.banner)
    LinearLayout bannerContainer;
    /**
     * Holds only the Facebook banner; the AdMob banner in initBanner is a local variable, so
     * onDestroy destroys only the Facebook one.
     */
    AdView adView;

    private RewardedVideoAd rewardedAdFb;
    private RewardedAd rewardedAdAdmob;
    /**
     * Built in onRewardedAdLoaded each time an AdMob ad loads, and passed to show() by that load
     * callback and by showRewardedVideoAd.
     */
    private RewardedAdCallback rewardedAdCallback;
    BoxesAdapter boxesAdapter;

    /**
     * Index of the most recently tapped box, read later by the reward dialog, updateCoins and
     * notifyAdapter.
     */
    int box_position;
    /**
     * Kept so the coin update response can dismiss the dialog that showed the reward.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_invitations);
        ButterKnife.bind(this);

        preferencesUtil=new PreferencesUtil(this);
        initBanner();
        // Preloads silently (false): no loading indicator and no automatic show, so a later tap
        // can show a ready ad at once.
        loadRewardedVideoAd(false);

        title.setText("Open Box and Win");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boxesList=new ArrayList<>();
        reload.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The activity is passed as the context because the adapter casts it to
        // RecyclerviewItemClickListener to report taps.
        boxesAdapter =new BoxesAdapter(boxesList,this);
        recyclerView.setAdapter(boxesAdapter);
        getBoxes();
    }

    /**
     * Shows the loader, then fills the grid from the server response. A non-2xx reply or a network
     * failure shows the empty layout, whose reload button calls this method again through onClick.
     */
    private void getBoxes() {
        EmptyLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        String userId=preferencesUtil.getUserId();
        APIService getResponse= RetroInstance.getRetrofitClient().create(APIService.class);
        Call<BoxesModel> call= getResponse.getBoxes(userId);
        call.enqueue(new Callback<BoxesModel>() {
            @Override
            public void onResponse(Call<BoxesModel> call, Response<BoxesModel> response) {
                loader.setVisibility(View.GONE);
                if(response.isSuccessful()) {
                    // Cleared and refilled in place so the adapter's reference stays valid. For
                    // example, getBoxesRemToday of 3 gives "You have 3 boxes remaining today".
                    boxesList.clear();
                    boxesList.addAll(response.body().getBoxes());
                    headerMsg.setText("You have "+response.body().getBoxesRemToday()+" boxes remaining today");
                    headerMsg.setVisibility(View.VISIBLE);
                    boxesAdapter.notifyDataSetChanged();
                }else{
                    EmptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BoxesModel> call, Throwable t) {
                loader.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only the home arrow closes the screen.
        if(item.getItemId()==android.R.id.home)
            finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        getBoxes();
    }

    /**
     * Chooses the banner network from ad_type, ignoring case. When ad_type is null or matches
     * neither network, no banner is added.
     */
    private void initBanner() {
        if(AdConstants.ad_type!=null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerContainer.addView(adView);
        }else if(AdConstants.ad_type!=null && AdConstants.ad_type.equalsIgnoreCase("facebook")){
            // Stored in the field, unlike the AdMob view, so onDestroy can release it.
            adView = new AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * force_called true means the user is waiting: it shows the loading indicator, shows the ad as
     * soon as it loads, and on a load failure shows an error dialog. With false it only preloads.
     * In that mode an AdMob load failure starts another silent load right away, while a Facebook
     * error does nothing. The network comes from box_ads; if box_ads is null or matches neither
     * network, nothing is loaded.
     */
    private void loadRewardedVideoAd(final boolean force_called) {
        if(force_called) preferencesUtil.showLoading();
        if(AdConstants.box_ads!=null && AdConstants.box_ads.equalsIgnoreCase("admob")) {
            // Each call makes a new RewardedAd, replacing the previous one in the field.
            rewardedAdAdmob = new RewardedAd(this, AdConstants.admob_rewarded_video_ad);
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    if(force_called) preferencesUtil.dismissLoading();

                    // When the reward is earned, the coin dialog opens. When the ad is closed or
                    // fails to show, a silent reload starts, so the next tap finds an ad ready.
                    rewardedAdCallback = new RewardedAdCallback() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            showDialogAfterOpeningBox();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            super.onRewardedAdFailedToShow(adError);
                            preferencesUtil.showDialog(adError.getMessage());
                            loadRewardedVideoAd(false);
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            super.onRewardedAdClosed();
                            loadRewardedVideoAd(false);
                        }

                        @Override
                        public void onRewardedAdOpened() {
                            super.onRewardedAdOpened();
                        }
                    };

                    // Shown only on a forced load; a preloaded ad waits for showRewardedVideoAd.
                    if(force_called) rewardedAdAdmob.show(BoxesActivity.this, rewardedAdCallback);
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    // Ad failed to load.
                    if(force_called) {
                        preferencesUtil.dismissLoading();
                        preferencesUtil.showDialog("Error occurred in loading ad. Please try again later.");
                    }else{
                        loadRewardedVideoAd(false);
                    }
                }
            };
            rewardedAdAdmob.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }else if(AdConstants.box_ads!=null && AdConstants.box_ads.equalsIgnoreCase("facebook")){
            // The Facebook path works the same way: a forced load shows the ad from onAdLoaded,
            // and completion or closing triggers a silent reload.
            rewardedAdFb=new RewardedVideoAd(this,AdConstants.facebook_rewarded_video_ad);
            RewardedVideoAdListener rewardedVideoAdListener=new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Rewarded video ad failed to load
                    if(force_called) {
                        preferencesUtil.dismissLoading();
                        preferencesUtil.showDialog("Error occurred in loading ad. Please try again later.");
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rewarded video ad is loaded and ready to be displayed
                    if(force_called) {
                        preferencesUtil.dismissLoading();
                        rewardedAdFb.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Rewarded video ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Rewarded Video ad impression
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    showDialogAfterOpeningBox();
                    loadRewardedVideoAd(false);
                }

                @Override
                public void onRewardedVideoClosed() {
                    // The Rewarded Video ad was closed
                    loadRewardedVideoAd(false);
                }
            };
            // The listener is attached through the load config, so it receives both the load
            // results and the playback events for this ad object.
            rewardedAdFb.loadAd(rewardedAdFb.buildLoadAdConfig()
                    .withAdListener(rewardedVideoAdListener)
                    .build());
        }
    }

    /**
     * The builder's positive button has a null listener, and the real listener is set in the
     * OnShowListener. A click then runs updateCoins without dismissing the dialog. Because the
     * dialog cannot be cancelled, it stays open until the server replies.
     */
    private void showDialogAfterOpeningBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        builder.setTitle("Sync Coins with Server");
        // The value comes from the box at box_position, so it names the box that was tapped before
        // the ad.
        builder.setMessage(Html.fromHtml("<html><body>"+"You have won "+"<p><strong>"+boxesList.get(box_position).getValue()+"</strong>&nbsp;coins.</p>"+"\n"+
                "Please update your coins in your account to keep alive your chances of earning rewards." +
                " If you fail to do so, "+
                "you won't be able to progress towards winning rewards, However, you will not lose your current box to open again.</body></html>"));
        builder.setPositiveButton("Add Coins to Account",null);
        builder.setCancelable(false);
        alertDialog=builder.create();
        alertDialog.setOnShowListener(dialog -> {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> updateCoins());
        });
        alertDialog.show();
        // getButton is used after show() because the button does not exist before the dialog is
        // shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
    }

    /**
     * Sends the tapped box's value as text with type "box"; for example, a value of 25 is sent as
     * "25".
     */
    private void updateCoins() {
        String amt=boxesList.get(box_position).getValue()+"";
        preferencesUtil.showLoading();
        APIService retroInstance = RetroInstance.getRetrofitClient().create(APIService.class);
        Call<CoinsUpdateOnSpinModel> call = retroInstance.updateCoinsOnSpin(preferencesUtil.getUserId(),amt,"box");
        call.enqueue(new Callback<CoinsUpdateOnSpinModel>() {
            @Override
            public void onResponse(Call<CoinsUpdateOnSpinModel> call, Response<CoinsUpdateOnSpinModel> response) {
                // The dialog is dismissed on any response, even a non-2xx one. onFailure leaves it
                // open, so the user can press the button again to retry.
                alertDialog.dismiss();
                preferencesUtil.dismissLoading();
                if (response.isSuccessful()) {
                    // Success is the string "true". The remaining count is read from
                    // getSpinRemaining, and the returned coin total is parsed as an int and stored
                    // locally.
                    if(response.body().getSuccess().equals("true")) {
                        headerMsg.setText("You have " + response.body().getSpinRemaining() + " boxes remaining today");
                        headerMsg.setVisibility(View.VISIBLE);
                        preferencesUtil.setUserCoins(Integer.parseInt(response.body().getUserCoins()));
                        // Only a successful update marks the box as opened.
                        notifyAdapter();
                    }else{
                        preferencesUtil.showToast("You have finished opening all boxes for today.");
                    }
                }
            }

            @Override
            public void onFailure(Call<CoinsUpdateOnSpinModel> call, Throwable t) {
                preferencesUtil.dismissLoading();
                preferencesUtil.showToast("Coins not updated. Please check your internet connection and try again.");
            }
        });
    }

    /**
     * Replaces the opened box with a new Box that keeps its index but has value 0. The grid then
     * shows it open, and later taps on it get the "already opened" toast.
     */
    private void notifyAdapter() {
        Box box = new Box();
        box.setValue(0);
        box.setIndex(boxesList.get(box_position).getIndex());
        boxesList.set(box_position, box);
        boxesAdapter.notifyDataSetChanged();
    }

    @Override
    public void recyclerview_item_clicked(int position) {
        box_position = position;

        // A value of zero or below means the box is opened, which matches the adapter's choice of
        // image.
        if(boxesList.get(box_position).getValue()<=0){
            preferencesUtil.showToast("You already have opened this box.");
        }else {
            PrettyDialog pDialog = new PrettyDialog(this);
            pDialog
                    .setTitle("Watch Ad and Win")
                    .setMessage("Choose option below to win coins")
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessageColor(R.color.pdlg_color_gray)
                    .addButton(
                            "Watch Video Ad",
                            R.color.white,
                            R.color.colorAccent,
                            () -> {
                                // Uses a preloaded ad if there is one; otherwise it starts a
                                // forced load that shows the ad once it arrives.
                                showRewardedVideoAd();
                                pDialog.dismiss();
                            }
                    )
                    .addButton(
                            "Cancel",
                            R.color.white,
                            R.color.colorAccent,
                            () -> pDialog.dismiss()
                    )
                    .show();

        }
    }

    /**
     * Shows the preloaded ad when it is ready; otherwise it falls back to a forced load. A
     * Facebook ad must also not be invalidated. If box_ads is null or matches neither network, a
     * tap does nothing.
     */
    private void showRewardedVideoAd() {
        if(AdConstants.box_ads!=null && AdConstants.box_ads.equalsIgnoreCase("admob")) {
            if (rewardedAdAdmob != null && rewardedAdAdmob.isLoaded()) {
                rewardedAdAdmob.show(BoxesActivity.this, rewardedAdCallback);
            } else {
                loadRewardedVideoAd(true);
            }
        }else if(AdConstants.box_ads!=null && AdConstants.box_ads.equalsIgnoreCase("facebook")){
            if (rewardedAdFb != null && rewardedAdFb.isAdLoaded() && !rewardedAdFb.isAdInvalidated()) {
                rewardedAdFb.show();
            } else {
                loadRewardedVideoAd(true);
            }
        }
    }
}
