/*
 * Navigation ad listener for MainActivity: a failed ad falls back to showInterstitial, and a
 * closed ad continues through callOpenRecovered.
 */
package app.listeners;

import app.ads.NavListener;

import com.android.datarecovery.MainActivity;

public class MainNavListener implements NavListener {
    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        MainActivity.showInterstitial(activity);
    }

    @Override
    public void onAdClosed() {
        MainActivity.callOpenRecovered(activity);
    }
}
