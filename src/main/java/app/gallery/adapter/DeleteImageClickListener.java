/*
 * Opens the delete confirmation dialog when an original image's delete button is tapped, passing
 * along the path and row index captured when the row was bound.
 */
package app.gallery.adapter;

import android.view.View;

public class DeleteImageClickListener implements View.OnClickListener {
    public final String path;
    public final ResizedImageAdapter adapter;
    public final int position;

    public DeleteImageClickListener(ResizedImageAdapter adp, String p, int i) {
        this.adapter = adp;
        this.path = p;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        ResizedImageAdapter.showDeleteDialog(this.adapter, this.path, this.position);
    }
}
