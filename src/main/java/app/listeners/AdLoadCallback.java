package app.listeners;

import com.android.datarecovery.SplashActivity;

import app.ads.AdManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public AdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clears splashAd and sets adShown before asking AdManager to show, with
        // AdCallbackListener taking over navigation.
        activity.splashAd = null;
        AdManager.adShown = true;
        AdManager.showInterstitial(activity, new AdCallbackListener(activity));
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // splashAd is set before InterstitialCallback is attached, and that callback clears it
        // again.
        activity.splashAd = ad;
        activity.splashAd.show(activity);
        activity.splashAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
