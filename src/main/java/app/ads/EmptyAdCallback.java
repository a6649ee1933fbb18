/*
 * Video lifecycle callback for ads that does nothing when a video ends.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class EmptyAdCallback extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {}
}
