/*
 * Ends the picker's ad step before the resizer. A closed or skipped ad opens the resizer through
 * ActivityImgList.openResizer. A failed ad hands this same listener to AdManager.showInterstitial,
 * so the next outcome lands here again.
 */
package app.core.listeners.imglist;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.NavListener;

import com.android.Ads.AppOpenManager;
import com.android.datarecovery.pickimg.ActivityImgList;

/**
 * After the interstitial on Next: goes on to the resizer, or tries the other interstitial, whose
 * outcome comes back here too.
 */
public class AdCloseListener implements NavListener, AdCallback {
    public final ActivityImgList activity;

    public AdCloseListener(ActivityImgList activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        ActivityImgList.openResizer(activity);
    }

    @Override
    public void onAdFailed() {
        // Passing this listener routes the second attempt's result back to these same three
        // methods.
        AdManager.showInterstitial(activity, this);
    }

    @Override
    public void onAdSkipped() {
        ActivityImgList.openResizer(activity);
    }

    /**
     * Coming back from the ad must not bring up the app-open ad as well.
     */
    @Override
    public void onAdShown() {
        // AppOpenManager clears this flag on the next foreground return.
        AppOpenManager.skipNextAd = true;
    }
}
