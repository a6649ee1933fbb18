/*
 * Each album row is bound to one of these: a tap records the row's position as the adapter's
 * selection, redraws the list so the highlight moves, then fills the grid with that album's
 * photos.
 */
package app.core.listeners.imglist;

import android.view.View;

import com.android.datarecovery.pickimg.ActivityImgList;

/**
 * A tap on an album row marks it and shows its photos in the grid.
 */
public class AlbumClickListener implements View.OnClickListener {
    public final ActivityImgList.AlbumsAdapter adapter;
    /**
     * Fixed when the listener is created for the row.
     */
    public final int position;

    public AlbumClickListener(ActivityImgList.AlbumsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // Goes through the static ActivityImgList.instance, not through the adapter.
        ActivityImgList.showAlbumImages(ActivityImgList.instance, position);
    }
}
