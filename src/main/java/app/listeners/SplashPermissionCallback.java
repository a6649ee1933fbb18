/*
 * Permission result handler for the splash screen: a grant schedules the delayed navigation
 * through postNavigateDelayed, while a denial or a permanent denial only shows a toast and leaves
 * the splash where it is.
 */
package app.listeners;

import app.permission.PermissionActivity;

import com.android.datarecovery.SplashActivity;

import app.ads.AdUtils;

public class SplashPermissionCallback implements PermissionActivity.PermissionCallback {
    public final SplashActivity activity;

    public SplashPermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        SplashActivity.postNavigateDelayed(activity);
    }

    @Override
    public void onDenied() {
        AdUtils.showToast(activity, "Permission Denied!!");
    }

    @Override
    public void onPermanentlyDenied() {
        AdUtils.showToast(activity, "You need to assign permission manually");
    }
}
