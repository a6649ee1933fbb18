// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (play-services-ads 20.x).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();
}
