package app.listeners;

import com.android.datarecovery.SplashActivity;

public class SplashBillingListener implements d.b.f.a.b_2 {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.f.a.g result) {
        // No action needed
    }
}
