/*
 * Runnable that finds one SKU in the details list cached on PurchaseHelper and, if the SKU is
 * found, launches the billing flow for it on the helper's context. The later outcome arrives
 * through PurchasesListener; this class only logs the immediate response code.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

public class PurchaseLauncher implements Runnable {

    public final String sku;
    public final PurchaseHelper manager;

    public PurchaseLauncher(PurchaseHelper manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void run() {
        // Nothing can be bought until SKU details are loaded, so a null or empty list ends the run
        // silently.
        if (manager.skuDetailsList == null || manager.skuDetailsList.size() == 0) {
            return;
        }

        manager.skuDetailsList.size();

        final SkuDetails skuDetails;
        SkuDetails tmp = null;
        // The loop scans the whole list, so with duplicate SKUs the last match wins.
        for (int loop = 0; loop < manager.skuDetailsList.size(); loop++) {
            if (this.sku.equals(manager.skuDetailsList.get(loop).getSku())) {
                tmp = manager.skuDetailsList.get(loop);
            }
        }

        skuDetails = tmp;
        if (skuDetails == null) {
            return;
        }

        BillingFlowParams startParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

        // manager.context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) manager.context;

        // A failure is also reported to PurchasesListener by the billing client.
        BillingResult launchBillingFlow = manager.billingClient.launchBillingFlow(activity, startParams);
        Log.d(manager.tag, "launchBillingFlow: " + launchBillingFlow.getResponseCode());
    }
}
