package app.listeners;

import android.view.View;

import com.android.datarecovery.MainActivity;
import com.android.datarecovery.PremiumActivity;
import com.android.datarecovery.SecurityActivity;
import com.android.lock.PinActivity;

import app.ads.AdUtils;

public class ContinueClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public ContinueClickListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Open the PIN screen when a security answer is set and the lock is enabled
        if (SecurityActivity.getSecurityAnswer(activity.getApplicationContext()) != null && AdUtils.isAppLocked(PremiumActivity.getContext(activity))) {
            activity.openActivity(PinActivity.class);
        } else {
            activity.openActivity(MainActivity.class);
        }
        // finish runs on both branches, so PremiumActivity closes whichever screen opens. A null
        // security answer always leads to MainActivity without calling isAppLocked.
        activity.finish();
    }
}
