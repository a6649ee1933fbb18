/*
 * Billing callbacks for MainActivity, chained so that each result starts the next step. Finishing
 * setup runs a pending in-app purchase query, loaded purchases start a SKU details query for
 * "noads", and the returned details replace the contents of adLoaders. A successful "noads"
 * purchase sets the "remove ads" flag in the private "AdChangesGallery" preferences, and an
 * already-owned response only shows a toast.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.PurchaseHelper;
import app.billing.SkuDetailsFetcher;

import com.android.datarecovery.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainBillingCallback implements PurchaseHelper.PurchaseListener {
    public final MainActivity activity;

    public MainBillingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(int i) {
        // Clearing purchasePending after the query means a later setup callback, such as one after
        // a reconnect, does not query again.
        if (activity.purchasePending) {
            activity.billingManager.queryPurchases("inapp");
            activity.purchasePending = false;
        }
    }

    @Override
    public void onPurchasesLoaded(List<Purchase> purchases) {
        // The purchase list is stored as nativeAds even when it is null; the SKU query below runs
        // only for a non-null list.
        activity.nativeAds = purchases;
        if (purchases != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("noads");
            if (list.size() > 0) {
                PurchaseHelper manager = activity.billingManager;
                SkuDetailsFetcher fetcher = new SkuDetailsFetcher(manager, "inapp", list);
                // 已连接时直接查询，否则等待连接后执行
                if (manager.connected) {
                    fetcher.run();
                } else {
                    manager.startConnection(fetcher);
                }
            }
        }
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
        // Clearing and then adding keeps the list object the activity already holds and replaces
        // its contents with this batch; a null argument makes addAll throw before the try is
        // reached.
        activity.adLoaders.clear();
        activity.adLoaders.addAll(skuDetails);

        try {
            if (activity.adLoaders != null && activity.adLoaders.size() != 0) {
                for (int i = 0; i < activity.adLoaders.size(); i++) {
                    String sku = activity.adLoaders.get(i).getSku();

                    switch (sku) {
                        case "noads":
                            Log.e("MainActivity", "onSkuQueryResponse: " + activity.adLoaders.get(i).getPrice());
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(int result, List<Purchase> purchases) {
        String msg;
        // 0 is the billing library's OK response code, and only the first purchase's SKU is
        // checked.
        if (result == 0 && purchases != null && purchases.size() > 0) {
            String sku = purchases.get(0).getSku();

            switch (sku) {
                case "noads":
                    SharedPreferences.Editor edit = MainActivity.getContext(activity).getSharedPreferences("AdChangesGallery", 0).edit();
                    edit.putBoolean("remove ads", true);
                    edit.apply();
                    msg = "PurchaseUpdated";
                    Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (result == 7) {
            msg = "Already Purchased !!!";
            Toast.makeText(MainActivity.getContext(activity), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
