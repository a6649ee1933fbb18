package app.listeners;

import com.android.datarecovery.PremiumActivity;

import d.b.f.a.h;

/**
 * Implements h without overriding anything and only keeps the activity.
 */
public class BillingStateListener implements h {
    public final PremiumActivity activity;

    public BillingStateListener(PremiumActivity activity) {
        this.activity = activity;
    }
}
