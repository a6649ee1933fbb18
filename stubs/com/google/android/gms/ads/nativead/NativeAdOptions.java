// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads 20.x): options
// of a native ad request (the code uses the defaults).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions(Builder builder) {
    }

    /**
     * Lacks the library's setters, such as setMediaAspectRatio.
     */
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
