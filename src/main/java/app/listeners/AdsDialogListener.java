/*
 * Handles the dialog's delete click for MainActivity. adDialog is dismissed first, so the dialog
 * is already gone when openRecovered runs.
 */
package app.listeners;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.MainActivity;

public class AdsDialogListener implements FullCustomAdsDailog.OnClickListener {
    public final MainActivity activity;

    public AdsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete() {
        activity.adDialog.dismiss();
        activity.openRecovered();
    }
}
