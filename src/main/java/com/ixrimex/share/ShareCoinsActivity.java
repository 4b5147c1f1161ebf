/*
 * Transfers coins to another user identified by country code and mobile number. onClick validates
 * the form and checks the amount against the daily cap and the stored balance, then sends the
 * request. Success stores the new balance and refreshes the info line through showInfo. Failures
 * show a dialog.
 */
package com.ixrimex.share;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrimex.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

/**
 * Sends coins to a friend found by mobile number, within the daily cap and the user's balance.
 */
public class ShareCoinsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.mobile_no)
    EditText mobile_edit;
    @BindView(R.id.sharing_coins)
    EditText coins_edit;
    @BindView(R.id.share_coins)
    Button share_coins;
    @BindView(R.id.info)
    TextView information;
    @BindView(R.id.native_ad_container_admob)
    FrameLayout nativeAdLayoutAdmob;
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;

    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_coins_activity);
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        share_coins.setOnClickListener(this);
        showInfo();
    }

    private void showInfo() {
        // Both figures come from preferences; this runs again after a successful share, so the
        // balance shown stays current.
        information.setText("You can share up to " + preferencesUtil.getMaxShareAbleCoins() + " coins a day. You have "
                + preferencesUtil.getUserCoins() + " coins.");
    }

    @Override
    public void onClick(View view) {
        String mobile = mobile_edit.getText().toString().trim();
        String coins = coins_edit.getText().toString().trim();
        if (mobile.equals("") || coins.equals("")) {
            preferencesUtil.showToast("Please fill in all fields.");
            return;
        }
        if (preferencesUtil.startByZero(mobile)) {
            preferencesUtil.showToast("Please enter the mobile number without the leading 0.");
            return;
        }
        // The number is parsed only for the local checks; the request below sends the trimmed text
        // itself.
        int amount = Integer.parseInt(coins);
        // Zero and negative amounts stop here.
        if (amount <= 0) {
            preferencesUtil.showToast("Please enter the coins to share.");
            return;
        }
        // The cap is checked before the balance. With a cap of 50 and a balance of 30, an amount
        // of 40 passes the cap and stops at the balance check, while 60 stops at the cap.
        if (amount > preferencesUtil.getMaxShareAbleCoins()) {
            preferencesUtil.showToast("You can share at most " + preferencesUtil.getMaxShareAbleCoins() + " coins a day.");
            return;
        }
        if (amount > preferencesUtil.getUserCoins()) {
            preferencesUtil.showToast("You don't have enough coins.");
            return;
        }

        // A loading dialog blocks the form until either callback dismisses it.
        preferencesUtil.showLoading();
        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        service.shareCoinsWithFriend(preferencesUtil.getUserId(), coins,
                countryCodePicker.getSelectedCountryCode() + mobile).enqueue(new Callback<ShareCoinsModel>() {
            @Override
            public void onResponse(Call<ShareCoinsModel> call, Response<ShareCoinsModel> response) {
                preferencesUtil.dismissLoading();
                // Here success is a string compared with "true"; a missing value counts as a
                // failure.
                if (response.isSuccessful() && "true".equals(response.body().getShareSuccess())) {
                    // The reply's balance replaces the stored one before showInfo reads it.
                    preferencesUtil.setUserCoins(response.body().getUserCoins());
                    showInfo();
                    preferencesUtil.showSuccess(response.body().getShareCoinsMsg());
                } else if (response.isSuccessful()) {
                    preferencesUtil.showDialog(response.body().getShareCoinsMsg());
                } else {
                    // On a non-2xx reply, the HTTP reason phrase is shown.
                    preferencesUtil.showDialog(response.message());
                }
            }

            @Override
            public void onFailure(Call<ShareCoinsModel> call, Throwable t) {
                preferencesUtil.dismissLoading();
                preferencesUtil.showDialog("Please check your internet connection and try again.");
            }
        });
    }
}
