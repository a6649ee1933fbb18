/*
 * Ad callback for ShowMediaActivity: showing an ad sets the shared AdManager.adShown flag, and a
 * closed or a skipped ad both lead back through returnToRecovered.
 */
package app.listeners;

import app.ads.AdCallback;
import app.ads.AdManager;

import com.android.datarecovery.ShowMediaActivity;

public class ShowMediaListener implements AdCallback {
    public final ShowMediaActivity activity;

    public ShowMediaListener(ShowMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        AdManager.adShown = true;
    }

    @Override
    public void onAdClosed() {
        ShowMediaActivity.returnToRecovered(activity);
    }

    @Override
    public void onAdSkipped() {
        ShowMediaActivity.returnToRecovered(activity);
    }
}
