/*
 * Shows either the privacy policy or the terms page in a WebView, under a toolbar with an up arrow
 * and above an optional ad banner. onCreate binds the views, builds the banner, configures the
 * WebView and then picks the page from the launching intent. The WebViewClient keeps link
 * navigation inside the WebView. When a page finishes or fails to load, it closes the loading
 * indicator held by PreferencesUtil, and on failure it also shows the error text in a dialog.
 */
package com.ixrimex.privacy;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;

import utils.PreferencesUtil;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    LinearLayout bannerContainer;
    /**
     * Holds only the Facebook banner; the AdMob banner is a local variable inside initBanner.
     */
    AdView adView;
    private PreferencesUtil preferencesUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        // Must follow setContentView so that the bound ids exist in the inflated layout; every
        // later step uses the bound fields.
        ButterKnife.bind(this);
        preferencesUtil = new PreferencesUtil(this);
        // initBanner adds its view to bannerContainer, so it only works after bind.
        initBanner();

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            // Loading the URL in the same view and returning true keeps links inside this WebView
            // instead of handing them to an external browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                preferencesUtil.dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                preferencesUtil.dismissLoading();
                // Handle the error
                preferencesUtil.showDialog(description);
            }
        });

        // Only whether the "privacy" extra is present matters, not its value; any launch without
        // it shows the terms page.
        if(getIntent().hasExtra("privacy")){
            mTitle.setText("Privacy Policy");
            webview.loadUrl("http://policy-host.example/mobile_apps/lucky_wheel_game/privacy_policy.html");
        }else {
            mTitle.setText("Terms and Conditions");
            webview.loadUrl("http://policy-host.example/mobile_apps/lucky_wheel_game/terms_and_conditions.html");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. The method returns true for every item, so none falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void initBanner() {
        // The ad type is compared without regard to case, and a null type or any other value
        // leaves the banner area empty.
        if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdConstants.admob_banner_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerContainer.addView(adView);
        } else if (AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            // The Facebook banner is added to the layout before it loads, while the AdMob banner
            // above is loaded first and then added.
            adView = new AdView(this, AdConstants.facebook_banner_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }
    }
}
