/*
 * Creates an account from a full name, mobile number, password, the device's push token and an
 * optional referrer number. onClick validates the form locally, adds each number's own country
 * code and sends it. A true status shows the server's message and closes the screen. Anything else
 * shows a dialog and keeps the form.
 */
package com.ixrimex.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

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

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.user_full_name)
    EditText full_name_edt;
    @BindView(R.id.user_mobile)
    EditText mobile_edt;
    @BindView(R.id.user_password)
    EditText password_edt;
    @BindView(R.id.user_coupon)
    EditText coupon_edt;
    @BindView(R.id.sign_up)
    Button sign_up_btn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;
    /**
     * A separate picker, so the referrer's country can differ from the user's.
     */
    @BindView(R.id.ccp2)
    CountryCodePicker referralCountryCodePicker;
    @BindView(R.id.native_ad_container_admob)
    FrameLayout nativeAdLayoutAdmob;

    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        sign_up_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only sign_up is given this listener, so onClick reads the form straight away without
        // checking the view.
        String fullName = full_name_edt.getText().toString().trim();
        String mobile = mobile_edt.getText().toString().trim();
        String password = password_edt.getText().toString();
        String referrer = coupon_edt.getText().toString().trim();
        // The referrer may be blank; only these three fields are required.
        if (fullName.equals("") || mobile.equals("") || password.equals("")) {
            preferencesUtil.showToast("Please fill in all fields.");
            return;
        }
        // The referrer is checked only when one is entered; a blank referrer skips startByZero.
        if (preferencesUtil.startByZero(mobile) || (!referrer.equals("") && preferencesUtil.startByZero(referrer))) {
            preferencesUtil.showToast("Please enter mobile numbers without the leading 0.");
            return;
        }
        // A blank referrer is sent as an empty string, without a country code.
        if (!referrer.equals("")) {
            referrer = referralCountryCodePicker.getSelectedCountryCode() + referrer;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Disabled until the reply or failure arrives, so repeated taps cannot register twice.
        sign_up_btn.setEnabled(false);
        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        service.registerUser(fullName, countryCodePicker.getSelectedCountryCode() + mobile, password,
                preferencesUtil.getPushNotificationToken(), referrer).enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                progressBar.setVisibility(View.GONE);
                sign_up_btn.setEnabled(true);
                // A missing status counts as a failure, because Boolean.TRUE.equals does not unbox
                // it.
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body().getStatus())) {
                    // Back to the login screen, which started this one.
                    preferencesUtil.showToast(response.body().getMessage());
                    RegisterActivity.this.finish();
                } else if (response.isSuccessful()) {
                    preferencesUtil.showDialog(response.body().getMessage());
                } else {
                    // On a non-2xx reply, the HTTP reason phrase is shown.
                    preferencesUtil.showDialog(response.message());
                }
            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                sign_up_btn.setEnabled(true);
                preferencesUtil.showDialog("Please check your internet connection and try again.");
            }
        });
    }
}
