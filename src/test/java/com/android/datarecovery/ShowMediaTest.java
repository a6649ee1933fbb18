/*
 * Robolectric tests drive ShowMediaActivity in its two modes, chosen by the "isFrom" extra it is
 * opened with. In "Recovered" mode, opened from RecoveredActivity, pages can be swiped, shared and
 * deleted. In "Scan" mode, a recover button copies the shown file into the recovered folder,
 * starts RecoveredActivity and finishes the scanner. A third test checks that taps on a video page
 * toggle playback. The files and background work come from RecoveredTest's static helpers, so each
 * test relies on reset() having run RecoveredTest.prepare first. open() builds the viewer and
 * touch() fakes finger gestures, and both end with an AppTour.idle call before the test asserts.
 */
package com.android.datarecovery;

import static com.android.datarecovery.RecoveredTest.answerDeleteDialog;
import static com.android.datarecovery.RecoveredTest.background;
import static com.android.datarecovery.RecoveredTest.gatedTap;
import static com.android.datarecovery.RecoveredTest.restored;
import static com.android.datarecovery.RecoveredTest.runBackground;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import org.junit.After;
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
import java.nio.file.Files;
import java.util.Arrays;

import app.cache.FileTypes;
import app.model.FileNode;

/** The media viewer, opened from the recovered-files screen and from the scanner. */
@RunWith(RobolectricTestRunner.class)
public class ShowMediaTest {

    @Before
    public void reset() {
        // This is the shared preparation of RecoveredTest, whose helpers (restored, dir,
        // runBackground, answerDeleteDialog) these tests also use.
        RecoveredTest.prepare();
        // No network: no ad stands between a restore and the recovered screen.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        // Clears the static state of Robolectric's paused AsyncTask shadow so that it does not
        // carry over into the next test.
        ShadowPausedAsyncTask.reset();
    }

    static ShowMediaActivity open(Intent intent) {
        // setup() takes the viewer through create, start and resume with the given intent, so the
        // intent extras must already be complete when this is called.
        ShowMediaActivity sm = Robolectric.buildActivity(ShowMediaActivity.class, intent).setup().get();
        AppTour.idle(100);
        return sm;
    }

    /** A finger drag across the view (a page swipe), or with from == to a tap. */
    static void touch(View v, float from, float to) {
        // Every event shares the down time t, and the events are timed 20 ms apart so they read as
        // one continuous gesture.
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the vertical middle of the view, so only x changes and the drag
        // is purely horizontal.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves step evenly from "from" to "to": for a 1000 px pager dragged from 900 to
            // 100, x goes 740, 580, 420, 260, 100. When from == to, every event lands on the same
            // point, which makes the gesture a tap.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        // The finger lifts 120 ms after touching down, 20 ms after the last move, at the end
        // point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to, y, 0));
        AppTour.idle(1000);
    }

