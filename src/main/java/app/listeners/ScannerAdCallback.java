/*
 * Reacts to ad events shown over ScannerActivity. Showing an ad sets the shared AdManager.adShown
 * flag, and skipping or closing it both open the recovered screen through the static
 * ScannerActivity.openRecovered.
 */
package app.listeners;

import com.android.datarecovery.ScannerActivity;

import app.ads.AdCallback;
import app.ads.AdManager;

public class ScannerAdCallback implements AdCallback {
    public final ScannerActivity activity;

    public ScannerAdCallback(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        AdManager.adShown = true;
    }

    @Override
    public void onAdSkipped() {
        ScannerActivity.openRecovered(activity);
    }

    @Override
    public void onAdClosed() {
        ScannerActivity.openRecovered(activity);
    }
}
