package app.listeners;

import com.android.datarecovery.MainActivity;

public class MainBillingListener implements d.b.f.a.b_2 {
    public final MainActivity activity;

    public MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.f.a.g result) {
        // No action needed
    }
}
