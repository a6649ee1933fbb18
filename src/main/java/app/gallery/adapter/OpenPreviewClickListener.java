/*
 * Opens the image preview screen for one row of an ImageAdapter list. On tap it sets the shared
 * loaded flag on AlbumFragment, then starts ActivityImgPreview. The row's URI goes in as the
 * intent data, and the dimension and size texts from the row's holder go in as extras.
 */
package app.gallery.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.datarecovery.imgactivity.ActivityImgPreview;

import app.imgresize.listeners.AlbumFragment;

public class OpenPreviewClickListener implements View.OnClickListener {
    public final ImageAdapter owner;
    public final int position;
    public final ImageAdapter.ImageHolder holder;

    public OpenPreviewClickListener(ImageAdapter owner, int position, ImageAdapter.ImageHolder holder2) {
        this.owner = owner;
        this.position = position;
        this.holder = holder2;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter adapter = this.owner;

        AlbumFragment.sLoaded = true;
        Intent intent = new Intent(adapter.context, ActivityImgPreview.class);
        intent.setData(Uri.parse(adapter.items.get(this.position).uri));
        // The texts are read at tap time, so the extras carry what the row shows at that moment.
        intent.putExtra("hieghtwidh", this.holder.sizeText.getText());
        intent.putExtra("size",  this.holder.sizeInfoText.getText());
        intent.putExtra("from", "creation");
        this.owner.context.startActivity(intent);
    }
}
