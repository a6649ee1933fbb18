package app.listeners;

import com.android.datarecovery.SplashActivity;

public class SplashStateListener implements d.b.f.a.h {
    public final SplashActivity activity;

    public SplashStateListener(SplashActivity activity) {
        this.activity = activity;
    }
}
