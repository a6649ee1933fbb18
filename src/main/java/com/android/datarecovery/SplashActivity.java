/*
 * Splash screen that loads remote config into the static ad settings, starts ad and billing setup,
 * and checks storage permissions, then sends the user on to the premium, PIN or main screen.
 * onSetup runs all of these in turn; the permission outcome and the ad and billing results come
 * back through listener objects built around this activity. navigateNext picks the next screen and
 * finishes the splash. postNavigateDelayed and onRestart are the other ways navigation is started.
 */
package com.android.datarecovery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdUtils;
import app.core.base.BaseActivity;

import butterknife.BindView;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.lock.PinActivity;
import com.app.data.recover.bin.recycle.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.ads.AdChecker;
import app.core.ads.AdsInitListener;
import app.ads.AdManager;
import app.billing.PurchaseHelper;
import app.cache.FileUtils;
import app.permission.PermissionActivity;
import com.android.billingclient.api.Purchase;
import app.listeners.ConfigFetchListener;
import app.listeners.SplashAdRunner;
import app.listeners.SplashBillingCallback;
import app.listeners.SplashBillingListener;
import app.listeners.SplashPermissionCallback;
import app.listeners.SplashStateListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.tv_thanks)
    public TextView tvThanks;


    public InterstitialAd splashAd;
    public Context appContext;

    public PurchaseHelper billingClient;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Set when the billing client was not connected during onSetup, so the "inapp" purchase query
     * has not run yet.
     */
    public boolean inAppCheckPending;
    public List<Purchase> skuDetailsList;


    public FullCustomAdsDailog fullAdsDialog;


    /**
     * Posts a SplashAdRunner for this activity to run after 2000 ms. The Handler is bound to the
     * looper of the calling thread.
     */
    public static void postNavigateDelayed(SplashActivity activity) {
        new Handler().postDelayed(new SplashAdRunner(activity), 2000L);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * Assumed to be called by BaseActivity once the layout is in place. The order is config, ads,
     * billing, then permissions.
     */
    @Override
    public void onSetup() {


        appContext = this;

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A 1 s minimum fetch interval means almost every launch asks for fresh values. A fetch
        // gives up after 5 s.
        settingsBuilder.setMinimumFetchIntervalInSeconds(1L);
        settingsBuilder.setFetchTimeoutInSeconds(5L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // These reads happen before fetchAndActivate completes, so they see the last activated
        // values or the XML defaults. An empty string leaves the current AdChecker value in place.
        if (!remoteConfig.getString("Admob_Native_RecycleBin").isEmpty()) {
            AdChecker.nativeAdId = remoteConfig.getString("Admob_Native_RecycleBin");
        }
        if (!remoteConfig.getString("Admob_Banner_RecycleBin").isEmpty()) {
            AdChecker.bannerAdId = remoteConfig.getString("Admob_Banner_RecycleBin");
        }
        if (!remoteConfig.getString("Admob_Interstitial_Splash_RecycleBin").isEmpty()) {
            AdChecker.splashAdId = remoteConfig.getString("Admob_Interstitial_Splash_RecycleBin");
        }

        if (!remoteConfig.getString("Admob_Interstitial_Middle_RecycleBin").isEmpty()) {
            AdChecker.middleAdId = remoteConfig.getString("Admob_Interstitial_Middle_RecycleBin");
        }
        if (!remoteConfig.getString("Admob_App_Open_Ads_RecycleBin").isEmpty()) {
            AdChecker.appOpenAdId = remoteConfig.getString("Admob_App_Open_Ads_RecycleBin");
        }

        // The counter arrives as a string. A non-numeric value makes parseInt throw here, inside
        // onSetup.
        if (!remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin").isEmpty()) {
            AdChecker.middleAdCounter = Integer.parseInt(remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin"));
        }

        // The emptiness check runs on the string form, but the value that is stored is the parsed
        // boolean.
        if (!remoteConfig.getString("FullAdsTF_RecycleBin").isEmpty()) {
            AdChecker.fullAdsEnabled = remoteConfig.getBoolean("FullAdsTF_RecycleBin");
        }

        Log.e("id_appid", remoteConfig.getString("Admob_Appid_RecycleBin"));
        Log.e("id_native", remoteConfig.getString("Admob_Native_RecycleBin"));
        Log.e("id_banner", remoteConfig.getString("Admob_Banner_RecycleBin"));
        Log.e("id_splash", remoteConfig.getString("Admob_Interstitial_Splash_RecycleBin"));
        Log.e("id_middle", remoteConfig.getString("Admob_Interstitial_Middle_RecycleBin"));
        Log.e("id_open", remoteConfig.getString("Admob_App_Open_Ads_RecycleBin"));

        Log.e("id_counter", remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin"));
        Log.e("id_counter1", remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin"));

        Log.e("id_tf", remoteConfig.getString("FullAdsTF_RecycleBin"));


        // The result of this fetch is handled only by ConfigFetchListener. The reads above do not
        // see it on this launch.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ConfigFetchListener(this));

        // The ad SDK is set up only when ads should be shown. The AdManager singleton is created
        // the first time it is needed.
        if (AdChecker.shouldShowAds(this)) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager();
            }
            try {
                AdUtils.initAds(SplashActivity.this,
                        new AdsInitListener(SplashActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AdChecker.shouldShowAds(appContext);

        // The three listeners get this activity and receive billing results, state changes and
        // purchase updates.
        billingClient = new PurchaseHelper(this, new SplashBillingCallback(this)
                , new SplashStateListener(this), new SplashBillingListener(this));

        // Purchases can only be queried on a connected client.
        if (billingClient.connected) {
            billingClient.queryPurchases("inapp");
        } else {
            inAppCheckPending = true;
        }


        // The storage permissions and callback are stored on the activity, so the permission
        // result can be routed to SplashPermissionCallback.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        this.permissions = permissions;
        this.callback = new SplashPermissionCallback(this);
        // Only the permissions that are not granted yet are requested
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // 0 is PackageManager.PERMISSION_GRANTED. Below API 23 nothing is added, so the
            // callback fires at once.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, permission) != 0) {
                missingPermissions.add(permission);
            }
        }
        // When nothing is missing, onGranted is called directly and no system dialog appears.
        if (missingPermissions.isEmpty()) {
            PermissionActivity.PermissionCallback grantedCallback = this.callback;
            if (grantedCallback != null) {
                grantedCallback.onGranted();
            }
        } else {
            // Only the missing permissions are asked for, under request code 200. For example, if
            // READ is granted and WRITE is not, only WRITE goes in the array.
            ActivityCompat.requestPermissions(this,
                    missingPermissions.toArray(new String[missingPermissions.size()]), 200);
        }


    }

    /**
     * Chooses the next screen and then finishes the splash. Any exception is printed and
     * swallowed, so the splash stays open.
     */
    public void navigateNext() {
        try {

            FileUtils.installDiskIo();

            // Users who are not premium always go to PremiumActivity, with
            // MainActivity.premiumForced cleared.
            if (!AdUtils.isPremium(appContext)) {

                if (AdUtils.isPremium(appContext))
                    Toast.makeText(appContext, "Already Subscribed ", Toast.LENGTH_SHORT).show();
                else {
                    MainActivity.premiumForced = false;
                    openActivity(PremiumActivity.class);
                }

            } else {

                // Premium users see the PIN screen only when a security answer exists and the app
                // lock is on.
                if (SecurityActivity.getSecurityAnswer(getApplicationContext()) != null && AdUtils.isAppLocked(appContext)) {
                    openActivity(PinActivity.class);
                } else {
                    // These flags clear the task, so MainActivity becomes its root and Back does
                    // not return to the splash.
                    startActivity(
                            new Intent(this, MainActivity.class)
                                    .addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    );
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                }

            }


            // Runs after every branch, so the splash is removed whichever screen was opened.
            finish();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }



    @Override
    public void onRestart() {
        super.onRestart();
        // When returning to the splash with adShown set, navigation runs once. The flag is
        // then cleared so later restarts do not navigate again.
        if (AdManager.adShown) {
            navigateNext();
            AdManager.adShown = false;
        }
    }

}
