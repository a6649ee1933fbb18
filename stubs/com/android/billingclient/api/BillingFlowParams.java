// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing 3.0.x): what a purchase
// flow buys.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    private ArrayList<SkuDetails> skuDetailsList;

    private BillingFlowParams() {
    }

    public SkuDetails getSkuDetails() {
        return skuDetailsList.get(0);
    }

    public String getSku() {
        return getSkuDetails().getSku();
    }

    public String getSkuType() {
        return getSkuDetails().getType();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            ArrayList<SkuDetails> list = new ArrayList<>();
            list.add(skuDetails);
            this.skuDetailsList = list;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (SkuDetails skuDetails : skuDetailsList) {
                if (skuDetails == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetailsList = skuDetailsList;
            return params;
        }
    }
}
