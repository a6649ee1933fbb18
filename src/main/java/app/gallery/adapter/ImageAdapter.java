/*
 * RecyclerView adapter that shows each ImageFile as a Glide thumbnail together with its pixel
 * dimensions and file size. Binding decodes only the image bounds, formats the size in Kb or Mb,
 * and attaches click listeners to both the thumbnail and the card. The static selectedItems list
 * is shared by all instances and is emptied each time an adapter is constructed.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imgresize.model.ImageFile;

import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    /**
     * The constructor replaces this with the caller's own list, so changes the caller makes to it
     * show up on the next bind.
     */
    public ArrayList<ImageFile> items = new ArrayList();
    public Context    context;
    /**
     * Static, so every adapter instance sees the same selection; creating a new adapter empties
     * it.
     */
    public static ArrayList<ImageFile> selectedItems = new ArrayList();

    public ImageAdapter(Activity activity, ArrayList<ImageFile> arrayList) {
        context = activity;
        items = arrayList;
        selectedItems.clear();
        PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses one
     * position's holder for another position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so they do not follow an item across inserts or removals.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.app.data.recover.bin.recycle.R.layout.creation_list_img, viewGroup, false);
        return new ImageAdapter.ImageHolder(view);
    }

    public void onBindViewHolder(ImageAdapter.ImageHolder viewHolder, final int position) {

        Uri uri = Uri.parse(items.get(position).path);

        // skipMemoryCache(true) makes each bind reload from the disk cache or the source instead
        // of memory.
        Glide.with(context).load(uri.toString()).error(com.app.data.recover.bin.recycle.R.drawable.ic_launcher_background).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(viewHolder.thumb);
        File file = new File(uri.toString());
        // When no file exists at this path the row shows "---" and the size lines are left as they
        // were.
        if (file.exists()) {

            TextView sizeText = viewHolder.sizeText;
            TextView sizeInfoText = viewHolder.sizeInfoText;
            try {
                // Only read the image bounds, not the pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                File imageFile = new File(uri.getPath().toString());
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                int height = options.outHeight;
                int width = options.outWidth;
                long length = imageFile.length();

                // Above 1048576 bytes the size is shown in Mb with up to two decimals, so 3145728
                // bytes becomes "3Mb". Files of 1024 bytes or less show only dimensions. Sizes in
                // between show Kb, so 2560 bytes gives "2.5Kb".
                if (length > 1048576) {
                    sizeText.setText(width + " x " + height + "px ");
                    sizeInfoText.setText(String.valueOf(new DecimalFormat("##.##").format(((float) length) / 1048576.0f)) + "Mb");
                } else if (length <= 1024) {
                    sizeText.setText(width + " x " + height + "px");
                } else {
                    sizeText.setText(width + " x " + height + "px ");
                    sizeInfoText.setText(String.valueOf(new DecimalFormat("##.##").format(((float) length) / 1024.0f)) + "Kb");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.sizeText.setText("---");
        }

        // The thumbnail and the whole card each get their own listener, bound to this position and
        // holder.
        viewHolder.thumb.setOnClickListener(new OpenPreviewClickListener(this, position, viewHolder));
        viewHolder.cardLayout.setOnClickListener(new OpenPreviewTapListener(this, position, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row views looked up once from creation_list_img: text_size shows the dimensions
     * and text_size1 the file size.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView sizeText;
        public TextView sizeInfoText;
        public RelativeLayout cardLayout;

        public ImageHolder(View view) {
            super(view);
            cardLayout = view.findViewById(R.id.card_layout);
            thumb = view.findViewById(R.id.imageView);
            sizeText = view.findViewById(R.id.text_size);
            sizeInfoText = view.findViewById(R.id.text_size1);
        }
    }

}
