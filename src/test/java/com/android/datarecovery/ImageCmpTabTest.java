/*
 * Exercises the recovered-files screen's image-compress tab using real JPEG files written into the
 * compressor's output folder. It covers listing, multi-select by long-press and drag, delete with
 * its confirmation dialog, the pager viewer's share and delete, and sharing several files at once.
 * Each share is checked through the chooser intent it starts, reading the wrapped intent out of
 * it. Reset reuses ImageCompressTest.resetState and also zeroes the static recoveredTab, so a tab
 * choice from another test does not carry over.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.datarecovery.imgactivity.ShowImagesActivity;
import com.android.fragment.ImageCmpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.cache.FileTypes;
import app.cache.RestoredPhotosDir;

/** The recovered-files screen's "Image Compress" tab and its full-screen viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImageCmpTabTest {

    /**
     * The resizer's output folder. Only files here are expected in the tab: the r.jpg written to
     * the restored-photos folder must not appear in the list.
     */
    private final File out = new File(Environment.getExternalStorageDirectory(), "Image Compressor/Resize Image");

    @Before
    public void reset() throws Exception {
        ImageCompressTest.resetState();
        FileTypes.recoveredTab = 0;
    }

    /** The "Image Compress" tab (position 5) once it has listed the folder. */
    private static ImageCmpFragment imageTab(RecoveredActivity recovered) throws Exception {
        // tabAdapter appears only once RecoveredActivity has built its tabs, so the test waits for
        // it before selecting position 5.
        ImageCompressTest.waitFor(() -> recovered.tabAdapter != null);
        recovered.tabLayout.getTabAt(5).select();
        ImageCmpFragment tab = (ImageCmpFragment) recovered.tabAdapter.getItem(5);
        // The folder is listed in the background, and the fragment's adapter is set only when that
        // listing is done.
        ImageCompressTest.waitFor(() -> tab.adapter != null);
        AppTour.idle(200);
        assertEquals(5, recovered.selectedTab);
        return tab;
    }

    /** Long-press on the first cell, then the finger moves onto the second and lifts. */
    private static List<String> selectFirstTwo(ImageCmpFragment tab) {
        RecyclerView list = tab.mRecyclerView;
        AppTour.idle(200);
        // The long press starts selection on cell 0. A move onto the centre of cell 1 followed by
        // a lift extends it, and the 1100 ms idle lets that settle before the count text is read.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppTour.idle(100);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The centre is computed in the RecyclerView's own coordinates, because the events are
        // dispatched to the list itself.
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTour.idle(1100);
        assertEquals("2 Selected", tab.mTvSelectedCount.getText().toString());
        // Copied, because a later delete changes selectedPaths.
        return new ArrayList<>(tab.adapter.selectedPaths);
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String name(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Test
    public void listDeleteShareAndView() throws Exception {
        List<String> all = new ArrayList<>();
        // Five 40-pixel-high images with widths of 60, 70, 80, 90 and 100.
        for (int i = 0; i < 5; i++) {
            all.add(ImageCompressTest.image(out, "IMG" + i + ".jpg", 60 + 10 * i, 40).getAbsolutePath());
        }
        ImageCompressTest.image(RestoredPhotosDir.getRestoredPhotosDir(RuntimeEnvironment.getApplication()), "r.jpg", 30, 20);

        Activity home = ImageCompressTest.home();
        AppTour.tap(home, "mCVViewRecovered");
        RecoveredActivity recovered = (RecoveredActivity) AppTour.follow(home);
        ImageCmpFragment tab = imageTab(recovered);
        assertEquals(new HashSet<>(all), new HashSet<>(tab.adapter.paths));

        // Delete removes exactly the selected files.
        List<String> gone = selectFirstTwo(tab);
        assertEquals(View.VISIBLE, recovered.findViewById(AppTour.id("mIvDelete")).getVisibility());
        AppTour.tap(recovered, "mIvDelete");
        ShadowDialog.getLatestDialog().findViewById(AppTour.id("btOk")).performClick();
        AppTour.idle(1100);
        // all now holds the three files that were not selected.
        all.removeAll(gone);
        for (String path : gone) {
            assertFalse(path, new File(path).exists());
        }
        assertEquals(all.size(), out.list().length);
        assertEquals(new HashSet<>(all), new HashSet<>(tab.adapter.paths));

        // A tap opens the viewer at that image; its share sends it, its delete removes it.
        tab.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShowImagesActivity viewer = (ShowImagesActivity) AppTour.follow(recovered);
        assertEquals(1, viewer.mViewPager.getCurrentItem());
        String shown = tab.adapter.paths.get(1);
        AppTour.tap(viewer, "iv_share");
        Intent send = chosen(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(new File(shown).getName(), name(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        AppTour.idle(1100);
        AppTour.tap(viewer, "iv_delete");
        ShadowDialog.getLatestDialog().findViewById(AppTour.id("btOk")).performClick();
        AppTour.idle(100);
        assertFalse(new File(shown).exists());
        all.remove(shown);
        assertEquals(new HashSet<>(all), new HashSet<>(tab.adapter.paths));
        // After the viewer deletes a file, its path list and the tab's adapter list must still be
        // equal.
        assertEquals(tab.adapter.paths, viewer.imagePaths);
        viewer.finish();

        // Share sends the selected files.
        List<String> sent = selectFirstTwo(tab);
        AppTour.tap(recovered, "mIvShare");
        Intent many = chosen(recovered);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, many.getAction());
        List<String> names = new ArrayList<>();
        for (Uri uri : many.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            names.add(name(uri));
        }
        // The streams follow the order in which the files were selected.
        assertEquals(Arrays.asList(new File(sent.get(0)).getName(), new File(sent.get(1)).getName()), names);
    }
}
