/*
 * Reacts to clicks on native ads from AdRefreshLoader by marking the AdUtils ad as clicked,
 * dropping it, and asking AdUtils.refreshAd to fill the same frame again.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.android.Ads.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ClickOnlyAdListener extends AdListener {
    public final Context context;
    public final FrameLayout layout;

    public ClickOnlyAdListener(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onAdClicked() {
        Log.e("Admob--- sRefreshAd===", "onAdClicked >> ");
        AdUtils.isClicked = true;
        AdUtils.nativeAd = null;
        AdUtils.refreshAd((Activity) this.context, this.layout);
        AppOpenManager.isAdClicked = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
