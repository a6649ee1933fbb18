/*
 * Takes the load result of the picker's interstitial. On success the show is handed to AdManager
 * with an imglist AdCloseListener, which later opens the resizer. On failure the resizer opens
 * directly.
 */
package app.core.listeners.imglist;

import app.ads.AdManager;

import com.android.datarecovery.pickimg.ActivityImgList;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The picker's interstitial load: a loaded ad is shown before the resizer opens; with none, the
 * resizer opens at once.
 */
public class AdLoadListener extends InterstitialAdLoadCallback {
    public final ActivityImgList activity;

    public AdLoadListener(ActivityImgList activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The loaded ad object itself is not passed on; AdManager.showInterstitial is asked to
        // show it with a fresh close listener bound to the activity.
        AdManager.showInterstitial(activity, new AdCloseListener(activity));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ActivityImgList.openResizer(activity);
    }
}
