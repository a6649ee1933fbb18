/*
 * Billing callbacks that restore purchase state when the splash screen starts. Once setup
 * finishes, a pending check queries both in-app and subscription purchases, and each loaded list
 * updates stored flags. A "noads" purchase sets "remove ads" in the private "AdChangesGallery"
 * preferences, "sb1y" passes true to t.J0, and a null or empty list passes false.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.PurchaseHelper;

import com.android.datarecovery.SplashActivity;

import b.v.t;

import java.util.List;

public class SplashBillingCallback implements PurchaseHelper.PurchaseListener {
    public final SplashActivity activity;

    public SplashBillingCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(int i) {
        Log.e("tag:onServiceConnected:", String.valueOf(i));
        try {
            // inAppCheckPending is cleared only after both queries are issued; if the first one
            // throws, the flag stays set and the next setup callback tries again.
            if (activity.inAppCheckPending) {
                activity.billingClient.queryPurchases("inapp");
                activity.billingClient.queryPurchases("subs");
                activity.inAppCheckPending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesLoaded(List<Purchase> purchases) {
        try {
            Log.e("onPurchase", "called");
            activity.skuDetailsList = purchases;

            if (activity.skuDetailsList != null) {
                if (activity.skuDetailsList.size() > 0) {
                    // Every purchase in the list is examined, but a non-empty list without "sb1y"
                    // never calls t.J0.
                    for (int i = 0; i < activity.skuDetailsList.size(); i++) {
                        String sku = activity.skuDetailsList.get(i).getSku();

                        switch (sku) {
                            case "noads":
                                // This path only ever sets "remove ads" to true; nothing in this
                                // class clears it.
                                SharedPreferences.Editor edit = activity.appContext.getSharedPreferences("AdChangesGallery", 0).edit();
                                edit.putBoolean("remove ads", true);
                                edit.apply();
                                break;
                            case "sb1y":
                                t.J0(activity.appContext, true);
                                break;
                        }

                    }
                } else {
                    t.J0(activity.appContext, false);
                }
            } else {
                t.J0(activity.appContext, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
        try {
            // An empty list makes get(0) throw, and the catch prints it, so nothing is logged in
            // that case.
            SkuDetails first = skuDetails.get(0);
            Log.e("tag:onSkuQueryResponse:", first.getFreeTrialPeriod());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        try {
            // 0 is the billing library's OK code, and only the first purchase's SKU is read.
            if (responseCode == 0 && purchases != null && purchases.size() > 0) {
                String sku = purchases.get(0).getSku();

                switch (sku) {
                    case "noads":
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
