/*
 * Drives the home screen under Robolectric from the launcher, checking which activity each card or
 * icon starts, and with which "scanFor" extra, for an unpaid user, a premium user and with the ad
 * gate active. The billing stub and the ad classes keep static state that survives between tests
 * in one JVM, so reset clears it before each test. network switches the shadowed connectivity that
 * decides whether ads can run. home() reaches MainActivity, next() takes and checks the next
 * started intent, and scan() joins a card tap with that check.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.datarecovery.pickimg.ActivityImgList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdChecker;
import app.ads.AdManager;
import app.ads.AdManager2;

/** Every card and icon of the home screen, reached from the launcher, and the ad gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void reset() {
        // Without this, purchases recorded by an earlier test would make this test's user premium.
        BillingClient.clearPurchasesForTest();
        AdManager.isAdShowing = false;
        AdManager.adShown = false;
        // Nulled so that no AdManager2 instance or spinner built for an earlier test's activities
        // carries into this one.
        AdManager2.instance = null;
        AdManager2.progressDialog = null;
    }

    /** Ads need a network: AdChecker.hasInternet reads the ConnectivityManager shadow. */
    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // on=true installs a connected Wi-Fi NetworkInfo. on=false sets null, which reads as no
        // active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** From the launcher to home (through the premium screen's close when it shows). */
    private static MainActivity home() {
        Activity activity = AppTour.launch();
        if (activity instanceof PremiumActivity) {
            AppTour.tap(activity, "mImgClose");
            activity = AppTour.follow(activity);
        }
        return (MainActivity) activity;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is checked once and a later call sees the one after it. When nothing was
        // started it returns null, and getComponent fails the test here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void scan(MainActivity home, String card, int scanFor) {
        AppTour.tap(home, card);
        // The default of -1 makes a missing extra fail against any expected code.
        assertEquals(scanFor, next(home, ScannerActivity.class).getIntExtra("scanFor", -1));
    }

    @Test
    public void cardsAndIconsForNewUser() {
        // Offline, so no ad gate delays or swallows the taps below.
        network(false);
        MainActivity home = home();
        // For an unpaid user each scan card passes its own code: videos 2, music 3, APK 4, docs 5.
        // Photos is handled separately below because it is gated.
        scan(home, "mCVScanVideos", 2);
        scan(home, "mCVScanMusic", 3);
        scan(home, "mCVScanAPK", 4);
        scan(home, "mCVScanDocs", 5);
        AppTour.tap(home, "mCVViewRecovered");
        next(home, RecoveredActivity.class);
        AppTour.tap(home, "mCVImageCmp");
        next(home, ActivityImgList.class);
        // Without premium, the lock icon leads to the premium screen rather than to PIN setup.
        AppTour.tap(home, "mImgLock");
        next(home, PremiumActivity.class);
        AppTour.tap(home, "mImgPremium");
        next(home, PremiumActivity.class);
        // Photos needs premium: the premium screen opens without its close.
        AppTour.tap(home, "mCVScanPhotos");
        // follow is used instead of next because the created activity itself is needed to inspect
        // its close button.
        Activity premium = AppTour.follow(home);
        assertEquals(View.GONE, premium.findViewById(AppTour.id("mImgClose")).getVisibility());

        // No ads: the "noads" purchase flow starts and ends unpaid; nothing is recorded.
        ShadowLog.clear();
        AppTour.tap(home, "mImgNoAds");
        List<String> billing = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PurchaseHelper")) {
            billing.add(item.msg);
        }
        // The log lines are compared as an exact list, so an extra PurchaseHelper log call or a
        // change in either response code fails this.
        assertEquals(Arrays.asList("launchBillingFlow: 0", "onPurchasesUpdated: 1"), billing);
        assertFalse(home.getSharedPreferences("AdChangesGallery", 0).getBoolean("remove ads", false));

        // Back from home opens the house-ad screen instead of leaving the app.
        home.onBackPressed();
        next(home, CustomAdsActivity.class);
    }

    @Test
    public void premiumUserPhotosLockAndNoAds() {
        network(false);
        // A subscription plus the "noads" in-app purchase make this user both premium and ad-free.
        BillingClient.recordPurchaseForTest("subs", "sb1y");
        BillingClient.recordPurchaseForTest("inapp", "noads");
        MainActivity home = home();
        // Photos now goes straight to the scanner with code 1, with no premium screen in between.
        scan(home, "mCVScanPhotos", 1);
        AppTour.tap(home, "mImgLock");
        next(home, SetPasswordActivity.class);
        // commit writes synchronously, so the next tap already sees a saved answer and goes to PIN
        // settings instead of password setup.
        home.getSharedPreferences("MY_PREFS", 0).edit().putString("SecurityAnswer", "blue").commit();
        AppTour.tap(home, "mImgLock");
        next(home, PinSettingActivity.class);
        AppTour.tap(home, "mImgNoAds");
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        // An already-owned "noads" only shows a toast: no purchase screen and no navigation.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void everyGatedTapAfterTheCounterGoesThroughTheAdAndStillNavigates() {
        network(true);
        MainActivity home = home();
        // With the counter at 1 and clicks at 0, the first gated tap navigates at once and the
        // second goes through the ad. The check after both taps shows that clickCount has come
        // back to 0.
        AdChecker.middleAdCounter = 1;
        AdChecker.clickCount = 0;
        // AdMob path: the first tap navigates at once, the second waits on an ad that fails to
        // load, and the fallback still opens the scanner.
        AdChecker.fullAdsEnabled = true;
        scan(home, "mCVScanVideos", 2);
        scan(home, "mCVScanMusic", 3);
        assertEquals(0, AdChecker.clickCount);

        // House-ad path: the gated tap shows the full-screen dialog; its close resumes.
        AdChecker.fullAdsEnabled = false;
        // Setting clickCount to 1 puts the very next tap on the gate.
        AdChecker.clickCount = 1;
        AppTour.tap(home, "mCVViewRecovered");
        // Nothing starts while the house-ad dialog is open. Only its close button lets the
        // navigation go ahead.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.adDialog.requireView().findViewById(AppTour.id("btn_ad_close")).performClick();
        AppTour.idle(100);
        next(home, RecoveredActivity.class);

        // Back is gated on every press.
        home.onBackPressed();
        AppTour.idle(100);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.adDialog.requireView().findViewById(AppTour.id("btn_ad_close")).performClick();
        AppTour.idle(100);
        next(home, CustomAdsActivity.class);
    }

    @Test
    public void spinnerLeftByAFinishingScreenDoesNotStopTheNextGatedTap() {
        network(true);
        MainActivity home = home();
        // A screen that was finishing when its ad gate ran: its spinner was built but not shown.
        ActivityController<CustomAdsActivity> gone = Robolectric.buildActivity(CustomAdsActivity.class).setup();
        gone.get().finish();
        AdManager2.showProgress(gone.get());
        gone.pause().stop().destroy();
        AdChecker.fullAdsEnabled = true;
        AdChecker.middleAdCounter = 1;
        AdChecker.clickCount = 1;
        // The gated tap waits on the ad load behind a spinner over home, then the scanner opens.
        home.findViewById(AppTour.id("mCVScanVideos")).performClick();
        // The spinner is showing, so the gated tap did not stop on the stale dialog from the
        // destroyed screen.
        assertTrue(AdManager2.progressDialog.isShowing());
        Context owner = AdManager2.progressDialog.getContext();
        // A dialog's context can be a wrapper around its activity, so the loop unwraps base
        // contexts until it reaches the Activity that owns the dialog.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(home, owner);
        AppTour.idle(100);
        assertEquals(2, next(home, ScannerActivity.class).getIntExtra("scanFor", -1));
    }
}
