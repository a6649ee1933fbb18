/*
 * Decides what follows the splash screen. If AdChecker allows ads and they were not removed by
 * purchase, it shows either the custom full-screen dialog or a Google interstitial loaded with
 * AdLoadCallback, depending on fullAdsEnabled. Otherwise it calls navigateNext at once.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdChecker;
import app.ads.AdUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SplashAdRunner implements Runnable {
    public final SplashActivity activity;

    public SplashAdRunner(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AdChecker.shouldShowAds(activity.appContext) && !AdUtils.isAdsRemoved(activity)) {
            if (!AdChecker.fullAdsEnabled) {
                // The dialog's delete callback is the path that dismisses it and moves on;
                // setCancelable(false) keeps back presses from closing it some other way.
                activity.fullAdsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                    @Override
                    public void delete() {
                        activity.fullAdsDialog.dismiss();
                        activity.navigateNext();
                    }
                });
                activity.fullAdsDialog.setCancelable(false);
                try {
                    // The cast requires appContext to be a FragmentActivity; a failed cast or a
                    // failed show is caught, and navigateNext runs so the splash does not stay on
                    // screen.
                    activity.fullAdsDialog.show(((FragmentActivity) activity.appContext).getSupportFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.navigateNext();
                }
            } else if (AdChecker.shouldShowAds(activity.getApplicationContext()) && !AdUtils.isAdsRemoved(activity)) {
                InterstitialAd.load(activity, AdChecker.splashAdId, new AdRequest.Builder().build(), new AdLoadCallback(activity));
            } else {
                activity.navigateNext();
            }
        } else {
            activity.navigateNext();
        }
    }
}
