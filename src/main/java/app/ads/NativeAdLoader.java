/*
 * Follows the same flow as AdRefreshLoader, but keeps its cached ad, click flag and loader in
 * AdState. It wires RefreshAdListener for the loaded ad and ClickAdListener for clicks and
 * failures. ClickAdListener clears AdState.nativeAd before passing a new instance to
 * AdUtils.initAds, so when initialization then completes, this code finds no cached ad and loads a
 * new one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdLoader implements OnInitializationCompleteListener {
    public final Context context;
    public final FrameLayout layout;

    public NativeAdLoader(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Context context = this.context;
        FrameLayout layout = this.layout;

        Log.e("sRefreshAd===", "mNativeAd >> " + AdState.nativeAd);
        Log.e("sRefreshAd===", "isClickedAd >> " + AdState.isClicked);

        NativeAd mNativeAd = AdState.nativeAd;
        // Either condition forces a network load, and the flag is cleared first so a later call
        // can reuse the new ad.
        if (mNativeAd == null || AdState.isClicked) {

            AdState.isClicked = false;


            AdLoader.Builder builder = new AdLoader.Builder(context, AdChecker.nativeAdId);
            Context context2 = context;
            FrameLayout frameLayout = layout;
            builder.forNativeAd(new RefreshAdListener(context2, frameLayout));
            builder.withAdListener(new ClickAdListener(context2, frameLayout));
            NativeAdOptions build = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(build);

            AdLoader build2 = builder.build();

            // Must be set before loadAd, since RefreshAdListener reads AdState.loader when the ad
            // arrives.
            AdState.loader = build2;

            build2.loadAd(new AdRequest.Builder().build());
        } else {
            Context context3 = this.context;
            AdState.renderAd((Activity) context3, mNativeAd, this.layout);
        }
    }
}
