/*
 * Runs once ad SDK initialization completes and fills a frame with a native ad kept in AdUtils. It
 * reuses the cached AdUtils.nativeAd unless none is cached or a click has marked it stale. In that
 * case it starts a fresh load, whose result reaches AdLoadedListener and whose clicks reach
 * ClickOnlyAdListener.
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

public final class AdRefreshLoader implements OnInitializationCompleteListener {
    public final Context context;
    public final FrameLayout layout;

    public AdRefreshLoader(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Context context = this.context;
        FrameLayout layout = this.layout;

        Log.e("sRefreshAd===", "mNativeAd >> " + AdUtils.nativeAd);
        Log.e("sRefreshAd===", "isClickedAd >> " + AdUtils.isClicked);

        NativeAd mNativeAd = AdUtils.nativeAd;
        if (mNativeAd == null || AdUtils.isClicked) {

            // The click flag is reset here so the ad about to load counts as fresh on the next
            // call.
            AdUtils.isClicked = false;


            AdLoader.Builder builder = new AdLoader.Builder(context, AdChecker.nativeAdId);
            Context context2 = context;
            FrameLayout frameLayout = layout;
            builder.forNativeAd(new AdLoadedListener(context2, frameLayout));
            builder.withAdListener(new ClickOnlyAdListener(context2, frameLayout));
            NativeAdOptions build = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(build);

            AdLoader build2 = builder.build();

            // Stored before loadAd so AdLoadedListener can ask this loader whether it is still
            // loading.
            AdUtils.loader = build2;

            build2.loadAd(new AdRequest.Builder().build());
        } else {
            Context context3 = this.context;
            // This is the cached-ad path, and the context must be an Activity or the cast throws.
            AdUtils.renderAd((Activity) context3, mNativeAd, this.layout);
        }
    }
}
