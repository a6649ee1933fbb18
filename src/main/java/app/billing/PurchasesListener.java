/*
 * Handles purchase updates from the billing client. On each update it re-queries owned in-app
 * products and subscriptions and acknowledges those with the two recognised SKUs. It then hands
 * the response code and the delivered purchase list to the helper's listener. All billing state
 * lives on the shared PurchaseHelper.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.util.text.StringHelper;

import java.util.List;

public class PurchasesListener implements PurchasesUpdatedListener {

    public final PurchaseHelper manager;

    public PurchasesListener(final PurchaseHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult result, final List<Purchase> purchases) {
        Log.e(manager.tag, StringHelper.newBuilder("onPurchasesUpdated: ").append(result.getResponseCode()).toString());
        // Without a listener on the helper, the update is dropped before any acknowledgement is
        // sent.
        if (manager.listener == null) return;

        // This queries current ownership rather than using the purchases argument, so items
        // already owned are acknowledged again on every update.
        List<Purchase> pp = manager.billingClient.queryPurchases("inapp").getPurchasesList();
        for (int ii = 0; ii < pp.size(); ii++) {
            String ss = pp.get(ii).getSku();
            // Only the two listed SKUs fall through to the acknowledgement below; any other SKU
            // hits continue and is skipped.
            switch (ss) {
                case "sb1y":
                    break;
                case "noads":
                    Log.e(manager.tag, StringHelper.newBuilder("INAPP: ").append(result.getResponseCode()).toString());
                    break;
                default:
                    continue;
            }

            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
            acknowledgePurchaseParams.setPurchaseToken(pp.get(ii).getPurchaseToken());
            AcknowledgePurchaseParams param = acknowledgePurchaseParams.build();
            manager.billingClient.acknowledgePurchase(param, manager.billingOptions);
        }

        // The same pass runs for subscriptions; here only the other SKU is logged, but both are
        // acknowledged.
        List<Purchase> pp2 = manager.billingClient.queryPurchases("subs").getPurchasesList();
        for (int ii = 0; ii < pp2.size(); ii++) {
            String ss = pp2.get(ii).getSku();
            switch (ss) {
                case "sb1y":
                    Log.e(manager.tag, StringHelper.newBuilder("SUB: ").append(result.getResponseCode()).toString());
                    break;
                case "noads":
                    break;
                default:
                    continue;
            }

            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
            acknowledgePurchaseParams.setPurchaseToken(pp2.get(ii).getPurchaseToken());
            AcknowledgePurchaseParams param = acknowledgePurchaseParams.build();
            manager.billingClient.acknowledgePurchase(param, manager.billingOptions);
        }

        // The original purchases argument is forwarded, not the queried lists.
        manager.listener.onPurchasesUpdated(result.getResponseCode(), purchases);
    }
}
