/*
 * Keeps the home screen's native-ad slot state in static fields shared by the listeners named in
 * the class comment. renderAd only forwards to AdUtils.renderAd, which replaces the layout's
 * content with the filled ad view.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad state of the home screen's ad slot (NativeAdLoader, RefreshAdListener, ClickAdListener):
 * the cached ad, whether it was clicked, and the loader of the last request.
 */
public class AdState {
    public static NativeAd nativeAd;
    public static boolean isClicked;
    public static AdLoader loader;

    public static void renderAd(Context context, NativeAd ad, FrameLayout layout) {
        AdUtils.renderAd(context, ad, layout);
    }
}
