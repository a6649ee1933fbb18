package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import d.b.f.a.a0;
import d.b.f.a.b_2;
import d.b.f.a.c_2;
import d.b.f.a.d_2;
import d.b.f.a.e_2;
import d.b.f.a.g;
import d.b.f.a.h;
import d.b.f.a.i;
import d.b.f.a.k;
import d.b.f.a.l;
import d.b.f.a.x;
import d.b.f.a.z;

import java.util.List;

public class PurchaseHelper {
    public String tag = "PurchaseHelper";


    public Context context;

    public c_2 billingClient;
    public l purchaseResult;
    public int responseCode;
    public PurchaseListener listener;
    public b_2 billingOptions;
    public List<k> skuDetailsList;
    public boolean connected;

    public PurchaseHelper(Context context, PurchaseListener listener,
                          h billingStateCallback, b_2 billingOptions) {
        this.context = context;
        PurchasesListener purchasesListener = new PurchasesListener(this);
        this.billingClient = new d_2(true, context, purchasesListener);
        this.listener = listener;
        this.billingOptions = billingOptions;
        startConnection(new ListenerNotifier(this));
    }


    public interface PurchaseListener {
        void onSetupFinished(int responseCode);

        void onSkuDetailsLoaded(List<k> skuDetailsList);

        void onPurchasesLoaded(List<i> purchases);

        void onPurchasesUpdated(int responseCode, List<i> purchases);
    }


    public void queryPurchases(final String skuType) {

        final Runnable requestPurchasesTask = new Runnable() {
            @Override
            public void run() {
                final i.a_2 purchasesResult = billingClient.b(skuType);
                if (listener != null) {
                    listener.onPurchasesLoaded(purchasesResult.a);

                }

            }
        };
        if (connected) {
            requestPurchasesTask.run();
        } else {
            startConnection(requestPurchasesTask);
        }
    }

    public final void startConnection(final Runnable request) {
        e_2 stateListener = new e_2() {
            @Override
            public void a(g billingResult) {
                // 0 is the OK response code.
                if (billingResult.a == 0) {
                    Log.d(tag, "onBillingSetupFinished: " + billingResult.a);
                    if (billingResult.a == 0) {
                        connected = true;
                        responseCode = billingResult.a;
                        if (request != null) {
                            request.run();
                        }
                    }
                }
            }
        };

        // Connect the billing client and report the setup result to the state listener.
        d_2 client = (d_2) this.billingClient;
        g result;
        if (client.c()) {
            d.f.b.b.e.e.b_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = x.k;
        } else {
            int connectionState = client.a;
            if (connectionState == 1) {
                d.f.b.b.e.e.b_2.h("BillingClient", "Client is already in the process of connecting to billing service.");
                result = x.d_5;
            } else if (connectionState == 3) {
                d.f.b.b.e.e.b_2.h("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = x.l;
            } else {
                client.a = 1;
                z broadcastManager = client.d_5;
                a0 updatesReceiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!updatesReceiver.b) {
                    receiverContext.registerReceiver(updatesReceiver.c.b, filter);
                    updatesReceiver.b = true;
                }
                d.f.b.b.e.e.b_2.e("BillingClient", "Starting in-app billing setup.");
                client.g = client.new a_2(stateListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.e.bindService(bindIntent, client.g, 1)) {
                                d.f.b.b.e.e.b_2.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        d.f.b.b.e.e.b_2.h("BillingClient", message);
                    }
                }
                client.a = 0;
                d.f.b.b.e.e.b_2.e("BillingClient", "Billing service unavailable on device.");
                result = x.c;
            }
        }
        stateListener.a(result);
    }
}
