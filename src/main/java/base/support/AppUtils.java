/*
 * Resizer bitmap helpers. Decoding goes to AdUtils.getBitmapFromUri, and calculateSize works out
 * target dimensions in integer arithmetic from a source size and a request that may give only one
 * side.
 */
package base.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.ads.AdUtils;

/**
 * Bitmap helpers of the resizer.
 */
public class AppUtils {

    /**
     * Decodes the whole image behind uri; null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        return AdUtils.getBitmapFromUri(context, uri);
    }

    /**
     * The size {width, height} to scale a srcWidth x srcHeight image to for a requested size. A
     * side asked as 0 or less follows the other one at the source's ratio, and no side is less
     * than 1 px.
     */
    public static int[] calculateSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        if (reqWidth <= 0 && reqHeight <= 0) {
            // Neither side asked for: the source size comes back unchanged.
            return new int[]{srcWidth, srcHeight};
        }
        if (reqWidth <= 0) {
            // Example: 4000x3000 asked 600 high gives 4000*600/3000 = 800 wide; the division
            // truncates.
            reqWidth = srcWidth * reqHeight / srcHeight;
        } else if (reqHeight <= 0) {
            reqHeight = srcHeight * reqWidth / srcWidth;
        }
        // The clamp covers extreme ratios, e.g. 5000x10 asked 100 wide gives 10*100/5000 = 0 high,
        // raised to 1.
        return new int[]{Math.max(1, reqWidth), Math.max(1, reqHeight)};
    }
}
