/*
 * Shows one album of the image picker as a grid of square thumbnails, three per screen width.
 * Items come from the static album list in ActivityImgList, chosen by albumIndex. Binding stamps
 * each item with its album and position so toggleSelection and deselect can find it again. A
 * static counter shared by all instances caps checks at 10, and ImageSelectListener reads it for
 * the picker's count text.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemHolder;
import com.bumptech.glide.Glide;
import com.android.datarecovery.pickimg.ActivityImgList;
import com.app.data.recover.bin.recycle.R;

public class ImgGridAdapter extends RecyclerView.Adapter {
    /**
     * Counts checked items across all albums and instances; it is raised only in toggleSelection
     * and lowered there and in deselect.
     */
    public static int selectedCount;
    public Context context;
    public LayoutInflater inflater;
    public int albumIndex;
    /**
     * Position of the last item toggled or deselected; it is -1 before any.
     */
    public int lastClickedPosition = -1;
    public GridSelectionListener listener;

    /**
     * Has no methods; ImageSelectListener casts the stored listener to ActivityImgList to reach
     * its views.
     */
    public interface GridSelectionListener {

    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkMark;
        public RelativeLayout clickArea;
        public View rootView;
        public ImageView thumbView;

        public ImgViewHolder(View view) {
            super(view);
            this.rootView = view;
            thumbView = (ImageView) view.findViewById(R.id.mIvMain);
            clickArea = (RelativeLayout) this.rootView.findViewById(R.id.mRelMain);
            checkMark = (ImageView) this.rootView.findViewById(R.id.img_checkmark);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of this adapter's album.
        return ActivityImgList.albums.get(albumIndex).files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImgViewHolder holder = (ImgViewHolder) viewHolder;
        try {
            // toggleSelection and deselect look the item up by these stamps, using kind as the
            // album index.
            ActivityImgList.albums.get(albumIndex).files.get(position).kind = albumIndex;
            ActivityImgList.albums.get(albumIndex).files.get(position).position = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a 1080-pixel-wide screen each thumbnail is 360 by 360, with 2 pixels of margin on
        // each side.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(2, 2, 2, 2);
        holder.thumbView.setLayoutParams(params);
        try {
            // The item's title field is what Glide loads as the image.
            Glide.with(context).load(ActivityImgList.albums.get(albumIndex).files.get(position).title).into(holder.thumbView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.clickArea.setOnClickListener(new ImageSelectListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The check mark mirrors the stored flag, so a toggle shows once the cell rebinds.
            if (ActivityImgList.albums.get(albumIndex).files.get(position).checked) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.cell_image, viewGroup, false);
        return new ImgViewHolder(view);
    }


    /**
     * Unchecking always succeeds and clears limitReached. Checking is allowed only while 0 <=
     * selectedCount < 10. Otherwise nothing changes, and limitReached is set to true to report the
     * refusal.
     */
    public void toggleSelection(ItemHolder item) {
        try {
            this.lastClickedPosition = item.position;
            // The lookup goes through the item's own stamps, so items of any album can be toggled
            // here.
            if (ActivityImgList.albums.get(item.kind).files.get(item.position).checked) {
                ActivityImgList.limitReached = false;
                ActivityImgList.albums.get(item.kind).files.get(item.position).checked = false;
                selectedCount--;
            } else if (selectedCount >= 0 && selectedCount < 10) {
                ActivityImgList.albums.get(item.kind).files.get(item.position).checked = true;
                selectedCount++;
            } else {
                ActivityImgList.limitReached = true;
            }

            // A full refresh follows, so every visible cell rebinds.
            notifyItemChanged(this.lastClickedPosition);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecks the item if it is checked and lowers the count; it never checks an item, so it
     * cannot hit the limit.
     */
    public void deselect(ItemHolder item) {
        try {
            this.lastClickedPosition = item.position;
            if (ActivityImgList.albums.get(item.kind).files.get(item.position).checked) {
                ActivityImgList.limitReached = false;
                ActivityImgList.albums.get(item.kind).files.get(item.position).checked = false;
                selectedCount--;
            }
            notifyItemChanged(lastClickedPosition);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImgGridAdapter(Context context2, int index, GridSelectionListener listener) {
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.albumIndex = index;
        this.listener = listener;
    }
}
