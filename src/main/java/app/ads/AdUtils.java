/*
 * Static helpers shared by the app's screens. Preference flags read from one SharedPreferences
 * file decide whether ads are removed or the app is locked. Ads SDK initialization feeds
 * AdRefreshLoader, which fills the native slot through renderAd. loadBanner builds a banner whose
 * visibility BannerAdListener sets through the bannerView field. The two timestamp fields back the
 * tap guards. loadingDialog tracks at most one spinner, so showLoading always closes the previous
 * one before opening another.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.datarecovery.MyApplication;
import com.app.data.recover.bin.recycle.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.InputStream;

/**
 * The app's ad and preference helper: purchase/lock flags (prefs "AdChangesGallery"), ads SDK init,
 * the banner, the native ad slot, a loading spinner, tap guards, toasts and strings.
 */
public class AdUtils {
    /**
     * Every flag below is read from this file. Mode 0 and Context.MODE_PRIVATE are the same value.
     */
    public static final String PREFS = "AdChangesGallery";

    /**
     * Always the most recently built banner. BannerAdListener changes the visibility of whatever
     * this field holds when its callback runs.
     */
    public static AdView bannerView;
    public static NativeAd nativeAd;
    public static boolean isClicked;
    public static AdLoader loader;
    public static AlertDialog loadingDialog;
    /**
     * These are separate clocks for isDoubleClick and isRecentlyCalled. They are measured in
     * elapsedRealtime, so wall-clock changes don't affect them, and 0 means nothing has passed
     * yet.
     */
    public static long lastClickTime;
    public static long lastCallTime;

    /** The "noads" purchase, or a subscription, removes ads. */
    public static boolean isAdsRemoved(Context context) {
        // Either flag alone removes ads. A missing key reads as false.
        return context.getSharedPreferences(PREFS, 0).getBoolean("remove ads", false) || isPremium(context);
    }

    /** The "sb1y" subscription, recorded by b.v.t.J0. */
    public static boolean isPremium(Context context) {
        return context.getSharedPreferences(PREFS, 0).getBoolean("is subscribed", false);
    }

    /** The PIN lock switch of PinSettingActivity. */
    public static boolean isAppLocked(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("is locked", false);
    }

    public static void initAds(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }

    /** true for a tap within a second of the last one that went through. */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected taps don't move the timestamp. For example, with a pass at 5000 ms, a tap at
        // 5600 ms is rejected (600 < 1000), and a tap at 6100 ms passes because it is 1100 ms
        // after 5000.
        if (lastClickTime != 0 && now - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** true when called again within interval ms of the last call that went through. */
    public static boolean isRecentlyCalled(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Works the same way as isDoubleClick but with a caller-chosen interval and its own
        // timestamp, so the two guards never block each other.
        if (lastCallTime != 0 && now - lastCallTime < interval) {
            return true;
        }
        lastCallTime = now;
        return false;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getString(int resId, Object... args) {
        // Resolves through the application object, so it works without a screen, but it needs
        // MyApplication.instance to be set; args fill the string's format placeholders.
        return MyApplication.instance.getString(resId, args);
    }

    /** A value of the "AdChangesGallery" prefs of any type, or def when it is not stored. */
    public static Object getPref(String key, Object def) {
        // Going through getAll lets one call return a value of any stored type without knowing it
        // ahead. An absent key yields def.
        Object value = MyApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : def;
    }

    public static boolean isAdShowing() {
        return AdManager.isAdShowing;
    }

    /** A banner (unit AdChecker.bannerAdId) in the container, kept in bannerView. */
    public static void loadBanner(Activity activity, FrameLayout container) {
        // When ads are off the container is left untouched, keeping whatever it already shows.
        if (!AdChecker.shouldShowAds(activity)) {
            return;
        }
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(AdChecker.bannerAdId);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdListener(new BannerAdListener());
        // Clearing first means repeated calls replace the banner instead of stacking banners in
        // the container.
        container.removeAllViews();
        container.addView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bannerView.loadAd(new AdRequest.Builder().build());
    }

    /** After the ads SDK is ready, shows the cached native ad or loads a new one (AdRefreshLoader). */
    public static void refreshAd(Activity activity, FrameLayout layout) {
        // The native-ad work happens in AdRefreshLoader once initialization reports complete.
        initAds(activity, new AdRefreshLoader(activity, layout));
    }

    /** Puts the native ad into layout, in place of what it held. */
    public static void renderAd(Context context, NativeAd ad, FrameLayout layout) {
        // Inflated without a parent; the finished view is attached to layout only at the end.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.layout_native_ad, null);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        MediaView media = adView.findViewById(R.id.ad_media);

        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        // A missing body or call to action is made INVISIBLE, so it keeps its space, while a
        // missing icon is made GONE and collapses.
        body.setVisibility(ad.getBody() == null ? View.INVISIBLE : View.VISIBLE);
        body.setText(ad.getBody());
        adView.setBodyView(body);
        callToAction.setVisibility(ad.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
        callToAction.setText(ad.getCallToAction());
        adView.setCallToActionView(callToAction);
        if (ad.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(ad.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        adView.setIconView(icon);
        // The media view is registered even when the ad has no media content.
        adView.setMediaView(media);
        if (ad.getMediaContent() != null) {
            media.setMediaContent(ad.getMediaContent());
            VideoController videoController = ad.getMediaContent().getVideoController();
            if (videoController != null && videoController.hasVideoContent()) {
                // Video lifecycle callbacks are attached only when the media actually carries
                // video.
                videoController.setVideoLifecycleCallbacks(new EmptyAdCallback());
            }
        }
        // Called last, once every asset view is registered with the ad view.
        adView.setNativeAd(ad);

        // The old content is removed first, so the slot holds exactly one ad view.
        layout.removeAllViews();
        layout.addView(adView);
    }

    /** A dimmed, non-cancelable spinner over the screen. */
    public static void showLoading(Context context) {
        // Any failure to build or show is only logged. loadingDialog is then either null or holds
        // a dialog that is not showing.
        try {
            // Closing any earlier spinner first keeps it from being left on screen with no
            // reference left to dismiss it.
            dismissLoading();
            loadingDialog = new AlertDialog.Builder(context).setView(R.layout.ad_progressbar).create();
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reference is dropped even if dismiss threw, so the next showLoading starts fresh.
        loadingDialog = null;
    }

    public static void hideLoading() {
        dismissLoading();
    }

    /** A screen being left by Back takes no spinner with it. */
    public static void handleBackPress(Activity activity) {
        // Both the spinner here and AdManager2's progress are closed, whichever one is up.
        dismissLoading();
        AdManager2.dismissProgress();
    }

    /** The image behind uri, or null when it cannot be read. */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // The stream is closed by try-with-resources. Any failure to open or read yields null, as
        // does data BitmapFactory cannot decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
