/*
 * Static helpers shared across screens. The emptiness checks all count null as empty, so callers
 * can pass unchecked values. The cache-path helper depends on MyApplication.instance having been
 * set, and the closer keeps going after a failure.
 */
package b.v;

import android.content.Context;
import android.text.TextUtils;

import com.android.datarecovery.MyApplication;

import java.io.Closeable;
import java.io.File;
import java.util.Collection;

/**
 * Small static helpers of the app that have no twin in app.ads.AdUtils: emptiness checks, the
 * subscribed flag, the thumbnail cache directory and quiet closing.
 */
public class t {
    /** SecurityActivity recovers a forgotten PIN (true) rather than setting up the question. */
    public static boolean recoveringPin;

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Example: a null array and new Object[0] are both empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A String argument picks this overload over the CharSequence one; both use TextUtils.isEmpty.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Records whether the "sb1y" subscription is owned; AdUtils.isPremium reads it. */
    public static void J0(Context context, boolean subscribed) {
        // Mode 0 is private. apply() writes in the background, so the call returns before the
        // value reaches disk; reads in the same process already see it.
        context.getSharedPreferences("AdChangesGallery", 0).edit().putBoolean("is subscribed", subscribed).apply();
    }

    /** The directory of the scan's thumbnail cache, or null before the application exists. */
    public static String thumbnailCachePath() {
        if (MyApplication.instance == null) {
            return null;
        }
        // Only the path is built here; the directory is not created.
        return new File(MyApplication.instance.getCacheDir(), "thumbs").getAbsolutePath();
    }

    public static void closeQuietly(Closeable... closeables) {
        // Each resource is closed on its own, so one failing close does not skip the rest; null
        // entries are passed over.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
