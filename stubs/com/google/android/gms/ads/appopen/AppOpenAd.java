// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (play-services-ads 20.x), for the app-open
// ad manager. Nothing ever fills: load() reports onAdFailedToLoad (no fill) on the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new NullPointerException("Context, ad unit ID, AdRequest and callback cannot be null.");
        }
        if (orientation != APP_OPEN_AD_ORIENTATION_PORTRAIT && orientation != APP_OPEN_AD_ORIENTATION_LANDSCAPE) {
            throw new IllegalArgumentException("Invalid orientation: " + orientation);
        }
        // Every load fails with a no-fill error posted to the main looper and no request is made;
        // the library fetches an ad and may call onAdLoaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                        MobileAds.ERROR_DOMAIN, null, null));
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
