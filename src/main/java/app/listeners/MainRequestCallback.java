package app.listeners;

import app.cache.RootChecker;

import com.android.datarecovery.MainActivity;

public class MainRequestCallback implements RootChecker.RootCallback {
    public final MainActivity activity;

    public MainRequestCallback(MainActivity activity) {
        this.activity = activity;
    }
}
