/*
 * Keeps the signed-in user's profile, coin balance, spin counters, spin timestamps and ad settings
 * in one private SharedPreferences file, and adds small UI, network and ad helpers around it.
 * Timestamps are stored as strings in the pattern "MM/dd/yyyy hh:mm:ss a" in the default locale,
 * and the remaining-time methods parse both the stored value and the current time with that same
 * pattern before subtracting. Ad objects, the ad type and the click counter are static fields of
 * AdConstants, so every instance shares them. showInterstitialAd dereferences the ad object that
 * initAd creates, so initAd has to run first for the chosen network.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ixrimex.R;
import com.ixrimex.ad.AdConstants;
import com.ixrimex.login.LoginModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PreferencesUtil {

    /**
     * Opened once in the constructor; every setter below commits synchronously, so a value is on
     * disk when the setter returns.
     */
    SharedPreferences preferences;
    Context context;

    public PreferencesUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("free_data_prefs", Context.MODE_PRIVATE);
    }

    public void clearPreferences() {
        // Reopens the file by the same name instead of using the field, so it empties the same
        // store, including the push token, package name and app message, not only the user data.
        SharedPreferences sharedPreferences = context.getSharedPreferences("free_data_prefs", context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void setIsUserLogin(boolean isUserLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_login", isUserLogin);
        editor.commit();
    }

    public Boolean getIsUserLogin() {
        return preferences.getBoolean("is_login", false);
    }

    /**
     * All values go through one editor and one commit, so they are written together. The two
     * limits are stored as strings and are parsed back to int only by their getters.
     */
    public void saveLoggedUser(LoginModel loginModel) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_id", loginModel.getUserId());
        editor.putString("full_name", loginModel.getFullName());
        editor.putString("user_mobile", loginModel.getUserMobile());
        editor.putInt("user_coins", loginModel.getUserCoins());
        editor.putString("free_spin_last_time", loginModel.getFreeSpinLastTime());
        editor.putString("ad_spin_last_time", loginModel.getAdSpinLastTime());
        editor.putString("last_shared_coins_date", loginModel.getLastSharedCoinsDate());
        editor.putInt("free_spins_remaining", loginModel.getFreeSpinsRemainingToday());
        editor.putInt("ad_spins_remaining", loginModel.getAdSpinsRemainingToday());
        editor.putString("max_clicks_for_ad_to_show", loginModel.getMaxClicksToShowAdAfter());
        editor.putString("max_shareable_coin", loginModel.getMaxShareableCoinsPerDay());
        editor.commit();
    }


    public void setPushNotificationToken(String pushNotificationToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("push_token", pushNotificationToken);
        editor.commit();
    }

    public String getPushNotificationToken() {
        return preferences.getString("push_token", "");
    }

    /**
     * Looks only at the first character. An empty string throws StringIndexOutOfBoundsException
     * and null throws NullPointerException, so callers must pass a non-empty number.
     */
    public boolean startByZero(String number) {
        char firstNumber = number.charAt(0);
        if(firstNumber == '0') {
            return true;
        } else {
            return false;
        }
    }

    public void setMaxClicksToShowAdAfter(String maxClicks) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("max_clicks_for_ad_to_show", maxClicks);
        editor.commit();
    }

    public int getMaxClicksToShowAdAfter() {
        // With no saved value this parses "0", which makes showInterstitialAd show an ad on every
        // call. A stored value that is not a whole number throws NumberFormatException here and in
        // any caller.
        return Integer.parseInt(preferences.getString("max_clicks_for_ad_to_show", "0"));
    }

    public int getMaxShareAbleCoins() {
        // Parsed like the click limit, so a non-numeric stored string throws, and an unset value
        // reads as 0.
        return Integer.parseInt(preferences.getString("max_shareable_coin", "0"));
    }


    public String getUserId() {
        // "-1" marks that no user has been saved, or that the store was cleared.
        return preferences.getString("user_id", "-1");
    }

    public String getFullName() {
        return preferences.getString("full_name", "");
    }

    public String getUserMobile() {
        return preferences.getString("user_mobile", "");
    }

    public void setUserCoins(int userCoins) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_coins", userCoins);
        editor.commit();
    }
    public int getUserCoins() {
        return preferences.getInt("user_coins", 0);
    }


    public void setFreeSpinLastTime(String freeSpinLastTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("free_spin_last_time", freeSpinLastTime);
        editor.commit();
    }

    public String getFreeSpinLastTime() {
        return preferences.getString("free_spin_last_time", "");
    }

    public void setAdSpinLastTime(String adSpinLastTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ad_spin_last_time", adSpinLastTime);
        editor.commit();
    }

    public String getAdSpinLastTime() {
        return preferences.getString("ad_spin_last_time", "");
    }


    public void setAdSpinsRemaining(int adSpinsRemaining) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ad_spins_remaining", adSpinsRemaining);
        editor.commit();
    }

    public int getAdSpinsRemaining() {
        return preferences.getInt("ad_spins_remaining", 0);
    }

    public void setFreeSpinsRemaining(int freeSpinsRemaining) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("free_spins_remaining", freeSpinsRemaining);
        editor.commit();
    }

    public int getFreeSpinsRemaining() {
        return preferences.getInt("free_spins_remaining", 0);
    }

    /**
     * Hours are not wrapped at 24, and each lower field is what remains after removing the larger
     * unit. For example, 3,725,000 ms gives 1 hour, then 62 − 60 = 2 minutes, then 3725 − 3720 = 5
     * seconds, which is "01:02:05". There is no clamping, so a negative difference yields negative
     * fields.
     */
    public String getTimeFromMilliSeconds(long milliSeconds) {

        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }


    /**
     * Returns the stored ad-spin time minus now. The result is positive while the stored moment is
     * still ahead, and zero or negative once it has passed.
     */
    public long getTimeRemainingForNextAdSpinInMilliseconds(){
        String lastRetrievedTime = getAdSpinLastTime();
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        // Now is formatted and then parsed back, so both operands lose milliseconds in the same
        // way and the difference is in whole seconds.
        String currentTimeFormatted = dateFormat.format(date);

        Date lastRetrieDateFormate= null;
        Date currentTimeDateFormate= null;
        try {
            lastRetrieDateFormate = dateFormat.parse(lastRetrievedTime);
            currentTimeDateFormate = dateFormat.parse(currentTimeFormatted);


        } catch (ParseException e) {
            // No stored time, or one that does not parse here: the spin counts as open now.
            e.printStackTrace();
            return 0;
        }

        return lastRetrieDateFormate.getTime() - currentTimeDateFormate.getTime();
    }

    /**
     * Same calculation as the ad-spin version, using the free-spin timestamp.
     */
    public long getTimeRemainingForNextFreeSpinInMilliseconds(){
        String lastRetrievedTime = getFreeSpinLastTime();
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        String currentTimeFormatted = dateFormat.format(date);

        Date lastRetrieDateFormate= null;
        Date currentTimeDateFormate= null;
        try {
            lastRetrieDateFormate = dateFormat.parse(lastRetrievedTime);
            currentTimeDateFormate = dateFormat.parse(currentTimeFormatted);


        } catch (ParseException e) {
            e.printStackTrace();
            // An empty or unparseable free-spin time gives 0 instead of throwing.
            return 0;
        }

        return lastRetrieDateFormate.getTime() - currentTimeDateFormate.getTime();
    }

    /**
     * Same difference as getTimeRemainingForNextAdSpinInMilliseconds, but formatted with
     * getTimeFromMilliSeconds.
     */
    public String getTimeRemainingForNextAdSpin(){
        String lastRetrievedTime = getAdSpinLastTime();
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        String currentTimeFormatted = dateFormat.format(date);

        Date lastRetrieDateFormate= null;
        Date currentTimeDateFormate= null;
        try {
            // An empty stored time is replaced with the current time, so the difference is 0 and
            // the result reads "00:00:00". The parse exception path is then not needed for this
            // case.
            if(lastRetrievedTime.equals(""))
                lastRetrievedTime = getCurrentTimeOnly();

            lastRetrieDateFormate = dateFormat.parse(lastRetrievedTime);
            currentTimeDateFormate = dateFormat.parse(currentTimeFormatted);


        } catch (ParseException e) {
            e.printStackTrace();
            return getTimeFromMilliSeconds(0);
        }

        return getTimeFromMilliSeconds(lastRetrieDateFormate.getTime() - currentTimeDateFormate.getTime());
    }

    /**
     * Unlike the ad-spin variant, an empty stored time is not replaced with now here; it fails to
     * parse and reads "00:00:00" as well.
     */
    public String getTimeRemainingForNextFreeSpin(){

        String lastRetrievedTime = getFreeSpinLastTime();
        // Uses the same pattern and locale as dateFormat below, so a stored value written by
        // getCurrentDateTime always parses here.
        String currentTime = getCurrentDateTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());

        Date lastRetrieDateFormate= null;
        Date currentTimeDateFormate= null;
        try {
            lastRetrieDateFormate = dateFormat.parse(lastRetrievedTime);
            currentTimeDateFormate = dateFormat.parse(currentTime);

        } catch (ParseException e) {
            e.printStackTrace();
            return getTimeFromMilliSeconds(0);
        }

        return getTimeFromMilliSeconds(lastRetrieDateFormate.getTime() - currentTimeDateFormate.getTime());
    }

    /**
     * Produces the string format that the spin timestamps are stored in and compared against.
     */
    public String getCurrentDateTime() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        String formattedDate = df.format(c);
        return formattedDate;
    }

    /**
     * Despite its name, this returns the full date and time in the same pattern as
     * getCurrentDateTime. getTimeRemainingForNextAdSpin depends on this, because it parses the
     * result with that pattern.
     */
    public String getCurrentTimeOnly() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        String formattedTime = df.format(c);
        return formattedTime;
    }

    /**
     * Returns the given time moved one hour earlier, in the same pattern. For example, 01:30:00 PM
     * becomes 12:30:00 PM on the same day, and 12:30:00 AM becomes 11:30:00 PM on the day before.
     */
    public String getLastAdSpinTime(String dateTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateTime));
        } catch (ParseException e) {
            // On a parse failure the calendar still holds the current time, so the method returns
            // one hour before now instead of failing.
            e.printStackTrace();
        }
        // Calendar.add carries into the date, so stepping back across midnight also moves the day
        // back.
        calendar.add(Calendar.HOUR, -1);
        String formattedTime = dateFormat.format(calendar.getTime());

        return formattedTime;
    }

    /**
     * Like getLastAdSpinTime but moves back one whole day. An unparseable input likewise yields
     * the same moment yesterday.
     */
    public String getLastFreeSpinTime(String dateTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add carries into the month and year, so the day before the first of a month
        // lands on the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        String formattedTime = dateFormat.format(calendar.getTime());

        return formattedTime;
    }

    public String getTodayDate() {
        Date c = Calendar.getInstance().getTime();
        // Day-first and date-only, unlike the month-first timestamp pattern. Its results are not
        // interchangeable with the spin timestamps, and those parsers cannot read them.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedTime = df.format(c);
        return formattedTime;
    }






    /**
     * Created on the first showLoading call and reused afterwards, one per instance, so repeated
     * calls show the same HUD instead of stacking new ones.
     */
    KProgressHUD kProgressHUD;
    public void showLoading() {

        if(kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setAutoDismiss(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        } else {
            kProgressHUD.show();
        }
    }

    public void dismissLoading() {
        // Safe to call before any showLoading, since nothing has been created yet.
        if(kProgressHUD != null)
            kProgressHUD.dismiss();
    }


    public void showDialog(String message) {
        // Uses the app's dialog theme. The only button just closes the dialog and has no follow-up
        // action.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                context, R.style.MyDialogTheme);
        mBuilder.setTitle("Error alert");
        mBuilder.setMessage(message);
        mBuilder.setPositiveButton("OK"
                , (dialog, which) -> dialog.dismiss()
        );
        mBuilder.show();
    }

    public void showSuccess(String message) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                context, R.style.MyDialogTheme);
        mBuilder.setTitle("Operation Successful");
        mBuilder.setMessage(message);
        mBuilder.setPositiveButton("OK"
                , (dialog, which) -> dialog.dismiss()
        );
        mBuilder.show();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network. The network info is read twice, once for
        // the null check and once for the connected flag.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public void rate(String packagename) {
        // Opens the store listing for the given package through a market: URI. If no installed app
        // handles that scheme, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
    }


    public void set_new_package(String package_name) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("package_name", package_name);
        editor.commit();
    }

    public String get_new_package() {
        // Until set_new_package stores a value, this returns the running app's own package name.
        return preferences.getString("package_name", context.getPackageName());
    }


    public void set_new_app_msg(String new_app_msg) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("new_app_msg", new_app_msg);
        editor.commit();
    }

    public String get_new_app_msg() {
        return preferences.getString("new_app_msg", "");
    }

    /**
     * Chooses the ad network by a case-insensitive match on AdConstants.ad_type. A null or
     * unrecognised type sets nothing up, which leaves the ad fields as they were.
     */
    public void initAd() {
        if(AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // Each call replaces the shared admob ad object and starts loading a fresh
            // interstitial.
            AdConstants.admobInterstitialAd = new InterstitialAd(context);
            AdConstants.admobInterstitialAd.setAdUnitId(AdConstants.admob_interstitial_ad);
            AdConstants.admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            // The listener is attached after loadAd is called. Its only behaviour is to reload
            // when an ad is closed, so the next show finds a loaded ad.
            AdConstants.admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    // Load the next interstitial once the current one is closed.
                    AdConstants.admobInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        } else if(AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            AudienceNetworkAds.initialize(context);
            // Each call replaces the shared Facebook interstitial. Its listener is passed through
            // the load config below rather than set on the ad.
            AdConstants.fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, AdConstants.facebook_interstitial_ad);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    AdConstants.fbInterstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Starts the first load. Later loads come from the dismissed callback, which reuses
            // the configuration already attached to this ad.
            AdConstants.fbInterstitialAd.loadAd(
                    AdConstants.fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    /**
     * For each network, an ad is shown only when the device is online and the ad has loaded. With
     * a click limit of 0 or less, every call qualifies. With a limit N > 0, only calls where the
     * counter is a multiple of N qualify. For example, with N = 3, counter values 0, 3 and 6 show
     * an ad, while 1, 2, 4 and 5 skip. The limit is re-read from preferences on each check.
     */
    public void showInterstitialAd() {
        if(AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("admob")) {
            // Because && short-circuits, the ad object is not touched when offline or when the
            // limit is positive. It is touched in every other case, so initAd must have created
            // it.
            if(isNetworkConnected() && getMaxClicksToShowAdAfter() <= 0 && AdConstants.admobInterstitialAd.isLoaded() ) {
                AdConstants.admobInterstitialAd.show();
            } else if(isNetworkConnected() && getMaxClicksToShowAdAfter() > 0 &&
                    AdConstants.admobInterstitialAd.isLoaded() && AdConstants.interstitialAdCounter % getMaxClicksToShowAdAfter() == 0) {
                AdConstants.admobInterstitialAd.show();
            }
        } else if(AdConstants.ad_type != null && AdConstants.ad_type.equalsIgnoreCase("facebook")) {
            if(isNetworkConnected() && getMaxClicksToShowAdAfter() <= 0 && AdConstants.fbInterstitialAd.isAdLoaded() ) {
                AdConstants.fbInterstitialAd.show();
            } else if(isNetworkConnected() && getMaxClicksToShowAdAfter() > 0 &&
                    AdConstants.fbInterstitialAd.isAdLoaded() && AdConstants.interstitialAdCounter % getMaxClicksToShowAdAfter() == 0) {
                AdConstants.fbInterstitialAd.show();
            }
        }

        // Runs on every call, whether or not an ad was shown and even when no ad type is set. The
        // check above uses the count from before this call's increment.
        AdConstants.interstitialAdCounter++;

    }


}
