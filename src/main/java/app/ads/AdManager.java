/*
 * Shows the fallback interstitial behind a screen's ad gate and keeps one loaded ad cached in a
 * static field for the next gate. loadAd fills the cache asynchronously. showInterstitial takes
 * the cached ad, empties the cache and shows the ad. It reports back through the AdCallback, and
 * it sends onAdSkipped whenever no ad can be shown, so the screen always goes on. After a
 * dismissal it loads a replacement. The isAdShowing flag is shared with FullScreenHandler, so the
 * two interstitial paths never overlap.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The fallback interstitial (unit AdChecker.middleAdId) that screens show through an AdCallback:
 * onAdShown when it appears, onAdClosed when it is closed, onAdSkipped when there is none to show.
 */
public class AdManager {
    public static AdManager instance;
    /**
     * Set by a successful load and cleared when a load fails or when the ad is taken for showing,
     * so one loaded ad is shown at most once.
     */
    public static InterstitialAd interstitialAd;
    /** An interstitial is on screen. */
    public static boolean isAdShowing;
    /**
     * An ad was shown from a screen: the screen resumes its pending action when it restarts. The
     * callback's onAdClosed/onAdSkipped resumes it too, so the flag is cleared before them.
     */
    public static boolean adShown;

    /** Loads the next interstitial into the cache; callback (may be null) hears the outcome. */
    public static void loadAd(Context context, final InterstitialAdLoadCallback callback) {
        // The result arrives later on the SDK callback. If calls overlap, the cache holds
        // whichever result came back last.
        InterstitialAd.load(context, AdChecker.middleAdId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        if (callback != null) {
                            callback.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AdManager", "onAdFailedToLoad >> " + loadAdError.getMessage());
                        interstitialAd = null;
                        if (callback != null) {
                            callback.onAdFailedToLoad(loadAdError);
                        }
                    }
                });
    }

    public static void showInterstitial(final Activity activity, final AdCallback callback) {
        // The ad is read into a local first, so the checks below and the show act on the same
        // instance.
        final InterstitialAd ad = interstitialAd;
        // A skip here leaves the cached ad in place for a later gate, whether it was caused by an
        // ad already on screen or by ads not being allowed.
        if (isAdShowing || !AdChecker.shouldShowAds(activity)) {
            adShown = false;
            callback.onAdSkipped();
            return;
        }
        if (ad == null) {
            // Nothing cached: go on now and have one ready for the next gate.
            loadAd(activity, null);
            adShown = false;
            callback.onAdSkipped();
            return;
        }
        // The cache is emptied before showing, so a second gate reached during this ad finds
        // nothing and skips instead of reusing a spent ad.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isAdShowing = true;
                callback.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isAdShowing = false;
                // The next ad is requested only after a dismissal. After a failed show the cache
                // stays empty until the next gate finds it empty and starts a load.
                loadAd(activity, null);
                adShown = false;
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isAdShowing = false;
                adShown = false;
                callback.onAdSkipped();
            }
        });
        ad.show(activity);
    }
}
