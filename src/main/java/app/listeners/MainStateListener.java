package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.datarecovery.MainActivity;

public class MainStateListener implements BillingClientStateListener {
    public final MainActivity activity;

    public MainStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("MainActivity", "billing setup: " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("MainActivity", "billing service disconnected");
    }
}