    @Test
    public void recoveredModePagesSharesAndDeletes() throws Exception {
        File p1 = restored("p1.jpg", 300);
        File p2 = restored("p2.jpg", 200);
        restored("p3.jpg", 100);
        // The static tab index is set before RecoveredActivity is built. The scan test later
        // expects the recovery flow to leave it at 0.
        FileTypes.recoveredTab = 0;
        ActivityController<RecoveredActivity> ctl = Robolectric.buildActivity(RecoveredActivity.class).setup();
        RecoveredActivity rec = ctl.get();
        // Runs the queued background work so the recovered list is filled before one of its items
        // is tapped.
        runBackground();

        // A tap on the second photo (p3, p2, p1: newest first) opens the viewer at p2.
        RecoveredTest.item(rec, 0, 1).performClick();
        // Robolectric only records the started intent and does not launch the activity, so the
        // test opens the viewer itself with that intent.
        Intent intent = shadowOf(rec).getNextStartedActivity();
        assertEquals("Recovered", intent.getStringExtra("isFrom"));
        // 1 is also the type the scan test gives a jpg FileNode, and the video test passes 2 for
        // an mp4.
        assertEquals(1, intent.getIntExtra("scanFor", 0));
        ShowMediaActivity sm = open(intent);
        // The tapped list index 1 becomes the viewer's starting page, and mediaList keeps the
        // recovered list's order.
        assertEquals(1, sm.viewpager.getCurrentItem());
        assertEquals(p2.getPath(), sm.mediaList.get(1).localUri);
        // The recover button is hidden in Recovered mode, and the scan test expects it to be
        // visible.
        assertEquals(View.GONE, sm.ivRecover.getVisibility());

        // A swipe to the left goes on to p1.
        touch(sm.viewpager, sm.viewpager.getWidth() * 0.9f, sm.viewpager.getWidth() * 0.1f);
        assertEquals(2, sm.viewpager.getCurrentItem());
        assertEquals(2, sm.position);

        gatedTap(sm, "iv_share");
        Intent chooser = shadowOf(sm).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing acts on the current page (p1). The stream is a content URI from the FileProvider
        // authority packageName + ".provider", not a file path.
        assertEquals(FileProvider.getUriForFile(sm, sm.getPackageName() + ".provider", p1),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        gatedTap(sm, "iv_delete");
        // Cancelling leaves the file on disk and keeps all three pages.
        answerDeleteDialog("btCancel");
        assertTrue(p1.exists());
        assertEquals(3, sm.viewpager.getAdapter().getCount());
        gatedTap(sm, "iv_delete");
        answerDeleteDialog("btOk");
        assertFalse(p1.exists());
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        // Each confirmed delete removes the file and its page, here going from 3 pages to 2, and
        // the viewer stays open while pages remain.
        assertEquals(2, sm.viewpager.getAdapter().getCount());
        assertFalse(sm.isFinishing());
        for (int i = 0; i < 2; i++) {
            gatedTap(sm, "iv_delete");
            answerDeleteDialog("btOk");
        }
        // After the third confirmed delete no page is left, and the viewer finishes itself.
        assertTrue(sm.isFinishing());
        assertEquals(0, RecoveredTest.dir().listFiles().length);

        // Back on the recovered screen, the deleted photos are gone from it.
        ctl.pause().stop().restart().start().resume();
        runBackground();
        assertEquals("Not restored Any Media yet!!", rec.mTvMsg.getText().toString());
        assertEquals(View.GONE, rec.mLLScannedFiles.getVisibility());
    }

    @Test
    public void scanModeRecoversAndOpensRecoveredClosingTheScanner() throws Exception {
        File found = new File(Environment.getExternalStorageDirectory(), "DCIM/found.jpg");
        found.getParentFile().mkdirs();
        // Four known bytes let the test compare the recovered copy byte for byte.
        Files.write(found.toPath(), new byte[]{1, 2, 3, 4});
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                new Intent().putExtra("scanFor", 1)).setup().get();
        background.clear(); // the scanner's own storage walk is left out

        // The intent of ScanResultAdapter.launchMediaActivity for a tapped photo.
        FileNode node = new FileNode(found.getPath(), found.getName(), found.length(), 1, "jpg", found.lastModified() / 1000);
        ShowMediaActivity sm = open(new Intent(scanner, ShowMediaActivity.class).putExtra("isFrom", "Scan")
                .putExtra("scanFor", ScannerActivity.scanType).putExtra("model", node).putExtra("position", 1));
        assertEquals(View.VISIBLE, sm.ivRecover.getVisibility());
        assertEquals(View.GONE, sm.ivDelete.getVisibility());
        // Scan mode swaps the delete button for recover, and a photo page shows its image layout.
        assertEquals(View.VISIBLE, sm.viewpager.findViewById(AppTour.id("mRlImage")).getVisibility());

        gatedTap(sm, "iv_recover");
        // The copy is made in background work, so the toast and the folder are checked only after
        // runBackground.
        runBackground();
        assertEquals("Restored successfully", ShadowToast.getTextOfLatestToast());
        File[] copies = RecoveredTest.dir().listFiles();
        assertEquals(1, copies.length);
        // Only the extension is checked, because the copy's name may differ from found.jpg.
        assertTrue(copies[0].getName().endsWith(".jpg"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(copies[0].toPath()));
        Intent next = shadowOf(sm).getNextStartedActivity();
        assertEquals(RecoveredActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, FileTypes.recoveredTab);
        assertTrue(scanner.isFinishing());
        // A successful recovery starts RecoveredActivity, leaves recoveredTab at 0, and finishes
        // both the scanner and the viewer.
        assertTrue(sm.isFinishing());
    }

    @Test
    public void videoPageStartsOnATapAndPausesOnTheNext() throws Exception {
        File clip = restored("clip.mp4", 10);
        FileNode node = new FileNode(clip.getPath(), clip.getName(), clip.length(), 2, "mp4", clip.lastModified() / 1000);
        ShowMediaActivity sm = open(new Intent(RuntimeEnvironment.getApplication(), ShowMediaActivity.class)
                .putExtra("isFrom", "Scan").putExtra("scanFor", 2).putExtra("model", node));
        VideoView video = sm.viewpager.findViewById(AppTour.id("mVideoView"));
        View play = sm.viewpager.findViewById(AppTour.id("mIvVidPlay"));
        // A tap at x = 5 on the video view starts playback and hides the play icon, and a second
        // tap pauses it and shows the icon again.
        touch(video, 5, 5);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        touch(video, 5, 5);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
    }
}
