/*
 * Reacts to the full-screen events of the interstitial that AdManager2 shows. It keeps
 * AdManager.isAdShowing in step, so AdManager's gates skip while this ad is up. On dismissal or a
 * failed show, release clears the spent state, and the screen's NavListener is then told to go on
 * or to fall back.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Events of AdManager2's interstitial: a spent ad is dropped, the spinner closed, and the waiting
 * listener told to go on (closed) or to fall back (failed to show).
 */
public class FullScreenHandler extends FullScreenContentCallback {
    public final AdManager2 manager;

    public FullScreenHandler(AdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // This is the same flag AdManager's own interstitial uses, so AdManager.showInterstitial
        // skips while this ad is on screen.
        AdManager.isAdShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        NavListener listener = release();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        NavListener listener = release();
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    /** Drops the spent ad; a screen that finishes after the ad is not kept as listener. */
    public final NavListener release() {
        // Order matters here: flags, spinner and cached ad are cleared and the listener is read
        // before finishRequested may null it. A finishing screen therefore still gets this one
        // callback but is not kept for later ads.
        AdManager.isAdShowing = false;
        AdManager2.dismissProgress();
        manager.interstitialAd = null;
        NavListener listener = manager.listener;
        if (manager.finishRequested) {
            manager.finishRequested = false;
            manager.listener = null;
        }
        return listener;
    }
}
