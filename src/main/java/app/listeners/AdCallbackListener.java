/*
 * Reacts to ad events for SplashActivity. A shown ad sets the shared AdManager.adShown flag, and a
 * skipped or a closed ad both continue through activity.navigateNext().
 */
package app.listeners;

import com.android.datarecovery.SplashActivity;

import app.ads.AdCallback;
import app.ads.AdManager;

public class AdCallbackListener implements AdCallback {
    public final SplashActivity activity;

    public AdCallbackListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        AdManager.adShown = true;
    }

    @Override
    public void onAdSkipped() {
        activity.navigateNext();
    }

    @Override
    public void onAdClosed() {
        activity.navigateNext();
    }
}
