/*
 * Accepts a native ad loaded by NativeAdLoader, caching it in AdState.nativeAd for reuse and
 * rendering it into the frame.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class RefreshAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final FrameLayout layout;

    public RefreshAdListener(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // Reads the loader saved in AdState; while it still reports loading, the ad is only logged
        // and is neither cached nor shown.
        boolean isLoading = AdState.loader.isLoading();

        if (isLoading) {
            Log.e("Admob--- sRefreshAd===", "isLoading >> ");
        } else {
            AdState.nativeAd = unifiedNativeAd;
            AdState.renderAd(this.context, unifiedNativeAd, this.layout);
        }
    }
}
