/*
 * When the remote config fetch task completes, activates the fetched values and copies the ad unit
 * ids, the full-ads switch and the middle-ad counter into static AdChecker fields, then logs each
 * value. All reads and logs run in one try block. A failure at any step prints its stack trace and
 * skips every later assignment and log.
 */
package app.listeners;

import android.util.Log;

import app.ads.AdChecker;
import com.android.datarecovery.SplashActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigFetchListener implements OnCompleteListener<Boolean> {

    public final SplashActivity activity;

    public ConfigFetchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Runs whatever the task's outcome, since task is never read; remoteConfig.activate() is called
        // before any value is taken.
        activity.remoteConfig.activate();
        try {
            AdChecker.nativeAdId = activity.remoteConfig.getString("Admob_Native_RecycleBin");
            AdChecker.bannerAdId = activity.remoteConfig.getString("Admob_Banner_RecycleBin");
            AdChecker.splashAdId = activity.remoteConfig.getString("Admob_Interstitial_Splash_RecycleBin");
            AdChecker.middleAdId = activity.remoteConfig.getString("Admob_Interstitial_Middle_RecycleBin");
            AdChecker.appOpenAdId = activity.remoteConfig.getString("Admob_App_Open_Ads_RecycleBin");
            // Read with getBoolean rather than getString, unlike the id keys above.
            AdChecker.fullAdsEnabled = activity.remoteConfig.getBoolean("FullAdsTF_RecycleBin");
            // Integer.parseInt throws NumberFormatException on non-numeric text. A value of "3"
            // gives middleAdCounter 3, while "abc" jumps to the catch: the five ids and
            // fullAdsEnabled keep their new values, but the counter and all logs are skipped.
            AdChecker.middleAdCounter = Integer.parseInt(activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin"));

            // The app id is only logged here and is never stored in AdChecker. The counter key is
            // logged twice, under id_counter and id_counter1.
            Log.e("id_appid", activity.remoteConfig.getString("Admob_Appid_RecycleBin"));
            Log.e("id_native", activity.remoteConfig.getString("Admob_Native_RecycleBin"));
            Log.e("id_banner", activity.remoteConfig.getString("Admob_Banner_RecycleBin"));
            Log.e("id_splash", activity.remoteConfig.getString("Admob_Interstitial_Splash_RecycleBin"));
            Log.e("id_middle", activity.remoteConfig.getString("Admob_Interstitial_Middle_RecycleBin"));
            Log.e("id_open", activity.remoteConfig.getString("Admob_App_Open_Ads_RecycleBin"));
            Log.e("id_counter", activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin"));
            Log.e("id_counter1", activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_RecycleBin"));
            Log.e("id_tf", activity.remoteConfig.getString("FullAdsTF_RecycleBin"));

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
