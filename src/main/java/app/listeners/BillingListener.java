package app.listeners;

import com.android.datarecovery.PremiumActivity;

import d.b.f.a.b_2;
import d.b.f.a.g;

public class BillingListener implements b_2 {
    public final PremiumActivity activity;

    public BillingListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g billingResult) {

    }
}
