/*
 * Lists the files in the Image Compressor/Resize Image folder on external storage as a
 * three-column selectable grid, reading the folder on a background task. initView starts
 * LoadImagesTask, whose doInBackground fills imagePaths through getResizeImagePath and whose
 * onPostExecute shows either the no-data text or the grid built by refreshImageGrid. Selection
 * changes from ScanResultAdapter arrive in onSelectionChanged, which drives the selected-count bar
 * and RecoveredActivity's selection mode. The viewer is opened with request code 11, and its
 * return reloads the listing.
 */
package com.android.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AdUtils;

import butterknife.BindView;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.RecoveredActivity;
import com.android.datarecovery.imgactivity.ShowImagesActivity;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.app.data.recover.bin.recycle.R;

import app.ads.AdManager;
import app.gallery.adapter.ScanResultAdapter;
import app.core.listener.AdCloseListener;
import app.core.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

public class ImageCmpFragment extends BaseFragment implements ScanResultAdapter.ScanSelectionListener {
    @BindView(R.id.tv_noData)
    public TextView tvNoData;
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    @BindView(R.id.mTvSelectedCount)
    public TextView mTvSelectedCount;
    @BindView(R.id.mLLSelectedFiles)
    public LinearLayout mLLSelectedFiles;
    public ScanResultAdapter adapter;
    /**
     * Set in initView to the fragment that most recently built its view, and never cleared here.
     */
    public static ImageCmpFragment instance = null;
    /**
     * Replaced rather than refilled by each LoadImagesTask run, and refreshImageGrid hands this
     * same list to the adapter.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set to false when the viewer returns, and passed to RecoveredActivity.setSelectionMode while
     * items are selected.
     */
    public boolean hasChanges = false;
    public File[] resizedFiles;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_imgcmp;
    }

    @Override
    public View initView(View v) {
        instance = this;
        // THREAD_POOL_EXECUTOR runs the scan in parallel with other AsyncTasks instead of queueing
        // it on the default serial executor.
        new LoadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return v;
    }

    public class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the scan starts, and onPostExecute hides the indicator
            // again.
            AdUtils.showLoading(getContext());

        }

        @Override
        public Boolean doInBackground(Void... voids) {
            imagePaths.clear();
            // The new list takes the place of the old one, so an adapter built earlier keeps
            // pointing at the old list until refreshImageGrid runs again.
            imagePaths = getResizeImagePath();

            // The result is always false, so onPostExecute decides from imagePaths instead.
            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            AdUtils.hideLoading();

            try {
                if (imagePaths != null && imagePaths.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    refreshImageGrid();
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh GridLayoutManager and ScanResultAdapter over imagePaths on every call, so any
     * selection held by the previous adapter is lost.
     */
    public void refreshImageGrid() {
        if (imagePaths.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new ScanResultAdapter(getContext(), imagePaths, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    public FullCustomAdsDailog adsDialog;


    /**
     * Skips null, blank and literal "null" paths and files that no longer exist. Each successful
     * delete removes the path from the adapter, clears the selection and ends selection mode, and
     * a failed delete is passed over silently. The adapter must already have been created by
     * refreshImageGrid.
     */
    public void deleteFiles(ArrayList<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            String filePath = paths.get(i);
            if (filePath == null || filePath.trim().isEmpty() || filePath.equalsIgnoreCase("null"))
                continue;

            File f = new File(filePath);
            if (f.exists()) {

                boolean b = f.delete();
                if (b) {
                    adapter.removePath(filePath);
                    adapter.clearSelection();
                    if (RecoveredActivity.instance != null)
                        RecoveredActivity.instance.setSelectionMode(false);
                }
                // The toast is shown when the last path existed and its delete succeeded.
                if (b && i == paths.size() - 1) {
                    try {
                        Toast.makeText(getContext(), "Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    @Override
    public void onSelectionChanged(int selectionCount) {
        if (selectionCount > 0) {
            if (RecoveredActivity.instance != null)
                RecoveredActivity.instance.setSelectionMode(hasChanges);
            updateSelectionBar(selectionCount);
            if (selectionCount == 0)
                adapter.notifyDataSetChanged();
            if (selectionCount == 1)
                adapter.notifyDataSetChanged();
        }
        if (selectionCount == 0) {
            adapter.notifyDataSetChanged();
            updateSelectionBar(selectionCount);
            if (RecoveredActivity.instance != null)
                RecoveredActivity.instance.setSelectionMode(false);
        }

    }


    public void updateSelectionBar(int count) {
        try {

            // A count of 0 hides the bar, and any other count shows it with text such as "2
            // Selected".
            if (count == 0) {
                mLLSelectedFiles.setVisibility(View.GONE);
            } else {
                mTvSelectedCount.setText(count + " Selected");
                mLLSelectedFiles.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent to ShowImagesActivity as the "position" extra, so it must be set before
     * launchImageViewer runs.
     */
    public int position;

    // Shows an interstitial ad with a close listener bound to this fragment.
    public void showAdThenOpenViewer() {
        AdManager.showInterstitial(getActivity(), new AdCloseListener(this));
    }

    public final void launchImageViewer() {
        AdManager.isAdShowing = false;
        Intent intent = new Intent(getContext(), ShowImagesActivity.class);
        intent.putExtra("position", position);
        // Request code 11 is the code matched in onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return from the viewer, whatever resultCode or data it brings.
        if (requestCode == 11) {
            hasChanges = false;
            new LoadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Returns the absolute path of every entry that listFiles reports in the folder,
     * subdirectories included, creating the folder first if it is absent.
     */
    private ArrayList<String> getResizeImagePath() {

        ArrayList<String> value = new ArrayList<>();
        try {
            String folderName = "/Image Compressor/Resize Image";
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), folderName);
            if (!f.exists()) {
                f.mkdirs();
            }

            if (f.isDirectory()) {

                resizedFiles = f.listFiles();

                for (File resizedFile : resizedFiles) {

                    value.add(resizedFile.getAbsolutePath());
                }
            }

        } catch (Exception e) {
            // Drops any paths added before the exception, so the caller gets either the full
            // listing or an empty list.
            value.clear();

        }


        return value;
    }
}
