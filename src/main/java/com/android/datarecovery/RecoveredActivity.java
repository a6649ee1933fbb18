/*
 * Shows the files found by a scan run in "restored" mode across six tabs, and lets the user share
 * or delete the files selected on the current tab. initScanner starts a ScanTask whose results
 * come back through ScanResultHandler, which refills the static recoveredFiles list, sorts it
 * newest first with DateComparator and calls showScannedFiles to build a fresh TabPagerAdapter and
 * tab views. selectionMode ties the share and delete icons to the pager's swipe lock. Leaving
 * selection mode with Back, or starting a share, runs the scan again. instance is set in
 * initScanner and cleared in onDestroy, and onRestart rescans when needsRescan is true.
 */
package com.android.datarecovery;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.AdUtils;
import app.core.base.BaseActivity;
import app.cache.FileTypes;
import app.listeners.PageChangeListener;
import app.model.FileNode;
import app.recovery.scan.ScanTask;

import app.recovery.dialog.CancelDialogListener;
import app.recovery.dialog.CancelImageDialogListener;
import app.recovery.dialog.DeleteFilesListener;
import app.recovery.dialog.DeleteImagesListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.Ads.AppOpenManager;
import com.android.fragment.ImageCmpFragment;
import com.android.fragment.RecoveredFragment;
import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RecoveredActivity extends BaseActivity {

    /**
     * Cleared and refilled in place on each 1000 message, never reassigned, so anything holding
     * this list sees the newest sorted result.
     */
    public static ArrayList<FileNode> recoveredFiles = new ArrayList<>();
    /**
     * When true, onRestart runs startScan. startScan and onDestroy both set it back to false.
     */
    public static boolean needsRescan = false;
    /**
     * Points at the live activity from initScanner until onDestroy. The share path uses it to
     * start a rescan.
     */
    public static RecoveredActivity instance;
    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mTxtName)
    public TextView mTxtName;
    @BindView(R.id.mIvShare)
    public ImageView mIvShare;
    @BindView(R.id.mIvDelete)
    public ImageView mIvDelete;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvMsg)
    public TextView mTvMsg;
    @BindView(R.id.mTvScannedCount)
    public TextView mTvScannedCount;
    @BindView(R.id.mBtnAction)
    public MaterialButton mBtnAction;
    @BindView(R.id.mLLScanning)
    public LinearLayout mLLScanning;
    @BindView(R.id.mLLScannedFiles)
    public LinearLayout mLLScannedFiles;
    /**
     * Null until the first showScannedFiles call. That method uses the null to choose
     * FileTypes.recoveredTab instead of selectedTab as the starting tab.
     */
    public TabPagerAdapter tabAdapter;
    /**
     * In this file only setSelectionMode writes it. It decides whether Back leaves the screen or
     * leaves selection mode and rescans.
     */
    public boolean selectionMode = false;
    /**
     * Position of the current tab, so share and delete act on that tab's fragment. Position 5 is
     * the ImageCmpFragment and takes the selectedPaths branch.
     */
    public int selectedTab = 0;
    /**
     * Created in initScanner before the first scan, so onRestart rescans only once initScanner has
     * run.
     */
    public ScanResultHandler scanHandler;
    /**
     * Indexed by tab position in updateTabViews, in the same order as the tabs built in
     * showScannedFiles. It needs an entry for each tab.
     */
    public int[] unselectedTabIcons = {
            R.drawable.ic_images_unselected,
            R.drawable.ic_videos_unselected,
            R.drawable.ic_docs_unselected ,
            R.drawable.ic_music_unselected,
            R.drawable.ic_apk_unselected,
            R.drawable.ic_apk_unselected
    };
    /**
     * Same order and length rule as unselectedTabIcons, used for the tab at the selected position.
     */
    public int[] selectedTabIcons = {
            R.drawable.ic_images_selected,
            R.drawable.ic_videos_selected,
            R.drawable.ic_docs_selected,
            R.drawable.ic_music_selected,
            R.drawable.ic_apk_selected,
            R.drawable.ic_apk_selected
    };


    /**
     * Parses the string as a decimal long and multiplies any value below 10^12 by 1000, returning
     * it as a string. "1600000000" becomes "1600000000000", and a value already at or above 10^12
     * comes back unchanged. Non-numeric text throws NumberFormatException.
     */
    public static String toMillis(String time) {

        long lTime = Long.parseLong(time);




        if(lTime < 1000000000000L) {
            // if given time is in seconds, convert to millisecond
            return lTime*1000 + "";
        }

        return time;



    }


    /**
     * Returns the current time for null, empty or "null" in any letter case. Otherwise it parses
     * the number, scales values below 10^12 from seconds to milliseconds, and wraps the result in
     * a java.sql.Date, which is a java.util.Date and compares by milliseconds. Non-numeric text
     * throws NumberFormatException.
     */
    public static Date parseDate(String timeStamp) {
        Date date = null;
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equalsIgnoreCase("null")) {
            date = Calendar.getInstance().getTime();
        } else {

            long time = Long.parseLong(timeStamp);

            if (time < 1000000000000L) {
                // if timestamp given in seconds, convert to millis
                time *= 1000;
            }

            // Zero is still zero after scaling, so "0" also falls back to the current time.
            if (time != 0) {
                date = new java.sql.Date(time);

            } else {
                date = Calendar.getInstance().getTime();
            }
        }

        return date;
    }

    /**
     * Takes the activity as a parameter and must run on the thread that owns its views, as
     * ScanResultHandler does. It swaps the scanning panel for the tab panel, clears selection mode
     * and builds a new adapter with six fragments. The list order is Photos, Videos, Documents,
     * Music, Apk, Image Compress, and it must match the icon arrays and the position-5 checks in
     * onViewClicked.
     */
    public static void showScannedFiles(final RecoveredActivity activity) {
        activity.mLLScannedFiles.setVisibility(View.VISIBLE);
        activity.mLLScanning.setVisibility(View.GONE);
        // A rescan (after share, Back in selection, a delete in the viewer) rebuilds the tabs with no
        // selection and stays on the tab the user was on; the first build opens at recoveredTab.
        int startTab = activity.tabAdapter == null ? FileTypes.recoveredTab : activity.selectedTab;
        // Runs before the new fragments are attached, so the share and delete icons are hidden and
        // swiping is unlocked for the fresh tabs.
        activity.setSelectionMode(false);

        activity.tabAdapter = activity.new TabPagerAdapter(activity.getSupportFragmentManager());


        // A tab's position comes from the order of these add calls, not from the int argument.
        // Documents is built with 5, Music with 3 and Apk with 4.
        activity.tabAdapter.fragments.add(new RecoveredFragment(1));
        activity.tabAdapter.titles.add("Photos");
        activity.tabAdapter.fragments.add(new RecoveredFragment(2));
        activity.tabAdapter.titles.add("Videos");
        activity.tabAdapter.fragments.add(new RecoveredFragment(5));
        activity.tabAdapter.titles.add("Documents");
        activity.tabAdapter.fragments.add(new RecoveredFragment(3));
        activity.tabAdapter.titles.add("Music");
        activity.tabAdapter.fragments.add(new RecoveredFragment(4));
        activity.tabAdapter.titles.add("Apk");
        activity.tabAdapter.fragments.add(new ImageCmpFragment());
        activity.tabAdapter.titles.add("Image Compress");

        activity.viewPager.setAdapter(activity.tabAdapter);
        // The limit equals the page count of six, so the pager keeps every fragment alive and any
        // tab's adapter can be read by share and delete.
        activity.viewPager.setOffscreenPageLimit(activity.tabAdapter.getCount());
        // Creates the tabs from getPageTitle. It must come before updateTabViews, which walks
        // tabLayout's tabs and indexes titles by their position.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        // FileTypes.recoveredTab is used as the first build's starting tab index. It has to lie within 0 to 5 for
        // any tab to be drawn as selected.
        activity.selectedTab = startTab;
        activity.updateTabViews(activity.selectedTab);
        // Added after the custom tab views are in place and before setCurrentItem, so the move to
        // startTab reaches this listener.
        activity.viewPager.addOnPageChangeListener(new PageChangeListener(activity));
        activity.viewPager.setCurrentItem(startTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovered;
    }

    @Override
    public void initScanner(Bundle savedInstanceState) {
        instance = this;
        // The ad container is looked up even when no banner is loaded.
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholdersmall);
        // The banner loads only when AdUtils.isAdsRemoved returns false.
        if (!AdUtils.isAdsRemoved(this)){
            AdUtils.loadBanner(this,adContainer);
        }

        mTxtName.setText(getResources().getString(R.string.recovered_media));
        // Created before startScan so the ScanTask gets a non-null handler. The no-argument
        // Handler posts to the looper of the thread that creates it.
        scanHandler=new ScanResultHandler();
        mTvTitle.setText("Please Wait");
        mTvMsg.setText("Please wait, we are collecting your recovered data for your preview");
        // Hidden here. onViewClicked has no case for mBtnAction, so its clicks do nothing in this
        // activity.
        mBtnAction.setVisibility(View.GONE);
        startScan();
    }

    /**
     * Sets the static ScannerActivity.scanType and ScanTask.searchMode before building the task,
     * and creates a new ScanTask for every call. needsRescan is cleared as soon as the task
     * starts, not when its results arrive through scanHandler.
     */
    public void startScan() {
        ScannerActivity.scanType = 0;
        ScanTask.searchMode = "restored";
        ScanTask task = new ScanTask(this, scanHandler);
        task.execute(new String[]{"restored"});
        needsRescan = false;
    }

    /**
     * Gives the tab at selectedPosition the selected icon and primary colour, and every other tab
     * the unselected look. It needs tabAdapter set and at least as many titles as there are tabs.
     */
    public final void updateTabViews(int selectedPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(null);
            View v = null;
            // Both branches inflate the same layout. They differ only in the icon array used and
            // the text colour.
            if (selectedPosition == i) {
                v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                TextView tv = (TextView)v.findViewById(R.id.tv_teamName);
                ImageView iv = (ImageView)v.findViewById(R.id.iv_profile);
                // Throws IndexOutOfBoundsException if titles has fewer entries than the tab layout
                // has tabs.
                tv.setText(tabAdapter.titles.get(i));
                iv.setBackgroundResource(selectedTabIcons[i]);
                tv.setTextColor(getResources().getColor(R.color.primary));
            } else {
                v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                TextView tv = (TextView)v.findViewById(R.id.tv_teamName);
                ImageView iv = (ImageView)v.findViewById(R.id.iv_profile);
                tv.setText(tabAdapter.titles.get(i));
                iv.setBackgroundResource(unselectedTabIcons[i]);
                tv.setTextColor(getResources().getColor(R.color.onSurface));
            }
            tab.setCustomView(v);

        }

    }

    public void setSelectionMode(boolean flag) {
        // selectionMode is assigned first, so an exception from the views still leaves the flag
        // changed. Share and delete show only while the flag is on, and viewPager.swipeLocked gets
        // the same value.
        try {
            selectionMode = flag;
            int visibility = selectionMode ? View.VISIBLE : View.GONE;
            mIvShare.setVisibility(visibility);
            mIvDelete.setVisibility(visibility);
            viewPager.swipeLocked = selectionMode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When AdUtils.isDoubleClick() is true the press is ignored. In selection mode it leaves that
     * mode and starts a new scan instead of leaving, and otherwise the screen closes.
     */
    @Override
    public void onBackPressed() {
        // Drops a press that AdUtils.isDoubleClick reports as a repeat.
        if (AdUtils.isDoubleClick()) {
            return;
        }

        if (selectionMode) {
            // The rescan's result calls showScannedFiles, which builds new fragments, so any
            // selection shown in the old fragments is discarded. The user stays on selectedTab.
            setSelectionMode(false);
            startScan();
        } else {
          super.onBackPressed();
        }
    }

    @OnClick({R.id.mIvBack, R.id.mIvDelete, R.id.mIvShare, R.id.mBtnAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
              onBackPressed();
                break;
            // Shows the dialog_delete layout. OK hands the dialog and the selected paths to a
            // delete listener, Cancel hands the dialog to a cancel listener, and a null or empty
            // path list only shows a toast.
            case R.id.mIvDelete:
                if (AdUtils.isDoubleClick()) {
                    return;
                }

                // tab 5 holds the ImageCmpFragment, the others a RecoveredFragment
                if(selectedTab != 5) {

                    // Stays null until the first scan result arrives, so a delete tapped before
                    // then does nothing.
                    if (tabAdapter != null) {
                        // The cast holds only because positions 0 to 4 are RecoveredFragment. getItem
                        // throws IndexOutOfBoundsException for a position outside the list.
                        RecoveredFragment fragment = (RecoveredFragment) tabAdapter.getItem(selectedTab);
                        if (fragment != null) {
                            if (fragment.adapter != null) {
                                // The listener receives this same list object, not a copy.
                                ArrayList<String> paths = fragment.adapter.paths;
                                if (paths != null && paths.size() > 0) {
                                    try {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
                                        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
                                        final View dialogView = layoutInflater.inflate(R.layout.dialog_delete, null, false);
                                        TextView txt = dialogView.findViewById(R.id.tv_msg);
                                        Button btnOk = dialogView.findViewById(R.id.btOk);
                                        Button btnCancel = dialogView.findViewById(R.id.btCancel);
                                        alertDialogBuilder.setView(dialogView);
                                        final AlertDialog alertDialog = alertDialogBuilder.create();
                                        btnOk.setOnClickListener(new DeleteFilesListener(fragment, alertDialog, paths));
                                        btnCancel.setOnClickListener(new CancelDialogListener(fragment, alertDialog));
                                        alertDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AdUtils.showToast(fragment.getContext(), "Nothing to Delete!");
                                }
                            }
                        }
                    }
                }else {
                    // The Image Compress tab works on the adapter's selectedPaths rather than
                    // adapter.paths.
                    ImageCmpFragment fragment = (ImageCmpFragment) tabAdapter.getItem(selectedTab);
                    if (fragment != null) {
                        if (fragment.adapter != null){
                            ArrayList<String> paths = fragment.adapter.selectedPaths;
                            if (paths != null && paths.size() > 0) {
                                try {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
                                    LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
                                    final View dialogView = layoutInflater.inflate(R.layout.dialog_delete, null, false);
                                    TextView txt = dialogView.findViewById(R.id.tv_msg);
                                    Button btnOk = dialogView.findViewById(R.id.btOk);
                                    Button btnCancel = dialogView.findViewById(R.id.btCancel);
                                    alertDialogBuilder.setView(dialogView);
                                    final AlertDialog alertDialog = alertDialogBuilder.create();
                                    btnOk.setOnClickListener(new DeleteImagesListener(fragment, alertDialog, paths));
                                    btnCancel.setOnClickListener(new CancelImageDialogListener(fragment, alertDialog));
                                    alertDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AdUtils.showToast(fragment.getContext(), "Nothing to Delete!");
                            }
                        }
                    }

                }
                break;
            // Turns each selected path into a content Uri through the FileProvider authority
            // packageName + ".provider". It sends them all in one ACTION_SEND_MULTIPLE chooser
            // with read permission granted, then rescans. FileProvider.getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths.
            case R.id.mIvShare:
                if (AdUtils.isDoubleClick()) {
                    return;
                }
                if(selectedTab != 5) {
                    if (tabAdapter != null) {

                        RecoveredFragment fragment = (RecoveredFragment) tabAdapter.getItem(selectedTab);


                        if (fragment != null) {
                            if (fragment.adapter != null) {
                                ArrayList<String> paths = fragment.adapter.paths;


                                if (paths != null && paths.size() > 0) {

                                    ArrayList<Uri> uris = new ArrayList<Uri>();

                                    for (String path : paths) {
                                        File file = new File(path);
                                        uris.add(FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", file));
                                    }



                                    if (uris.size() > 0 ) {

                                        Intent sIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                        sIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                                        // The wildcard type lets files of mixed kinds go in one
                                        // share intent.
                                        sIntent.setType("*/*");
                                        sIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                        sIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        fragment.startActivity(
                                                Intent.createChooser(sIntent, fragment.getResources().getString(R.string.send_to)));
                                        // Set after the chooser is launched, so the app-open
                                        // manager can see it when focus comes back from the share
                                        // target.
                                        AppOpenManager.skipNextAd = true;

                                    } else {
                                        AdUtils.showToast(fragment.getContext(), "Nothing to Share!");
                                    }

                                    // The rescan starts right after the chooser opens, not after
                                    // it returns. It clears selection mode through
                                    // showScannedFiles.
                                    if (instance!=null)
                                    {
                                        instance.startScan();
                                    }

                                } else {
                                    AdUtils.showToast(fragment.getContext(), "Nothing to Share!");
                                }
                            }
                        }
                    }
                }else {

                    ImageCmpFragment fragment = (ImageCmpFragment) tabAdapter.getItem(selectedTab);
                    if (fragment != null) {
                        if (fragment.adapter != null) {

                            // The Image Compress tab shares its adapter's selectedPaths, the same
                            // list its delete path uses.
                            ArrayList<String> paths = fragment.adapter.selectedPaths;
                            if (paths != null && paths.size() > 0) {

                                ArrayList<Uri> uris = new ArrayList<Uri>();

                                for (String path : paths) {
                                    File file = new File(path);
                                    uris.add(FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", file));
                                }



                                if (uris.size() > 0 ) {

                                    Intent sIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                    sIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                                    sIntent.setType("*/*");
                                    sIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                    sIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    fragment.startActivity(
                                            Intent.createChooser(sIntent, fragment.getResources().getString(R.string.send_to)));
                                    AppOpenManager.skipNextAd = true;

                                } else {
                                    AdUtils.showToast(fragment.getContext(), "Nothing to Share!");
                                }

                                if (instance!=null)
                                {
                                    instance.startScan();
                                }

                            } else {
                                AdUtils.showToast(fragment.getContext(), "Nothing to Share!");

                            }
                        }
                    }

                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        // The static fields live beyond this activity. instance and needsRescan are reset here,
        // while recoveredFiles keeps the last result.
        super.onDestroy();
        instance = null;
        needsRescan = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A rescan happens only when the activity was set up by initScanner and needsRescan was
        // set while it was stopped.
        if (scanHandler != null) {
            if (needsRescan) {
                startScan();
            }
        }
    }

    /**
     * Acts on three message codes and ignores all others. 1000 expects an ArrayList<FileNode> in
     * obj, 2000 rebuilds the tabs from the current list, and 3000 puts obj's text into the
     * recoverable_files_found string.
     */
    public class ScanResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1000:
                    recoveredFiles.clear();
                    // The cast is unchecked. A message whose obj is not a list of FileNode fails
                    // only when elements are read, for example during the sort.
                    recoveredFiles.addAll((ArrayList<FileNode>) msg.obj);
                    // Collections.sort is stable, so files with equal times keep the order the
                    // scan returned them in.
                    Collections.sort(recoveredFiles, new DateComparator());
                    if (recoveredFiles.isEmpty()) {
                        AdUtils.showToast(RecoveredActivity.this, "Not restored Any Media yet!!");
                        mTvTitle.setText("");
                        mTvMsg.setText("Not restored Any Media yet!!");
                        // A rescan that finds nothing left hides the tabs of the previous scan.
                        mLLScanning.setVisibility(View.VISIBLE);
                        mLLScannedFiles.setVisibility(View.GONE);
                        // Returns before showScannedFiles, so the tab adapter and selectedTab from
                        // any earlier scan are left as they were.
                        return;
                    }
                    showScannedFiles(RecoveredActivity.this);
                    break;
                case 2000:
                    showScannedFiles(RecoveredActivity.this);
                    break;
                case 3000:
                    mTvScannedCount.setText(AdUtils.getString(R.string.recoverable_files_found,
                            msg.obj.toString()));

                    break;
            }
        }
    }

    /**
     * fragments and titles are parallel lists filled by showScannedFiles after construction. Each
     * position in one must match the same position in the other.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from fragments alone, so titles must have at least as many entries
            // for getPageTitle and updateTabViews.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * One id per fragment object: a rebuilt adapter brings new fragments, and new ids make the
         * pager add them instead of re-attaching the previous adapter's fragments by tag.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }
    }


    /**
     * Sorts newest first by modifiedTime. Values below 10^12 are treated as seconds, so an entry
     * of 1600000000 compares as 1600000000000 against millisecond values. Entries that are null or
     * have no positive time sort after all others and equal among themselves.
     */
    public class DateComparator implements Comparator {

        /**
         * Both times go through toMillis and parseDate, so seconds and milliseconds compare on one
         * scale. For 1600000000 against 1500000000000, the first becomes 1600000000000,
         * date2.compareTo(date1) is negative, and the first entry sorts ahead.
         */
        public int compare(Object o1, Object o2) {

            FileNode i1 = (FileNode) o1;
            FileNode i2 = (FileNode) o2;

            // Only pairs that are both non-null with positive times are compared by date. In any
            // other pair the entry without a time goes last.
            if (i1 != null && i2 != null && i1.modifiedTime > 0 && i2.modifiedTime > 0) {

                Date date1 = parseDate(toMillis(i1.modifiedTime +""));
                Date date2 = parseDate(toMillis(i2.modifiedTime +""));

                return date2.compareTo(date1);
            }


            // The flag is true when an entry has no usable time. For a null i1 against a timed i2,
            // Boolean.compare(true, false) is 1 and i1 goes after. Two untimed entries give 0.
            return Boolean.compare(i1 == null || i1.modifiedTime <= 0, i2 == null || i2.modifiedTime <= 0);
        }

    }
}
