/*
 * Ad callback for MainActivity: showing an ad sets the shared AdManager.adShown flag, and a closed
 * or a skipped ad both run the activity's pending action through callOpenPendingAction.
 */
package app.listeners;

import app.ads.AdCallback;
import app.ads.AdManager;

import com.android.datarecovery.MainActivity;

public class MainAdListener implements AdCallback {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        AdManager.adShown = true;
    }

    @Override
    public void onAdClosed() {
        MainActivity.callOpenPendingAction(activity);
    }

    @Override
    public void onAdSkipped() {
        MainActivity.callOpenPendingAction(activity);
    }
}
