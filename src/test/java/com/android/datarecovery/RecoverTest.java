/*
 * Checks the recover button of the scanner grid, using the fixture files from ScanTest's set-up
 * and a photo scan from ScanTest.scan. The selected found files are copied into the restored
 * folder while a progress dialog shows. A toast then reports the outcome. On success the recovered
 * screen opens; on failure nothing is written and the selection stays.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.RestoredPhotosDir;
import app.model.FileNode;

/** The found files selected in the grid are copied into the restored folder, then the recovered screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RecoverTest {

    @Before
    public void files() throws Exception {
        // Reuses ScanTest's files, so the photo grid holds the same five rows: today's header, two
        // photos, the old group's header and old.png.
        new ScanTest().files();
    }

    @Test
    public void recoverSelectedPhotos() throws Exception {
        ScannerActivity photos = ScanTest.scan(1);
        // Position 1 is the first photo under today's header and position 4 is old.png; the long
        // press enters selection and the click adds the second photo.
        ScanTest.row(photos, 1, "cv_root").performLongClick();
        ScanTest.row(photos, 4, "cv_root").performClick();
        assertEquals("2 Selected", ScanTest.selected(photos));
        // Captures the source bytes before recovering, because the copies get new names and can
        // only be matched by content.
        List<byte[]> picked = new ArrayList<>();
        for (FileNode node : photos.photoAdapter.getSelectedItems()) {
            picked.add(Files.readAllBytes(new File(node.localUri).toPath()));
        }

        photos.findViewById(AppTour.id("mBtnRecover")).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Restoring", shadowOf(progress).getMessage().toString());
        // The copy runs off the main thread, so the loop idles the looper and sleeps in real time
        // until the success toast appears, giving up after 400 rounds.
        for (int i = 0; i < 400 && !"Restored successfully".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppTour.idle(100);
            Thread.sleep(50);
        }
        assertEquals("Restored successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());

        File[] restored = RestoredPhotosDir.getRestoredPhotosDir(RuntimeEnvironment.getApplication()).listFiles();
        assertEquals(2, restored.length);
        int first = 0;
        int second = 0;
        for (File f : restored) { // each selected file is copied once, under a new .png name
            assertTrue(f.getName().endsWith(".png"));
            byte[] bytes = Files.readAllBytes(f.toPath());
            // Listing order is not fixed, so matches are counted rather than compared by position;
            // each count must end at exactly 1.
            first += Arrays.equals(picked.get(0), bytes) ? 1 : 0;
            second += Arrays.equals(picked.get(1), bytes) ? 1 : 0;
        }
        assertEquals(1, first);
        assertEquals(1, second);
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertEquals(RecoveredActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(photos.isFinishing());
    }

    /** A selected file that is gone before the copy is reported, and the selection stays. */
    @Test
    public void recoverOfAVanishedFileSaysItFailed() throws Exception {
        ScannerActivity photos = ScanTest.scan(1);
        ScanTest.row(photos, 1, "cv_root").performLongClick();
        assertEquals("1 Selected", ScanTest.selected(photos));
        // Deleting the selected source before recovering makes its copy fail.
        assertTrue(new File(photos.photoAdapter.getSelectedItems().get(0).localUri).delete());

        photos.findViewById(AppTour.id("mBtnRecover")).performClick();
        // Waits for any toast, since a failure never produces the success text the first test
        // waits for.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppTour.idle(100);
            Thread.sleep(50);
        }
        assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
        // Nothing is left in the restored folder, no next screen starts and the selection count is
        // unchanged.
        assertEquals(0, RestoredPhotosDir.getRestoredPhotosDir(RuntimeEnvironment.getApplication()).listFiles().length);
        assertNull(shadowOf(photos).getNextStartedActivity());
        assertEquals("1 Selected", ScanTest.selected(photos));
    }
}
