// Stand-in for com.google.android.gms.ads.AdError (play-services-ads 20.x).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * Domain and cause are ignored here, unlike the SDK, which returns them from getDomain and
     * getCause.
     */
    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
