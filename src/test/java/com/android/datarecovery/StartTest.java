/*
 * Robolectric test of a new user's launch: with no purchases recorded, AppTour.launch ends on
 * PremiumActivity, whose visible close button finishes it and leads to MainActivity showing all
 * five scan cards.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's path for a new user, splash -> premium screen -> home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void reset() {
        // Recorded purchases are kept in a static list of the stub BillingClient, so one recorded
        // by another test would otherwise still be reported here.
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void splashLeadsToPremiumThenItsCloseToHome() {
        Activity premium = AppTour.launch();
        assertEquals(PremiumActivity.class, premium.getClass());
        View close = premium.findViewById(AppTour.id("mImgClose"));
        assertEquals(View.VISIBLE, close.getVisibility());

        AppTour.tap(premium, "mImgClose");
        assertTrue(premium.isFinishing());
        Activity home = AppTour.follow(premium);
        assertEquals(MainActivity.class, home.getClass());
        for (String card : new String[]{"mCVScanPhotos", "mCVScanVideos", "mCVScanMusic", "mCVScanAPK", "mCVScanDocs"}) {
            // The card id is the assertion message, so a failure names the hidden card.
            assertEquals(card, View.VISIBLE, home.findViewById(AppTour.id(card)).getVisibility());
        }
    }
}
