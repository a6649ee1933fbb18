/*
 * Handles the close of the house full-screen ad shown from the picker: the dialog is dismissed
 * first, then the resizer opens.
 */
package app.core.listeners.imglist;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.pickimg.ActivityImgList;

/**
 * Closing the house ad on Next goes on to the resizer.
 */
public class AdDialogListener implements FullCustomAdsDailog.OnClickListener {
    public final ActivityImgList activity;

    public AdDialogListener(ActivityImgList activity) {
        this.activity = activity;
    }

    @Override
    public void delete() {
        // adDialog is the instance the activity showed; the caller made it not cancelable, so this
        // is how it goes away.
        activity.adDialog.dismiss();
        ActivityImgList.openResizer(activity);
    }
}
