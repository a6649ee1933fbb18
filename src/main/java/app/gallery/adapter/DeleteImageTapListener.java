/*
 * Opens the same delete confirmation dialog, but is bound to the compressed image's delete button,
 * so it carries that file's path and row.
 */
package app.gallery.adapter;

import android.view.View;

public class DeleteImageTapListener implements View.OnClickListener {
    public final String path;
    public final ResizedImageAdapter adapter;
    public final int position;

    public DeleteImageTapListener(ResizedImageAdapter adp, String p, int i) {
        this.adapter = adp;
        this.path = p;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        ResizedImageAdapter.showDeleteDialog(this.adapter, this.path, this.position);
    }
}
