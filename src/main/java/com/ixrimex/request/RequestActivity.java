/*
 * Lets the user pick a package and send a request for it to a mobile number. The chosen package is
 * held in selectedPackage and shown by showPackage, which also prints its cost next to the stored
 * balance. The picker dialog lists prizesList in order, so the tapped index selects the matching
 * package. A successful reply stores the new balance and calls showPackage again to refresh the
 * text.
 */
package com.ixrimex.request;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrimex.R;
import com.ixrimex.ad.AppConstants;
import com.ixrimex.dashboard.Packages;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import network.APIService;
import network.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.PreferencesUtil;

/**
 * Requests one of the prize packages loaded by the dashboard (AppConstants.prizesList) for a mobile
 * number; the server takes the package's coins.
 */
public class RequestActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.info)
    TextView information;
    @BindView(R.id.requestType)
    TextView requestType;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.send_request)
    Button sendRequest;
    @BindView(R.id.native_ad_container_admob)
    FrameLayout nativeAdLayoutAdmob;
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;

    PreferencesUtil preferencesUtil;
    /**
     * Set in onCreate and again by the picker, so it is already set when sendRequest reads it.
     */
    Packages selectedPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_activity);
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        requestType.setOnClickListener(this);
        sendRequest.setOnClickListener(this);
        // Requires prizesList to hold at least one package, filled earlier by the dashboard;
        // get(0) throws on an empty list.
        showPackage(AppConstants.prizesList.get(0));
    }

    private void showPackage(Packages packages) {
        selectedPackage = packages;
        // Network and title are joined by a space, the same text the picker dialog shows for each
        // row.
        requestType.setText(packages.getPackageNetwork() + " " + packages.getPackageTitle());
        information.setText("This prize costs " + packages.getPackageCoins() + " coins. You have "
                + preferencesUtil.getUserCoins() + " coins.");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.requestType) {
            // Titles are built again on each tap, so they follow any refresh of prizesList. Index
            // i of titles matches index i of prizesList, which the item click relies on through
            // which.
            String[] titles = new String[AppConstants.prizesList.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = AppConstants.prizesList.get(i).getPackageNetwork() + " " + AppConstants.prizesList.get(i).getPackageTitle();
            }
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("Choose a prize")
                    .setItems(titles, (dialog, which) -> showPackage(AppConstants.prizesList.get(which)))
                    .show();
        } else if (view.getId() == R.id.send_request) {
            sendRequest();
        }
    }

    private void sendRequest() {
        String mobile = mobile_no.getText().toString().trim();
        if (mobile.equals("")) {
            preferencesUtil.showToast("Please enter the mobile number.");
            return;
        }
        if (preferencesUtil.startByZero(mobile)) {
            preferencesUtil.showToast("Please enter the mobile number without the leading 0.");
            return;
        }

        // A loading dialog replaces button disabling here, and both callbacks dismiss it.
        preferencesUtil.showLoading();
        APIService service = RetroInstance.getRetrofitClient().create(APIService.class);
        // Sends the user id, the picked country code joined to the number, and the chosen
        // package's id.
        service.requestCard(preferencesUtil.getUserId(), countryCodePicker.getSelectedCountryCode() + mobile,
                selectedPackage.getPackageId()).enqueue(new Callback<RequestModel>() {
            @Override
            public void onResponse(Call<RequestModel> call, Response<RequestModel> response) {
                preferencesUtil.dismissLoading();
                // Here success is a string compared with "true"; a missing value counts as a
                // failure.
                if (response.isSuccessful() && "true".equals(response.body().getSuccess())) {
                    preferencesUtil.setUserCoins(response.body().getUserCoins());
                    // Showing the same package again rewrites the info line with the balance just
                    // stored.
                    showPackage(selectedPackage);
                    preferencesUtil.showSuccess(response.body().getMessage());
                } else if (response.isSuccessful()) {
                    preferencesUtil.showDialog(response.body().getMessage());
                } else {
                    // On a non-2xx reply, the HTTP reason phrase is shown.
                    preferencesUtil.showDialog(response.message());
                }
            }

            @Override
            public void onFailure(Call<RequestModel> call, Throwable t) {
                preferencesUtil.dismissLoading();
                preferencesUtil.showDialog("Please check your internet connection and try again.");
            }
        });
    }
}
