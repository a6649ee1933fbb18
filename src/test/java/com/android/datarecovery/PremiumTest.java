/*
 * Drives the premium screen and the splash screen's billing checks under Robolectric, with
 * BillingClient's test methods deciding which purchases the app sees. Each test opens its
 * activities fresh and waits on the main looper through AppTour.idle. It then checks shared
 * preferences, toasts, PurchaseHelper log lines and the next started activity. The recorded
 * purchases and MainActivity.premiumForced are static, so they are reset around every test to keep
 * one test's purchases or forced flag out of the next.
 */
package com.android.datarecovery;

import static com.android.datarecovery.AppTour.id;
import static com.android.datarecovery.AppTour.idle;
import static com.android.datarecovery.AppTour.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.lock.PinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The premium screen and the billing checks, through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so a test's recorded purchases or forced flag never
     * carry into any later test in the same run.
     */
    @Before
    @After
    public void reset() {
        BillingClient.clearPurchasesForTest();
        MainActivity.premiumForced = false;
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE; callers pass the names of the app's own preference files.
        return app.getSharedPreferences(name, 0);
    }

    private PremiumActivity openPremium() {
        // setup() takes the activity through create, start and resume; the idle then lets work
        // posted during start-up finish, so the views show what billing reported.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle(100);
        return premium;
    }

    private String text(PremiumActivity activity, String idName) {
        // Looks up the view by its resource name through AppTour.id and returns its current text.
        return ((TextView) activity.findViewById(id(idName))).getText().toString();
    }

    @Test
    public void premiumShowsStorePriceAndTryFreeEndsUnpaid() {
        PremiumActivity premium = openPremium();
        // The button must show the price the store reported, here $9.99; the first argument puts
        // the actual text into the failure message.
        assertTrue(text(premium, "mTxtBtn"), text(premium, "mTxtBtn").contains("$9.99"));
        // The description must also carry $9.99 and must not contain ₹10, so the store value is
        // the one used.
        assertTrue(text(premium, "mTxtDes").contains("$9.99") && !text(premium, "mTxtDes").contains("₹10"));

        // Drops earlier log lines so the checks below see only this tap's billing calls.
        ShadowLog.clear();
        tap(premium, "mLLTryFree");
        // The "sb1y" flow was launched through the stand-in and ended cancelled (code 1): nothing recorded.
        assertTrue(ShadowLog.getLogsForTag("PurchaseHelper").toString().contains("launchBillingFlow: 0"));
        assertTrue(ShadowLog.getLogsForTag("PurchaseHelper").toString().contains("onPurchasesUpdated: 1"));
        // A cancelled flow leaves the subscribed flag unset and keeps the screen open.
        assertFalse(prefs("AdChangesGallery").getBoolean("is subscribed", false));
        assertFalse(premium.isFinishing());

        // commit() writes synchronously, so the very next tap already sees a subscriber and gets a
        // toast instead of a new flow.
        prefs("AdChangesGallery").edit().putBoolean("is subscribed", true).commit();
        tap(premium, "mLLTryFree");
        assertEquals("Already Subscribed", ShadowToast.getTextOfLatestToast());

        // The subscribed flag is still set here, so the No Internet toast shows the network check
        // comes before the subscription check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(premium, "mLLTryFree");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeLeadsToPinOnlyWhenLockedWithAnAnswer() {
        // The lock flag alone is not enough: with no security answer stored, close goes to the
        // main screen.
        prefs("AdChangesGallery").edit().putBoolean("is locked", true).commit();
        PremiumActivity premium = openPremium();
        tap(premium, "mImgClose");
        assertEquals(MainActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());

        // Once MY_PREFS holds an answer, close goes to the PIN screen and the premium screen
        // finishes.
        prefs("MY_PREFS").edit().putString("SecurityAnswer", "blue").commit();
        premium = openPremium();
        tap(premium, "mImgClose");
        assertEquals(PinActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertTrue(premium.isFinishing());

        // A forced premium screen hides its close control.
        MainActivity.premiumForced = true;
        assertFalse(openPremium().findViewById(id("mImgClose")).isShown());
    }

    @Test
    public void splashRecordsReportedPurchasesAndClearsSubscription() {
        // A splash with no purchases reported must write the stale subscribed flag to false;
        // reading it with default true makes the check fail if the key were removed rather than
        // written false.
        prefs("AdChangesGallery").edit().putBoolean("is subscribed", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        assertFalse(prefs("AdChangesGallery").getBoolean("is subscribed", true));
        assertFalse(prefs("AdChangesGallery").getBoolean("remove ads", false));

        // A recorded sb1y subscription and a noads in-app purchase make the next splash set both
        // the subscribed and the remove-ads flags.
        BillingClient.recordPurchaseForTest(BillingClient.SkuType.SUBS, "sb1y");
        BillingClient.recordPurchaseForTest(BillingClient.SkuType.INAPP, "noads");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        assertTrue(prefs("AdChangesGallery").getBoolean("is subscribed", false));
        assertTrue(prefs("AdChangesGallery").getBoolean("remove ads", false));
        // A subscriber skips the premium screen.
        AppTour.allowPermissions(splash);
        // Idles long enough for the splash to move on once permissions are granted.
        idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
