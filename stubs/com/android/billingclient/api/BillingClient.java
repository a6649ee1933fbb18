// Stand-in for com.android.billingclient.api.BillingClient (Play Billing 3.0.x), which is not served.
// It connects, lists the product details asked for, and answers unpaid: no purchases are reported
// unless a test records one with recordPurchaseForTest, and a purchase flow ends without a purchase
// (USER_CANCELED). See BillingClientImpl.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    /**
     * This stub defines only six response codes, while the library's BillingResponseCode also has
     * FEATURE_NOT_SUPPORTED (-2), SERVICE_TIMEOUT (-3), SERVICE_UNAVAILABLE (2),
     * BILLING_UNAVAILABLE (3), ITEM_UNAVAILABLE (4) and ERROR (6).
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params,
                                             AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean enablePendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.enablePendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!enablePendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. "
                        + "Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClientImpl(context, listener);
        }
    }

    // ---- Test-only entry points (nothing in src/main calls these) ----

    /** Purchases that queryPurchases reports; only a test puts anything here. */
    static final List<Purchase> recordedPurchases = new ArrayList<>();
    private static int recordedCount;

    /**
     * Test only: records an owned purchase of {@code sku} ({@code skuType}
     * "inapp" or "subs"), as if the user had bought it; queryPurchases(skuType) reports it afterwards.
     */
    public static synchronized Purchase recordPurchaseForTest(String skuType, String sku) {
        // recordedCount is never reset, not even by clearPurchasesForTest, so every token is
        // distinct: if the second recording in a run is sku "a" as "inapp", its token is
        // test-token-inapp-a-2.
        recordedCount++;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseToken", "test-token-" + skuType + "-" + sku + "-" + recordedCount);
            json.put("type", skuType);
            Purchase purchase = new Purchase(json.toString(), "");
            recordedPurchases.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test only: forgets every recorded purchase. */
    public static synchronized void clearPurchasesForTest() {
        recordedPurchases.clear();
    }
}
