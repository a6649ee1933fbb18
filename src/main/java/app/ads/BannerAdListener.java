/*
 * Shows the current banner only once an ad has filled it and hides it when loading fails, so an
 * empty banner never takes space.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the banner in AdUtils.bannerView: shows it once it has an ad, hides it when none loads.
 */
public class BannerAdListener extends AdListener {

    @Override
    public void onAdLoaded() {
        // Acts on AdUtils.bannerView as it is at callback time, which is the latest banner built.
        AdUtils.bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdUtils.bannerView.setVisibility(View.GONE);
    }
}
