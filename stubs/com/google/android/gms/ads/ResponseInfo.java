// Stand-in for com.google.android.gms.ads.ResponseInfo (play-services-ads 20.x): what an ad response
// said. The stand-in never receives a response, so LoadAdError.getResponseInfo() gives null.
package com.google.android.gms.ads;

public final class ResponseInfo {
}
