package app.listeners;

import app.permission.PermissionActivity;

import com.android.datarecovery.SplashActivity;

import b.v.t;

public class SplashPermissionCallback implements PermissionActivity.PermissionCallback {
    public final SplashActivity activity;

    public SplashPermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        SplashActivity.continueAfterPermission(activity);
    }

    @Override
    public void onDenied() {
        t.G0(activity, "Permission Denied!!");
    }

    @Override
    public void onPermanentlyDenied() {
        t.G0(activity, "You need to assign permission manually");
    }
}
