/*
 * Wraps a Play Billing client. The constructor builds the client with a purchases listener and at
 * once starts a connection; when that connection succeeds, a ListenerNotifier reports the setup
 * result. On success, startConnection marks the helper connected and stores the OK response code
 * before it runs the queued request, so queued work always sees connected as true. queryPurchases
 * runs at once when connected and otherwise waits behind a new connection attempt. Public fields
 * such as listener, responseCode, purchaseResult and skuDetailsList are read and written by
 * ListenerNotifier and SkuDetailsFetcher.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

public class PurchaseHelper {
    public String tag = "PurchaseHelper";


    public Context context;

    public BillingClient billingClient;
    public SkuDetailsParams purchaseResult;
    public int responseCode;
    public PurchaseListener listener;
    public AcknowledgePurchaseResponseListener billingOptions;
    public List<SkuDetails> skuDetailsList;
    public boolean connected;

    public PurchaseHelper(Context context, PurchaseListener listener,
                          BillingClientStateListener billingStateCallback, AcknowledgePurchaseResponseListener billingOptions) {
        this.context = context;
        PurchasesListener purchasesListener = new PurchasesListener(this);
        this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(purchasesListener).build();
        this.listener = listener;
        this.billingOptions = billingOptions;
        // Started last, so that listener and billingOptions are already assigned when the setup
        // callback runs ListenerNotifier.
        startConnection(new ListenerNotifier(this));
    }


    public interface PurchaseListener {
        void onSetupFinished(int responseCode);

        void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);

        void onPurchasesLoaded(List<Purchase> purchases);

        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }


    /**
     * Reads owned purchases of the given type through the client and passes the list to the
     * listener, reconnecting first when not connected.
     */
    public void queryPurchases(final String skuType) {

        final Runnable requestPurchasesTask = new Runnable() {
            @Override
            public void run() {
                final Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
                if (listener != null) {
                    listener.onPurchasesLoaded(purchasesResult.getPurchasesList());

                }

            }
        };
        if (connected) {
            requestPurchasesTask.run();
        } else {
            // The task runs only if this new connection reports OK; on any other setup result it
            // is dropped and the listener hears nothing.
            startConnection(requestPurchasesTask);
        }
    }

    /**
     * Each call registers a fresh state listener. connected is only ever set to true here, and the
     * empty disconnect callback leaves it unchanged.
     */
    public final void startConnection(final Runnable request) {
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is the OK response code.
                if (billingResult.getResponseCode() == 0) {
                    Log.d(tag, "onBillingSetupFinished: " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == 0) {
                        // Setting connected before running the request lets later queryPurchases
                        // calls skip reconnecting.
                        connected = true;
                        responseCode = billingResult.getResponseCode();
                        // request may be null, as when only marking the helper connected is
                        // wanted.
                        if (request != null) {
                            request.run();
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        // Connect the billing client and report the setup result to the state listener.
        billingClient.startConnection(stateListener);
    }
}
