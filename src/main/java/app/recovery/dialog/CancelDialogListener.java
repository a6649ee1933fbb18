/*
 * Dismisses the given delete dialog and nothing else; the fragment argument is accepted but not
 * stored, so the tab and its selection are untouched.
 */
package app.recovery.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.android.fragment.RecoveredFragment;

/**
 * Cancel of the delete dialog on a restored-files tab: closes the dialog and keeps the files.
 */
public class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(RecoveredFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
