/*
 * Shows scan results as a grid built from one flat list that mixes GroupKey section headers (view
 * type 1) with FileNode files (view type 2). Each file belongs to the nearest header above it.
 * Headers span the full row and offer select-all and expand/collapse; expanding or collapsing
 * rebuilds the Scanner's flat list from its grouped map. File rows show a thumbnail, a size and
 * progress. A long press switches them into a selection mode where taps toggle checks and update
 * both the header count and the Scanner's totals. Outside that mode, a tap records the item and
 * its position, may show an ad first, and then opens ShowMediaActivity through
 * launchMediaActivity.
 */
package app.scan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import b.v.t;

import app.media.image.loader.ImageLoader;
import app.ads.AdChecker;
import app.ads.AdUtils;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.NavListener;
import app.scan2.ScanStateListener;
import app.scan2.ScanView;
import app.scan2.Scanner;
import app.scan.group.GroupKey;
import app.model.FileNode;
import app.cache.DateFormatter;
import app.cache.FileUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.ScannerActivity;
import com.android.datarecovery.ShowMediaActivity;
import com.app.data.recover.bin.recycle.R;
import com.autolayout.AutoLinearLayout;
import com.autolayout.widget.MultiCheckBox;
import com.autolayout.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Every click handler casts this to Scanner, so it must be a Scanner instance.
     */
    public ScanStateListener callback;
    /**
     * Controls whether checkboxes are drawn on headers and files. A long press turns it on and
     * resetSelection turns it off.
     */
    public boolean checkboxesVisible = false;
    /**
     * Raw list that mixes GroupKey and FileNode entries. The upward header searches need a
     * GroupKey somewhere above every FileNode, or the index goes negative.
     */
    public List items;
    /**
     * Together with position, holds the last tapped file and its adapter position.
     * launchMediaActivity reads both, possibly after an ad has finished.
     */
    public FileNode selectedItem;
    public int position;

    /**
     * Kept in a field so that the dialog's own delete callback can dismiss it.
     */
    public FullCustomAdsDailog adsDialog;
    public String scanType;
    /**
     * While true, a tap on a file card toggles its selection instead of opening the item.
     */
    public boolean selectionMode = false;

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public AppCompatCheckBox checkBox;
        public ImageView cartIcon;
        public RoundProgressBar progressBar;
        public TextView sizeText;
        public ImageView thumbnail;
        public TextView typeText;
        public ImageView videoIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) this.itemView.findViewById(R.id.iv_picture);
            this.typeText = (TextView) this.itemView.findViewById(R.id.tv_file_type);
            this.sizeText = (TextView) this.itemView.findViewById(R.id.tv_file_size);
            this.cardView = (CardView) this.itemView.findViewById(R.id.cv_root);
            this.progressBar = (RoundProgressBar) this.itemView.findViewById(R.id.pb_progress);
            this.videoIcon = (ImageView) this.itemView.findViewById(R.id.iv_video_icon);
            this.cartIcon = (ImageView) this.itemView.findViewById(R.id.iv_cart_icon);
            this.checkBox = (AppCompatCheckBox) this.itemView.findViewById(R.id.cb_select);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public AutoLinearLayout rootLayout;
        public MultiCheckBox selectAllBox;
        public TextView dateText;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.dateText = (TextView) this.itemView.findViewById(R.id.tv_date);
            this.selectAllBox = (MultiCheckBox) this.itemView.findViewById(R.id.mcb_select_all);
            this.rootLayout = (AutoLinearLayout) this.itemView.findViewById(R.id.ll_root);
        }
    }

    public ScanResultAdapter(Activity activity, List items, String scanType, ScanStateListener callback) {
        this.activity = activity;
        this.items = items;
        this.scanType = scanType;
        this.callback = callback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            final GridLayoutManager gridManager;
            // Only a grid needs span sizes, so any other layout manager is left untouched.
            if (manager instanceof GridLayoutManager) {
                gridManager = (GridLayoutManager) manager;
                // section headers span the whole row
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (ScanResultAdapter.this.getItemViewType(position) == 1) {
                            // For example, with 3 columns a header takes all 3 cells and each file
                            // takes 1.
                            return gridManager.getSpanCount();
                        }
                        return 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecks every file, lowers the count on that file's header and redraws the header. It then
     * leaves selection mode and rebinds every row so the checkboxes are hidden.
     */
    public void resetSelection() {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if ((this.items.get(i) instanceof FileNode)) {
                    FileNode item = (FileNode) this.items.get(i);
                    if (item.checked) {
                        item.checked = false;
                        int sectionIndex = i;
                        // Walks back to the nearest header. A file at index 5 under a header at
                        // index 2 stops at 2.
                        while (getItemViewType(sectionIndex) != 1) {
                            sectionIndex--;
                        }
                        GroupKey sectionItem = (GroupKey) this.items.get(sectionIndex);
                        if (item.checked) {
                            sectionItem.increaseChecked();
                        } else {
                            sectionItem.decreaseChecked();
                        }
                        notifyItemChanged(sectionIndex);
                    }
                }
            }
        }
        this.checkboxesVisible = false;
        this.selectionMode = false;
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
    public int getItemViewType(int position) {
        // Anything that is not a GroupKey counts as a file row (2). The bounds check makes an
        // out-of-range position return 2 instead of throwing.
        if (this.items != null && position < this.items.size() && (this.items.get(position) instanceof GroupKey)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            final int viewType = getItemViewType(position);
            if (viewType == 1 && (this.items.get(position) instanceof GroupKey)) {
                if (holder instanceof SectionViewHolder) {
                    SectionViewHolder vh = (SectionViewHolder) holder;
                    final GroupKey group = (GroupKey) this.items.get(position);
                    // A group whose title equals the formatter's default date shows the localized
                    // "unknown" label instead of its raw title.
                    if (DateFormatter.defaultDate.equals(group.title)) {
                        vh.dateText.setText(R.string.activity_scan_unknown);
                    } else {
                        vh.dateText.setText(group.title);
                    }
                    // INVISIBLE keeps the box's space, so the header text stays in the same place
                    // when selection mode toggles.
                    if (this.checkboxesVisible) {
                        vh.selectAllBox.setChecked(group.checkState);
                        vh.selectAllBox.setVisibility(View.VISIBLE);
                    } else {
                        vh.selectAllBox.setVisibility(View.INVISIBLE);
                    }
                    vh.selectAllBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Scanner scanner = (Scanner) ScanResultAdapter.this.callback;
                            // a fully checked group gets cleared, any other state selects all
                            boolean selectAll = group.checkState != 2;
                            // Children are read from Scanner's grouped map, not from this list.
                            // Children of a collapsed group, which are not in the flat list, are
                            // still selected.
                            List<FileNode> groupItems = Scanner.groupsForType(group.type).get(group);
                            if (groupItems != null) {
                                group.checkState = selectAll ? 2 : 0;
                                for (FileNode item : groupItems) {
                                    // Only entries whose progress is -1 change, and only when
                                    // their flag differs, so the counts move once per real change.
                                    // For example, in a group of 4 such items with 1 already
                                    // checked, select-all makes 3 increments and 3 onItemAdded
                                    // calls.
                                    if (item.progress == -1 && item.checked != selectAll) {
                                        item.checked = selectAll;
                                        if (selectAll) {
                                            group.increaseChecked();
                                            scanner.onItemAdded(group.type);
                                        } else {
                                            group.decreaseChecked();
                                            scanner.onItemRemoved(group.type);
                                        }
                                    }
                                }
                                // Refreshes the view for this type, then sets its count from
                                // statusFor. Finally it reports whether either of the Scanner's
                                // two counters is non-zero.
                                scanner.view.onFirstOfType(group.type);
                                scanner.view.setTypeCount(group.type, scanner.statusFor(group.type));
                                scanner.view.setHasResults(scanner.countType1 != 0 || scanner.countOther != 0);
                            }
                        }
                    });
                    vh.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Scanner scanner = (Scanner) ScanResultAdapter.this.callback;
                            // The toggled flag is copied to every key that compares equal in both
                            // the static map and the Scanner's own map, so all copies of this
                            // group agree.
                            group.expanded = !group.expanded;
                            for (Map.Entry<GroupKey, List<FileNode>> entry : Scanner.groupsForType(group.type).entrySet()) {
                                GroupKey key = entry.getKey();
                                if (key.compareTo(group) == 0) {
                                    key.expanded = group.expanded;
                                }
                            }
                            // Type 1 uses typeGroups; every other type uses typeGroupsB.
                            for (Map.Entry<GroupKey, List<FileNode>> entry : (1 == group.type ? scanner.typeGroups : scanner.typeGroupsB).entrySet()) {
                                GroupKey key = entry.getKey();
                                if (key.compareTo(group) == 0) {
                                    key.expanded = group.expanded;
                                }
                            }
                            int type = group.type;
                            List groupList;
                            if (1 == type) {
                                groupList = scanner.type1Items;
                            } else {
                                groupList = scanner.otherItems;
                            }
                            // The Scanner's list is emptied and refilled in place, so anything
                            // holding a reference to that same list object sees the rebuilt
                            // contents.
                            groupList.clear();
                            // rebuild the flat list: every header, plus the children of expanded groups
                            for (Map.Entry<GroupKey, List<FileNode>> entry : Scanner.groupsForType(type).entrySet()) {
                                GroupKey key = entry.getKey();
                                groupList.add(key);
                                if (key.expanded) {
                                    groupList.addAll(entry.getValue());
                                }
                            }
                            ScanView scanView = scanner.view;
                            if (scanView != null) {
                                scanView.onFirstOfType(group.type);
                            }
                        }
                    });
                }
            } else if (viewType != 2 || !(this.items.get(position) instanceof FileNode)) {
                return;
            } else {
                if (holder instanceof FileViewHolder) {
                    FileViewHolder vh2 = (FileViewHolder) holder;
                    final FileNode item = (FileNode) this.items.get(position);
                    // For example, a node whose extension is "jpg" shows "JPG".
                    vh2.typeText.setText(item.getExtension().toUpperCase());
                    vh2.sizeText.setText(FileUtils.formatFileSize(item.size));
                    // The "root_and_permit" scan type, compared without regard to case, uses a
                    // separate thumbnail loader.
                    if ("root_and_permit".equalsIgnoreCase(this.scanType)) {
                        ImageLoader.loadRootThumbnail(vh2.thumbnail, item);
                    } else {
                        ImageLoader.loadThumbnail(vh2.thumbnail, item);
                    }
                    // Type 1 files hide the play overlay, and every other type shows it.
                    if (item.type == 1) {
                        vh2.videoIcon.setVisibility(View.GONE);
                    } else {
                        vh2.videoIcon.setVisibility(View.VISIBLE);
                        ImageLoader.loadDrawable(vh2.videoIcon, R.drawable.play_video);
                    }
                    // The payload bind uses this same method, so a partial update refreshes only
                    // the progress, the checkbox and the listeners.
                    bindFileItem(vh2, item, position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // If t.isEmpty accepts the payloads, the row gets a full bind. Otherwise only file rows get the
        // partial bind, and headers are left unchanged.
        if (t.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else if (getItemViewType(position) == 2) {
            bindFileItem((FileViewHolder) holder, (FileNode) this.items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the header layout; any other type gets a file card.
        if (viewType == 1) {
            return new SectionViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_scan_section, parent, false));
        }
        return new FileViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_scan, parent, false));
    }

    /**
     * Returns a new list in display order. Only FileNodes present in items are examined, and the
     * result is empty, never null, when nothing matches.
     */
    public ArrayList<FileNode> getSelectedItems() {
        ArrayList<FileNode> selected = new ArrayList<>();
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if ((this.items.get(i) instanceof FileNode)) {
                    FileNode item = (FileNode) this.items.get(i);
                    if (item.checked) {
                        selected.add(item);
                    }
                }
            }
        }
        return selected;
    }

    /**
     * Takes the adapter as an argument, so AdsCallback and the anonymous ad listeners can call it
     * with just that reference. It passes the remembered selectedItem and position, plus
     * ScannerActivity.scanType, to ShowMediaActivity.
     */
    public static void launchMediaActivity(ScanResultAdapter adapter) {
        AdManager.adShown = false;
        Activity activity = adapter.activity;
        activity.startActivity(new Intent(activity, ShowMediaActivity.class)
                .putExtra("isFrom", "Scan")
                .putExtra("scanFor", ScannerActivity.scanType)
                .putExtra("model", adapter.selectedItem)
                .putExtra("position", adapter.position));
    }

    /**
     * Refreshes the progress and checkbox of one file row. It also rebinds the row's click,
     * long-click and checkbox listeners, each capturing this bind's item, holder and position.
     */
    public final void bindFileItem(FileViewHolder vh, FileNode item, int position) {
        vh.progressBar.setProgress(item.progress);
        if (this.checkboxesVisible) {
            vh.checkBox.setChecked(item.checked);
            vh.checkBox.setVisibility(View.VISIBLE);
        } else {
            vh.checkBox.setVisibility(View.INVISIBLE);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled by now, so its state is copied into the node.
                item.checked = ((AppCompatCheckBox) v).isChecked();

                ScanResultAdapter adapter = ScanResultAdapter.this;
                int itemPosition = position;
                // Finds the owning header by walking back from this row. For example, position 7
                // with its header at 4 checks 6, then 5, then stops at 4.
                while (adapter.getItemViewType(itemPosition) != 1) {
                    itemPosition--;
                }

                GroupKey groupItem = (GroupKey) adapter.items.get(itemPosition);
                if (item.checked) {
                    groupItem.increaseChecked();
                } else {
                    groupItem.decreaseChecked();
                }

                // Rebinds the header row so it is redrawn with the updated checked count.
                adapter.notifyItemChanged(itemPosition);
                ((Scanner) adapter.callback).refreshType(item.checked, item.type);

                vh.progressBar.setProgress(item.progress);
            }
        };
        vh.checkBox.setOnClickListener(onClickListener);
        vh.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // A long press only enters selection mode. Once the mode is on, long presses
                    // do nothing, but returning true still consumes them.
                    if (!selectionMode) {
                        checkboxesVisible = true;
                        selectionMode = true;
                        notifyDataSetChanged();
                        selectionMode = true;
                        // The synthetic click runs after selectionMode is set. It therefore
                        // toggles this card as the first selection instead of opening it.
                        vh.cardView.performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        vh.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanResultAdapter adapter = ScanResultAdapter.this;
                // Stored before any ad runs, so launchMediaActivity opens the right item even when
                // an ad callback calls it later.
                adapter.position = position;
                adapter.selectedItem = item;
                if (!selectionMode) {
                    if (((AdChecker) null).shouldShowAds(adapter.activity) && !AdUtils.isAdsRemoved(ScanResultAdapter.this.activity)) {
                        // Each tap raises clickCount until it equals middleAdCounter. That tap
                        // shows an ad, resets the count to 0 and returns, leaving the launch to
                        // the ad's callback. For example, starting from 0 with a limit of 3, taps
                        // 1 to 3 open directly and tap 4 shows an ad.
                        if (AdChecker.clickCount == AdChecker.middleAdCounter) {
                            // When fullAdsEnabled is on, the AdManager2 ad is shown, and if it
                            // fails an interstitial with AdsCallback takes over. Otherwise a
                            // custom dialog that cannot be cancelled opens the item from its
                            // delete callback.
                            if (AdChecker.fullAdsEnabled) {
                                AdManager2.getInstance().showAd(ScanResultAdapter.this.activity, new NavListener() {
                                    @Override
                                    public void onAdFailed() {
                                        AdManager.showInterstitial(adapter.activity, new AdsCallback(adapter));
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        launchMediaActivity(adapter);
                                    }
                                });
                            } else {
                                adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                    @Override
                                    public void delete() {
                                        adsDialog.dismiss();
                                        launchMediaActivity(adapter);
                                    }
                                });
                                adsDialog.setCancelable(false);
                                adsDialog.show(((FragmentActivity) adapter.activity).getSupportFragmentManager(), "");
                            }
                            AdChecker.clickCount = 0;
                            return;
                        }
                        // The counter is skipped when shouldShowAds is false or ads are removed,
                        // so it only moves when the ad branch could run.
                        AdChecker.clickCount++;
                    }
                    launchMediaActivity(adapter);
                } else {
                    // The card has no checked state of its own, so the flag is flipped and copied
                    // to the box. The same header and Scanner updates as in the checkbox listener
                    // then follow.
                    item.checked = !item.checked;
                    vh.checkBox.setChecked(item.checked);

                    int sectionIndex = position;
                    while (adapter.getItemViewType(sectionIndex) != 1) {
                        sectionIndex--;
                    }

                    GroupKey groupItem = (GroupKey) adapter.items.get(sectionIndex);
                    if (item.checked) {
                        groupItem.increaseChecked();
                    } else {
                        groupItem.decreaseChecked();
                    }

                    adapter.notifyItemChanged(sectionIndex);
                    ((Scanner) adapter.callback).refreshType(item.checked, item.type);

                    vh.progressBar.setProgress(item.progress);
                }
            }
        });
    }
}
