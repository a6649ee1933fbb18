package app.billing;

import android.text.TextUtils;
import android.util.Log;

import d.b.f.a.b0;
import d.b.f.a.c_2;
import d.b.f.a.d0;
import d.b.f.a.d_2;
import d.b.f.a.g;
import d.b.f.a.k;
import d.b.f.a.l;
import d.b.f.a.m;
import d.b.f.a.x;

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
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        l skuDetailsParams = new l();
        skuDetailsParams.a = skuType;
        skuDetailsParams.c = skuList;
        skuDetailsParams.b = null;
        helper.purchaseResult = skuDetailsParams;

        ArrayList querySkus = new ArrayList<>(skus);
        String querySkuType = skuType;
        c_2 billingClient = helper.billingClient;
        if (querySkuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }

        m skuDetailsResponseListener = new m() {
            @Override
            public void a(g billingResult, List<k> skuDetailsList) {
                // billingResult.a is the response code, 0 means OK.
                helper.skuDetailsList = skuDetailsList;


                Log.d(helper.tag, "getSkuDetails: " + billingResult.a);

                if (billingResult.a == 0 && skuDetailsList != null) {
                    if (helper.listener != null) {
                        helper.listener.onSkuDetailsLoaded(skuDetailsList);
                    }
                }
            }
        };

        d_2 client = (d_2) billingClient;
        g result;
        if (!client.c()) {
            result = x.l;
        } else if (TextUtils.isEmpty(querySkuType)) {
            d.f.b.b.e.e.b_2.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = x.g_2;
        } else {
            // Query asynchronously with a 30 second timeout; the listener gets the result.
            if (client.e(new b0(client, querySkuType, querySkus, null, skuDetailsResponseListener), 30000L, new d0(skuDetailsResponseListener)) != null) {
                return;
            }
            result = client.g();
        }
        skuDetailsResponseListener.a(result, null);

    }

}
