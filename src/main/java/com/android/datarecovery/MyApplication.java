/*
 * Performs process-wide startup: it starts the ads SDK through AdUtils with a completion listener
 * that does nothing, creates an AppOpenManager for this application, and publishes the application
 * and a Handler as static fields for other code to use.
 */
package com.android.datarecovery;

import android.app.Application;
import android.os.Handler;

import app.ads.AdUtils;

import com.android.Ads.AppOpenManager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * Made in onCreate, which runs on the main thread, so the no-argument Handler is tied to the
     * main looper.
     */
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        AdUtils.initAds(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The instance is not kept here; it is created with this application as its argument.
        new AppOpenManager(this);

        instance = this;

        MyApplication.mainHandler = new Handler();
    }


}
