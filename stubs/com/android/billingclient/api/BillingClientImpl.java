// Stand-in for com.android.billingclient.api.BillingClientImpl (Play Billing 3.0.x), the client that
// BillingClient.newBuilder(...).build() returns. There is no Play Store behind it: the connection
// always succeeds, product details are listed for every SKU asked, purchases are only those a test
// recorded (BillingClient.recordPurchaseForTest), and a purchase flow ends with USER_CANCELED.
// Listener callbacks are delivered on the main looper, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class BillingClientImpl extends BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    /** The catalogue's one price, as Play formats it for a US account. */
    static final String PRICE = "$9.99";

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private int clientState = DISCONNECTED;

    /**
     * The context is ignored here; the library keeps it to bind to the Play Store billing service.
     */
    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED);
    }

    @Override
    public boolean isReady() {
        return clientState == CONNECTED;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
            return;
        }
        if (clientState == CONNECTING) {
            listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR));
            return;
        }
        clientState = CONNECTING;
        // The service binding completes later, on the main thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (clientState != CONNECTING) {
                    return;
                }
                // Nothing in this class sets clientState back, so a client stays CONNECTED once
                // set up and this class never calls onBillingServiceDisconnected, unlike the
                // library, whose service connection can drop and then report that.
                clientState = CONNECTED;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.DEVELOPER_ERROR), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : recordedPurchases) {
                if (skuType.equals(typeOf(purchase))) {
                    purchases.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        final String skuType = params.getSkuType();
        if (TextUtils.isEmpty(skuType)) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.DEVELOPER_ERROR), null);
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(catalogueEntry(sku, skuType));
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
            }
        });
    }

    /**
     * The activity is never used here; the library starts the Play purchase screen from it.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult launchResult;
        final BillingResult flowResult;
        if (!isReady()) {
            launchResult = disconnected();
            flowResult = launchResult;
        } else if (SkuType.SUBS.equals(params.getSkuType()) || SkuType.INAPP.equals(params.getSkuType())) {
            if (owns(params.getSkuType(), params.getSku())) {
                launchResult = result(BillingResponseCode.ITEM_ALREADY_OWNED);
                flowResult = launchResult;
            } else {
                // The flow opens and the user leaves it without paying.
                launchResult = result(BillingResponseCode.OK);
                flowResult = result(BillingResponseCode.USER_CANCELED);
            }
        } else {
            launchResult = result(BillingResponseCode.DEVELOPER_ERROR);
            flowResult = launchResult;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(flowResult, null);
            }
        });
        return launchResult;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        if (TextUtils.isEmpty(params.getPurchaseToken())) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.DEVELOPER_ERROR));
            return;
        }
        final BillingResult ackResult = acknowledge(params.getPurchaseToken());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(ackResult);
            }
        });
    }

    private static String typeOf(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson()).optString("type", SkuType.INAPP);
        } catch (JSONException e) {
            return SkuType.INAPP;
        }
    }

    private static boolean owns(String skuType, String sku) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : recordedPurchases) {
                if (skuType.equals(typeOf(purchase)) && sku.equals(purchase.getSku())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** OK for a recorded purchase with this token, ITEM_NOT_OWNED otherwise. */
    private static BillingResult acknowledge(String purchaseToken) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : recordedPurchases) {
                if (purchaseToken.equals(purchase.getPurchaseToken())) {
                    return result(BillingResponseCode.OK);
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED);
    }

    /** The details Play would list for a product of this app: its id, type and price. */
    private static SkuDetails catalogueEntry(String sku, String skuType) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", skuType);
            json.put("price", PRICE);
            if (SkuType.SUBS.equals(skuType)) {
                json.put("subscriptionPeriod", "P1Y");
            }
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
