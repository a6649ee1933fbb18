// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads 20.x):
// what initialization reports; the app reads nothing of it.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the library's interface, declares no getAdapterStatusMap().
 */
public interface InitializationStatus {
}
