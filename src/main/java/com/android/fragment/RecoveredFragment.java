/*
 * One result tab, built from the shared RecoveredActivity.recoveredFiles list. initView copies the
 * nodes of this tab's type into files and binds the adapter, whose selection list drives both the
 * check boxes and the activity's selection mode. deleteFiles removes deleted entries from files
 * and from the shared list, so tabs built later no longer see them. Every selection change passes
 * whether anything is selected to RecoveredActivity.instance.setSelectionMode, guarded against a
 * missing activity.
 */
package com.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import app.cache.FileUtils;
import app.core.base.BaseFragment;
import app.model.FileNode;

import butterknife.BindView;

import com.android.datarecovery.RecoveredActivity;
import com.android.datarecovery.ShowMediaActivity;
import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One tab of RecoveredActivity: the restored files of one type (1 photos, 2 videos, 3 music, 4 APK,
 * 5 documents), in the order of RecoveredActivity.recoveredFiles (newest first). A long press (or,
 * for types 3 to 5, a tap) selects; the selected paths are adapter.paths, which the activity's
 * delete and share act on. A tap on a photo or video outside selection opens ShowMediaActivity.
 */
public class RecoveredFragment extends BaseFragment {
    @BindView(R.id.tv_noData)
    public TextView tvNoData;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * 1 to 5 as in the class note; restored from the arguments in initView.
     */
    public int type;
    /**
     * This tab's subset of recoveredFiles, holding the same node objects; rebuilt on each
     * initView.
     */
    public ArrayList<FileNode> files = new ArrayList<>();
    public RecoveredFilesAdapter adapter;

    /**
     * Used by the system when it re-creates the tab; the type comes back from the arguments.
     */
    public RecoveredFragment() {
    }

    public RecoveredFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        // Stored under scanFor, so a re-creation through the empty constructor still knows the
        // type.
        args.putInt("scanFor", type);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recovered;
    }

    @Override
    public View initView(View v) {
        // The arguments win over the field; the field only serves as the fallback default.
        type = getArguments() != null ? getArguments().getInt("scanFor", type) : type;
        // Cleared first, so a second initView does not duplicate rows.
        files.clear();
        for (FileNode node : RecoveredActivity.recoveredFiles) {
            if (node.type == type) {
                files.add(node);
            }
        }
        // Photos and videos as a three-column grid of thumbnails, the other types as a list.
        mRecyclerView.setLayoutManager(type <= 2 ? new GridLayoutManager(getContext(), 3) : new LinearLayoutManager(getContext()));
        adapter = new RecoveredFilesAdapter();
        mRecyclerView.setAdapter(adapter);
        showEmptyText();
        return v;
    }

    public void showEmptyText() {
        // Exactly one of the empty text and the list is visible.
        tvNoData.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Deletes the given files; each one that is gone afterwards leaves this tab and
     * RecoveredActivity.recoveredFiles. The selection ends.
     */
    public void deleteFiles(ArrayList<String> paths) {
        // A copy, because paths may be adapter.paths itself, which is cleared below.
        ArrayList<String> toDelete = new ArrayList<>(paths);
        for (String path : toDelete) {
            File f = new File(path);
            // A file already missing counts as deleted; one that exists and fails to delete keeps
            // its row. Example: paths /a (already gone) and /b (delete fails) remove only the /a
            // rows.
            if (!f.exists() || f.delete()) {
                // Walks backward so removing index i does not shift rows not yet checked; every
                // node with that path is removed.
                for (int i = files.size() - 1; i >= 0; i--) {
                    if (path.equals(files.get(i).localUri)) {
                        // files.remove returns the node, which is then taken out of the shared
                        // list as well.
                        RecoveredActivity.recoveredFiles.remove(files.remove(i));
                    }
                }
            }
        }
        // The selection ends even for files that could not be deleted.
        adapter.paths.clear();
        adapter.notifyDataSetChanged();
        showEmptyText();
        if (RecoveredActivity.instance != null)
            RecoveredActivity.instance.setSelectionMode(false);
        // Shown once after the loop, however many rows were removed.
        AdUtils.showToast(getContext(), "Deleted Successfully!");
    }

    public void openViewer(int position) {
        Intent intent = new Intent(getContext(), ShowMediaActivity.class);
        // position is the tapped row's adapter position within this tab's list.
        intent.putExtra("isFrom", "Recovered");
        intent.putExtra("scanFor", type);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public class RecoveredFilesAdapter extends RecyclerView.Adapter<RecoveredFilesAdapter.FileHolder> {
        /**
         * The selected files' paths.
         */
        public ArrayList<String> paths = new ArrayList<>();

        public void toggle(int position) {
            String path = files.get(position).localUri;
            // paths.remove returns false when the path is absent, so one call both unselects and
            // detects a new selection.
            if (!paths.remove(path)) {
                paths.add(path);
            }
            // The whole list is redrawn because, for photos and videos, the first or last
            // selection shows or hides every check box.
            notifyDataSetChanged();
            if (RecoveredActivity.instance != null)
                RecoveredActivity.instance.setSelectionMode(!paths.isEmpty());
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        @Override
        public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recovered, parent, false));
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            FileNode node = files.get(position);
            holder.name.setText(node.name);
            // The size is read from disk on each bind; a file that is gone reports length 0.
            holder.size.setText(FileUtils.formatFileSize(new File(node.localUri).length()));
            if (type <= 2) {
                // The thumb drawable covers both loading and failure.
                Glide.with(holder.itemView.getContext()).load(node.localUri).placeholder(R.drawable.ic_thumb).error(R.drawable.ic_thumb).into(holder.thumb);
            } else {
                // Fixed icons: 3 music, 4 APK, any other type documents.
                holder.thumb.setImageResource(type == 3 ? R.drawable.ic_music_unselected : type == 4 ? R.drawable.ic_apk_unselected : R.drawable.ic_docs_unselected);
            }
            // Photos and videos show the box only during a selection; the list types always do.
            holder.check.setVisibility(type > 2 || !paths.isEmpty() ? View.VISIBLE : View.GONE);
            // Checked state is looked up by localUri, so rows that share a path check together.
            holder.check.setChecked(paths.contains(node.localUri));
        }

        public class FileHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public ImageView thumb;
            public TextView name;
            public TextView size;
            public CheckBox check;

            public FileHolder(View view) {
                super(view);
                thumb = view.findViewById(R.id.iv_thumb);
                name = view.findViewById(R.id.tv_name);
                size = view.findViewById(R.id.tv_size);
                check = view.findViewById(R.id.cb_select);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // NO_POSITION comes during a layout change; the tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Lists always toggle; grids toggle only once a selection exists, otherwise they
                // open the viewer.
                if (type > 2 || !paths.isEmpty()) {
                    toggle(position);
                } else {
                    openViewer(position);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggle(position);
                }
                // Returning true consumes the long press, so the tap handler does not run as well.
                return true;
            }
        }
    }
}
