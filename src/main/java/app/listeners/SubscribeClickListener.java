/*
 * Starts a subscription purchase for the "sb1y" product when PremiumActivity's subscribe control
 * is clicked, after checking connectivity and premium status. A missing connection or an existing
 * subscription only shows a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.datarecovery.PremiumActivity;

import app.ads.AdChecker;
import app.ads.AdUtils;
import app.billing.PurchaseHelper;
import app.billing.PurchaseLauncher;

public class SubscribeClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public SubscribeClickListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdChecker.hasInternet(PremiumActivity.getContext(activity))) {
            // When isPremium returns true, no purchase starts and only the toast shows.
            if (!AdUtils.isPremium(activity.context)) {
                PurchaseHelper billingManager2 = activity.billingManager;
                PurchaseLauncher async = new PurchaseLauncher(billingManager2, "sb1y");
                // The PurchaseLauncher runs at once on a connected PurchaseHelper. Otherwise it is
                // passed to startConnection instead of being run, so the purchase depends on that
                // connection step.
                if (billingManager2.connected) {
                    async.run();
                } else {
                    billingManager2.startConnection(async);
                }
            } else {
                Toast.makeText(activity.context, "Already Subscribed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
