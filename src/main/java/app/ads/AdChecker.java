/*
 * Holds the ad settings that the other ad classes read as shared static state, and the one check
 * that decides whether any ad may be requested or shown. AdManager, AdUtils and InterstitialHelper
 * all call shouldShowAds before they request or display an ad. It passes only when a network is
 * connected and AdUtils finds neither the removal purchase nor a subscription recorded.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad configuration copied from remote config at the splash (unit ids, the tap counter limit and the
 * AdMob/house-ad switch), and the checks that decide whether an ad may be shown.
 */
public class AdChecker {
    /**
     * Ad unit ids stay empty until the splash copies them from remote config, so a request made
     * earlier carries no configured unit.
     */
    public static String nativeAdId = "";
    public static String bannerAdId = "";
    public static String splashAdId = "";
    public static String middleAdId = "";
    public static String appOpenAdId = "";
    /** Gated taps that navigate directly before one goes through an ad. */
    public static int middleAdCounter = 2;
    /** true: AdMob full-screen ads; false: the house full-screen dialog. */
    public static boolean fullAdsEnabled = true;
    /** Gated taps counted since the last ad. */
    public static int clickCount = 0;

    /** Ads need a network, and users who removed ads or subscribed never see them. */
    public static boolean shouldShowAds(Context context) {
        return hasInternet(context) && !AdUtils.isAdsRemoved(context);
    }

    public static boolean hasInternet(Context context) {
        // A missing active network (null info) counts as offline, as does one that exists but
        // reports not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
