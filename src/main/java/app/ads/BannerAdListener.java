package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the banner in AdUtils.bannerView: shows it once it has an ad, hides it when none loads.
 */
public class BannerAdListener extends AdListener {

    @Override
    public void onAdLoaded() {
        if (AdUtils.bannerView != null) {
            AdUtils.bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Admob--- banner", "onAdFailedToLoad >> " + loadAdError.getMessage());
        if (AdUtils.bannerView != null) {
            AdUtils.bannerView.setVisibility(View.GONE);
        }
    }
}
