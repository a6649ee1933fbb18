/*
 * Sends every end of an interstitial ad, whether shown, closed or skipped, to
 * ScanResultAdapter.launchMediaActivity, so the tapped scan result opens once the ad flow is over.
 */
package app.scan.adapter;

import app.ads.AdCallback;
import app.ads.AdManager;

public class AdsCallback implements AdCallback {
    public final ScanResultAdapter adapter;

    public AdsCallback(ScanResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShown() {
        AdManager.adShown = true;
        ScanResultAdapter.launchMediaActivity(adapter);
    }

    @Override
    public void onAdClosed() {
        ScanResultAdapter.launchMediaActivity(adapter);
    }

    @Override
    public void onAdSkipped() {
        ScanResultAdapter.launchMediaActivity(adapter);
    }
}
