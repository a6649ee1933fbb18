package app.listeners;

import android.util.Log;

import app.ads.AdChecker;
import com.android.datarecovery.SplashActivity;

import d.f.b.b.g.c_2;
import d.f.b.b.g.h;

public class ConfigFetchListener implements c_2<Boolean> {

    public final SplashActivity activity;

    public ConfigFetchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(h<Boolean> task) {
        // Runs whatever the task's outcome, since task is never read; remoteConfig.c() is called
        // before any value is taken.
        activity.remoteConfig.c();
        try {
            activity.remoteConfig.f("Admob_Appid_RecycleBin");
            AdChecker.nativeAdId = activity.remoteConfig.f("Admob_Native_RecycleBin");
            AdChecker.bannerAdId = activity.remoteConfig.f("Admob_Banner_RecycleBin");
            AdChecker.splashAdId = activity.remoteConfig.f("Admob_Interstitial_Splash_RecycleBin");
            AdChecker.middleAdId = activity.remoteConfig.f("Admob_Interstitial_Middle_RecycleBin");
            AdChecker.appOpenAdId = activity.remoteConfig.f("Admob_App_Open_Ads_RecycleBin");
            // Read with d rather than f, unlike the id keys above.
            AdChecker.fullAdsEnabled = activity.remoteConfig.d("FullAdsTF_RecycleBin");
            // parseInt throws on a non-numeric value, and the catch then skips every later line.
            // Fields assigned above keep their new values, while middleAdCounter and all the logs
            // are skipped.
            AdChecker.middleCounter = Integer.parseInt(activity.remoteConfig.f("Admob_Interstitial_Middle_Counter_RecycleBin"));
            AdChecker.middleAdCounter = Integer.parseInt(activity.remoteConfig.f("Admob_Interstitial_Middle_Counter_RecycleBin"));

            Log.e("id_appid", activity.remoteConfig.f("Admob_Appid_RecycleBin"));
            Log.e("id_native", activity.remoteConfig.f("Admob_Native_RecycleBin"));
            Log.e("id_banner", activity.remoteConfig.f("Admob_Banner_RecycleBin"));
            Log.e("id_splash", activity.remoteConfig.f("Admob_Interstitial_Splash_RecycleBin"));
            Log.e("id_middle", activity.remoteConfig.f("Admob_Interstitial_Middle_RecycleBin"));
            Log.e("id_open", activity.remoteConfig.f("Admob_App_Open_Ads_RecycleBin"));
            Log.e("id_counter", activity.remoteConfig.f("Admob_Interstitial_Middle_Counter_RecycleBin"));
            Log.e("id_counter1", activity.remoteConfig.f("Admob_Interstitial_Middle_Counter_RecycleBin"));
            Log.e("id_tf", activity.remoteConfig.f("FullAdsTF_RecycleBin"));

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
