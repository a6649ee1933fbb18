/*
 * Backs the scan results grid, where each row is a file path shown with a thumbnail, extension and
 * size, and supports multi-select by tap and by drag. Selection is kept twice, as row indices and
 * as absolute paths, and changes are reported to the ImageCmpFragment listener with the new count.
 * While nothing is selected, a tap opens the viewer, sometimes after an ad. A long press starts
 * drag selection, and once anything is selected, taps toggle rows instead.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdChecker;
import app.ads.AdManager2;
import app.ads.AdUtils;
import app.cache.FileUtils;
import app.imgcmp.CustomAdListener;
import app.imgcmp.InterstitialAdListener;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.IDragSelectAdapter;
import com.android.fragment.ImageCmpFragment;
import com.app.data.recover.bin.recycle.R;
import com.autolayout.widget.RoundProgressBar;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ScanResultAdapter extends RecyclerView.Adapter implements IDragSelectAdapter {

    public Context context;
    public int selectedPosition;
    /**
     * An owned copy of the paths passed to the constructor; row i shows paths.get(i).
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Absolute paths of the selected rows, kept alongside selectedIndices.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Selected row positions; while this is non-empty, every row shows its checkbox.
     */
    public ArrayList<Integer> selectedIndices = new ArrayList<>();
    public ScanSelectionListener selectionListener;

    /**
     * Removes every entry equal to f, duplicates included.
     */
    public void removePath(String f) {
        for (int i = 0; i < paths.size(); i++) {
            if(paths.get(i).equals(f)){
                paths.remove(i);
                notifyItemRangeRemoved(i, 1);
                // Stepping back re-checks the index that the next entry has shifted into, so
                // adjacent duplicates are not skipped.
                i--;
            }
        }
        // A full refresh follows the per-item removals.
        notifyDataSetChanged();
    }


    /**
     * Drops the whole selection and tells the listener the count is now 0.
     */
    public void clearSelection() {
        if (selectedIndices.isEmpty()) {
            return;
        }
        selectedIndices.clear();
        // If the indices were cleared but the paths were already empty, it returns without
        // refreshing or notifying.
        if (selectedPaths.isEmpty()) {
            return;
        }
        selectedPaths.clear();
        notifyDataSetChanged();
        ScanSelectionListener scanSelectionListener = selectionListener;
        if (scanSelectionListener != null) {
            ((ImageCmpFragment) scanSelectionListener).onSelectionChanged(0);
        }
    }

    @Override
    public void setSelected(int position, boolean selected) {
        // Called by DragSelectRecyclerView for each row the drag covers or uncovers.
        File file = new File(paths.get(position));
        if (!selected) {
            // The Integer cast makes remove drop the value position; remove with a plain int would
            // remove by index instead.
            selectedIndices.remove((Integer) position);
            selectedPaths.remove(file.getAbsolutePath());
        } else if (!selectedIndices.contains(position)) {
            selectedIndices.add(position);
            selectedPaths.add(file.getAbsolutePath());
        }
        // Only this row rebinds; other rows update their checkbox visibility on their next bind.
        notifyItemRangeChanged(position, 1);
        ScanSelectionListener scanSelectionListener = selectionListener;
        if (scanSelectionListener != null) {
            ((ImageCmpFragment) scanSelectionListener).onSelectionChanged(selectedIndices.size());
        }
    }

    @Override
    public boolean isIndexSelectable(int position) {
        // Any row can join a drag selection.
        return true;
    }

    public interface ScanSelectionListener {
        void onSelectionChanged(int count);
    }

    /**
     * Each holder is its own click and long-click listener, set once when the holder is created.
     */
    public class ScanItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbView;
        public TextView typeLabel;
        public TextView sizeLabel;
        public CardView card;
        public RoundProgressBar progressBar;
        public ImageView videoIcon;
        public ImageView cartIcon;
        public AppCompatCheckBox checkBox;

        public ScanItemHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_picture);
            this.typeLabel = (TextView) view.findViewById(R.id.tv_file_type);
            this.sizeLabel = (TextView) view.findViewById(R.id.tv_file_size);
            this.card = (CardView) view.findViewById(R.id.cv_root);
            this.progressBar = (RoundProgressBar) view.findViewById(R.id.pb_progress);
            this.videoIcon = (ImageView) view.findViewById(R.id.iv_video_icon);
            this.cartIcon = (ImageView) view.findViewById(R.id.iv_cart_icon);
            this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.cb_select);
            this.progressBar.setVisibility(View.GONE);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so the row is right even if items moved
            // since binding.
            ScanResultAdapter.this.selectedPosition = getAdapterPosition();
            ScanSelectionListener l = ScanResultAdapter.this.selectionListener;
            if (l != null) {
                int position = getAdapterPosition();
                ImageCmpFragment fr = (ImageCmpFragment) l;
                // Selection mode is on when the fragment's adapter has any selected index; taps
                // then toggle the row instead of opening it.
                if (fr.adapter != null && fr.adapter.selectedIndices.size() > 0) {
                    ScanResultAdapter adapter = fr.adapter;

                    if (adapter == null) {
                        throw null;
                    }

                    // Indices and paths are toggled separately, each by its own membership test.
                    File file = new File(adapter.paths.get(position));
                    if (adapter.selectedIndices.contains(position)) {
                        adapter.selectedIndices.remove((Integer) position);
                    } else {
                        adapter.selectedIndices.add(position);
                    }
                    if (adapter.selectedPaths.contains(file.getAbsolutePath())) {
                        adapter.selectedPaths.remove(file.getAbsolutePath());
                    } else {
                        adapter.selectedPaths.add(file.getAbsolutePath());
                    }
                    adapter.notifyItemRangeChanged(position, 1);
                    ScanSelectionListener scanSelectionListener = adapter.selectionListener;
                    if (scanSelectionListener != null) {
                        ((ImageCmpFragment) scanSelectionListener).onSelectionChanged(adapter.selectedIndices.size());
                    }
                } else {
                    // The tapped position is stored on the fragment and hasChanges is cleared
                    // before any ad; the viewer is launched through the fragment.
                    fr.hasChanges = false;
                    fr.position = position;
                    // Ads only gate the viewer when shouldShowAds is true and ads are not removed;
                    // otherwise the viewer opens at once.
                    if (AdChecker.shouldShowAds(fr.getActivity()) && !AdUtils.isAdsRemoved(fr.getActivity())) {
                        // With clickCount at 0 and middleAdCounter at 3, taps 1 to 3 open the
                        // viewer. Tap 4 shows an ad instead and resets the count to 0.
                        if (AdChecker.clickCount != AdChecker.middleAdCounter) {
                            AdChecker.clickCount++;
                        } else {
                            if (AdChecker.fullAdsEnabled) {
                                // fullAdsEnabled picks between the interstitial and the custom
                                // full-screen dialog, which cannot be cancelled.
                                AdManager2.getInstance().showAd(fr.getActivity(), new InterstitialAdListener(fr));
                            } else {
                                fr.adsDialog = new FullCustomAdsDailog(new CustomAdListener(fr));
                                fr.adsDialog.setCancelable(false);
                                fr.adsDialog.show(fr.getActivity().getSupportFragmentManager(), "");
                            }
                            AdChecker.clickCount = 0;
                            // Returning here means this tap does not open the viewer directly.
                            return;
                        }
                    }
                    fr.launchImageViewer();
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long press marks the fragment as changed and starts drag selection from this row.
            ScanResultAdapter.this.selectedPosition = getAdapterPosition();
            ScanSelectionListener selectionListener = ScanResultAdapter.this.selectionListener;
            if (selectionListener != null) {
                int position = getAdapterPosition();
                ImageCmpFragment fragment = (ImageCmpFragment) selectionListener;
                fragment.hasChanges = true;
                DragSelectRecyclerView recyclerView = fragment.mRecyclerView;
                recyclerView.setDragSelectActive(true, position);
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public ScanResultAdapter(Context context, ArrayList<String> selectedImages, ScanSelectionListener listener) {
        this.context = context;
        // addAll copies the elements, so later changes to the caller's list do not alter the rows.
        this.paths.addAll(selectedImages);
        this.selectionListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScanItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scan, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScanItemHolder holder = (ScanItemHolder) viewHolder;
        try {
            String path = this.paths.get(position);
            File file = new File(path);

            TextView textView = holder.typeLabel;
            String extension = FileUtils.getFileExtension(path);
            // A missing extension shows as empty text rather than failing the bind.
            if (extension == null) {
                extension = "";
            }
            textView.setText(extension.toLowerCase());
            // File.length gives 0 for a missing file, so such a row still binds with a zero size.
            holder.sizeLabel.setText(FileUtils.formatFileSize(file.length()).toUpperCase());
            Glide.with(this.context).load(path).placeholder(R.drawable.ic_thumb_image).centerCrop().into(holder.thumbView);

            // The video icon is hidden on every row.
            holder.videoIcon.setVisibility(View.GONE);
            updateCheckState(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateCheckState(ScanItemHolder holder, int i) {
        // In selection mode every row shows its checkbox, ticked or not; with no selection, all
        // boxes are hidden and unticked.
        if (this.selectedIndices.size() > 0) {
            if (this.selectedIndices.contains(i)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            return;
        }
        holder.checkBox.setVisibility(View.INVISIBLE);
        holder.checkBox.setChecked(false);
    }
}
