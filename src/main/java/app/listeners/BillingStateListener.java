/*
 * Connects PremiumActivity to BillingClient setup events without reacting to them. Whatever the
 * BillingResult holds, a finished setup or a lost connection changes no state and starts no retry
 * here.
 */
package app.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.datarecovery.PremiumActivity;

/**
 * Implements BillingClientStateListener with empty bodies and only keeps the activity.
 */
public class BillingStateListener implements BillingClientStateListener {
    public final PremiumActivity activity;

    public BillingStateListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
