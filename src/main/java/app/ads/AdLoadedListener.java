/*
 * Receives a native ad from the AdLoader that AdRefreshLoader stores in AdUtils.loader, caches it
 * in AdUtils.nativeAd and renders it into the given frame.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final FrameLayout layout;

    public AdLoadedListener(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // An ad that arrives while that loader still reports loading is dropped, neither cached
        // nor rendered.
        boolean isLoading = AdUtils.loader.isLoading();

        if (!isLoading) {
            AdUtils.nativeAd = unifiedNativeAd;
            AdUtils.renderAd(this.context, unifiedNativeAd, this.layout);
        }
    }
}
