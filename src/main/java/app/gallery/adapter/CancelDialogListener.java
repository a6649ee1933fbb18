/*
 * Handles the delete dialog's No button by doing nothing; AlertDialog dismisses itself on any
 * button press.
 */
package app.gallery.adapter;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(ResizedImageAdapter adp) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
