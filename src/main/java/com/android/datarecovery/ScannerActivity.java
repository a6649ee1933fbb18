/*
 * Runs one file-recovery scan screen, from the chosen file type to the list of files the user can
 * restore. initScanner reads the "scanFor" extra into the static scanType, blocks touches on the
 * window and starts a ScanTask that reports to ScanHandler. The handler acts on three message
 * codes: 4000 starts a second FileScanner pass through attachPresenter, 1000 turns a result list
 * into the shown list, and 2000 clears selections and opens RecoveredActivity, possibly behind an
 * ad. The lifecycle methods pause the worker tasks in onStop, resume them in onStart, and cancel
 * the scan on back press or destroy.
 */
package com.android.datarecovery;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.ads.AdChecker;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.NavListener;
import app.cache.DateFormatter;
import app.cache.FileTypes;
import app.cache.ThreadPools;
import app.scan.group.GroupKey;
import app.listeners.ScanResultComparator;
import app.listeners.ScannerAdCallback;
import app.model.FileNode;
import app.recovery.scan.RestoreTask;
import app.recovery.scan.ScanTask;
import app.scan.ScanParams;
import app.scan.adapter.OtherFilesAdapter;
import app.scan.MainThreadScanListener;
import app.scan.adapter.ScanResultAdapter;
import app.scan.file.FileScanner;
import app.scan.file.ScanRequest;
import app.scan.task.PausableTask;
import app.scan.task.ScanHandle;
import app.scan.task.ScanSession;
import app.scan2.ScanResultHandler;
import app.scan2.ScanStateListener;
import app.scan2.ScanView;
import app.scan2.Scanner;
import app.util.text.StringHelper;
import app.core.base.BaseActivity;
import app.ads.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ScannerActivity extends BaseActivity implements ScanView {

    /**
     * Points at the live screen from onCreate until onDestroy sets it back to null.
     */
    public static ScannerActivity instance;
    /**
     * Static, so the handler, grouping and restart code all read the same value. By the label
     * switch in initScanner, 1 is photos, 2 videos, 3 music, 4 APKs, 5 documents and 6 image
     * compress.
     */
    public static int scanType = 1;

    /**
     * Fallback path when the full-screen ad fails: an interstitial is shown, and ScannerAdCallback
     * gets this activity to continue from.
     */
    public static void openRecoveredAfterAd(final ScannerActivity activity) {
        AdManager.showInterstitial(activity, new ScannerAdCallback(activity));
    }

    /**
     * Resets AdManager.adShown before leaving, so onRestart does not launch RecoveredActivity a
     * second time for the same ad.
     */
    public static void openRecovered(ScannerActivity activity) {
        AdManager.adShown = false;
        activity.startActivity(new Intent(activity, RecoveredActivity.class));
        activity.finish();
    }

    /**
     * This field and photoResults hold the presenter's per-type lists by reference, set through
     * updateLists. The handler merges them into a result when collectAll is true.
     */
    public ArrayList<FileNode> videoResults;
    public ArrayList<FileNode> photoResults;
    /**
     * True when the device is not rooted, and always after onComplete. It makes the 1000 handler
     * add the type lists to the posted results.
     */
    public boolean collectAll = false;
    public FullCustomAdsDailog adDialog;
    /**
     * Read only in showScanComplete, where it lets the action button go straight to VIEW when the
     * count text starts with "0". That method resets it each time.
     */
    public boolean pendingView = false;
    public int scannedCount = 0;
    /**
     * Counts results before duplicates and exclusions are removed. A VIEW tap with a value of 0
     * shows a toast and closes the screen.
     */
    public int foundCount = 0;
    /**
     * Set by a back press that leaves the screen. onStop then cancels instead of pausing, and
     * groupAndShowResults and onComplete return at once.
     */
    public boolean finishing = false;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    /**
     * Gates the UI update in groupAndShowResults and decides whether displayList is cleared before
     * groups are added (false) or appended to (true).
     */
    public boolean resultsReady = false;
    @BindView(R.id.mTvMsg)
    public TextView mTvMsg;
    @BindView(R.id.mTvScannedCount)
    public TextView mTvScannedCount;
    @BindView(R.id.mTxtName)
    public TextView mTxtName;
    @BindView(R.id.mLLScanning)
    public LinearLayout mLLScanning;
    @BindView(R.id.mLLScannedFiles)
    public LinearLayout mLLScannedFiles;
    @BindView(R.id.mRvFiles)
    public RecyclerView mRvFiles;
    @BindView(R.id.mLLSelectedFiles)
    public LinearLayout mLLSelectedFiles;
    @BindView(R.id.mTvSelectedCount)
    public TextView mTvSelectedCount;
    @BindView(R.id.mBtnRecover)
    public MaterialButton mBtnRecover;
    @BindView(R.id.mBtnAction)
    public MaterialButton mBtnAction;



    public AsyncTask scanTask;

    /**
     * Reused buffer, cleared and refilled on every 1000 message. The handler works on it directly
     * as the result list.
     */
    public ArrayList<FileNode> foundFiles = new ArrayList<>();
    public ScanResultAdapter photoAdapter;
    public OtherFilesAdapter otherAdapter;
    /**
     * Raw list that mixes GroupKey headers with the FileNode items under them, in display order.
     */
    public List displayList;
    public ScanHandler handler;
    public ScanStateListener presenter;
    @BindView(R.id.mToolBar)
    public MaterialToolbar mToolBar;
    @BindView(R.id.mIvBack)
    public ImageView mIvBack;

    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;
    /**
     * Maps message codes to scan stages. The Handler() constructor with no arguments binds it to
     * the looper of the thread that creates it in initScanner.
     */
    public class ScanHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // First walk done: the second pass starts, unless the activity is already finishing.
            if (msg.what == 4000) {
                if (!isFinishing()) {
                    attachPresenter(presenter);
                }
            } else if (msg.what == 1000) {
                if (msg.what == 1000) {
                    // Drops every other queued message on this handler, so only this result list
                    // is processed from here on.
                    removeCallbacksAndMessages(null);
                    if (!isFinishing()) {
                        foundFiles.clear();
                        // A null obj leaves foundFiles empty, and the code below then shows zero
                        // results.
                        if (msg.obj != null) {
                            foundFiles.addAll((ArrayList<FileNode>) msg.obj);
                        }
                        ArrayList<FileNode> list = foundFiles;
                        try {
                            // Adds the current type's presenter list to the results. contains
                            // relies on FileNode equality, so items already present are not added
                            // twice. Types 3 to 5 skip grouping and go straight to the
                            // single-column list.
                            if (collectAll) {
                                resultsReady = true;
                                if ( ScannerActivity.scanType == 1) {
                                    if (photoResults != null && photoResults.size() > 0) {
                                        for (int i = 0; i < photoResults.size(); i++) {
                                            if (photoResults.get(i) instanceof FileNode)
                                                if (!list.contains(photoResults.get(i)))
                                                    list.add(photoResults.get(i));
                                        }
                                    }
                                } else if ( ScannerActivity.scanType == 2) {
                                    if (videoResults != null && videoResults.size() > 0) {
                                        for (int i = 0; i < videoResults.size(); i++) {
                                            if (videoResults.get(i) instanceof FileNode)
                                                if (!list.contains(videoResults.get(i)))
                                                    list.add(videoResults.get(i));
                                        }
                                    }
                                } else if ( ScannerActivity.scanType == 3 || ScannerActivity.scanType == 4 || ScannerActivity.scanType == 5) {
                                    showSingleList(list);
                                    return;
                                }
                            }
                            // Taken before de-duplication. For 10 results where two share a
                            // localUri, foundCount is 10 while 9 items are grouped.
                            ScannerActivity.this.foundCount = list.size();
                            ArrayList<FileNode> unique = new ArrayList<>();
                            // Quadratic de-duplication by localUri. The first occurrence is kept,
                            // and items that Scanner.isExcluded reports are dropped.
                            for (FileNode item : list) {
                                boolean exists = false;
                                for (FileNode u : unique) {
                                    if (u.localUri.equals(item.localUri)) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists && !Scanner.isExcluded(item))
                                    unique.add(item);
                            }
                            try {
                                groupAndShowResults(unique);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (msg.what == 2000) {
                // Restore stage: both adapters lose their selection before the screen moves on to
                // the recovered files.
                if (photoAdapter != null) {
                    photoAdapter.resetSelection();
                    photoAdapter.notifyDataSetChanged();
                }
                if (otherAdapter != null) {
                    otherAdapter.clearSelection();
                    otherAdapter.notifyDataSetChanged();
                }
                updateSelectionUi();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without ads or for premium users, RecoveredActivity opens directly.
                        // Otherwise the AdManager2 ad is used when full ads are enabled; its
                        // failure falls back to the interstitial, and either way the screen ends
                        // in openRecovered.
                        if (AdChecker.shouldShowAds( ScannerActivity.getActivityContext(ScannerActivity.this)) && !AdUtils.isPremium(ScannerActivity.this.context) ) {
                            if (AdChecker.fullAdsEnabled) {
                                AdManager2.getInstance().showAd( ScannerActivity.this, new NavListener() {
                                    @Override
                                    public void onAdClosed() {
                                        ScannerActivity.openRecovered( ScannerActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        ScannerActivity.openRecoveredAfterAd( ScannerActivity.this);
                                    }
                                });
                            } else {
                                // Custom ad dialog used when full ads are disabled. Its delete
                                // callback is the only path from the dialog to RecoveredActivity.
                                adDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                    @Override
                                    public void delete() {
                                        adDialog.dismiss();
                                        ScannerActivity.openRecovered( ScannerActivity.this);
                                    }
                                });
                                // Not cancelable, so the dialog can be dismissed only through
                                // delete and the screen always moves on.
                                adDialog.setCancelable(false);
                                try {
                                    // A fragment transaction after the state is saved throws
                                    // IllegalStateException. The catch keeps that from crashing
                                    // the screen, but the screen then stays where it is.
                                    adDialog.show(getSupportFragmentManager(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ScannerActivity.openRecovered( ScannerActivity.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Groups the results by DateFormatter.formatLongDate(modifiedTime) and sorts the date keys
     * with ScanResultComparator. displayList gets each group's GroupKey header followed by its
     * files. For three files, two from the same date, the list becomes [K1, f1, f2, K2, f3].
     */
    public final void groupAndShowResults(final ArrayList<FileNode> list) {
        if (finishing) return;
        HashMap<String, List<FileNode>> map = new HashMap<>();
        TreeMap<GroupKey, List<FileNode>> groups = new TreeMap<>();
        ArrayList<String> sortableItem = new ArrayList<>();
        for (FileNode item : list) {
            String key = DateFormatter.formatLongDate(item.modifiedTime);
            if (map.containsKey(key)) {
                map.get(key).add(item);
            } else {
                ArrayList<FileNode> group = new ArrayList<>();
                group.add(item);
                map.put(key, group);
                sortableItem.add(key);
            }
        }
        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(map.keySet());

        Collections.sort(keys, new ScanResultComparator(this, map));

        groups.clear();
        // Lazily created here, because attachPresenter may have set it already or may not have
        // run.
        if (displayList == null) {
            displayList = new ArrayList();
        }
        if (!resultsReady)
            displayList.clear();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            List<FileNode> files = map.get(key);
            ArrayList groupFiles = new ArrayList();
            groupFiles.addAll(files);
            // The header carries the group size, so an entry with two files records 2.
            GroupKey groupKey = new GroupKey(key, scanType, true, groupFiles.size());
            groups.put(groupKey, groupFiles);
            this.displayList.add(groupKey);
            this.displayList.addAll(groupFiles);
        }
        // no groups were built, so the published group map is cleared
        if (keys.isEmpty()) {
            groups = null;
        }
        // Only photo and video scans publish their groups. Other types leave both Scanner maps
        // unchanged.
        if ( ScannerActivity.scanType == 1) {
            Scanner.primaryGroups = groups;
        } else if ( ScannerActivity.scanType == 2) {
            Scanner.secondaryGroups = groups;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing on screen changes until the scan has been marked complete.
                if (resultsReady) {
                    // The 3-column adapter is built once over displayList. Later calls only notify
                    // it, because the list is changed in place.
                    if (photoAdapter == null) {
                        photoAdapter = new ScanResultAdapter(ScannerActivity.this, displayList, getStatusText(), presenter);
                        mRvFiles.setLayoutManager(new GridLayoutManager(ScannerActivity.this, 3));
                        mRvFiles.setAdapter(photoAdapter);
                    } else {
                        photoAdapter.notifyDataSetChanged();
                    }

                    // runOnUiThread runs the Runnable at once when called on the UI thread, so the
                    // done animation starts inline here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animationView.cancelAnimation();          // stop
                            animationView.clearAnimation();
                            animationView.setAnimation(R.raw.done);
                            animationView.playAnimation();          // play
                            animationView.setRepeatCount(0);
                        }
                    });


                    mTvTitle.setText("Scanning Completed!!");
                    mTvMsg.setVisibility(View.GONE);
                    // Shows the de-duplicated count passed in, which can be lower than foundCount.
                    mTvScannedCount.setText( (AdUtils.getString(R.string.recoverable_files_found, Integer.valueOf(list.size()))));
                    mBtnAction.setText("VIEW");
                    mBtnAction.setBackgroundColor( getResources().getColor(R.color.primary));
                    mBtnAction.setEnabled(true);
                    mBtnAction.setClickable(true);
                    AdUtils.dismissLoading();
                    mBtnAction.setVisibility(View.VISIBLE);
                    // With the text already set to VIEW, the programmatic click goes through
                    // onViewClicked and opens the results panel, or closes the screen when
                    // foundCount is 0.
                    mBtnAction.performClick();
                    // Re-enables touches that initScanner blocked for the length of the scan.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        });

    }


    /**
     * Exposes the context field inherited from BaseActivity, for the anonymous classes inside the
     * handler.
     */
    public static Context getActivityContext (ScannerActivity scannerActivity){
        return scannerActivity.context;
    }
    /**
     * Switches the header to its finished state. The action button stays on "WAIT..." unless a
     * caller sets it to VIEW afterwards, as showSingleList and groupAndShowResults do.
     */
    public final void showScanComplete() {
        // UI updates
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animationView.cancelAnimation();          // stop
                animationView.clearAnimation();
                animationView.setAnimation(R.raw.done);
                animationView.playAnimation();          // play
                animationView.setRepeatCount(0);
            }
        });
        mTvTitle.setText("Scanning Completed!!");
        mTvMsg.setVisibility(View.GONE);

        // Guarded by AdUtils.isRecentlyCalled(1000L), so a second completion within 1000 ms plays
        // no sound.
        if (!AdUtils.isRecentlyCalled(1000L)) {
            MediaPlayer mp = MediaPlayer.create( this, R.raw.complate);
            // MediaPlayer.create returns null when the player cannot be prepared. The player
            // releases itself once playback ends.
            if (mp != null) {
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
            }
        }
        mBtnAction.setBackgroundColor( getResources().getColor(R.color.primary));
        if (pendingView && mTvScannedCount.getText().toString().trim().startsWith("0")) {
            mBtnAction.setText("VIEW");
            mBtnAction.setEnabled(true);
            mBtnAction.setClickable(true);
        } else {
            mBtnAction.setText("WAIT...");
            mBtnAction.setEnabled(false);
            mBtnAction.setClickable(false);
        }
        pendingView = false;
        AdUtils.dismissLoading();
    }

    @Override
    public void initScanner(Bundle intent) {
        FrameLayout mFlBanner = findViewById(R.id.fl_adplaceholdersmall);
        if (!AdUtils.isPremium(this)) {
            AdUtils.loadBanner( this, mFlBanner);
        }
        if (getIntent() != null && getIntent().hasExtra("scanFor")) {
            scanType =  getIntent().getIntExtra("scanFor", 0);
        }

        this.presenter = new Scanner();
        handler = new ScanHandler();
        TextView scanningText =  this.mTxtName;
        StringBuilder append = StringHelper.newBuilder("Scanned ");
        // The FileTypes.recoveredTab values do not follow scanType order: Documents (5) maps to 2 and
        // Music (3) maps to 3. Type 0 and unknown types leave recoveredTab unchanged.
        switch ( scanType) {
            case 1:
                FileTypes.recoveredTab = 0;
                scanningText.setText(append.append("Photos").toString());
                break;
            case 2:
                FileTypes.recoveredTab = 1;
                scanningText.setText(append.append("Videos").toString());
                break;
            case 3:
                FileTypes.recoveredTab = 3;
                scanningText.setText(append.append("Music").toString());
                break;
            case 4:
                FileTypes.recoveredTab = 4;
                scanningText.setText(append.append("APKs").toString());
                break;
            case 5:
                FileTypes.recoveredTab = 2;
                scanningText.setText(append.append("Documents").toString());
                break;
            case 6:
                FileTypes.recoveredTab = 5;
                scanningText.setText(append.append("Image Compress").toString());
                break;
            default:
                scanningText.setText(append.append("Files").toString());
                break;
        }
        ScanTask.searchMode = "all";
        // On rooted devices collectAll stays false until onComplete, so the type lists are merged
        // only at the end.
        if (!MainActivity.isRooted) {
            this.collectAll = true;
        }
        // Blocks every touch on the window until results are shown, or until onDestroy clears the
        // flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // ScanTask gets this handler as its only way to report back to the screen.
        scanTask = new ScanTask(this, handler).execute(new String[]{"all"});
    }

    /**
     * Second pass, after the first walk (4000): the presenter gets this screen as its view, and a
     * FileScanner over the storage roots (plus the root-only folders when rooted) for this scan
     * type reports through MainThreadScanListener to a ScanResultHandler, on ThreadPools. The
     * grid shows the presenter's flat list of this type, which its header taps rebuild.
     */
    public void attachPresenter(ScanStateListener listener) {
        Scanner scanner = (Scanner) listener;
        scanner.view = this;
        // Takes the presenter's per-type lists by reference, so this screen sees the presenter's
        // later additions to them.
        updateLists(scanner.type1Items, scanner.otherItems);
        displayList = Scanner.itemsForType(scanner, scanType);
        // Fresh collection for this pass. onComplete later posts it to the handler as the result
        // list.
        Scanner.foundItems = new ArrayList<>();
        ArrayList<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (MainActivity.isRooted) {
            scanner.addCandidatePaths("/data/media/0/", roots);
        }
        ScanRequest request = new ScanRequest();
        request.directories = roots.toArray(new String[0]);
        // Type 6, and any type outside 1 to 5, scans every supported extension.
        request.extensions = scanType == 1 ? FileTypes.imageExtensions : scanType == 2 ? FileTypes.videoExtensions
                : scanType == 3 ? FileTypes.audioExtensions : scanType == 4 ? FileTypes.apkExtensions
                : scanType == 5 ? FileTypes.documentExtensions : FileTypes.supportedExtensions;
        request.listener = new MainThreadScanListener(new ScanResultHandler(scanner));
        request.task = new FileScanner(request.extensions, request.directories, request.listener);
        scanner.worker = request;
        // The file walk runs on the shared pool. Its events come back through the
        // MainThreadScanListener wrapper.
        ThreadPools.executor.execute(request.task);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }





    @Override
    public void onItemInserted(int total, int startPos, int count) {
        if (photoAdapter != null) {
            photoAdapter.notifyItemRangeInserted(startPos, count);
        }
        if (otherAdapter != null) {
            otherAdapter.notifyItemRangeInserted(startPos, count);
        }
        updateSelectionUi();
    }


    @Override
    public void onDestroy() {

        instance = null;
        AdUtils.dismissLoading();
        // Clears the touch block in case the screen closes before results arrive.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A scan that onStop only paused ends with the screen.
        if (scanTask != null) {
            // cancel(false) lets a running background step finish, but AsyncTask then calls
            // onCancelled instead of onPostExecute.
            scanTask.cancel(false);
        }
        if (presenter != null) {
            ((Scanner) presenter).cancelScan();
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When AdManager.adShown is true on return to this screen, it moves on to the recovered
        // files instead of showing the scan again.
        if (AdManager.adShown) {
            AdManager.adShown = false;
            startActivity(new Intent(this, RecoveredActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        StringHelper.newBuilder("adapter>> ").append(photoAdapter).toString();
        StringHelper.newBuilder("other_adapter>> ").append(otherAdapter).toString();
        // Back is handled in stages: the first press leaves photo selection mode, the next clears
        // a single-list selection, and only then does the screen close.
        if (photoAdapter != null && photoAdapter.checkboxesVisible) {
            photoAdapter.resetSelection();
        } else {
            if (otherAdapter != null && otherAdapter.getSelectedItems().size() > 0)
                otherAdapter.clearSelection();
            else {
                AdUtils.handleBackPress(this);
                // finishing is set before the direct onStop call, so that call cancels the scan
                // rather than pausing it, before super closes the screen.
                finishing = true;
                onStop();
                super.onBackPressed();
                return;
            }
        }

        updateSelectionUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            // Both handles can be null when the second pass has not started, so each one is
            // checked before use.
            ScanHandle sHandle = ((Scanner) presenter).workerPool;
            if (sHandle != null) {
                // Resumes the worker tasks that onStop paused. Only a stop that leaves the screen
                // cancels the scan, so there is nothing to start again here.
                for (PausableTask task : ((ScanSession) sHandle).tasks) {
                    if (task != null) {
                        // The flag changes under the task's monitor. notify wakes a thread waiting
                        // on that same object.
                        synchronized (task) {
                            task.paused = false;
                            task.notify();
                        }
                    }
                }
            }
            ScanParams sWork = ((Scanner) presenter).worker;
            if (sWork != null) {
                FileScanner fScanner = (FileScanner) ((ScanRequest) sWork).task;
                synchronized (fScanner) {
                    fScanner.paused = false;
                    fScanner.notify();
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Back (finishing) cancels the scan here; any other stop only pauses it until onStart,
        // and onDestroy cancels it.
        if (scanTask != null && finishing) {
            scanTask.cancel(false);
        }
        if (presenter != null) {
            if (finishing) {
                ((Scanner) presenter).cancelScan();
            }
            ScanHandle sHandle = ((Scanner) presenter).workerPool;
            if (sHandle != null) {
                // Pause flags are only set here. The tasks themselves are left to act on them.
                for (PausableTask task : ((ScanSession) sHandle).tasks) {
                    if (task != null) {
                        synchronized (task) {
                            task.paused = true;
                        }
                    }
                }
            }
            ScanParams sWork = ((Scanner) presenter).worker;
            if (sWork != null) {
                ((FileScanner) ((ScanRequest) sWork).task).paused = true;
            }
        }
        super.onStop();
    }


    @OnClick({R.id.mBtnRecover, R.id.mIvBack, R.id.mBtnAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnAction:
                if (AdUtils.isDoubleClick())
                    return;
                if (!this.mBtnAction.getText().toString().trim().equalsIgnoreCase("STOP")) {
                    if (this.mBtnAction.getText().toString().trim().equalsIgnoreCase("VIEW")) {
                        if (foundCount == 0) {
                            AdUtils.showToast(this, "Files not found!!");
                            finish();
                        } else {
                            // Hides the scanning and selection panels and shows the results grid.
                            this.mLLScanning.setVisibility(View.GONE);
                            this.mLLSelectedFiles.setVisibility(View.GONE);
                            this.mLLScannedFiles.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.mBtnRecover:
                if (AdUtils.isDoubleClick())
                    return;

                if (this.photoAdapter != null) {
                    ArrayList<FileNode> list = this.photoAdapter.getSelectedItems();
                    new RestoreTask( ScannerActivity.this, list, handler).execute(new String[0]);
                } else if (this.otherAdapter != null) {
                    ArrayList<FileNode> list2 = this.otherAdapter.getSelectedItems();
                    new RestoreTask( ScannerActivity.this, list2, handler).execute(new String[0]);
                }
                break;
            case R.id.mIvBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onFirstOfType(int type) {
        if (this.resultsReady) {
            if (this.photoAdapter != null) {
                this.photoAdapter.notifyDataSetChanged();
            }
            if (this.otherAdapter != null) {
                this.otherAdapter.notifyDataSetChanged();
            }
        }
        updateSelectionUi();
    }

    @Override
    public void setScanProgress(int progress) {
    }



    @Override
    public String getStatusText() {
        return (String) AdUtils.getPref("root_state", "");
    }

    /**
     * Animates only on a real change: a GONE panel slides up into view, and a VISIBLE one slides
     * down. A panel that is INVISIBLE is left as it is.
     */
    public final void setLayoutVisible(LinearLayout ll, int vis) {
        if (ll.getVisibility() != vis) {
            if (ll.getVisibility() == View.GONE) {
                slideUp(ll);
            } else if (ll.getVisibility() == View.VISIBLE) {
                slideDown(ll);
            }
        }
    }

    /**
     * Shows types 3 to 5 as a one-column list. For an empty list no adapter is set and foundCount
     * is left unchanged, so the automatic VIEW click may close the screen.
     */
    public final void showSingleList(ArrayList<FileNode> list) {
        if (list != null && list.size() > 0) {
            foundCount = list.size();
            otherAdapter = new OtherFilesAdapter( this, list, getStatusText(), presenter);
            mRvFiles.setLayoutManager(new GridLayoutManager( this, 1));
            mRvFiles.setAdapter(otherAdapter);
        }

        mTvScannedCount.setText(AdUtils.getString(R.string.recoverable_files_found, Integer.valueOf(list.size())));
        showScanComplete();
        // Runs after showScanComplete, so it replaces that method's "WAIT..." state with an
        // enabled VIEW button.
        mBtnAction.setText("VIEW");
        mBtnAction.setEnabled(true);
        mBtnAction.setClickable(true);
        mBtnAction.setVisibility(View.VISIBLE);
        mBtnAction.performClick();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final void showScannedCount(int position, String type) {
        // Non-positive counts are ignored, so the text keeps its last value. showScannedCount(42,
        // "Files Scanned!") shows "42 Files Scanned!".
        if (position <= 0) {
            return;
        }
        this.mTvScannedCount.setText("" + position + " " + type);
    }

    /**
     * Shows the selected count and the selection bar. When both adapters exist, the other-files
     * adapter is checked last and decides the final state.
     */
    public void updateSelectionUi() {

        if (this.photoAdapter != null) {
            ArrayList<FileNode> picked = this.photoAdapter.getSelectedItems();
            if (this.photoAdapter.getSelectedItems().size() > 0) {
                mTvSelectedCount.setText(this.photoAdapter.getSelectedItems().size() + " Selected");
                setLayoutVisible(this.mLLSelectedFiles,View.VISIBLE);
            } else {
                setLayoutVisible(this.mLLSelectedFiles,View.GONE);
            }
        }

        if (this.otherAdapter != null) {
            ArrayList<FileNode> picked = this.otherAdapter.getSelectedItems();
            if (this.otherAdapter.getSelectedItems().size() > 0) {
                mTvSelectedCount.setText(this.otherAdapter.getSelectedItems().size() + " Selected");
                setLayoutVisible(mLLSelectedFiles,View.VISIBLE);
            } else {
                setLayoutVisible(mLLSelectedFiles,View.GONE);
            }
        }

    }

    @Override
    public void setPercentText(int percent) {

    }

    @Override
    public void onComplete(int status) {
        // Skipped when the user is leaving the screen, so no results are posted after a back
        // press.
        if (finishing) return;
        this.collectAll = true;
        showScannedCount(status, "Files Scanned!");
        this.resultsReady = true;
        if (this.handler != null) {
            // The 1000 message is only queued, so showScanComplete below runs without waiting for
            // the results to be grouped.
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = Scanner.foundItems;
            this.handler.sendMessage(message);
        }
        showScanComplete();
    }

    @Override
    public void updateLists(List primary, List secondary) {
        // The casts require the presenter to pass ArrayList instances.
        this.photoResults = (ArrayList<FileNode>) primary;
        this.videoResults = (ArrayList<FileNode>) secondary;
    }


    @Override
    public void setTypeCount(int primary, int secondary) {

    }



    @Override
    public void updateCount(int count) {
        if ( scanType == 1) {
            ArrayList<FileNode> arrayList = this.photoResults;
            if (arrayList != null) {
                this.scannedCount = arrayList.size();
            }
        } else if ( scanType == 2) {
            ArrayList<FileNode> arrayList2 = this.videoResults;
            if (arrayList2 != null) {
                this.scannedCount = arrayList2.size();
            }
        }
        showScannedCount(this.scannedCount, "Files Scanned!");
    }
    @Override
    public void setCounts(int photos, int videos) {
        showScannedCount(photos, "Files Scanned!");
    }

    @Override
    public void setHasResults(boolean hasResults) {
        updateSelectionUi();
    }

    public void slideUp(final View view) {
        view.setVisibility(View.VISIBLE);
        // Moves the panel from one full height below its place up to its place over 500 ms, and
        // fillAfter keeps the end position. A view that has never been laid out reports height 0,
        // so it appears without moving.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }
    public void slideDown(final View view) {
        // The panel slides down one full height. It becomes GONE only when the animation ends, so
        // it stays visible while moving.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
