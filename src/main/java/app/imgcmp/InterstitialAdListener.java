/*
 * The tab's ad gate reports here. A closed ad leads straight to the viewer; a failure hands
 * control back to fragment.showAdThenOpenViewer for the fallback.
 */
package app.imgcmp;

import com.android.fragment.ImageCmpFragment;

import app.ads.NavListener;

/**
 * Ad gate before the Image Compress tab opens the image viewer: go on to the viewer after the ad,
 * or fall back to the custom interstitial (which then opens it).
 */
public class InterstitialAdListener implements NavListener {
    public final ImageCmpFragment fragment;

    public InterstitialAdListener(ImageCmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.launchImageViewer();
    }

    @Override
    public void onAdFailed() {
        fragment.showAdThenOpenViewer();
    }
}
