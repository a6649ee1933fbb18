package app.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import com.android.datarecovery.SplashActivity;

/**
 * Acknowledgement callback for SplashActivity purchases that ignores the BillingResult, so a
 * failed acknowledgement is neither retried nor reported by this class.
 */
public class SplashBillingListener implements AcknowledgePurchaseResponseListener {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // No action needed
    }
}
