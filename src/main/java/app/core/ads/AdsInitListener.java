/*
 * Listens for ads SDK initialization started by the splash. The in-app gate interstitial cannot be
 * requested until the SDK is ready, so this listener starts that first load.
 */
package app.core.ads;

import com.android.datarecovery.SplashActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdManager2;

/**
 * The splash's ads-SDK init listener: once the SDK is ready, the interstitial of the in-app ad gates
 * is loaded ahead, so the first gate can show it at once.
 */
public class AdsInitListener implements OnInitializationCompleteListener {
    public final SplashActivity activity;

    public AdsInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // The splash activity serves as the context for the load request.
        AdManager2.getInstance().loadAd(activity);
    }
}
