/*
 * Passes RootChecker's result into the private preferences file named by AdUtils.PREFS. apply
 * updates the in-memory value at once and writes to disk in the background, so a later read in
 * this process sees the new state.
 */
package app.listeners;

import android.content.Context;

import app.ads.AdUtils;
import app.cache.RootChecker;

import com.android.datarecovery.MainActivity;

public class MainRequestCallback implements RootChecker.RootCallback {
    public final MainActivity activity;

    public MainRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    /** Kept as the pref "root_state" that the scanner reads back through AdUtils.getPref. */
    @Override
    public void onRootResult(String state) {
        activity.getSharedPreferences(AdUtils.PREFS, Context.MODE_PRIVATE).edit().putString("root_state", state).apply();
    }
}
