package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import d.b.f.a.o;
import d.b.f.a.p;
import d.b.f.a.r;
import d.b.f.a.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseLauncher implements Runnable {

    public final String sku;
    public final PurchaseHelper manager;

    public PurchaseLauncher(PurchaseHelper manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void run() {
        if (manager.skuDetailsList == null || manager.skuDetailsList.size() == 0) {
            return;
        }

        manager.skuDetailsList.size();

        final SkuDetails skuDetails;
        SkuDetails tmp = null;
        for (int loop = 0; loop < manager.skuDetailsList.size(); loop++) {
            if (this.sku.equals(manager.skuDetailsList.get(loop).b())) {
                tmp = manager.skuDetailsList.get(loop);
            }
        }

        skuDetails = tmp;
        if (skuDetails == null) {
            return;
        }

        final ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<SkuDetails>(1);
        skuDetailsParamsList.add(skuDetails);
        if (skuDetailsParamsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        final int aSkuDetailsParamsListSize = skuDetailsParamsList.size();

        for (int aSkuDetailsParamsListIndex = 0; aSkuDetailsParamsListIndex < aSkuDetailsParamsListSize; aSkuDetailsParamsListIndex++) {
            final SkuDetails skuDetails3 = skuDetailsParamsList.get(aSkuDetailsParamsListIndex);
            if (skuDetails3 == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }

        if (skuDetailsParamsList.size() > 1) {
            final SkuDetails nSkuDetails = skuDetailsParamsList.get(0);
            final String skuType = nSkuDetails.c();
            final int bSkuDetailsParamsListSize = skuDetailsParamsList.size();

            for (int bSkuDetailsParamsListIndex = 0; bSkuDetailsParamsListIndex < bSkuDetailsParamsListSize; bSkuDetailsParamsListIndex++) {
                final SkuDetails skuDetails3 = skuDetailsParamsList.get(bSkuDetailsParamsListIndex);
                if (!skuType.equals(skuDetails3.c())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }

            final String givenPackageName = nSkuDetails.d();
            if (TextUtils.isEmpty(givenPackageName)) {
                final int cSkuDetailsParamsListSize = skuDetailsParamsList.size();

                for (int cSkuDetailsParamsListIndex = 0; cSkuDetailsParamsListIndex < cSkuDetailsParamsListSize; cSkuDetailsParamsListIndex++) {
                    final SkuDetails skuDetails3 = skuDetailsParamsList.get(cSkuDetailsParamsListIndex);
                    final String thisPackageName = skuDetails3.d();
                    if (!TextUtils.isEmpty(thisPackageName)) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            } else {
                final int dSkuDetailsParamsListSize = skuDetailsParamsList.size();

                for (int dSkuDetailsParamsListIndex = 0; dSkuDetailsParamsListIndex < dSkuDetailsParamsListSize; dSkuDetailsParamsListIndex++) {
                    final SkuDetails skuDetails3 = skuDetailsParamsList.get(dSkuDetailsParamsListIndex);
                    final String thisPackageName = skuDetails3.d();
                    if (!givenPackageName.equals(thisPackageName)) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        }

        BillingFlowParams startParams = new BillingFlowParams(null);
        startParams.a = null;
        startParams.b = null;
        startParams.e = null;
        startParams.c = null;
        startParams.d = null;
        startParams.f = 0;
        startParams.g = skuDetailsParamsList;
        startParams.h = false;

        BillingClient billingClient = manager.billingClient;
        Activity activity = (Activity) manager.context;
        BillingClientImpl clientImpl = (BillingClientImpl) billingClient;

        BillingResult launchBillingFlow;

        launch: {
            if (clientImpl.c()) {
                ArrayList<SkuDetails> selected = new ArrayList<SkuDetails>();
                selected.addAll(startParams.g);
                SkuDetails first = selected.get(0);
                String itemType = first.c();
                if (itemType.equals("subs") && !clientImpl.h) {
                    d.f.b.b.e.e.b_2.h("BillingClient", "Current client doesn't support subscriptions.");
                    launchBillingFlow = x.n;
                } else {
                    boolean isReplacement = startParams.c != null;
                    if (isReplacement && !clientImpl.i) {
                        d.f.b.b.e.e.b_2.h("BillingClient",
                                "Current client doesn't support subscriptions update.");
                        launchBillingFlow = x.o;
                    } else {
                        // true when no selected sku has an empty package name
                        boolean allHavePackageName = true;
                        ArrayList<SkuDetails> paramsSkus = startParams.g;
                        for (int index = 0; index < paramsSkus.size(); index++) {
                            if (paramsSkus.get(index).d().isEmpty()) {
                                allHavePackageName = false;
                                break;
                            }
                        }
                        boolean hasExtraParams = startParams.h || startParams.b != null || startParams.a != null
                                || startParams.e != null || startParams.f != 0 || allHavePackageName;
                        if (hasExtraParams && !clientImpl.j) {
                            d.f.b.b.e.e.b_2.h("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            launchBillingFlow = x.h;
                        } else {
                            String skus = "";
                            for (int index = 0; index < selected.size(); index++) {
                                skus = skus + selected.get(index);
                                if (index < selected.size() - 1) {
                                    skus = skus.concat(", ");
                                }
                            }
                            d.f.b.b.e.e.b_2.e("BillingClient",
                                    "Constructing buy intent for " + skus + ", item type: " + itemType);
                            Callable callable;
                            if (clientImpl.j) {
                                boolean pendingSupported = clientImpl.l;
                                boolean pendingEnabled = clientImpl.p;
                                String libraryVersion = clientImpl.b;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = startParams.f;
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(startParams.b)) {
                                    extraParams.putString("accountId", startParams.b);
                                }
                                if (!TextUtils.isEmpty(startParams.e)) {
                                    extraParams.putString("obfuscatedProfileId", startParams.e);
                                }
                                if (startParams.h) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(startParams.c)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{startParams.c})));
                                }
                                if (!TextUtils.isEmpty(startParams.d)) {
                                    extraParams.putString("oldSkuPurchaseToken", startParams.d);
                                }
                                if (pendingSupported && pendingEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (!first.b.optString("skuDetailsToken").isEmpty()) {
                                    extraParams.putString("skuDetailsToken", first.b.optString("skuDetailsToken"));
                                }
                                if (!TextUtils.isEmpty(first.d())) {
                                    extraParams.putString("skuPackageName", first.d());
                                }
                                if (!TextUtils.isEmpty(clientImpl.r)) {
                                    extraParams.putString("accountName", clientImpl.r);
                                }
                                if (selected.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(selected.size() - 1);
                                    for (int index = 1; index < selected.size(); index++) {
                                        additionalSkus.add(selected.get(index).b());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // billing API version requested for the buy intent
                                int apiVersion = clientImpl.l ? 9 : startParams.h ? 7 : 6;
                                callable = new p(clientImpl, apiVersion, first, itemType, startParams, extraParams);
                            } else {
                                callable = isReplacement ? new o(clientImpl, startParams, first)
                                        : new r(clientImpl, first, itemType);
                            }
                            Future future = clientImpl.e(callable, 5000L, null);
                            request: {
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = d.f.b.b.e.e.b_2.a(response, "BillingClient");
                                    String debugMessage = d.f.b.b.e.e.b_2.g(response, "BillingClient");
                                    if (responseCode != 0) {
                                        d.f.b.b.e.e.b_2.h("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        BillingResult.Builder resultBuilder = BillingResult.a();
                                        resultBuilder.a = responseCode;
                                        resultBuilder.b = debugMessage;
                                        clientImpl.d(resultBuilder.a());
                                        return;
                                    }
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", clientImpl.s);
                                    intent.putExtra("BUY_INTENT",
                                            (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    d.f.b.b.e.e.b_2.h("BillingClient",
                                            "Time out while launching billing flow: ; for sku: " + skus
                                            + "; try to reconnect");
                                    launchBillingFlow = x.m;
                                    break launch;
                                } catch (Exception e) {
                                    d.f.b.b.e.e.b_2.h("BillingClient",
                                            "Exception while launching billing flow: ; for sku: " + skus
                                            + "; try to reconnect");
                                    break request;
                                }
                                BillingResult okResult = x.k;
                                return;
                            }
                            launchBillingFlow = x.l;
                        }
                    }
                }
            } else {
                launchBillingFlow = x.l;
            }
        }
        clientImpl.d(launchBillingFlow);
    }
}
