/*
 * Exercises the recovered-files screen over files written straight into the restored folder, with
 * AsyncTask work held in the static background list so each test chooses when the folder walk or a
 * rescan runs. prepare() resets the shared statics and the queue. open() starts the screen on a
 * chosen tab, and runBackground() drains the queue and lets the results reach the main looper. The
 * remaining helpers read rows of each tab's RecyclerView by position and answer the delete dialog.
 * The tests cover per-tab listing and order, selection, delete, share, Back, undated files and an
 * empty folder.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.fragment.RecoveredFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdUtils;
import app.cache.FileTypes;
import app.cache.RestoredPhotosDir;
import app.model.FileNode;

/** The recovered-files screen over files placed in the restored folder. */
@RunWith(RobolectricTestRunner.class)
public class RecoveredTest {

    /** AsyncTask work (the restored-folder walk, a restore) waits here until the test runs it. */
    static final List<Runnable> background = new ArrayList<>();

    @Before
    public void reset() {
        prepare();
    }

    /** Also ShowMediaTest's set-up: queued AsyncTasks, no tap guard, an empty restored folder. */
    static void prepare() {
        // FileProvider keeps its roots per authority in a static map, but each test gets a new
        // external-storage folder: forget the roots of an earlier test.
        try {
            // sCache is a private static field, so it is cleared by reflection; if the field
            // cannot be reached, set-up fails with an IllegalStateException.
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        background.clear();
        // Every AsyncTask submitted after this point is only added to the list, so no background
        // work runs until runBackground.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Zero makes the next guarded tap count as a first tap rather than a double click.
        AdUtils.lastClickTime = 0;
        // The recovered-files list is static and outlives the activity, so it is emptied before
        // each test.
        RecoveredActivity.recoveredFiles.clear();
        // Deletes whatever an earlier test left in the restored folder, so each test lists only
        // its own files.
        for (File f : dir().listFiles()) {
            f.delete();
        }
    }

    @After
    public void tearDown() {
        // Puts back the normal AsyncTask executor so later tests run their tasks as usual.
        ShadowPausedAsyncTask.reset();
    }

    static File dir() {
        return RestoredPhotosDir.getRestoredPhotosDir(RuntimeEnvironment.getApplication());
    }

    /** A file in the restored folder, last modified the given seconds ago. */
    static File restored(String name, int ageSeconds) throws Exception {
        // The content is the file name, so each file is distinct and non-empty; the age is
        // subtracted in milliseconds, so 300 gives five minutes ago, and the L keeps the product a
        // long.
        File f = new File(dir(), name);
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(System.currentTimeMillis() - ageSeconds * 1000L);
        return f;
    }

    /** Runs the queued background work and delivers its results on the main looper. */
    static void runBackground() {
        // Each task is removed before it runs, so work it queues (such as a rescan) is run by the
        // same loop; idling after each task lets its result reach the main looper.
        while (!background.isEmpty()) {
            background.remove(0).run();
            AppTour.idle(100);
        }
        AppTour.idle(500);
    }

    /** Opens the screen as the home card and the scanner do: the start tab is FileTypes.recoveredTab. */
    static RecoveredActivity open(int recoveredTab) {
        // The intent carries no extras, so the start tab comes from this static and must be set
        // before setup().
        FileTypes.recoveredTab = recoveredTab;
        return Robolectric.buildActivity(RecoveredActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecoveredActivity.class)).setup().get();
    }

    static RecyclerView list(RecoveredActivity a, int tab) {
        // Reaches the tab's fragment through the activity's tab adapter and returns that
        // fragment's list.
        return ((RecoveredFragment) a.tabAdapter.getItem(tab)).mRecyclerView;
    }

    static View item(RecoveredActivity a, int tab, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // positions already on screen can be read.
        return list(a, tab).findViewHolderForAdapterPosition(position).itemView;
    }

    static void longPress(RecoveredActivity a, int tab, int position) {
        item(a, tab, position).performLongClick();
        AppTour.idle(100);
    }

