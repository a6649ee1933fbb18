/*
 * Hosts the main menu: each tile tap records a pending destination in pendingAction, then either
 * navigates at once or first shows an ad. The ad is a full-screen ad from AdManager2 or a
 * FullCustomAdsDailog, chosen by AdChecker flags. A navigation that waits for an ad finishes in
 * one of two ways: an ad callback calls the target method directly, or, after AdManager's
 * interstitial, onRestart sees AdManager.adShown and replays the action through openPendingAction.
 * initView sets up native and banner ads, starts a billing query and probes for root. The back key
 * follows the same ad flow and ends in openCustomAds instead of closing.
 */
package com.android.datarecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.core.base.BaseActivity;

import butterknife.OnClick;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.pickimg.ActivityImgList;
import com.app.data.recover.bin.recycle.R;

import app.ads.AdChecker;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.BannerAdListener;
import app.ads.NativeAdLoader;
import app.ads.NavListener;
import app.billing.PurchaseHelper;
import app.billing.PurchaseLauncher;
import app.cache.FileTypes;
import app.cache.RestoredPhotosDir;
import app.cache.RootChecker;
import app.cache.RootProbeTask;
import app.cache.ThreadPools;
import app.listeners.AdsDialogListener;
import app.listeners.MainAdListener;
import app.listeners.MainBillingCallback;
import app.listeners.MainBillingListener;
import app.listeners.MainNavListener;
import app.listeners.MainRequestCallback;
import app.listeners.MainStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.ads.AdUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Holds the custom ad dialog that is on screen, so its delete callback can dismiss it before
     * it navigates.
     */
    public FullCustomAdsDailog adDialog;

    /**
     * Static flag that PremiumActivity reads to hide its close image; every path here that opens
     * PremiumActivity sets it to true first.
     */
    public static boolean premiumForced;
    public PurchaseHelper billingManager;
    /**
     * The destination to replay after an interstitial closes; -1 matches no case in
     * openPendingAction, so nothing is replayed.
     */
    public int pendingAction = -1;
    /**
     * File category handed to ScannerActivity as the "scanFor" extra; startScanFor sets it to a
     * value from 1 to 5.
     */
    public int scanType;
    /**
     * Static result of the heuristic in initView; when it is true, a background root probe is
     * started.
     */
    public static boolean isRooted;
    public List<SkuDetails> adLoaders = new ArrayList<>();
    public List<Purchase> nativeAds;
    /**
     * Set when the billing client was not yet connected in initView, so the purchase query could
     * not run then.
     */
    public boolean purchasePending;

    /**
     * Codes stored in pendingAction and dispatched by openPendingAction.
     */
    private final static int ACTION_SCAN = 1;
    private final static int ACTION_VIEW_RECOVERED = 2;
    private final static int ACTION_CLEANER = 3;
    private final static int ACTION_FINISH = 4;

    /**
     * Shows AdManager's interstitial with a MainAdListener bound to this activity, as the fallback
     * when an AdManager2 ad fails.
     */
    public static void showInterstitial(MainActivity activity) {
        AdManager.showInterstitial(activity, new MainAdListener(activity));
    }

    /**
     * Static entry points that take the activity explicitly and forward to its instance methods.
     */
    public static void callStartScanner(MainActivity activity) {
        activity.startScanner();
    }

    public static void callOpenRecovered(MainActivity activity) {
        activity.openRecovered();
    }

    public static void callOpenCustomAds(MainActivity activity) {
        activity.openCustomAds();
    }

    public static Context getContext(MainActivity activity) {
        return activity.context;
    }

    /**
     * Returns the same field as getContext.
     */
    public static Context getCurrentContext(MainActivity activity) {
        return activity.context;
    }

    public static void callOpenPendingAction(MainActivity activity) {
        activity.openPendingAction();
    }

    @Override // app.core.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Routes every bound main-screen view. The clean-up tile, the recovered-files tile and
     * startScanFor repeat the same ad-gating pattern; Premium, No Ads and Lock never show an ad.
     */
    @OnClick({R.id.mCVScanPhotos, R.id.mCVScanVideos, R.id.mCVScanMusic, R.id.mCVScanAPK, R.id.mCVScanDocs, R.id.mCVViewRecovered, R.id.mImgLock, R.id.mImgPremium, R.id.mImgNoAds, R.id.mCVImageCmp})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each gated branch counts clicks. An ad is shown only when clickCount equals middleAdCounter,
        // and clickCount is then reset to 0. Otherwise it is incremented and navigation happens at
        // once. With middleAdCounter 2 and starting from 0, clicks one and two navigate directly and
        // the third shows an ad.
        if (id == R.id.mCVImageCmp) {
            // Ignores the tap while an ad is already showing, so a second ad flow cannot start or
            // overwrite pendingAction.
            if (AdUtils.isAdShowing()) return;
            // Recorded before any ad so openPendingAction can resume here after an interstitial.
            pendingAction = ACTION_CLEANER;
            if (AdChecker.shouldShowAds(this) && !AdUtils.isAdsRemoved(this)) {
                if (AdChecker.clickCount == AdChecker.middleAdCounter) {
                    if (AdChecker.fullAdsEnabled) {
                        // On close, the clean-up list opens directly; on failure, AdManager's
                        // interstitial is used instead, and its listener leads back to
                        // openPendingAction.
                        AdManager2.getInstance().showAd(this, new NavListener() {
                            @Override
                            public void onAdClosed() {
                                openImageList();
                            }

                            @Override
                            public void onAdFailed() {
                                showInterstitial(MainActivity.this);
                            }
                        });
                    } else {
                        FullCustomAdsDailog dialogFragment = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                            @Override
                            public void delete() {
                                adDialog.dismiss();
                                openImageList();
                            }
                        });
                        adDialog = dialogFragment;
                        // Not cancelable, so the dialog's delete callback is the only way out and
                        // the navigation cannot be skipped by pressing back.
                        dialogFragment.setCancelable(false);
                        adDialog.show(getSupportFragmentManager(), "");
                    }
                    // Reset right after an ad is started, so the next middleAdCounter taps
                    // navigate with no ad.
                    AdChecker.clickCount = 0;
                    return;
                }
                AdChecker.clickCount++;
            }
            // Reached when ads are off or removed, or when the counter did not yet match.
            openImageList();
        } else if (id != R.id.mImgLock) {
            if (id == R.id.mImgPremium) {
                premiumForced = true;
                openActivity(PremiumActivity.class);
            } else if (id == R.id.mImgNoAds) {
                // A true "remove ads" value in the "AdChangesGallery" preferences means the no-ads
                // product was already bought, so billing is skipped.
                SharedPreferences settings = getSharedPreferences("AdChangesGallery", 0);
                Boolean bool = settings.getBoolean("remove ads", false);
                if (bool) {
                    Toast.makeText(this.context, "Already Purchased", Toast.LENGTH_SHORT).show();
                    return;
                }
                PurchaseHelper helper = this.billingManager;
                // The "noads" purchase runs at once if billing is connected; otherwise the
                // launcher is handed to startConnection.
                PurchaseLauncher purchaseLauncher = new PurchaseLauncher(helper, "noads");
                if (helper.connected) purchaseLauncher.run();
                else helper.startConnection(purchaseLauncher);
            } else if (id != R.id.mCVViewRecovered) {
                // Scan type codes: 1 photos, 2 videos, 3 music, 4 APK, 5 documents.
                switch (id) {
                    case R.id.mCVScanAPK:
                        startScanFor(4);
                        break;
                    case R.id.mCVScanVideos:
                        startScanFor(2);
                        break;
                    case R.id.mCVScanMusic:
                        startScanFor(3);
                        break;
                    case R.id.mCVScanPhotos:
                        // Photo scanning is the only scan tile gated on premium; without it the
                        // tap opens PremiumActivity instead.
                        if (AdUtils.isPremium(context)) startScanFor(1);
                        else {
                            premiumForced = true;
                            openActivity(PremiumActivity.class);
                        }
                        break;
                    case R.id.mCVScanDocs:
                        startScanFor(5);
                        break;
                }
            } else {
                // Called before the ad check, and its return value is discarded.
                RestoredPhotosDir.getRestoredPhotosDir(this);
                if (AdUtils.isAdShowing()) {
                    return;
                }
                this.pendingAction = ACTION_VIEW_RECOVERED;
                // Reset to 0 before the recovered list opens.
                ScannerActivity.scanType = 0;
                if (AdChecker.shouldShowAds(this)
                        && !AdUtils.isAdsRemoved(this)) {
                    if (AdChecker.clickCount == AdChecker.middleAdCounter) {
                        if (AdChecker.fullAdsEnabled) {
                            AdManager2.getInstance().showAd(this, new MainNavListener(this));
                        } else {
                            FullCustomAdsDailog dialogFragment = new FullCustomAdsDailog(new AdsDialogListener(this));
                            this.adDialog = dialogFragment;
                            dialogFragment.setCancelable(false);
                            this.adDialog.show(getSupportFragmentManager(), "");
                        }
                        AdChecker.clickCount = 0;
                        return;
                    }
                    AdChecker.clickCount++;
                }
                openRecovered();
            }
        } else if (AdUtils.isPremium(this.context)) {
            // For premium users, a null security answer from SecurityActivity sends them to
            // SetPasswordActivity to create one; otherwise they go to PinSettingActivity.
            Class<? extends Activity> cls = SecurityActivity.getSecurityAnswer(getApplicationContext()) == null ? SetPasswordActivity.class : PinSettingActivity.class;
            openActivity(cls);
        } else {
            premiumForced = true;
            openActivity(PremiumActivity.class);
        }
    }

    @Override // app.core.base.BaseActivity
    public void initView(Bundle bundle) {
        // fl_adplaceholder receives the native ad and adBar the banner.
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
        FrameLayout topAdBar = findViewById(R.id.adBar);
        boolean isAdsRemoved = AdUtils.isAdsRemoved(this);
        // All ad setup is skipped once ads are removed, and each ad step swallows its own
        // exception, so an ad failure cannot stop the screen from opening.
        if (!isAdsRemoved) {
            try {
                AdUtils.initAds(this, new NativeAdLoader(this, adContainer));
            } catch (Exception unused) {
            }

            try {
                AdUtils.bannerView = new AdView(this);
                AdUtils.bannerView.setAdUnitId(AdChecker.bannerAdId);
                AdUtils.bannerView.setAdSize(AdSize.BANNER);

                // WRAP_CONTENT with CENTER_HORIZONTAL centres the fixed BANNER size inside adBar.
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                topAdBar.addView(AdUtils.bannerView, layoutParams);
                AdUtils.bannerView.setAdListener(new BannerAdListener());

                BaseAdView adView = AdUtils.bannerView;
                AdRequest.Builder builder = new AdRequest.Builder();
                adView.loadAd(builder.build());

                // Asks the ad service whether the banner is still loading
                boolean isLoaded = AdUtils.bannerView.isLoading();
                Log.e("Admob--banner", String.valueOf(isLoaded));
            } catch (Exception ignored) {
            }
        }

        // The "inapp" query runs only if the helper is already connected; otherwise
        // purchasePending marks it as not yet done.
        this.billingManager = new PurchaseHelper(this, new MainBillingCallback(this),
                new MainStateListener(this), new MainBillingListener(this));
        PurchaseHelper helper = this.billingManager;
        if (helper.connected) helper.queryPurchases("inapp");
        else this.purchasePending = true;

        // Emulator hints: the SDK string equals the product, the product is "google_sdk", there is
        // no android_id, or the fingerprint contains "generic".
        boolean probableEmulator = Build.VERSION.SDK.equals(Build.PRODUCT)
                || "google_sdk".equals(Build.PRODUCT)
                || Settings.Secure.getString(getContentResolver(), "android_id") == null
                || Build.FINGERPRINT.contains("generic");
        String buildTags = Build.TAGS;
        // On an emulator, test-keys or /system/xbin/su alone do not count, but
        // /system/app/Superuser.apk counts everywhere. For example, a device built with test-keys
        // counts as rooted only if it is not a probable emulator.
        isRooted = (!probableEmulator && buildTags != null && buildTags.contains("test-keys"))
                || new File("/system/app/Superuser.apk").exists()
                || (!probableEmulator && new File("/system/xbin/su").exists());
        if (isRooted) {
            RootChecker checker = new RootChecker();
            checker.listener = new MainRequestCallback(this);
            RootProbeTask runnable = new RootProbeTask(checker);
            // The probe runs on ThreadPools.executor, so initView does not block on it; its result
            // goes to MainRequestCallback.
            ThreadPools.executor.execute(runnable);
        }
    }

    public final void startScanner() {
        // Passes scanType as "scanFor", so scanType must be set before this is called.
        startActivity(new Intent(this, ScannerActivity.class).putExtra("scanFor", this.scanType));
    }

    public final void openCustomAds() {
        Intent intent = new Intent(this, CustomAdsActivity.class);
        // NEW_TASK with CLEAR_TASK starts CustomAdsActivity in a cleared task, and finish() then
        // removes this screen, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to openCustomAds; ACTION_FINISH lets openPendingAction reach it after
        // an interstitial.
        pendingAction = ACTION_FINISH;

        if (AdChecker.shouldShowAds(this)
                && !AdUtils.isAdsRemoved(this)) {
            if (AdChecker.fullAdsEnabled) {
                AdManager2 instance = AdManager2.getInstance();
                // Back ignores clickCount: when ads apply, an ad is always tried before leaving.
                instance.listener = new NavListener() {
                    @Override
                    public void onAdClosed() {
                        openCustomAds();
                    }

                    @Override
                    public void onAdFailed() {
                        showInterstitial(MainActivity.this);
                    }
                };
                // The listener is installed and finishRequested set before any ad is shown or
                // loaded, so AdManager2 can act on them when the ad finishes.
                instance.finishRequested = true;
                NavListener navListener;
                if (AdChecker.shouldShowAds(this)) {
                    InterstitialAd interstitialAd = instance.interstitialAd;
                    // With no interstitial ready, a progress view is shown and a load is
                    // requested; the listener set above stays in place for when that load settles.
                    if (interstitialAd == null) {
                        AdManager2.showProgress(this);
                        if (!AdUtils.isAdsRemoved(this)) {
                            instance.loadAd(this);
                        }
                        return;
                    }
                    interstitialAd.show(this);
                    return;
                } else {
                    // Reached when shouldShowAds is now false; calling onAdFailed sends the flow
                    // to AdManager's interstitial.
                    navListener = instance.listener;
                }
                if (navListener != null) {
                    navListener.onAdFailed();
                }
            } else {
                adDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                    @Override
                    public void delete() {
                        adDialog.dismiss();
                        openCustomAds();
                    }
                });
                adDialog.setCancelable(false);
                adDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            // With ads off or removed, back goes straight to openCustomAds.
            openCustomAds();
        }
    }

    public void openImageList() {
        startActivity(new Intent(getApplicationContext(), ActivityImgList.class));
    }

    public final void openRecovered() {
        // The recovered list opens on its first tab.
        FileTypes.recoveredTab = 0;
        openActivity(RecoveredActivity.class);
    }

    public final void openPendingAction() {
        // Clears the flag so onRestart does not replay the same action twice.
        AdManager.adShown = false;
        // Each case calls the navigation method that matches the code stored by the tap that
        // started the ad.
        switch (this.pendingAction) {
            case ACTION_SCAN:
                startScanner();
                return;
            case ACTION_VIEW_RECOVERED:
                openRecovered();
                return;
            case ACTION_CLEANER:
                openImageList();
                return;
            case ACTION_FINISH:
                openCustomAds();
                return;
            default:
        }
    }

    public final void startScanFor(int i) {
        // Ignored while an ad is showing, which also keeps scanType and pendingAction from the
        // earlier tap.
        if (AdUtils.isAdShowing()) return;
        // Both fields are set before the ad decision because startScanner reads scanType, whether
        // it runs now or later from an ad callback.
        this.pendingAction = ACTION_SCAN;
        this.scanType = i;
        if (AdChecker.shouldShowAds(this)
                && !AdUtils.isAdsRemoved(this)) {
            if (AdChecker.clickCount == AdChecker.middleAdCounter) {
                if (AdChecker.fullAdsEnabled) {
                    AdManager2.getInstance()
                            .showAd(this, new NavListener() {
                                @Override
                                public void onAdClosed() {
                                    startScanner();
                                }

                                @Override
                                public void onAdFailed() {
                                    showInterstitial(MainActivity.this);
                                }
                            });
                } else {
                    FullCustomAdsDailog dialogFragment = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void delete() {
                            adDialog.dismiss();
                            startScanner();
                        }
                    });
                    adDialog = dialogFragment;
                    dialogFragment.setCancelable(false);
                    adDialog.show(getSupportFragmentManager(), "");
                }
                AdChecker.clickCount = 0;
                return;
            }
            AdChecker.clickCount++;
        }
        startScanner();
    }

    /**
     * Runs when the user comes back from another activity, for example an interstitial. If
     * AdManager marked an ad as shown, the navigation deferred by that ad now happens.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (AdManager.adShown) {
            AdManager.adShown = false;
            openPendingAction();
        }
    }
}
