/*
 * Billing connection listener for MainActivity with empty callbacks, so neither a finished setup
 * nor a lost service connection starts a query or a reconnect from this class.
 */
package app.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.datarecovery.MainActivity;

public class MainStateListener implements BillingClientStateListener {
    public final MainActivity activity;

    public MainStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
