// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads 20.x): why a load failed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    /** Null when no ad response came back (as for a no-fill here). */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
