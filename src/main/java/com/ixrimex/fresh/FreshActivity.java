/*
 * Shows a one-message screen from empty_layout. The message comes from PreferencesUtil and the
 * reload button is relabelled. A tap passes the stored new-package value to rate and then requests
 * an interstitial ad.
 */
package com.ixrimex.fresh;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrimex.R;

import utils.PreferencesUtil;

public class FreshActivity extends AppCompatActivity {

    @BindView(R.id.reload)
    Button install_btn;
    @BindView(R.id.empty_msg)
    TextView install_msg;
    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_layout);
        // Must follow setContentView so the bound views exist; before this, install_btn and
        // install_msg are null.
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        install_msg.setText(preferencesUtil.get_new_app_msg());
        install_btn.setText("Install New App");

        install_btn.setOnClickListener(view -> {
            preferencesUtil.rate(preferencesUtil.get_new_package());
            preferencesUtil.showInterstitialAd();
        });
    }
}
