/*
 * Confirms the Image Compress tab's delete dialog: it dismisses, then calls the fragment's
 * deleteFiles with a copy of the paths. An exception from either step is printed and dropped,
 * leaving the screen as it stood at that point.
 */
package app.recovery.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.android.fragment.ImageCmpFragment;

import java.util.ArrayList;

/**
 * OK of the delete dialog on the Image Compress tab: closes the dialog, then deletes the given
 * paths through the fragment.
 */
public class DeleteImagesListener implements View.OnClickListener {
    public final ImageCmpFragment fragment;
    public final AlertDialog dialog;
    public final ArrayList<String> paths;

    public DeleteImagesListener(ImageCmpFragment fragment, AlertDialog dialog, ArrayList<String> paths) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.paths = paths;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            // A copy: the adapter clears its selected-paths list (this same object) while deleting.
            fragment.deleteFiles(new ArrayList<>(paths));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
