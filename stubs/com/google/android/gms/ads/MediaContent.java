// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads 20.x): a native ad's media.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    VideoController getVideoController();

    Drawable getMainImage();
}
