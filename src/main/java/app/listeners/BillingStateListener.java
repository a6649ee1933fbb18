package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.datarecovery.PremiumActivity;

/**
 * Hears the billing connection state of this screen's PurchaseHelper.
 */
public class BillingStateListener implements BillingClientStateListener {
    public final PremiumActivity activity;

    public BillingStateListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("PremiumActivity", "billing setup: " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("PremiumActivity", "billing service disconnected");
    }
}
