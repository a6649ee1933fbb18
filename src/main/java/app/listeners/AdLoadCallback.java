package app.listeners;

import com.android.datarecovery.SplashActivity;

import app.ads.AdManager;
import d.f.b.b.a.a0.a_2;
import d.f.b.b.a.a0.b_2;
import d.f.b.b.a.m;

public class AdLoadCallback extends b_2 {
    public final SplashActivity activity;

    public AdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m loadAdError) {
        // Clears consentInfo and sets showRequested before asking AdManager to show, with
        // AdCallbackListener taking over navigation.
        activity.consentInfo = null;
        AdManager.showRequested = true;
        AdManager.showInterstitial(activity, new AdCallbackListener(activity));
    }

    @Override
    public void b(Object ad) {
        // consentInfo is set before InterstitialCallback is attached, and that callback clears it
        // again.
        activity.consentInfo = (a_2) ad;
        activity.consentInfo.c(activity);
        activity.consentInfo.b(new InterstitialCallback(this));
    }
}
