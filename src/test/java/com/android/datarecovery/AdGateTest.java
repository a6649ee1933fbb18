/*
 * Robolectric tests for how ads gate the app. They check that the splash reads its ad settings
 * from the remote config defaults and moves on when its interstitial fails. They also check the
 * house-ad dialog shown in its place when full ads are off, and the app-open ad that is asked for
 * when the app comes back to the foreground. The ad classes keep their flags in static fields, so
 * each test starts from cleared purchases and reset fields, or state would leak from one test to
 * the next. Log lines under the AdManager and AppOpenManager tags show whether a load was tried.
 */
package com.android.datarecovery;

import static com.android.datarecovery.AppTour.allowPermissions;
import static com.android.datarecovery.AppTour.id;
import static com.android.datarecovery.AppTour.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.Ads.AppOpenManager;
import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdChecker;
import app.ads.AdManager;

/** The splash's ad gate, the remote-config ad values and the app-open ads. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @Before
    public void reset() {
        BillingClient.clearPurchasesForTest();
        AdChecker.nativeAdId = AdChecker.bannerAdId = AdChecker.splashAdId = "";
        AdChecker.middleAdId = AdChecker.appOpenAdId = "";
        AdChecker.middleAdCounter = 0;
        AdChecker.fullAdsEnabled = false;
        AdManager.adShown = AdManager.isAdShowing = false;
        AdManager.interstitialAd = null;
        AppOpenManager.skipNextAd = AppOpenManager.isAdClicked = AppOpenManager.isShowingAd = false;
    }

    /**
     * Started intents are consumed in order, so each call moves past the ones already read and
     * returns null once none are left.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // the permission request
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashTakesRemoteConfigAndFallsBackWhenAdMobFails() {
        // setup runs create, start and resume; the 100 ms idle lets the remote config defaults
        // reach AdChecker before they are checked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        // res/xml/remote_config_defaults.xml
        assertEquals("ca-app-pub-3940256099942544/2247696110", AdChecker.nativeAdId);
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdChecker.bannerAdId);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdChecker.splashAdId);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdChecker.middleAdId);
        assertEquals("ca-app-pub-3940256099942544/3419835294", AdChecker.appOpenAdId);
        // The counter and the full-ads switch come from the same defaults as the ids above.
        assertEquals(2, AdChecker.middleAdCounter);
        assertTrue(AdChecker.fullAdsEnabled);

        // Logs are cleared, so only those written from the permission step on are searched.
        ShadowLog.clear();
        allowPermissions(splash);
        // Runs 3000 ms of delayed main-looper work, enough here for the splash to try its ad and
        // go on.
        idle(3000);
        // The splash interstitial failed, the fallback's own load failed too, and the splash went on.
        assertTrue(ShadowLog.getLogsForTag("AdManager").toString().contains("onAdFailedToLoad"));
        assertEquals(PremiumActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        // adShown stays false because no ad was displayed.
        assertFalse(AdManager.adShown);
    }

    @Test
    public void splashHouseAdCannotBeCancelledAndItsCloseLeadsOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        // Turning full ads off after the defaults were applied makes the splash show its own
        // dialog instead of an interstitial.
        AdChecker.fullAdsEnabled = false;
        allowPermissions(splash);
        idle(3000);
        assertTrue(splash.fullAdsDialog.getDialog().isShowing());
        assertFalse(splash.fullAdsDialog.isCancelable());
        // The dialog can't be dismissed and nothing has been started yet, so the splash is waiting
        // on this dialog.
        assertNull(next(splash));

        // The dialog's close button is the way on from it.
        splash.fullAdsDialog.getDialog().findViewById(id("btn_ad_close")).performClick();
        idle(100);
        assertEquals(PremiumActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdIsAskedOnReturnUnlessSkipped() {
        ActivityController<CustomAdsActivity> controller = Robolectric.buildActivity(CustomAdsActivity.class).setup();
        // AppOpenManager tracks the resumed activity and, as the next lines show, forgets it on
        // stop.
        assertSame(controller.get(), AppOpenManager.currentActivity);

        ShadowLog.clear();
        // A full stop and restart counts as a return from the background: one load is tried, and
        // it fails here and logs onAdFailedToLoad.
        controller.pause().stop();
        assertNull(AppOpenManager.currentActivity);
        controller.restart().resume();
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").toString().contains("onAdFailedToLoad"));

        // A store link sets the skip flag: the next return asks for no ad and clears it.
        CustomAdsActivity.openStore(controller.get(), "com.mindpuzzle.braintest.quiz");
        assertTrue(AppOpenManager.skipNextAd);
        ShadowLog.clear();
        // After the store link, the return logs nothing, which shows no load was asked, and the
        // flag is cleared.
        controller.pause().stop().restart().resume();
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());
        assertFalse(AppOpenManager.skipNextAd);

        // Back from the scanner (which calls its own onStop first), then another screen: no return,
        // no ad. The next Home key and return asks exactly one.
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class,
                new Intent().putExtra("scanFor", 4));
        // The calls are interleaved in the order Android uses when one activity opens another and
        // comes back: the caller stops only after the new screen resumes, and the new one stops
        // after the caller resumes again.
        controller.pause();
        scanner.create().start().resume();
        controller.stop();
        scanner.get().onBackPressed();
        scanner.pause();
        controller.restart().resume();
        scanner.stop().destroy();
        controller.pause();
        // Opening a second CustomAdsActivity and going back to the first is a switch inside the
        // app, not a return, so no load is logged.
        ActivityController<CustomAdsActivity> other = Robolectric.buildActivity(CustomAdsActivity.class).setup();
        controller.stop();
        other.pause();
        controller.restart().resume();
        other.stop().destroy();
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());
        // A plain stop and restart after that is a real return, so exactly one log line, the
        // failed load, appears.
        controller.pause().stop().restart().resume();
        idle(100);
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenManager").size());
    }
}
