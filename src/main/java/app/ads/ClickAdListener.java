/*
 * Handles clicks on native ads loaded through NativeAdLoader and logs their load failures. A click
 * marks the AdState ad as used and clears it. It then restarts initialization with a
 * NativeAdLoader so that a new ad is fetched into the same frame.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.android.Ads.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ClickAdListener extends AdListener {
    public final Context context;
    public final FrameLayout layout;

    public ClickAdListener(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onAdClicked() {
        Log.e("Admob--- sRefreshAd===", "onAdClicked >> ");
        AdState.isClicked = true;
        AdState.nativeAd = null;

        Context context2 = this.context;
        FrameLayout layout = this.layout;
        try {
            // Any exception here, including a failed Activity cast, is swallowed, and the
            // isAdClicked flag below is still set.
            AdUtils.initAds((Activity) context2, new app.ads.NativeAdLoader((Activity) context2, layout));
        } catch (Exception e) {
        }

        AppOpenManager.isAdClicked = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Admob--- onAdFailedToLoad===", "getCode >> " + loadAdError.getCode());
        Log.e("Admob--- onAdFailedToLoad===", "getMessage >> " + loadAdError.getMessage());
        Log.e("Admob--- onAdFailedToLoad===", "getResponseInfo >> " + loadAdError.getResponseInfo());
    }
}
