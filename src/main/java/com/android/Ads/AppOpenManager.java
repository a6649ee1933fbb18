/*
 * Watches every activity through the lifecycle callbacks registered in the constructor and turns
 * the count of started activities into background and foreground transitions. A return to the
 * foreground runs onForeground. It uses up the one-shot skip flags, checks that no ad is up and
 * ads are allowed, then shows a cached AppOpenAd or loads one. Each loaded ad is used once: showAd
 * takes it out of appOpenAd before showing, and its full-screen callback keeps isShowingAd in
 * step.
 */
package com.android.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.android.datarecovery.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdChecker;
import app.ads.AdManager;

/**
 * App-open ads (unit AdChecker.appOpenAdId): when the app comes back to the foreground an ad is
 * requested and shown, unless the app itself sent the user away (a share, a store link, a restore:
 * skipNextAd) or an ad was clicked (isAdClicked); those flags hold for one return only.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by other screens before they leave the app; cleared together with isAdClicked on the
     * next foreground return.
     */
    public static boolean skipNextAd;
    public static boolean isAdClicked;
    /** The activity in front, null while the app is in the background. */
    public static Activity currentActivity;
    /**
     * True from the ad's show until it is dismissed or fails to show, and meanwhile it blocks
     * another app-open ad.
     */
    public static boolean isShowingAd;

    public final Application application;
    /**
     * A loaded ad waiting to be shown; null before any load succeeds and after showAd takes it.
     */
    public AppOpenAd appOpenAd;
    /**
     * Activities started and not yet counted as stopped; a move from 0 to 1 marks a foreground
     * return.
     */
    public int startedActivities;
    /**
     * Starts false, so the first launch never reaches onForeground; set when the count falls to 0.
     */
    public boolean wasInBackground;
    /** The activity resumed and not yet paused: a stop that it reports (its own onStop call) is not counted. */
    private Activity resumedActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The app has returned to the foreground on activity. */
    public void onForeground(final Activity activity) {
        // Both flags are reset here even if only one was set, so exactly this one return goes
        // without an ad.
        if (skipNextAd || isAdClicked) {
            skipNextAd = false;
            isAdClicked = false;
            return;
        }
        // Also gives up while an AdManager interstitial is up, on the splash screen, and when
        // AdChecker says ads are off; in these cases the skip flags were already clear.
        if (isShowingAd || AdManager.isAdShowing || activity instanceof SplashActivity
                || !AdChecker.shouldShowAds(activity)) {
            return;
        }
        if (appOpenAd != null) {
            showAd(activity);
            return;
        }
        // The load runs asynchronously; activity is final so the callback can check it is still in
        // front.
        AppOpenAd.load(activity, AdChecker.appOpenAdId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Shown only if the user is still on that screen.
                        if (currentActivity == activity) {
                            showAd(activity);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // appOpenAd stays null, so the next foreground return tries a fresh load.
                        Log.e("AppOpenManager", "onAdFailedToLoad >> " + loadAdError.getMessage());
                    }
                });
    }

    public void showAd(Activity activity) {
        // The field is cleared before show, so the same ad object is never shown twice.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowingAd = false;
            }
        });
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Post-increment: the test sees the count before this start. Example: after A stops, the
        // count is 0 and wasInBackground is true; A starting again compares 0, raises the count to
        // 1 and calls onForeground once.
        if (startedActivities++ == 0 && wasInBackground) {
            wasInBackground = false;
            onForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        resumedActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop arriving while its activity is still marked resumed is not counted. Example: A
        // paused and then stopped takes the count from 1 to 0, flags the background and clears
        // currentActivity.
        if (activity != resumedActivity && --startedActivities == 0) {
            wasInBackground = true;
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared whatever activity pauses, so the stop that follows is counted.
        resumedActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
