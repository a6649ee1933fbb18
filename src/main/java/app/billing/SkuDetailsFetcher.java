/*
 * Runnable that asks the billing client for details of the given SKU ids and type. It stores the
 * built params on the helper and, once the asynchronous answer arrives, stores the returned list
 * there too. The listener is told only when the response code is OK and the list is non-null.
 * Being a Runnable, it can be passed to PurchaseHelper.startConnection to run after a successful
 * setup.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsFetcher implements Runnable {

    public final PurchaseHelper helper;
    public final String skuType;
    public final List skus;



    public SkuDetailsFetcher(PurchaseHelper helper, String skuType, List skus) {
        this.helper = helper;
        this.skuType = skuType;
        this.skus = skus;
    }

    @Override
    public void run() {

        // Creating our Requred Instances.
        ArrayList skuList = new ArrayList<>(skus);
        // A null type is rejected before any request is built or sent.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build();
        helper.purchaseResult = skuDetailsParams;

        BillingClient billingClient = helper.billingClient;

        SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // billingResult.getResponseCode() is the response code, 0 means OK.
                helper.skuDetailsList = skuDetailsList;


                Log.d(helper.tag, "getSkuDetails: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                    if (helper.listener != null) {
                        helper.listener.onSkuDetailsLoaded(skuDetailsList);
                    }
                }
            }
        };

        // Query asynchronously; the listener gets the result.
        billingClient.querySkuDetailsAsync(skuDetailsParams, skuDetailsResponseListener);

    }

}
