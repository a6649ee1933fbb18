/*
 * Confirms the delete dialog on a restored-files tab. The dialog goes first, so it is closed even
 * if the deletion then throws. Any exception from either step is printed and swallowed.
 */
package app.recovery.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.android.fragment.RecoveredFragment;

import java.util.ArrayList;

/**
 * OK of the delete dialog on a restored-files tab: closes the dialog, then deletes the given paths
 * through the fragment.
 */
public class DeleteFilesListener implements View.OnClickListener {
    public final RecoveredFragment fragment;
    public final AlertDialog dialog;
    public final ArrayList<String> paths;

    public DeleteFilesListener(RecoveredFragment fragment, AlertDialog dialog, ArrayList<String> paths) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.paths = paths;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            // The list is passed as is; RecoveredFragment.deleteFiles copies it itself before
            // clearing adapter.paths.
            fragment.deleteFiles(paths);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
