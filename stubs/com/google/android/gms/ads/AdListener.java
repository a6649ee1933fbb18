// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads 20.x): ad events of banners
// and AdLoader; every method is optional.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
