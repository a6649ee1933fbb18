/*
 * A video lifecycle callback that ignores every event; onVideoEnd is the only override.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * No-op subclass, identical in body to EmptyAdCallback.
 */
public final class EmptyVideoCallback extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {}
}
