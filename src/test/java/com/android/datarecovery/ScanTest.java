/*
 * Tests the scanner over a fixed set of files written to Robolectric's external storage: three
 * PNGs (two in DCIM/Camera with different times, one in a dot-folder) plus a video, a song and a
 * document. Each test first resets the scanner's static results, groups and modes, because these
 * carry over between scans. It then opens ScannerActivity through scan() and waits for the result
 * panel. Helpers lay out the result list at a fixed size to reach row views by position and to
 * read the selection counter. The last tests call ScanTask, Scanner's filters and PausableTask
 * directly instead of going through the screen.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import app.cache.DateFormatter;
import app.cache.FileTypes;
import app.model.FileNode;
import app.recovery.scan.ScanTask;
import app.scan.MainThreadScanListener;
import app.scan.group.GroupKey;
import app.scan.task.PausableTask;
import app.scan2.ScanResultHandler;
import app.scan2.ScanView;
import app.scan2.Scanner;

/** Scans of the files made on external storage, the result grid, its selection and Back. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * A fixed past time in milliseconds, far enough from now that old files form their own date
     * group.
     */
    static final long OLD = 1579046400000L; // 15 January 2020

    /** Files of every type in the usual folders and a dot-folder. */
    @Before
    public void files() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Scanner keeps its results and groups in statics; a null list and empty maps keep an
        // earlier test's results out of this one.
        Scanner.foundItems = null;
        Scanner.primaryGroups = new TreeMap<>();
        Scanner.secondaryGroups = new TreeMap<>();
        ScanTask.searchMode = "";
        ScannerActivity.scanType = 1;
        FileTypes.recoveredTab = 0;
        MainActivity.isRooted = false;
        // Sizes 4, 6 and 8 give each PNG different bytes; new.png and hidden.png get today's time
        // and old.png gets OLD.
        png("DCIM/Camera/new.png", System.currentTimeMillis(), 4);
        png("DCIM/Camera/old.png", OLD, 6);
        png(".secret/hidden.png", System.currentTimeMillis(), 8);
        file("Movies/clip.mp4", OLD);
        file("Music/song.mp3", OLD);
        file("Download/report.pdf", System.currentTimeMillis());
    }

    static File file(String path, long time) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writing the path as the content gives every file distinct, non-empty bytes.
            out.write(("data of " + path).getBytes());
        }
        f.setLastModified(time);
        return f;
    }

    static File png(String path, long time, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A size-by-size ARGB bitmap compressed to PNG gives a real image file rather than
            // arbitrary bytes.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after the stream closes, because writing the file would otherwise move
        // it to now.
        f.setLastModified(time);
        return f;
    }

    /** Opens the scanner as home's cards do and waits (bounded) until it shows results or leaves. */
    static ScannerActivity scan(int scanFor) throws Exception {
        AppTour.idle(2000); // the VIEW button ignores taps within a second of the last one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra("scanFor", scanFor);
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        // Stops when the result panel shows or the activity finishes (no files of that type),
        // after at most 300 rounds of 100 ms looper time plus 50 ms real sleep for the walk
        // thread.
        for (int i = 0; i < 300 && !activity.isFinishing()
                && activity.mLLScannedFiles.getVisibility() != View.VISIBLE; i++) {
            AppTour.idle(100);
            Thread.sleep(50);
        }
        // One more second lets the final results bind before the caller reads the adapter.
        AppTour.idle(1000);
        return activity;
    }

    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object o : items) {
            // Group headers appear as # plus their title, so the list reads as headers and file
            // names in display order.
            names.add(o instanceof FileNode ? ((FileNode) o).name : "#" + ((GroupKey) o).title);
        }
        return names;
    }

    static View row(ScannerActivity activity, int position, String idName) {
        RecyclerView rv = activity.mRvFiles;
        // Measures and lays out the list at 1080 by 4000, so every row of these small results has
        // a view holder to find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(AppTour.id(idName));
    }

    static String selected(ScannerActivity activity) {
        AppTour.idle(1000);
        // The count text is read only while the selected panel shows; otherwise the result is
        // "none".
        return activity.mLLSelectedFiles.getVisibility() == View.VISIBLE ? activity.mTvSelectedCount.getText().toString() : "none";
    }

    @Test
    public void photosThenDocumentsThenNone() throws Exception {
        ScannerActivity photos = scan(1);
        assertEquals("Scanned Photos", photos.mTxtName.getText().toString());
        assertEquals("Scanning Completed!!", photos.mTvTitle.getText().toString());
        // newest group first, each header with its date; the dot-folder is walked
        String today = DateFormatter.formatLongDate(System.currentTimeMillis() / 1000);
        List<String> shown = names(photos.photoAdapter.items);
        assertEquals("#" + today, shown.get(0));
        // new.png and hidden.png share today's group in either order, and old.png sits alone under
        // OLD's header: two headers plus three files make five rows.
        assertTrue(shown.subList(1, 3).contains("new.png") && shown.subList(1, 3).contains("hidden.png"));
        assertEquals(Arrays.asList("#" + DateFormatter.formatLongDate(OLD / 1000), "old.png"), shown.subList(3, 5));
        assertEquals(5, shown.size());
        assertEquals(today, ((TextView) row(photos, 0, "tv_date")).getText().toString());

        // a second scan of another type in the same run lists only its own type
        ScannerActivity docs = scan(5);
        // scanFor 1 gives photos, 5 gives documents, and 4 is a type with no file here.
        assertEquals("Scanned Documents", docs.mTxtName.getText().toString());
        assertEquals(Arrays.asList("report.pdf"), names(docs.otherAdapter.items));
        assertEquals(View.VISIBLE, docs.mLLScannedFiles.getVisibility());
        row(docs, 0, "mLLMain").performClick(); // rows and their boxes toggle
        assertEquals("1 Selected", selected(docs));
        // Clicking the box of the selected row unselects it, so the selected panel hides.
        row(docs, 0, "cb_select").performClick();
        assertEquals("none", selected(docs));
        row(docs, 0, "mLLMain").performClick();
        docs.onBackPressed(); // Back clears the selection, and the rebound row's box shows it
        assertFalse(((CompoundButton) row(docs, 0, "cb_select")).isChecked());

        // none of its type: the scan ends with a toast and leaves
        ScannerActivity apks = scan(4);
        assertEquals("Files not found!!", ShadowToast.getTextOfLatestToast());
        assertTrue(apks.isFinishing());
    }

    @Test
    public void gridSelectionAndBack() throws Exception {
        ScannerActivity photos = scan(1);
        assertEquals(5, photos.photoAdapter.getItemCount());
        assertEquals("none", selected(photos));
        row(photos, 1, "cv_root").performLongClick(); // enters selection, checks the item
        assertEquals("1 Selected", selected(photos));
        row(photos, 2, "cv_root").performClick();
        assertEquals("2 Selected", selected(photos));
        row(photos, 1, "cv_root").performClick();
        assertEquals("1 Selected", selected(photos));
        // Row 3 is the old group's header; ticking its box adds old.png to the selection.
        row(photos, 3, "mcb_select_all").performClick(); // the old group's box selects its file
        assertEquals("2 Selected", selected(photos));
        assertEquals(2, ((GroupKey) photos.photoAdapter.items.get(3)).checkState);
        row(photos, 3, "mcb_select_all").performClick(); // and clears it
        assertEquals("1 Selected", selected(photos));

        row(photos, 0, "ll_root").performClick(); // header tap collapses today's group
        // Collapsing today's group hides its two files, taking the rows from 5 to 3.
        assertEquals(3, photos.photoAdapter.getItemCount());
        row(photos, 0, "ll_root").performClick(); // and expands it
        assertEquals(5, photos.photoAdapter.getItemCount());

        photos.onBackPressed(); // Back first clears the selection
        assertFalse(photos.isFinishing());
        assertEquals("none", selected(photos));
        // Clearing the selection also hides the row checkboxes.
        assertFalse(photos.photoAdapter.checkboxesVisible);
        photos.onBackPressed(); // then leaves
        assertTrue(photos.isFinishing());
    }

    /** Another app comes over the scanner during its first walk, then the user returns. */
    @Test
    public void scanGoesOnAfterTheScreenStopsAndReturns() throws Exception {
        AppTour.idle(2000);
        // The first walk is only queued, so the activity can be paused, stopped and brought back
        // before any scanning runs; the queue is then drained by hand.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<ScannerActivity> controller;
        try {
            controller = Robolectric.buildActivity(ScannerActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra("scanFor", 1)).setup();
            controller.pause().stop().restart().start().resume();
            while (!background.isEmpty()) {
                background.remove(0).run();
            }
        } finally {
            // Putting the executor back in finally keeps later tests on the normal executor even
            // if set-up throws.
            ShadowPausedAsyncTask.reset();
        }
        ScannerActivity photos = controller.get();
        // The photo adapter exists only once results arrive, so the loop waits for it for at most
        // 300 rounds.
        for (int i = 0; i < 300 && photos.photoAdapter == null; i++) {
            AppTour.idle(100);
            Thread.sleep(50);
        }
        assertEquals(5, photos.photoAdapter.getItemCount());
    }

    /** The walk, the result filters and the workers on plain files and nodes. */
    @Test
    public void walkFiltersAndWorkers() throws Exception {
        // the first walk goes into folders with a dot in their name
        File inApp = png("Android/data/com.example.viewer/files/pic.png", OLD, 4);
        // doInBackground runs on the test thread with a null second argument; scannedPaths records
        // each walked path and is set back to null so later tests start without it.
        new ScanTask(RuntimeEnvironment.getApplication(), null).doInBackground("all");
        assertTrue(ScanTask.scannedPaths.contains(inApp.getAbsolutePath()));
        ScanTask.scannedPaths = null;

        // a date filter on 2020 keeps old.png and leaves out today's new.png; a bare node first in
        // the batch does not keep the others from their day keys
        ScanTask.searchMode = "";
        Scanner scanner = new Scanner();
        // A proxy view answers every call with null, so the result handler can update a view with
        // no activity behind it.
        scanner.view = (ScanView) Proxy.newProxyInstance(ScanView.class.getClassLoader(), new Class<?>[]{ScanView.class}, (p, m, a) -> null);
        scanner.config.dateFilterEnabled = true;
        scanner.config.startDate = "2020-01-01";
        scanner.config.endDate = "2020-12-31";
        List<FileNode> batch = new ArrayList<>(Arrays.asList(new FileNode()));
        for (String name : Arrays.asList("old.png", "new.png")) {
            File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
            // Times are passed in seconds, matching the other FileNodes built in these tests.
            batch.add(new FileNode(f.getAbsolutePath(), name, f.length(), 1, "png", f.lastModified() / 1000));
        }
        // groupingEnabled is static, so it is on only for this call and turned off again in
        // finally.
        Scanner.groupingEnabled = true;
        try {
            new MainThreadScanListener(new ScanResultHandler(scanner)).onFilesFound(batch);
            AppTour.idle(100);
        } finally {
            Scanner.groupingEnabled = false;
        }
        // Only old.png is in the 2020 range, and the bare node does not appear in the results.
        assertEquals(Arrays.asList("old.png"), names(Scanner.foundItems));

        // a task neither paused nor cancelled does its work
        boolean[] worked = {false};
        // A new task runs on the test thread, and the flag is checked after run() returns.
        new PausableTask() {
            @Override
            public void execute() {
                worked[0] = true;
            }
        }.run();
        assertTrue(worked[0]);
    }
}
