/*
 * Shows a flat list of FileNode entries as checkable rows with a name, a formatted size and a
 * placeholder image. Each bind attaches a new ItemCheckListener and a new ItemSelectListener tied
 * to that row's node. Selection therefore lives in the FileNode.checked flags of the shared list,
 * not in the views. getSelectedItems and clearSelection both scan that same list. The row
 * listeners cast the callback to Scanner so they can report each change.
 */
package app.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.image.loader.ImageLoader;
import app.scan2.ScanStateListener;
import app.model.FileNode;
import app.cache.FileUtils;

import com.app.data.recover.bin.recycle.R;

import java.util.ArrayList;
import java.util.List;

public class OtherFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row listeners cast this to Scanner, so it must be a Scanner instance by the time rows
     * are tapped.
     */
    public ScanStateListener callback;
    public Context context;
    /**
     * Holds the caller's list reference, not a copy. It may be null, and getItemCount treats null
     * as an empty list.
     */
    public List<FileNode> items;

    public OtherFilesAdapter(Context context, List<FileNode> items, String scanType, ScanStateListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Unchecks every node and rebinds all rows. It makes no refreshType call, so nothing is
     * reported to the Scanner.
     */
    public void clearSelection() {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if ((this.items.get(i) instanceof FileNode)) {
                    FileNode item = this.items.get(i);
                    if (item.checked) {
                        item.checked = false;
                    }
                }
            }
        }
        // Runs even when items is null, so the view still redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any failure during binding, such as a position past the end of the list, is printed and
        // the row keeps whatever it showed before.
        try {
            OtherFileViewHolder vh = (OtherFileViewHolder) holder;
            FileNode item = this.items.get(position);
            vh.nameText.setText(item.name);
            vh.sizeText.setText(FileUtils.formatFileSize(item.size));
            vh.checkBox.setChecked(item.checked);
            // Rows in this adapter always get a placeholder image, never a file thumbnail.
            ImageLoader.loadPlaceholder(vh.thumbnail);
            // Holders are recycled, so new listeners are made on each bind. Old listeners would
            // still point at another row's node.
            vh.checkBox.setOnClickListener(new ItemCheckListener(this, item));
            vh.rootLayout.setOnClickListener(new ItemSelectListener(this, item, vh));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherFileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_other, parent, false));
    }

    /**
     * Returns a new list in list order. It is empty, never null, when nothing is checked or items
     * is null.
     */
    public ArrayList<FileNode> getSelectedItems() {
        ArrayList<FileNode> selected = new ArrayList<>();
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if ((this.items.get(i) instanceof FileNode)) {
                    FileNode item = this.items.get(i);
                    if (item.checked) {
                        selected.add(item);
                    }
                }
            }
        }
        return selected;
    }

    /**
     * The views are looked up in field initializers. These run after super(itemView) has set
     * itemView, so every field is ready once the constructor returns.
     */
    public static class OtherFileViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView = ((CardView) this.itemView.findViewById(R.id.cv_root));
        public AppCompatCheckBox checkBox = ((AppCompatCheckBox) this.itemView.findViewById(R.id.cb_select));
        public TextView nameText = ((TextView) this.itemView.findViewById(R.id.tv_name));
        public LinearLayout rootLayout = ((LinearLayout) this.itemView.findViewById(R.id.mLLMain));
        public TextView sizeText = ((TextView) this.itemView.findViewById(R.id.tv_file_size));
        public ImageView thumbnail = ((ImageView) this.itemView.findViewById(R.id.iv_picture));

        public OtherFileViewHolder(View itemView) {
            super(itemView);
        }
    }
}
