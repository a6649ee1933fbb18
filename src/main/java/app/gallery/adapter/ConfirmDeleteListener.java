/*
 * Deletes a file once the user confirms in the resized-image list. On Yes it removes the file at
 * the stored path, has the media scanner rescan that path, and rebinds the stored row.
 */
package app.gallery.adapter;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int position;
    public final ResizedImageAdapter adapter;
    public final String path;

    public ConfirmDeleteListener(ResizedImageAdapter adp, String p, int i) {
        this.adapter = adp;
        this.path = p;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Other buttons fall through with no effect.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            File fdelete = new File(path);
            if (fdelete.exists()) {
                fdelete.delete();
                ResizedImageAdapter adapter = this.adapter;
                // Rescanning the now-missing path lets the device media index drop the entry; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(
                        adapter.activity,
                        new String[]{
                                fdelete.toString()
                        },
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void  onScanCompleted(String path, Uri uri) {
                            }
                        });
                // Only this row rebinds; the bind finds no file at the path and shows the
                // placeholder drawable with "File Size : 0 KB".
                this.adapter.notifyItemChanged(position);
            }
        }
    }
}
