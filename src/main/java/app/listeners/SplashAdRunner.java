package app.listeners;

import app.ads.AdChecker;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.SplashActivity;

import b.v.t;

public class SplashAdRunner implements Runnable {
    public final SplashActivity activity;

    public SplashAdRunner(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AdChecker.canShowAds(activity.appContext) && !t.g0(activity)) {
            if (!AdChecker.useAdMob) {
                activity.fullAdsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                    @Override
                    public void delete() {
                        activity.fullAdsDialog.dismiss();
                        activity.navigateNext();
                    }
                });
                activity.fullAdsDialog.setCancelable(false);
                try {
                    activity.fullAdsDialog.show(((b.m.d.o) activity.appContext).G(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AdChecker.canShowAds(activity.getApplicationContext()) && !t.g0(activity)) {
                d.f.b.b.a.f_2.a_2 builder = new d.f.b.b.a.f_2.a_2();
                d.f.b.b.a.f_2 request = new d.f.b.b.a.f_2(builder);
                d.f.b.b.a.a0.a_2.a(activity, AdChecker.interstitialId, request, new AdLoadCallback(activity));
            } else {
                activity.navigateNext();
            }
        } else {
            activity.navigateNext();
        }
    }
}
