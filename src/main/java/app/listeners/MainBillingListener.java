/*
 * Acknowledgement callback for MainActivity purchases that ignores the BillingResult, so a failed
 * acknowledgement is neither retried nor reported here.
 */
package app.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import com.android.datarecovery.MainActivity;

public class MainBillingListener implements AcknowledgePurchaseResponseListener {
    public final MainActivity activity;

    public MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // No action needed
    }
}
