// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads 20.x): an ad request; built
// with new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
