/*
 * Receives PurchaseHelper events for PremiumActivity and drives the subscription screen. A
 * finished setup queries "subs" purchases once while purchasePending is set. A loaded purchase
 * list is stored in nativeAds and triggers a SKU details request for "sb1y", run directly or
 * through startConnection depending on PurchaseHelper.connected. Loaded SKU details replace
 * adRequests and put the product's price into the button and description texts. A successful
 * purchase update for that product calls b.v.t.J0 and shows a toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.datarecovery.PremiumActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.PurchaseHelper;
import app.billing.SkuDetailsFetcher;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListener implements PurchaseHelper.PurchaseListener {
    public final PremiumActivity activity;

    public SubscriptionListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(int responseCode) {
        // purchasePending is cleared right after queryPurchases, so later setup callbacks don't
        // query again until the flag is set once more.
        if (activity.purchasePending) {
            activity.billingManager.queryPurchases("subs");
            activity.purchasePending = false;
        }
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList) {
        // adRequests is emptied and then refilled from skuDetailsList, so it mirrors the latest
        // response instead of growing across calls.
        activity.adRequests.clear();
        activity.adRequests.addAll(skuDetailsList);
        try {
            if ((activity.adRequests != null) && (activity.adRequests.size() != 0)) {
                for (int i = 0; i < activity.adRequests.size(); i++) {
                    String str = activity.adRequests.get(i).getSku();
                    int answer = -1;
                    // Dispatches by hash, then by equality. A SKU whose hashCode matches 3521783
                    // still needs equals("sb1y") to get answer 0, so any other SKU stays at -1 and
                    // is skipped.
                    switch (str.hashCode()) {
                        case 3521783:
                            if (str.equals("sb1y"))
                                answer = 0;
                            break;
                        default:
                            answer = -1;

                    }

                    switch (answer) {
                        case 0:
                            Log.e("Premium", "onSkuQueryResponse: " + activity.adRequests.get(i).getPrice() + "=" + activity.adRequests.get(i).getSubscriptionPeriod() + "=" + activity.adRequests.get(i).getFreeTrialPeriod());
                            // Replaces the literal "₹10" with the price from getPrice(). Once replaced,
                            // the text no longer holds "₹10" unless getPrice() does, so later calls leave
                            // it unchanged.
                            activity.buttonText.setText(activity.buttonText.getText().toString().replace("₹10", activity.adRequests.get(i).getPrice()));
                            activity.descriptionText.setText(activity.descriptionText.getText().toString().replace("₹10", activity.adRequests.get(i).getPrice()));
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesLoaded(List<Purchase> purchases) {
        activity.nativeAds = purchases;
        // A null purchases list stops here, so no SKU details are requested. An empty list still
        // requests them.
        if (activity.nativeAds != null) {
            ArrayList<String> all_skus = new ArrayList<>();
            all_skus.add("sb1y");
            if (all_skus.size() > 0) {
                PurchaseHelper purchaseHelper = activity.billingManager;
                SkuDetailsFetcher async = new SkuDetailsFetcher(purchaseHelper, "subs", all_skus);
                // The fetcher runs at once when connected; otherwise it is handed to
                // startConnection.
                if (purchaseHelper.connected) {
                    async.run();
                } else {
                    purchaseHelper.startConnection(async);
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // 0 is the billing library's OK response code. Only the first purchase's SKU is checked,
        // so any other purchases in the same update are ignored.
        if ((responseCode == 0) && (purchases != null) && (purchases.size() > 0)) {
            String sku = purchases.get(0).getSku();
            int answer = -1;
            switch (sku.hashCode()) {
                case 3521783:
                    if (sku.equals("sb1y")) {
                        answer = 0;
                    }
                    break;

                default:
                    answer = -1;
            }

            switch (answer) {
                case 0:
                    b.v.t.J0(PremiumActivity.getActivityContext(activity), true);
                    Toast.makeText(activity.context, "Subscribed successfully", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    }
}
