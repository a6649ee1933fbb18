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
        Log.e(manager.tag, StringHelper.newBuilder("onPurchasesUpdated: ").append(result.a).toString());
        if (manager.listener == null) return;

        List<Purchase> pp = manager.billingClient.b("inapp").a;
        for (int ii = 0; ii < pp.size(); ii++) {
            String ss = pp.get(ii).b();
            switch (ss) {
                case "sb1y":
                    break;
                case "noads":
                    Log.e(manager.tag, StringHelper.newBuilder("INAPP: ").append(result.a).toString());
                    break;
                default:
                    continue;
            }

            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.a();
            acknowledgePurchaseParams.a = pp.get(ii).a();
            AcknowledgePurchaseParams param = acknowledgePurchaseParams.a();
            manager.billingClient.a(param, manager.billingOptions);
        }

        List<Purchase> pp2 = manager.billingClient.b("subs").a;
        for (int ii = 0; ii < pp2.size(); ii++) {
            String ss = pp2.get(ii).b();
            switch (ss) {
                case "sb1y":
                    Log.e(manager.tag, StringHelper.newBuilder("SUB: ").append(result.a).toString());
                    break;
                case "noads":
                    break;
                default:
                    continue;
            }

            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.a();
            acknowledgePurchaseParams.a = pp2.get(ii).a();
            AcknowledgePurchaseParams param = acknowledgePurchaseParams.a();
            manager.billingClient.a(param, manager.billingOptions);
        }

        manager.listener.d(result.a, purchases);
    }
}
