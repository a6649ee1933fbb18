/*
 * Click handler for a delete confirmation: it closes the dialog, then has ShowMediaActivity delete
 * the current file. Both steps share one try, so if dismiss throws, nothing is deleted and the
 * exception is only printed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.android.datarecovery.ShowMediaActivity;

public class DeleteConfirmListener implements View.OnClickListener {
    public final ShowMediaActivity activity;
    public final AlertDialog dialog;

    public DeleteConfirmListener(ShowMediaActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            ShowMediaActivity.deleteCurrentFile(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
