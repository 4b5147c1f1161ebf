/*
 * Signs a user in with a country code plus mobile number and a password. login checks the fields
 * locally, then sends them through APIService. A reply with a true status saves the user, marks
 * the login in preferences and replaces this screen with the dashboard. Any other outcome shows a
 * dialog and leaves the form for another try.
 */
package com.ixrimex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrimex.R;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.register.RegisterActivity;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.user_mobile)
    EditText mobile_edt;
    @BindView(R.id.user_password)
    EditText password_edt;
    @BindView(R.id.sign_in)
    Button sign_in_btn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_register)
    TextView get_register_tv;
    @BindView(R.id.native_ad_container_admob)
    FrameLayout nativeAdLayoutAdmob;
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;

    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        sign_in_btn.setOnClickListener(this);
        get_register_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_register) {
            // Registration opens on top of this screen, which stays underneath for when
            // registration finishes.
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        } else if (view.getId() == R.id.sign_in) {
            login();
        }
    }

    private void login() {
        // The number is trimmed, but the password is kept as typed, so spaces in it count.
        String mobile = mobile_edt.getText().toString().trim();
        String password = password_edt.getText().toString();
        if (mobile.equals("") || password.equals("")) {
            preferencesUtil.showToast("Please fill in all fields.");
            return;
        }
        // Numbers that startByZero flags are rejected here, before any request is sent.
        if (preferencesUtil.startByZero(mobile)) {
            preferencesUtil.showToast("Please enter your mobile number without the leading 0.");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until a reply or a failure arrives, so one tap sends one
        // request.
        sign_in_btn.setEnabled(false);
        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        // The picker's code is joined directly to the number, with no separator.
        service.loginUser(countryCodePicker.getSelectedCountryCode() + mobile, password).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                progressBar.setVisibility(View.GONE);
                sign_in_btn.setEnabled(true);
                // Boolean.TRUE.equals treats a missing status as a failure instead of throwing on
                // unboxing.
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body().getStatus())) {
                    // The user is saved and the login flag set before the dashboard starts,
                    // because the dashboard reads the name, id and coins from preferences.
                    preferencesUtil.saveLoggedUser(response.body());
                    preferencesUtil.setIsUserLogin(true);
                    startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                    // Finished so that back from the dashboard does not return to the login form.
                    LoginActivity.this.finish();
                } else if (response.isSuccessful()) {
                    // A 2xx reply with a false or missing status carries the server's explanation
                    // in its message.
                    preferencesUtil.showDialog(response.body().getMessage());
                } else {
                    preferencesUtil.showDialog(response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                sign_in_btn.setEnabled(true);
                // Called on network or conversion errors. The button was re-enabled above, so the
                // user can retry.
                preferencesUtil.showDialog("Please check your internet connection and try again.");
            }
        });
    }
}