    static List<String> names(RecoveredActivity a, int tab) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(a, tab);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) item(a, tab, i).findViewById(AppTour.id("tv_name"))).getText().toString());
        }
        return out;
    }

    /** Taps a control guarded by AdUtils.isDoubleClick, past its one-second window. */
    static void gatedTap(Activity a, String id) {
        // Idles 1.1 seconds of looper time, past the one-second window, so the tap is not dropped
        // as a double click.
        AppTour.idle(1100);
        AppTour.tap(a, id);
    }

    static void answerDeleteDialog(String button) {
        // Takes the newest alert dialog, requires it to be showing, and clicks the button with the
        // given id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(AppTour.id(button)).performClick();
        AppTour.idle(100);
    }

    static int visibility(RecoveredActivity a, String id) {
        return a.findViewById(AppTour.id(id)).getVisibility();
    }

    @Test
    public void tabsListSelectDeleteShareAndBack() throws Exception {
        // Ages of 300, 100 and 200 seconds give the photo tab the newest-first order b, c, a.
        File a = restored("a.jpg", 300);
        File b = restored("b.jpg", 100);
        File c = restored("c.jpg", 200);
        restored("v.mp4", 50);
        restored("d.pdf", 50);
        restored("m.mp3", 50);
        restored("x.apk", 50);

        // A documents scan leaves recoveredTab at 2.
        RecoveredActivity rec = open(2);
        // Until the queued folder walk runs, the screen shows the waiting title and the scanning
        // panel.
        assertEquals("Please Wait", rec.mTvTitle.getText().toString());
        assertEquals(View.VISIBLE, rec.mLLScanning.getVisibility());
        runBackground();
        // All seven files are counted, spread over the five type tabs checked below.
        assertEquals("7 recoverable files found", rec.mTvScannedCount.getText().toString());
        assertEquals(View.VISIBLE, rec.mLLScannedFiles.getVisibility());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rec.tabLayout.getTabCount(); i++) {
            titles.add(rec.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Photos", "Videos", "Documents", "Music", "Apk", "Image Compress"), titles);
        // Opened with recoveredTab 2, the pager starts on the Documents tab.
        assertEquals(2, rec.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "a.jpg"), names(rec, 0));
        assertEquals(Arrays.asList("v.mp4"), names(rec, 1));
        assertEquals(Arrays.asList("d.pdf"), names(rec, 2));
        assertEquals(Arrays.asList("m.mp3"), names(rec, 3));
        assertEquals(Arrays.asList("x.apk"), names(rec, 4));

        // Photos tab: long presses select b and a; share and delete show, swiping is locked.
        rec.tabLayout.getTabAt(0).select();
        AppTour.idle(100);
        assertEquals(0, rec.selectedTab);
        // Positions 0 and 2 are b.jpg and a.jpg in the newest-first order.
        longPress(rec, 0, 0);
        longPress(rec, 0, 2);
        AppTour.idle(100);
        assertEquals(View.VISIBLE, visibility(rec, "mIvShare"));
        assertEquals(View.VISIBLE, visibility(rec, "mIvDelete"));
        // The pager's swipeLocked flag is set while items are selected.
        assertTrue(rec.viewPager.swipeLocked);

        gatedTap(rec, "mIvDelete");
        // Cancel keeps both files; OK then deletes only the two selected photos, leaving c.jpg and
        // hiding the delete control.
        answerDeleteDialog("btCancel");
        assertTrue(a.exists() && b.exists());
        gatedTap(rec, "mIvDelete");
        answerDeleteDialog("btOk");
        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists());
        assertEquals(Arrays.asList("c.jpg"), names(rec, 0));
        assertEquals(View.GONE, visibility(rec, "mIvDelete"));

        // With nothing selected, delete and share only show a toast.
        gatedTap(rec, "mIvDelete");
        assertEquals("Nothing to Delete!", ShadowToast.getTextOfLatestToast());
        gatedTap(rec, "mIvShare");
        assertEquals("Nothing to Share!", ShadowToast.getTextOfLatestToast());

        // Share of the selection: a chooser over ACTION_SEND_MULTIPLE with the FileProvider uri.
        longPress(rec, 0, 0);
        gatedTap(rec, "mIvShare");
        // The shared uri's authority is the package name plus .provider, and its path ends with
        // the selected file's name.
        Intent chooser = shadowOf(rec).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).toString(), uris.get(0).toString().startsWith("content://" + rec.getPackageName() + ".provider/")
                && uris.get(0).toString().endsWith("/c.jpg"));
        // The share rescans: the rebuilt tabs stay on Photos, out of selection mode.
        runBackground();
        assertEquals(0, rec.viewPager.getCurrentItem());
        assertFalse(rec.selectionMode || rec.viewPager.swipeLocked);
        assertEquals(View.GONE, visibility(rec, "mIvShare"));

        // Back in selection mode leaves it; the next Back leaves the screen.
        longPress(rec, 0, 0);
        assertTrue(rec.selectionMode);
        // Idles past the one-second guard before Back, as gatedTap does before a tap.
        AppTour.idle(1100);
        rec.onBackPressed();
        assertFalse(rec.selectionMode);
        assertEquals(View.GONE, visibility(rec, "mIvShare"));
        assertFalse(rec.isFinishing());
        // Drains any work the first Back queued before the second Back is pressed.
        runBackground();
        AppTour.idle(1100);
        rec.onBackPressed();
        assertTrue(rec.isFinishing());
    }

    @Test
    public void filesWithoutATimeSortAfterDatedOnes() throws Exception {
        File zero = restored("zero.jpg", 0);
        // A modified time of zero makes this file undated.
        zero.setLastModified(0);
        RecoveredActivity rec = open(0);
        // The restored-folder scan's list, as ScanTask builds it, in folder order.
        ArrayList<FileNode> found = new ArrayList<>();
        for (File f : new File[]{restored("new.jpg", 100), zero, restored("old.jpg", 300)}) {
            // Times are passed in seconds, so zero.jpg keeps a time of 0 while the others keep
            // their real ages.
            found.add(new FileNode(f.getPath(), f.getName(), f.length(), 1, "jpg", f.lastModified() / 1000, true));
        }
        // Message 1000 hands the list straight to the screen's scan handler, so the order is fixed
        // by the handler rather than by a folder walk.
        rec.scanHandler.obtainMessage(1000, found).sendToTarget();
        AppTour.idle(500);
        // new.jpg (100 s old) comes before old.jpg (300 s old), and zero.jpg goes last although it
        // sits in the middle of the list.
        assertEquals(Arrays.asList("new.jpg", "old.jpg", "zero.jpg"), names(rec, 0));
    }

    @Test
    public void nothingRestoredSaysSoWithoutTabs() {
        // With an empty restored folder, the walk finds nothing: the message and the toast agree,
        // and no tabs are built.
        RecoveredActivity rec = open(0);
        runBackground();
        assertEquals("Not restored Any Media yet!!", rec.mTvMsg.getText().toString());
        assertEquals("Not restored Any Media yet!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rec.tabLayout.getTabCount());
    }
}
