/*
 * Runs the image-compress flow end to end with real image files. Home's card opens the picker,
 * which groups media rows into albums and caps the selection. The resizer takes a size, a
 * percentage and a format, and the results screen reports the sizes. MediaRows is registered as
 * the "media" content provider, so the picker's query returns the files each test lists.
 * openPicker, pick, next and done step through the screens in that order, and waitFor pumps the
 * main looper while background work finishes. resetState, home, image and waitFor are reused by
 * ImageCmpTabTest.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.android.datarecovery.imgactivity.Activity_ImgFirstPreview;
import com.android.datarecovery.pickimg.ActivityImgList;
import com.warkiz.tickseekbar.TickSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.ads.AdChecker;
import app.ads.AdUtils;

/** Home's image-compress card, the picker, the resizer and the results screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressTest {

    /** The media store's images table as the picker queries it: its rows, newest first. */
    public static class MediaRows extends android.content.ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself. Tests fill this list
         * before the picker opens, and reset empties it.
         */
        static final List<File> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the _data and datetaken columns are returned. The uri, projection, selection
            // and sort are all ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "datetaken"});
            for (int i = 0; i < rows.size(); i++) {
                // datetaken falls by one per row, so the first file added is the newest: index 0
                // gets 2000000 and index 1 gets 1999999.
                cursor.addRow(new Object[]{rows.get(i).getAbsolutePath(), 2000000L - i});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final File ext = Environment.getExternalStorageDirectory();
    private final File out = new File(ext, "Image Compressor/Resize Image");

    /** Unpaid, offline (no ads), no recent tap; FileProvider's static root cache from an earlier test's storage cleared. */
    static void resetState() throws Exception {
        // Reaches FileProvider's private static sCache by reflection. Clearing it makes
        // FileProvider rebuild its path roots for this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        BillingClient.clearPurchasesForTest();
        AdUtils.lastClickTime = 0;
        AdChecker.clickCount = 0;
        // A null active network means offline, so no ad gate runs.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Before
    public void reset() throws Exception {
        resetState();
        MediaRows.rows.clear();
        // "media" is the authority of MediaStore uris, so the picker's queries reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    static Activity home() {
        Activity home = AppTour.launch();
        if (home instanceof PremiumActivity) {
            AppTour.tap(home, "mImgClose");
            home = AppTour.follow(home);
        }
        return home;
    }

    /** A real image file written by the JVM's ImageIO. */
    static File image(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // The ImageIO format name comes from the extension, for example "c0.jpg" gives "jpg" and
        // "s0.png" gives "png". A fresh TYPE_INT_RGB image is all black.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), name.substring(name.lastIndexOf('.') + 1), f);
        return f;
    }

    /** Runs the main looper while the app's background tasks work. */
    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 1500 rounds, each with 50 ms of looper time and a 10 ms real sleep so background
        // threads can make progress. The final check fails with "timed out" if the condition never
        // held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            AppTour.idle(50);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(View root, String idName) {
        return ((TextView) root.findViewById(AppTour.id(idName))).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes sure the holder is bound, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        list.scrollToPosition(position);
        AppTour.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps grid cells; returns the picker's "N items". */
    private static String pick(ActivityImgList picker, int... positions) {
        for (int p : positions) {
            row(picker.mRvAllPhotos, p).findViewById(AppTour.id("mRelMain")).performClick();
        }
        return picker.mTxtSelectedImages.getText().toString();
    }

    private static ActivityImgList openPicker(Activity home) throws Exception {
        // A null home builds the picker directly and skips the launcher path.
        ActivityImgList picker = home == null ? Robolectric.buildActivity(ActivityImgList.class).setup().get()
                : (ActivityImgList) AppTour.follow(home);
        // The picker loads nothing until the permissions it asks for are granted.
        AppTour.allowPermissions(picker);
        waitFor(() -> picker.mRvAllPhotos.getAdapter() != null);
        return picker;
    }

    private static ActivityImgPicResizer next(ActivityImgList picker, int count) throws Exception {
        AppTour.tap(picker, "mMBtnNext");
        ActivityImgPicResizer resizer = (ActivityImgPicResizer) AppTour.follow(picker);
        // Loading counts as done when imageUris holds twice the picked count, for example 20
        // entries for 10 images.
        waitFor(() -> resizer.imageUris.size() == 2 * count);
        return resizer;
    }

    private static void format(ActivityImgPicResizer resizer, String label) {
        RadioGroup group = resizer.findViewById(AppTour.id("mRBType"));
        // Clicks every child whose label matches. If no label matches, the current format stays as
        // it is.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(label)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    private static Activity_ImgFirstPreview done(ActivityImgPicResizer resizer) throws Exception {
        AppTour.idle(1100);
        AppTour.tap(resizer, "done");
        // The resizer finishing marks the end of saving. After that, the success toast is checked
        // and the preview screen is followed.
        waitFor(resizer::isFinishing);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        return (Activity_ImgFirstPreview) AppTour.follow(resizer);
    }

    private static String size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header dimensions and decodes no pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o.outWidth + "x" + o.outHeight;
    }

    @Test
    public void pickResizeAndSeeResults() throws Exception {
        File camera = new File(ext, "DCIM/Camera");
        for (int i = 0; i < 8; i++) {
            // Eight camera files sized 200x150, 240x160, 280x170 and so on. Because of MediaRows,
            // c0 becomes the newest.
            MediaRows.rows.add(image(camera, "c" + i + ".jpg", 200 + 40 * i, 150 + 10 * i));
        }
        for (int i = 0; i < 3; i++) {
            MediaRows.rows.add(image(new File(ext, "Pictures/Shots"), "s" + i + ".png", 120 + 30 * i, 60));
        }
        Activity home = home();
        AppTour.tap(home, "mCVImageCmp");
        ActivityImgList picker = openPicker(home);
        View album1 = row(picker.mRvAlbum, 1);
        // Albums are named after their folders: Camera with 8 items first, Shots with 3 second.
        assertEquals(Arrays.asList("Camera", "8 items", "Shots", "3 items"), Arrays.asList(text(row(picker.mRvAlbum, 0), "mTxtName"),
                text(row(picker.mRvAlbum, 0), "mTxtCount"), text(album1, "mTxtName"), text(album1, "mTxtCount")));
        // The grid starts on the first album, so it shows 8 cells.
        assertEquals(8, picker.mRvAllPhotos.getAdapter().getItemCount());

        assertEquals("1 items", pick(picker, 0));
        AppTour.tap(picker, "mMBtnNext");
        assertEquals("Select minimum two images", ShadowToast.getTextOfLatestToast());
        // 1 image picked earlier plus 7 more makes 8.
        assertEquals("8 items", pick(picker, 1, 2, 3, 4, 5, 6, 7));
        album1.performClick();
        assertEquals(3, picker.mRvAllPhotos.getAdapter().getItemCount());
        // After switching to Shots, the first two taps bring the count to 10. The third tap is
        // refused with a toast and its cell shows no checkmark.
        assertEquals("10 items", pick(picker, 0, 1, 2));
        assertEquals("You can select maximum 10 images only.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(picker.mRvAllPhotos, 2).findViewById(AppTour.id("img_checkmark")).getVisibility());

        ActivityImgPicResizer resizer = next(picker, 10);
        View screen = resizer.getWindow().getDecorView();
        assertEquals("10 Images", text(screen, "total_images"));
        // The size shown is the first picked image's, c0 at 200x150.
        assertEquals("Size:200(W) 150(H)", text(screen, "mTxtSize"));
        AppTour.tap(resizer, "mMRBQlt");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A preset with the ratio unlocked, then the ratio locked again.
        dialog.findViewById(AppTour.id("toggleButton")).performClick();
        ((Spinner) dialog.findViewById(AppTour.id("spinner2"))).setSelection(3);
        // With the ratio unlocked, spinner index 3 writes 1080 and 1920 into the inputs exactly as
        // given.
        assertEquals("1080 1920", resizer.widthInput.getText() + " " + resizer.heightInput.getText());
        dialog.findViewById(AppTour.id("toggleButton")).performClick();
        // Locking the ratio again recomputes the height from the first image's 200:150 ratio: 512
        // × 150 / 200 = 384.
        assertEquals("512 384", resizer.widthInput.getText() + " " + resizer.heightInput.getText());
        ((EditText) dialog.findViewById(AppTour.id("et_width"))).setText("100");
        // With the ratio locked, typing a width of 100 gives a height of 100 × 150 / 200 = 75.
        assertEquals("75", ((EditText) dialog.findViewById(AppTour.id("et_height"))).getText().toString());
        dialog.findViewById(AppTour.id("mMBtnDone")).performClick();
        assertEquals("Size:100(W) 75(H)", text(screen, "mTxtSize"));
        format(resizer, "JPG");

        Activity_ImgFirstPreview results = done(resizer);
        assertEquals(10, out.listFiles().length);
        for (File f : out.listFiles()) {
            byte[] bytes = Files.readAllBytes(f.toPath());
            // A JPEG file always starts with the bytes FF D8, so this checks the real format and
            // not just the extension.
            assertTrue(f.getName(), f.getName().endsWith(".jpg") && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
            assertEquals("100x75", size(f.getPath()));
        }
        // With "delete original" off, the source files stay in place.
        assertTrue(new File(camera, "c0.jpg").exists());
        View first = row(results.findViewById(AppTour.id("recycler_view")), 0);
        assertEquals("200 X 150", text(first, "text_scale_old"));
        assertEquals("100 X 75", text(first, "text_scale"));
        assertTrue(text(first, "mTxtCmpSize").matches("File Size :[0-9.]+KB"));
        assertTrue(text(results.getWindow().getDecorView(), "aftersize").endsWith("KB Total"));
    }

    /** Percentage from the seek bar dialog, WEBP and "delete original": each image by its own size. */
    @Test
    public void percentageWebpDeletesOriginals() throws Exception {
        File a = image(new File(ext, "Pictures/Shots"), "a.png", 300, 200);
        File b = image(new File(ext, "Pictures/Shots"), "b.jpg", 90, 160);
        MediaRows.rows.addAll(Arrays.asList(a, b));
        ActivityImgList picker = openPicker(null);
        assertEquals("2 items", pick(picker, 0, 1));
        ActivityImgPicResizer resizer = next(picker, 2);
        AppTour.tap(resizer, "mMRBPercentage");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TickSeekBar) dialog.findViewById(AppTour.id("tsb_percentage"))).setProgress(50);
        dialog.findViewById(AppTour.id("mMBtnOk")).performClick();
        assertEquals("Percentage:50", text(resizer.getWindow().getDecorView(), "mTxtPrecentage"));
        format(resizer, "WEBP");
        AppTour.tap(resizer, "tb_deleteFile");

        List<String> sizes = new ArrayList<>();
        for (String path : done(resizer).getIntent().getStringArrayListExtra("file_path")) {
            assertTrue(path, path.startsWith(out.getPath()) && path.endsWith(".webp"));
            sizes.add(size(path));
        }
        assertEquals(Arrays.asList("150x100", "45x80"), sizes);
        assertEquals(2, out.listFiles().length);
        assertFalse(a.exists() || b.exists());
        // The text is matched exactly as the app writes it, spelling included.
        assertTrue(ShadowToast.showedToast("Deleted Sucesfully!"));
    }

    /** Quality compression over a batch: every image keeps its own output. */
    @Test
    public void compressedBatchKeepsEveryOutput() throws Exception {
        File a = image(new File(ext, "Pictures/Shots"), "a.png", 300, 200);
        File b = image(new File(ext, "Pictures/Shots"), "b.png", 90, 160);
        MediaRows.rows.addAll(Arrays.asList(a, b));
        ActivityImgList picker = openPicker(null);
        pick(picker, 0, 1);
        ActivityImgPicResizer resizer = next(picker, 2);
        // The flag is set directly on the resizer instead of through its controls.
        resizer.compressing = true;
        format(resizer, "JPG");

        List<String> paths = done(resizer).getIntent().getStringArrayListExtra("file_path");
        // Two distinct paths and two files on disk show that the second output did not overwrite
        // the first.
        assertEquals(2, new HashSet<>(paths).size());
        assertEquals(2, out.listFiles().length);
        for (String path : paths) {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            assertTrue(path, path.endsWith(".jpg") && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
        }
    }

    /** A format other than JPG, PNG or WEBP keeps each source's own type. */
    @Test
    public void otherFormatKeepsSourceType() throws Exception {
        File a = image(new File(ext, "Pictures/Shots"), "a.png", 300, 200);
        File b = image(new File(ext, "Pictures/Shots"), "b.jpg", 90, 160);
        MediaRows.rows.addAll(Arrays.asList(a, b));
        ActivityImgList picker = openPicker(null);
        pick(picker, 0, 1);
        ActivityImgPicResizer resizer = next(picker, 2);
        // "Original" is none of JPG, PNG or WEBP. renameOutputs is called after setting it so that
        // the output names follow the new format.
        resizer.format = "Original";
        ActivityImgPicResizer.renameOutputs(resizer);

        List<String> types = new ArrayList<>();
        for (String path : done(resizer).getIntent().getStringArrayListExtra("file_path")) {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            assertTrue(path, bytes.length > 0);
            // Sniffs each file's type: a first byte of FF means JPEG, and a second byte of 'P'
            // matches the PNG signature.
            types.add(path.substring(path.lastIndexOf('.')) + (bytes[0] == (byte) 0xFF ? " jpeg" : bytes[1] == 'P' ? " png" : " ?"));
        }
        assertEquals(Arrays.asList(".png png", ".jpg jpeg"), types);
    }

    /** A resize that cannot write its output says so and keeps the originals, "delete original" on. */
    @Test
    public void failedResizeKeepsOriginals() throws Exception {
        File a = image(new File(ext, "Pictures/Shots"), "a.png", 300, 200);
        File b = image(new File(ext, "Pictures/Shots"), "b.png", 90, 160);
        MediaRows.rows.addAll(Arrays.asList(a, b));
        out.getParentFile().mkdirs();
        // A plain file takes the output folder's path, so nothing can be written there.
        assertTrue(out.createNewFile()); // the output folder's name is taken by a file
        ActivityImgList picker = openPicker(null);
        pick(picker, 0, 1);
        ActivityImgPicResizer resizer = next(picker, 2);
        AppTour.tap(resizer, "tb_deleteFile");
        AppTour.idle(1100);
        AppTour.tap(resizer, "done");
        // String.valueOf turns a missing dialog or message into "null", so the wait keeps looping
        // instead of throwing.
        waitFor(() -> "The resolution of the image is too large for resize ".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(a.exists() && b.exists());
        // The resizer stays open and does not go on to the results screen.
        assertFalse(resizer.isFinishing());
    }
}
