/*
 * RecyclerView adapter over the static ActivityImgList.selectedImages list. It shows a thumbnail
 * and a close button for each checked slot and hides both for empty or unchecked slots. Slots may
 * hold null: removeImage takes an item out and appends null, so the list length, and with it the
 * row count, stays the same. Each close button gets a SelectClickListener, which handles removal
 * through the host activity. Glide loads every image behind a placeholder thumbnail request that
 * is built once in the constructor.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemHolder;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.android.datarecovery.pickimg.ActivityImgList;
import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageHolder> {

    // Create Global Variables
    public Context context;
    public LayoutInflater inflater;
    /**
     * Built once, so every bind reuses the same ic_thumb request as a thumbnail while the real
     * image loads.
     */
    public RequestBuilder<Drawable> thumbRequest;
    public int selectedIndex = -1;
    public RequestOptions options;
    /**
     * SelectClickListener casts this to ActivityImgList, so that activity must be the host passed
     * in.
     */
    public Host host;

    public SelectedImageAdapter(Context context, Host host) {
        // Store the context & inflate the layout in above Context.
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.host = host;
        // Loads at original size, then center-crops; DiskCacheStrategy.ALL caches both the source
        // and the decoded data.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .centerCrop();
        thumbRequest = Glide.with(context).load(R.drawable.ic_thumb)
                .apply(options);
    }


    // This method will create all the Views of the Layout & Inflate the "cell_selected_image" layout.

    @Override
    public SelectedImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate Layout in View Object.
        View view = inflater.inflate(R.layout.cell_selected_image, parent, false);
        // Get that Inflated_layout View in "SelectedImageHolder" & Return it.
        return new SelectedImageHolder(view);
    }

    // This Method will Bind the Views & JAVA logic Put here.
    @Override
    public void onBindViewHolder(SelectedImageHolder holder, int position) {

        try
        {
            // Null slots are the placeholders appended by removeImage and render as empty rows.
            if(ActivityImgList.selectedImages.get(position) != null) {
                try {
                    // The listener keeps this position; after a removal shifts items,
                    // notifyDataSetChanged rebinds rows so listeners match the new positions.
                    holder.closeButton.setOnClickListener(new SelectClickListener(this, position));
                }catch(Exception e){e.printStackTrace();}
                // If the Position of the Card is Checked then Make Visible the CloseButton & Card.
                if (ActivityImgList.selectedImages.get(position).checked) {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.closeButton.setVisibility(View.VISIBLE);
                    // Set the Image using Glide Library.
                    Glide.with(context)
                            .load(ActivityImgList.selectedImages.get(position).title)
                            .thumbnail(thumbRequest)
                            .into(holder.image);
                    // Returning here skips the hide at the end, which runs only for null or
                    // unchecked slots.
                    return;
                } else {
                    // If the Position is UnChcked Simply Make the CloseButton Invisible useing below line.
                    holder.closeButton.setVisibility(View.GONE);
                }
            }
            else {
                // Make Inivisible to Card & CloseButton.
                holder.closeButton.setVisibility(View.GONE);
            }
            // Reached for null and unchecked slots; hiding the image keeps a recycled holder from
            // showing an old thumbnail.
            holder.image.setVisibility(View.GONE);
        }catch(Exception e){e.printStackTrace();}

    }

    // It will return how many Card Should it be created. We used returned the to{@selectedImages}'s size.
    @Override
    public int getItemCount() {
        // Counts null slots too, so the row count does not drop when images are removed.
        return ActivityImgList.selectedImages.size();
    }

    // This is a Simple Cutom Read_OnlyView Holder Used here to Binding Purpose.
    public class SelectedImageHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public RelativeLayout mainLayout;
        public ImageView closeButton;
        public View itemView;

        public SelectedImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = this.itemView.findViewById(R.id.mImgThumb);
            mainLayout = this.itemView.findViewById(R.id.mRelMain);
            closeButton = this.itemView.findViewById(R.id.mImgClose);
        }
    }

    /**
     * Removes the first equal entry and appends null, so [a, b, c] minus a becomes [b, c, null].
     * If img is absent, a null is still appended and the list grows by one.
     */
    public void removeImage(ItemHolder img) {
        try {

            ActivityImgList.selectedImages.remove(img);
            ActivityImgList.selectedImages.add(null);


            // Remove From the Pending Images
            ActivityImgPicResizer.pendingImages.remove(img);


            // A full refresh is used because every slot after the removed one shifts down by one.
            notifyDataSetChanged();

        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Empty type for the host; SelectClickListener requires the instance to be an ActivityImgList.
     */
    public interface Host {
    }

}
