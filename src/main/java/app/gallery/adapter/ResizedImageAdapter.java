/*
 * Lists resize results, with the original and the compressed image side by side in each row. Row
 * data lives in parallel lists indexed by row, and the compressed-path list sets the row count.
 * Each bind checks whether each file still exists, then shows either the image with its dimensions
 * and size or a placeholder with 0 KB. Per-row buttons share files, close the activity, or open a
 * delete confirmation that flows through ConfirmDeleteListener back into a rebind of that row.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.text.StringHelper;

import java.io.File;
import java.util.ArrayList;

public class ResizedImageAdapter extends RecyclerView.Adapter {

    /**
     * Every list below is indexed by row and must hold at least as many entries as
     * compressedPaths, since binding reads each list at the same index.
     */
    public ArrayList<Integer> compressedHeights;
    public ArrayList<Integer> compressedWidths;
    public ArrayList<String> compressedPaths = new ArrayList<>();
    public ArrayList<String> compressedSizes = new ArrayList<>();
    /**
     * The host activity, used for Glide, resources, dialogs, media scanning and finishing.
     */
    public Activity activity;
    public ArrayList<String> originalPaths = new ArrayList<>();
    public ArrayList<Integer> originalHeights;
    public ArrayList<Integer> originalWidths;
    public ArrayList<String> originalSizes = new ArrayList<>();

    public class ResizedImageHolder extends RecyclerView.ViewHolder {
        public TextView compressedSizeText;
        public TextView originalSizeText;
        public ImageView compressedImage;
        public ImageView originalImage;
        public LinearLayout container;
        public TextView oldScaleText;
        public TextView scaleText;
        /**
         * These two views are hidden whenever ActivityImgPicResizer.deleteOriginals is set.
         */
        public final TextView ss;
        public final TextView ss2;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView shareCmpButton;
        public ImageView deleteCmpButton;
        public ResizedImageHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_main);
            originalImage = view.findViewById(R.id.iv_imageOri);
            compressedImage = view.findViewById(R.id.iv_imageCmp);
            oldScaleText = view.findViewById(R.id.text_scale_old);
            originalSizeText = view.findViewById(R.id.mTxtOriSize);
            scaleText = view.findViewById(R.id.text_scale);
            compressedSizeText = view.findViewById(R.id.mTxtCmpSize);
            ss = view.findViewById(R.id.ss);
            ss2 = view.findViewById(R.id.ss2);
            shareButton = (ImageView) view.findViewById(R.id.mIVShare);
            deleteButton = (ImageView) view.findViewById(R.id.mIVDelete);
            shareCmpButton = (ImageView) view.findViewById(R.id.mIVShareCmp);
            deleteCmpButton = (ImageView) view.findViewById(R.id.mIVDeleteCmp);
        }
    }

    /**
     * Shared by both delete buttons; Yes goes to ConfirmDeleteListener with the path and row, and
     * No goes to CancelDialogListener.
     */
    public static void showDeleteDialog(ResizedImageAdapter adapter, String path, int position) {
        if (adapter == null) {
            throw null;
        }
        Log.e("mDelete: ", path);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage((CharSequence) "Delete this image?").setPositiveButton((CharSequence) "Yes", new ConfirmDeleteListener(adapter, path, position)).setNegativeButton((CharSequence) "No", new CancelDialogListener(adapter)).show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ResizedImageHolder holder = (ResizedImageHolder) viewHolder;
        // The flag is read on every bind, so a change to it reaches rows as they rebind.
        if (ActivityImgPicResizer.deleteOriginals) {
            holder.ss.setVisibility(View.GONE);
            holder.ss2.setVisibility(View.GONE);
        }
        String outPath = this.compressedPaths.get(i);
        String orgPath = this.originalPaths.get(i);

        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        String compressedPath = this.compressedPaths.get(i);
        compressedPath.substring(compressedPath.lastIndexOf("/") + 1);

        String originalPath = this.originalPaths.get(i).toString();
        originalPath.substring(originalPath.lastIndexOf("/") + 1);

        // A missing file, such as one just deleted through the dialog, takes the placeholder
        // branch.
        if(new File(outPath).exists()){
            // Glide caches this image on disk only and shows the thumb drawable if loading fails.
            Glide.with(this.activity).load(outPath).error(R.drawable.ic_thumb).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .into(holder.compressedImage);
            // Dimensions render as "width X height", for example "1920 X 1080"; this line uses the
            // original sizes.
            holder.oldScaleText.setText(StringHelper.newBuilder("").append(this.originalWidths.get(i)).append(" X ").append(this.originalHeights.get(i)).toString());
            String str_scale = this.compressedSizes.get(i);
            holder.compressedSizeText.setText("File Size :" + str_scale);
        }else{
            // The placeholder plus "File Size : 0 KB" marks a file that is not on disk.
            holder.compressedImage.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_thumb));
            holder.compressedSizeText.setText("File Size : 0 KB");
        }
        if(new File(orgPath).exists()) {
            Glide.with(this.activity).load(orgPath).error(R.drawable.ic_thumb).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .into(holder.originalImage);

            holder.oldScaleText.setText(StringHelper.newBuilder("").append(this.originalWidths.get(i)).append(" X ").append(this.originalHeights.get(i)).toString());
            String str_scale1 = this.originalSizes.get(i);
            holder.originalSizeText.setText("File Size :" + str_scale1);
        }else{
            holder.originalImage.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_thumb));
            holder.originalSizeText.setText("File Size : 0 KB");
        }

        // The compressed dimensions are shown whether or not the compressed file exists.
        holder.scaleText.setText(StringHelper.newBuilder("").append(this.compressedWidths.get(i)).append(" X ").append(this.compressedHeights.get(i)).toString());
        // New listeners are made on each bind, so each captures this row's paths and index i.
        holder.compressedImage.setOnClickListener(new FinishClickListener(this));
        holder.shareButton.setOnClickListener(new ShareOriginalClickListener(this, orgPath));
        holder.shareCmpButton.setOnClickListener(new ShareCompressedClickListener(this, outPath));
        // The original and compressed delete buttons each pass their own path but the same row
        // index.
        holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, orgPath, i));
        holder.deleteCmpButton.setOnClickListener(new DeleteImageTapListener(this, outPath, i));
    }

    /**
     * Arguments map by position: paths to the compressed paths, widths and heights to the original
     * dimensions, scales and scales2 to the compressed dimensions, and originals to the original
     * paths. The lists are stored as given.
     */
    public ResizedImageAdapter(Activity activity2, ArrayList<String> paths, ArrayList<Integer> widths, ArrayList<Integer> heights, ArrayList<Integer> scales, ArrayList<Integer> scales2, ArrayList<String> oriSizes, ArrayList<String> cmpSizes, ArrayList<String> originals) {
        this.activity = activity2;
        this.compressedPaths = paths;
        this.originalPaths = originals;
        this.originalWidths = widths;
        this.originalHeights = heights;
        this.compressedWidths = scales;
        this.compressedHeights = scales2;
        this.originalSizes = oriSizes;
        this.compressedSizes = cmpSizes;
    }

    @Override
    public int getItemCount() {
        // Logs the list size on every call, and RecyclerView calls this often.
        Log.e("urilist", StringHelper.newBuilder("urilist : ").append(this.compressedPaths.size()).toString());
        return this.compressedPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ResizedImageHolder holder = new ResizedImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resizer_row_item, viewGroup, false));
        return holder;
    }
}
