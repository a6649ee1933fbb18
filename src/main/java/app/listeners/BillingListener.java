/*
 * Acknowledgement callback for PremiumActivity purchases. onAcknowledgePurchaseResponse has an
 * empty body, so the BillingResult is never inspected and the stored activity is never read.
 */
package app.listeners;

import com.android.datarecovery.PremiumActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public class BillingListener implements AcknowledgePurchaseResponseListener {
    public final PremiumActivity activity;

    public BillingListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }
}
