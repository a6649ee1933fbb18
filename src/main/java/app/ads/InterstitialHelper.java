/*
 * Counts Back presses from the image previews and, on every Nth counted press, shows AdManager2's
 * cached interstitial on the current activity.
 */
package app.ads;

import android.app.Activity;

import com.android.Ads.AppOpenManager;

/**
 * Interstitial on leaving the image previews: every AdChecker.middleAdCounter-th Back shows the
 * interstitial AdManager2 has cached; reset() starts the count again.
 */
public class InterstitialHelper {
    public static int backCount;

    public static void show() {
        Activity activity = AppOpenManager.currentActivity;
        AdManager2 manager = AdManager2.instance;
        if (activity == null || manager == null || manager.interstitialAd == null
                || !AdChecker.shouldShowAds(activity) || backCount++ < AdChecker.middleAdCounter) {
            return;
        }
        backCount = 0;
        // The screen finishes right after, so nobody waits to navigate on this ad.
        manager.listener = null;
        manager.interstitialAd.show(activity);
    }

    public static void reset() {
        backCount = 0;
    }
}
