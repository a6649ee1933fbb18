/*
 * Both end paths of the Image Compress tab's interstitial call the same launchImageViewer, so the
 * viewer opens whether the ad ran to its close or never appeared.
 */
package app.core.listener;

import app.ads.AdCallback;
import com.android.Ads.AppOpenManager;
import com.android.fragment.ImageCmpFragment;

/**
 * The tab's interstitial: closing or skipping it opens the full-screen viewer.
 */
public class AdCloseListener implements AdCallback {
    public final ImageCmpFragment fragment;

    public AdCloseListener(ImageCmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.launchImageViewer();
    }

    @Override
    public void onAdSkipped() {
        fragment.launchImageViewer();
    }

    /**
     * Coming back from the ad must not bring up the app-open ad as well.
     */
    @Override
    public void onAdShown() {
        // AppOpenManager.onForeground reads and clears this on the next foreground return, so only
        // that one app-open ad is held back.
        AppOpenManager.skipNextAd = true;
    }
}
