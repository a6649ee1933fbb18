/*
 * Resizes a batch of images chosen elsewhere, by percentage or to a pixel width and height, and
 * saves the results in a chosen format. onCreate copies the static pendingImages list, measures
 * each image's dimensions and file size, and starts PrepareTask. PrepareTask builds imageUris as
 * pairs, with each source path followed by its planned output path, and renameOutputs then fixes
 * the output extensions. The done button starts ResizeTask, which scales each source into its
 * paired output and gathers the paths, dimensions and sizes into parallel lists. On success those
 * lists go to Activity_ImgFirstPreview through openPreview, either directly or after an ad; on
 * failure an alert is shown.
 */
package com.android.datarecovery.imgactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.support.AppUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.warkiz.tickseekbar.TickSeekBar;

import app.ads.AdChecker;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.AdUtils;
import app.ads.InterstitialHelper;
import app.gallery.adapter.ImageSelectionListener;
import app.gallery.adapter.PreviewAdapter;
import app.gallery.adapter.SpinnerTextAdapter;
import app.imgresize.listeners.AdDismissListener;
import app.imgresize.listeners.ClearListsClickListener;
import app.imgresize.listeners.ImageTypeListener;
import app.imgresize.listeners.ImgPicCallbackAdapter;
import app.imgresize.listeners.PercentageClickListener;
import app.imgresize.listeners.QualityDialogListener;
import app.imgresize.listeners.ResizeCallback;
import app.model.ItemHolder;
import app.cache.PhotoFileProvider;
import app.util.text.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The activity is the click listener for the done button and the delete switch, and the selection
 * listener for the size spinner. Its public fields are the working state that the two AsyncTask
 * classes below use, and that the listener objects built with this activity are handed.
 */
@SuppressLint("WrongConstant")
public class ActivityImgPicResizer extends AppCompatActivity implements View.OnClickListener, ImageSelectionListener, AdapterView.OnItemSelectedListener {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is
     * between those two calls.
     */
    public static ActivityImgPicResizer instance;
    /**
     * Static, so its value outlives an instance; onCreate resets it to false. The delete switch
     * toggles it, and while it is true ResizeTask calls deleteOriginalFiles.
     */
    public static boolean deleteOriginals;
    /**
     * Input list, filled outside this class. onCreate copies its contents into images and never
     * clears it.
     */
    public static ArrayList<ItemHolder> pendingImages = new ArrayList<>();
    public ImageView backButton;
    public String totalSizeLabel;
    public RadioGroup typeGroup;
    public TextView percentageText;
    public TickSeekBar percentageSeekBar;
    public MaterialRadioButton percentageRadio;
    public LinearLayout qualityLayout;
    /**
     * 1 makes the done button resize by percentage. 2 makes it resize to a width and height. With
     * both inputs present, any other value makes the done button do nothing.
     */
    public int mode = 2;
    public PrepareTask prepareTask;
    public ProgressDialog prepareDialog;
    /**
     * When true, ResizeTask sends every result through a temp folder and copyToOutput instead of
     * leaving it at its planned path.
     */
    public boolean compressing = false;
    public int savedIndex;
    public Bitmap resizedBitmap;
    /**
     * "PNG", "JPG" and "WEBP" choose both the output extension and the codec. Any other value
     * keeps the source's extension.
     */
    public String format = "PNG";
    public File tempFile;
    public Context appContext;
    public TextView totalImagesText;
    public TextView totalSizeText;
    public TextView viewAllText;
    public PreviewAdapter imageAdapter;
    public String lastSizeText;
    public TextView sizeText;
    public Button doneButton;
    /**
     * Spinner presets. Each entry is a single width, except "Default" at index 0 and "Select" at
     * selectPosition.
     */
    public String[] sizeOptions;
    /**
     * Sum of the byte lengths of all source files, computed once in onCreate for the total size
     * label.
     */
    public long totalBytes = 0;
    public ArrayList<String> compressedPaths = new ArrayList<>();
    /**
     * Paired list built by PrepareTask: each even index holds a source path, and the odd index
     * after it holds that source's output path. saveBitmap, deleteOriginalFiles, renameOutputs and
     * ResizeTask all rely on this pairing.
     */
    public ArrayList<Uri> imageUris = new ArrayList<>();
    public ArrayList<String> resultPaths = new ArrayList<>();
    public SharedPreferences prefs;
    /**
     * Filled by ResizeTask from the even entries of imageUris and sent to the preview as
     * "origin_file_path".
     */
    public ArrayList<String> originalPaths = new ArrayList<>();
    public ArrayList<ItemHolder> images = new ArrayList<>();
    public float screenWidth;
    /**
     * Last position chosen in spinner2. It is recorded but not otherwise read here.
     */
    public int spinnerPosition;
    public String[] sizeLabels;
    public ResizeTask resizeTask;
    public SpinnerTextAdapter spinnerAdapter;
    /**
     * Index of the "Select" entry in sizeOptions: 9 on screens 720 px wide or less, 11 otherwise.
     * Choosing it leaves the width and height inputs untouched.
     */
    public int selectPosition;
    public EditText heightInput;
    /**
     * When true, a preset width picked in the spinner gets a height that keeps the first image's
     * aspect ratio.
     */
    public boolean useOriginalRatio = false;
    public MaterialRadioButton qualityRadio;
    public EditText widthInput;
    public SharedPreferences.Editor prefsEditor;
    public ArrayList<Uri> originalUris = new ArrayList<>();
    /**
     * Width and height of each source bitmap, in images order. onCreate fills them and openPreview
     * sends them on.
     */
    public ArrayList<Integer> originalHeights = new ArrayList<>();
    public ArrayList<Integer> originalWidths = new ArrayList<>();
    public ArrayList<Integer> resultHeights = new ArrayList<>();
    public String[] dropdownOptions = new String[0];
    public ArrayList<String> originalSizes = new ArrayList<>();
    /**
     * Parallel to imageUris: true for each source entry and false for each output entry.
     */
    public ArrayList<Boolean> flags = new ArrayList<>();
    public double progress = 0.0D;
    public ImageSelectionListener resizer;
    public ArrayList<String> resultSizes = new ArrayList<>();
    public SwitchCompat deleteSwitch;
    public ArrayList<Integer> resultWidths = new ArrayList<>();
    public ProgressDialog resizeDialog;
    public String resultSizeText;
    /**
     * Two-element result of AppUtils.calculateSize. Index 0 is used as the output width and index
     * 1 as the output height.
     */
    public int[] resultSize;
    public FullCustomAdsDailog adsDialog;
    public int targetWidth;
    public int targetHeight;
    public int originalWidth;
    public int originalHeight;

    public ActivityImgPicResizer() {
        Bitmap.CompressFormat defaultFormat = Bitmap.CompressFormat.WEBP;
    }

    public static void showAdThen(ActivityImgPicResizer activity) {
        AdManager.showInterstitial(activity, new ResizeCallback(activity));
    }

    /**
     * Rewrites the extension of every output path (the odd indices) to match format. For example,
     * with format "PNG" an output "/x/IMG1234.jpeg" becomes "/x/IMG1234.png". String.replace
     * changes every occurrence of the old extension text in the path, not only the suffix.
     */
    public static void renameOutputs(ActivityImgPicResizer act) {
        if (act.prefs.getString("folderPath", null) == null && act.prefs.getString("folderPath", "").equals("")) {
            new File(Environment.getExternalStorageDirectory() + "/" + act.getString(R.string.folder_name), "/Resize Image");
        } else {
            File defaultDir = new File(act.prefs.getString("folderPath", ""));
        }

        for (int i = 0; i < act.imageUris.size(); i += 1) {
            if (i % 2 != 0) {
                String oldPath = act.imageUris.get(i).getPath();
                // A path with no dot makes lastIndexOf return -1, and substring(-1) then throws
                // StringIndexOutOfBoundsException.
                String oldExt = oldPath.substring(oldPath.lastIndexOf("."));
                String newExt;

                if (act.format.equals("JPG")) {
                    newExt = ".jpg";
                } else {
                    if (act.format.equals("PNG")) {
                        newExt = ".png";
                    } else {
                        if (act.format.equals("WEBP")) {
                            newExt = ".webp";
                        } else {
                            // For any other format the output takes its source's extension. Since
                            // i is odd, i - 1 is always a valid source index.
                            String prevPath = act.imageUris.get(i - 1).getPath();
                            newExt = prevPath.substring(prevPath.lastIndexOf("."));
                        }
                    }
                }

                String newPath = oldPath.replace(oldExt, newExt);
                act.imageUris.set(i, Uri.parse(newPath));
            }
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialHelper.reset();
        finish();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_image_pic_resizer);
        // Published before anything else in onCreate, so other code can reach the running activity
        // through the static field.
        instance = this;

        FrameLayout bannerContainer = findViewById(R.id.fl_adplaceholdersmall);
        if (!AdUtils.isAdsRemoved(this)) {
            AdUtils.loadBanner(this, bannerContainer);
        }
        appContext = this;
        // Keeps the soft keyboard closed until the user taps a width or height field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // Narrow screens (720 px or less) get a shorter preset list that tops out at 1280; wider
        // screens get one that reaches 2550.
        if (screenWidth <= 720.0F) {
            selectPosition = 9;
            sizeOptions = new String[]{"Default", "128", "256", "512", "720", "851", "1024", "1080", "1280", "Select"};
            sizeLabels = new String[]{"Default", "1080 x 1080", "851 x 315  ", "1080 x 1920", "1920 x 1080", "1280 x 720 ", "720 x 1280 ", "1920 x 1024 ", "1500 x 500 ", "Select"};
        } else {
            selectPosition = 11;
            sizeOptions = new String[]{"Default", "256", "512", "720", "851", "1024", "1080", "1280", "1920", "2550", "1500", "Select"};
            sizeLabels = new String[]{"Default", "1080 x 1080", "851 x 315   ", "1080 x 1920", "1920 x 1080", "1280 x 720 ", "720 x 1280 ", "1920 x 1024", "2550 x 3300", "1500 x 500 ", "3072 x 1920", "Select"};
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // The spinner entries are single numbers such as "512", so onItemSelected always splits
        // them into one part.
        dropdownOptions = sizeOptions;
        images.addAll(pendingImages);

        backButton = findViewById(R.id.back);
        typeGroup = findViewById(R.id.mRBType);
        // ImageTypeListener matches the JPG and WEBP buttons by the ids 1 and 2.
        findViewById(R.id.rb_jpg).setId(1);
        findViewById(R.id.rb_webp).setId(2);
        sizeText = findViewById(R.id.mTxtSize);
        percentageText = findViewById(R.id.mTxtPrecentage);
        viewAllText = findViewById(R.id.mTXTViewAll);
        totalImagesText = findViewById(R.id.total_images);
        totalSizeText = findViewById(R.id.total_size);
        percentageRadio = findViewById(R.id.mMRBPercentage);
        qualityRadio = findViewById(R.id.mMRBQlt);
        qualityLayout = findViewById(R.id.lin_quality);
        doneButton = findViewById(R.id.done);
        deleteSwitch = findViewById(R.id.tb_deleteFile);
        deleteSwitch.setChecked(false);

        // deleteOriginals is static and may still hold the value from an earlier instance, so it
        // is reset here to match the unchecked switch.
        useOriginalRatio = true;
        deleteOriginals = false;
        percentageRadio.setOnClickListener(new PercentageClickListener(this));
        qualityRadio.setOnClickListener(new QualityDialogListener(this));
        typeGroup.setOnCheckedChangeListener(new ImageTypeListener(this));

        // Decodes every source in full on the main thread. originalWidth and originalHeight are
        // always taken from index 0, so the size label and the pixel defaults describe the first
        // image only. With no images both stay 0.
        for (int i = 0; i < images.size(); i++) {
            Uri uri = PhotoFileProvider.getFileUri(appContext, new File(images.get(i).title));
            Bitmap bmp = AppUtils.loadBitmap(this, uri);
            originalWidths.addAll(Collections.singleton(bmp.getWidth()));
            originalHeights.addAll(Collections.singleton(bmp.getHeight()));
            originalWidth = originalWidths.get(0);
            originalHeight = originalHeights.get(0);
        }

        // Produces a label such as "Size:4000(W) 3000(H)".
        sizeText.setText(StringHelper.newBuilder("Size:").append(originalWidth).append("(W) ").append(originalHeight).append("(H)").toString());
        // Matches the 20 percent that onClick uses when no seek bar has been created yet.
        percentageText.setText("Precentage:20%");
        doneButton.setOnClickListener(this);
        deleteSwitch.setOnClickListener(this);

        // Nine or more images show the "view all" link. ViewAllClickListener sets the adapter's
        // showAll flag and hides the link again.
        if (images.size() > 8) {
            viewAllText.setVisibility(View.VISIBLE);
        } else {
            viewAllText.setVisibility(View.GONE);
        }

        RecyclerView recycler = findViewById(R.id.image_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        PreviewAdapter previewAdapter = new PreviewAdapter(this, images);
        imageAdapter = previewAdapter;
        imageAdapter.showAll = false;
        recycler.setAdapter(imageAdapter);

        viewAllText.setOnClickListener(new ViewAllClickListener());
        totalImagesText.setText(String.valueOf(images.size()) + " Images");

        // The bounds-only decode does not feed the size text; the size comes from file.length(),
        // which is 0 for a missing file.
        for (int i = 0; i < images.size(); i++) {
            try {
                String filePath = images.get(i).title;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                File file = new File(filePath);
                BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                long fileSize = file.length();
                totalBytes += fileSize;

                // Sizes above 1 MiB are shown in MB with up to two decimals, for example 2621440
                // bytes gives "2.5MB". Every smaller size is shown in KB, so 512 bytes gives
                // "0.5KB".
                if (fileSize > 1048576L) {
                    DecimalFormat df = new DecimalFormat("##.##");
                    float mb = (float) fileSize / 1048576.0F;
                    lastSizeText = df.format(mb) + "MB";
                    Log.e("bitmap", "original size if -->" + lastSizeText);
                    originalSizes.addAll(Collections.singleton(lastSizeText));
                } else {
                    if (fileSize > 1024L) {
                        DecimalFormat df = new DecimalFormat("##.##");
                        float kb = (float) fileSize / 1024.0F;
                        lastSizeText = df.format(kb) + "KB";
                        originalSizes.addAll(Collections.singleton(lastSizeText));
                        Log.e("bitmap", "original size else if-->" + lastSizeText);
                    } else {
                        DecimalFormat df = new DecimalFormat("##.##");
                        float kb = (float) fileSize / 1024.0F;
                        lastSizeText = df.format(kb) + "KB";
                        originalSizes.addAll(Collections.singleton(lastSizeText));
                        Log.e("bitmap", "original size else-->" + lastSizeText);
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }

        // The same thresholds as the per-image sizes, but with a space before the unit, for
        // example "3.75 MB".
        if (totalBytes > 1048576L) {
            DecimalFormat df = new DecimalFormat("##.##");
            float mb = (float) totalBytes / 1048576.0F;
            totalSizeLabel = df.format(mb) + " MB";
            Log.e("bitmap", StringHelper.newBuilder("original size if -->").append(totalSizeLabel).toString());
            totalSizeText.setText(totalSizeLabel);
        } else {
            if (totalBytes > 1024L) {
                DecimalFormat df = new DecimalFormat("##.##");
                float kb = (float) totalBytes / 1024.0F;
                totalSizeLabel = df.format(kb) + " KB";
                Log.e("bitmap", StringHelper.newBuilder("original size else if-->").append(totalSizeLabel).toString());
                totalSizeText.setText(totalSizeLabel);
            } else {
                DecimalFormat df = new DecimalFormat("##.##");
                float kb = (float) totalBytes / 1024.0F;
                totalSizeLabel = df.format(kb) + " KB";
                totalSizeText.setText(totalSizeLabel);
                Log.e("bitmap", "original size else-->" + totalSizeLabel);
            }
        }

        // onClick starts the resize through this reference.
        resizer = this;
        // Started only after images is filled, because PrepareTask reads images to build the path
        // pairs.
        prepareTask = new PrepareTask();
        prepareTask.execute();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Works on the even (source) entries of imageUris. ResizeTask may call it once for each
     * result; on later calls, sources that are already deleted fail exists() and are skipped.
     */
    public void deleteOriginalFiles() {
        File defaultDir;
        if (prefs.getString("folderPath", null) == null && prefs.getString("folderPath", "").equals("")) {
            defaultDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name), "/Resize Image");
        } else {
            defaultDir = new File(prefs.getString("folderPath", ""));
        }

        for (int i = 0; i < imageUris.size(); i++) {
            if (i % 2 == 0) {
                String path = imageUris.get(i).getPath();
                Log.e("deletefile", "if delete-->" + path);
                File file = new File(path);
                // Only a source whose resized output was written is deleted.
                if (file.exists() && new File(imageUris.get(i + 1).getPath()).length() > 0) {
                    file.delete();
                    Log.e("deletefile", "if delete-->");
                    Log.e("deletefile", "if delete --> deleted" + path);

                    if (!file.exists()) {
                        // ResizeTask calls this off the main thread, where a toast cannot be made.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Toast toast = Toast.makeText(getApplicationContext(), "Deleted Sucesfully!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                            }
                        });
                        Log.e("deletefile", "if delete --> deleted" + path);
                    }
                }
            }
        }
    }

    /**
     * The lists are parallel by image index, and the preview reads them under these key strings.
     * finish() removes this activity, so Back does not return to it.
     */
    public void openPreview() {
        Intent intent = new Intent(this, Activity_ImgFirstPreview.class);
        intent.putIntegerArrayListExtra("orgin_width", originalWidths);
        intent.putIntegerArrayListExtra("orgin_height", originalHeights);
        intent.putIntegerArrayListExtra("result_width", resultWidths);
        intent.putIntegerArrayListExtra("result_height", resultHeights);
        intent.putStringArrayListExtra("origin_size", originalSizes);
        intent.putStringArrayListExtra("result_size", resultSizes);
        intent.putStringArrayListExtra("file_path", resultPaths);
        intent.putStringArrayListExtra("origin_file_path", originalPaths);
        startActivity(intent);
        finish();
    }

    /**
     * A new task is made for every request because an AsyncTask instance can be executed only
     * once.
     */
    public void startResize(String mode, ArrayList<Uri> uris, String value) {
        resizeTask = new ResizeTask(mode, uris, value);
        resizeTask.execute();
    }

    /**
     * Writes the bitmap to the path stored at imageUris[index], replacing any file already there.
     * Returns false if opening or writing the stream throws, and true otherwise. Quality 100 is
     * passed to every codec; PNG ignores the quality value because it is lossless.
     */
    public boolean saveBitmap(Bitmap image, int index) {
        String rootDir = Environment.getExternalStorageDirectory().toString();
        File dir = new File(rootDir, "/Image Compressor/Resize Image");
        dir.mkdirs();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        dateFormat.format(new Date());

        if (format.equals("PNG")) {
        } else {
            if (format.equals("JPG")) {
            } else {
                if (format.equals("WEBP")) {
                }
            }
        }

        // The entries are Uris parsed from plain paths, so their string form is the path itself.
        File imageFile = new File(String.valueOf(imageUris.get(index)));
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try (FileOutputStream output = new FileOutputStream(imageFile)) {
            if (format.equals("PNG")) {
                image.compress(Bitmap.CompressFormat.PNG, 100, output);
            } else {
                if (format.equals("JPG")) {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, output);
                } else {
                    if (format.equals("WEBP")) {
                        image.compress(Bitmap.CompressFormat.WEBP, 100, output);
                    } else {
                        // Any other format keeps the source's type, whose extension renameOutputs
                        // gave this output.
                        String name = imageFile.getName().toLowerCase();
                        image.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG, 100, output);
                    }
                }
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Copies the file at tempPath into the default "Resize Image" folder under a new
     * IMG<millis><results so far> name. PNG and JPG get their own extension and every other format
     * gets ".webp". The temp file is deleted afterwards even if the copy failed.
     */
    public void copyToOutput(String tempPath) {
        try {
            File sourceFile = new File(tempPath);
            String outputDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name), "/Resize Image").getAbsolutePath();
            Log.d("skip_option", "skip_option: " + sourceFile.getAbsolutePath());
            Log.d("skip_option", "skip_option: " + outputDir);
            File dir = new File(outputDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Log.e("ImageType", "skip_option: " + format);

            String destPath;
            // The output name combines the current millis with the number of results so far. For
            // example, the fourth copy in one run gets "IMG<millis>3", which keeps names distinct
            // even within the same millisecond.
            if (format.equalsIgnoreCase("PNG")) {
                destPath = outputDir + File.separator + "IMG" + System.currentTimeMillis() + resultPaths.size() + ".png";
            } else {
                if (format.equalsIgnoreCase("JPG")) {
                    destPath = outputDir + File.separator + "IMG" + System.currentTimeMillis() + resultPaths.size() + ".jpg";
                } else {
                    destPath = outputDir + File.separator + "IMG" + System.currentTimeMillis() + resultPaths.size() + ".webp";
                }
            }

            File destFile = new File(destPath);
            try (FileInputStream in = new FileInputStream(sourceFile); FileOutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 at end of stream, which ends the loop.
                while ((bytesRead = in.read(buffer)) > 0) {
                    out.write(buffer, 0, bytesRead);
                }
            }
            // Asks the media scanner to index the new file so that gallery apps can show it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(destPath))));
            // Added only when the copy finished without an IOException, so a failed copy leaves no
            // entry.
            resultPaths.add(destFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        File tempFile = new File(tempPath);
        tempFile.delete();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onClick(View v) {
        // Only the done button and the delete switch are handled; any other view returns at once.
        int id = v.getId();
        if (id != R.id.done) {
            if (id != R.id.tb_deleteFile) {
                return;
            }

            // Sets the switch to match the flag, so each click changes the switch and
            // deleteOriginals together.
            if (deleteOriginals) {
                deleteSwitch.setChecked(false);
                deleteOriginals = false;
            } else {
                deleteSwitch.setChecked(true);
                deleteOriginals = true;
            }
        } else {
            // When AdUtils.isDoubleClick reports true, the click is ignored.
            if (AdUtils.isDoubleClick()) {

            } else if (mode == 1) {
                String percentValue;
                String mode;
                // A seek bar at 0 is refused with a toast. If no seek bar has been created yet,
                // the default of 20 percent is used. The value is sent as a bare number such as
                // "35".
                if (percentageSeekBar != null) {
                    if (percentageSeekBar.getProgress() == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(), "enter percentage", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }

                    mode = "percentage";
                    percentValue = String.valueOf(percentageSeekBar.getProgress());
                } else {
                    mode = "percentage";
                    percentValue = String.valueOf(20);
                }

                ((ActivityImgPicResizer) resizer).startResize(mode, imageUris, percentValue);
            } else {
                String value;
                // The value is sent as "W * H", for example "1080 * 1920", which ResizeTask splits
                // back into its parts. If no inputs exist yet, the first image's own dimensions
                // are used.
                if (widthInput != null && heightInput != null) {
                    if (mode != 2) {
                        return;
                    }

                    value = widthInput.getText().toString() + " * " + heightInput.getText().toString();
                } else {
                    value = String.valueOf(originalWidth) + " * " + originalHeight;
                }

                ((ActivityImgPicResizer) resizer).startResize("PixelWidthHeight", imageUris, value);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the destroyed activity is not held.
        instance = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinner2) {
            spinnerPosition = position;
            // "Select" leaves the inputs as they are for manual entry. "Default" at index 0
            // restores the first image's dimensions.
            if (position == selectPosition) {

            } else if (position == 0) {
                Log.e("tag____tag", "onItemSelected: _____");
                Log.e("tag____tag", "onItemSelected: _____");
                widthInput.setText(StringHelper.newBuilder("").append(originalWidth).toString());
                heightInput.setText(StringHelper.newBuilder("").append(originalHeight).toString());
            } else {
                String selected = dropdownOptions[position];
                // split takes a regular expression, and " * " means one or more spaces. "1080 *
                // 1920" therefore splits into "1080", "*" and "1920", while "512" gives one part.
                // If originalWidth is 0 (no images), the ratio division throws
                // ArithmeticException.
                String[] parts = selected.split(" * ");
                Log.e("tag____tag", StringHelper.newBuilder("onItemSelected: ").append(parts[0]).toString());
                Log.e("tag____tag", "onItemSelected: " + parts.toString());

                // Keeps the first image's aspect ratio using integer division. For example, width
                // 1080 on a 4000x3000 original gives 1080*3000/4000 = 810. A preset of one number
                // (sizeOptions) has no height of its own, so it always keeps the ratio.
                if (useOriginalRatio || parts.length < 3) {
                    widthInput.setText(StringHelper.newBuilder("").append(Integer.parseInt(parts[0])).toString());
                    String height = String.valueOf(Integer.parseInt(parts[0]) * originalHeight / originalWidth);
                    heightInput.setText("" + height);
                } else {
                    widthInput.setText(StringHelper.newBuilder("").append(Integer.parseInt(parts[0])).toString());
                    heightInput.setText(StringHelper.newBuilder("").append(Integer.parseInt(parts[2])).toString());
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When the activity comes back with AdManager.adShown set, the flag is cleared and the
        // preview opens, so the flag causes only one preview.
        if (AdManager.adShown) {
            AdManager.adShown = false;
            openPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Fills imageUris with the source and output pairs on a background thread behind a cancelable
     * progress dialog.
     */
    public class PrepareTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            File defaultDir;
            // With no folderPath key stored, outputs go to <external storage>/<folder_name>/Resize
            // Image. Any stored value, even an empty one, is used as is.
            if (prefs.getString("folderPath", null) == null && prefs.getString("folderPath", "").equals("")) {
                defaultDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name), "/Resize Image");
            } else {
                defaultDir = new File(prefs.getString("folderPath", ""));
            }

            // One base name is shared by the whole batch, and the index is appended to it, for
            // example IMG<millis>0.jpg and IMG<millis>1.png.
            String baseName = StringHelper.newBuilder("IMG").append(System.currentTimeMillis()).toString();

            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i).title;
                imageUris.add(Uri.parse(path));
                originalUris.add(Uri.parse(path));
                flags.add(true);

                String ext;
                // The "imageType" preference picks .jpg or .png. Otherwise the source's extension
                // is kept. renameOutputs may still change this extension afterwards.
                if (prefs.getString("imageType", "").equals("jpg")) {
                    ext = ".jpg";
                } else {
                    if (prefs.getString("imageType", "").equals("png")) {
                        ext = ".png";
                    } else {
                        ext = path.substring(path.lastIndexOf("."));
                    }
                }

                Uri resultUri = Uri.parse(defaultDir.getPath() + File.separator + baseName + i + ext);
                Log.e("image_check___", StringHelper.newBuilder("doInBackground___2: ").append(resultUri).toString());
                imageUris.add(Uri.parse(defaultDir.getPath() + File.separator + baseName + i + ext));
                flags.add(false);
            }

            return "yes";
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after doInBackground has returned, so renameOutputs sees the
            // complete list.
            if (prepareDialog.isShowing()) {
                prepareDialog.dismiss();
                imageUris.size();
            }
            // Output names take the extension of the format that is checked at the start.
            renameOutputs(ActivityImgPicResizer.this);
        }

        @Override
        public void onPreExecute() {
            prepareDialog = new ProgressDialog(ActivityImgPicResizer.this);
            prepareDialog.setMessage("Please wait...");
            // Cancelling the dialog only closes it; nothing is wired to cancel the task.
            prepareDialog.setCancelable(true);
            prepareDialog.show();
        }
    }

    /**
     * Scales each source, saves it to its paired output, then gathers the paths and sizes used by
     * openPreview. uris is the imageUris list that onClick passes in, so its indices match those
     * saveBitmap writes to.
     */
    public class ResizeTask extends AsyncTask<String, Integer, Boolean> {
        public final ActivityImgPicResizer resizer = ActivityImgPicResizer.this;
        public String mode;
        public ArrayList<Uri> uris;
        public String value;

        public ResizeTask(String mode, ArrayList<Uri> uris, String value) {
            this.mode = mode;
            this.uris = uris;
            this.value = value;
        }

        @Override
        @SuppressLint("WrongThread")
        public Boolean doInBackground(String... params) {
            boolean saved = false;

            // even indices hold the source images, odd indices their output paths
            int i = 0;
            while (i < uris.size()) {
                try {
                    if (uris.get(i) != null) {
                        Uri loadUri = PhotoFileProvider.getFileUri(appContext, new File(uris.get(i).toString()));
                        Bitmap bitmap = AppUtils.loadBitmap(ActivityImgPicResizer.this, loadUri);
                        int origWidth = bitmap.getWidth();
                        int origHeight = bitmap.getHeight();

                        // For example, 25 percent of a 4000x3000 image requests 1000x750, which
                        // AppUtils.calculateSize then turns into the final size.
                        if (mode.equals("percentage")) {
                            String val = value.replace("%", "");
                            int percent = Integer.parseInt(val);
                            int newW = origWidth * percent / 100;
                            int newH = percent * origHeight / 100;
                            resultSize = AppUtils.calculateSize(origWidth, origHeight, newW, newH);
                            Log.e("tag_check___", "doInBackground__height_width: " + resultSize.toString());
                        } else {
                            // The " * " regular expression matches runs of spaces, so "1080 *
                            // 1920" gives "1080", "*" and "1920". The width is at index 0 and the
                            // height at index 2.
                            String[] dims = value.split(" * ");
                            targetWidth = Integer.parseInt(dims[0]);
                            targetHeight = Integer.parseInt(dims[2]);
                            resultSize = AppUtils.calculateSize(origWidth, origHeight, targetWidth, targetHeight);
                        }

                        // A size is added only for images that get this far. An image that fails
                        // earlier adds no width or height.
                        resultWidths.add(resultSize[0]);
                        resultHeights.add(resultSize[1]);

                        try {
                            Log.e("tag_check___", "doInBackground__bitmap_width: " + resultSize[1]);
                            // filter=false scales without bilinear filtering.
                            resizedBitmap = Bitmap.createScaledBitmap(bitmap, resultSize[0], resultSize[1], false);
                        } catch (Exception e) {
                            Log.e("bitmap", "catch_msg-->" + e.getMessage());
                            // No output for this image; the outer catch moves on to the next.
                            throw e;
                        }

                        Log.e("tag_check___", StringHelper.newBuilder("doInBackground__save_image__1: ").append(bitmap).toString());
                        // The odd slot after the source holds its output path.
                        savedIndex = i + 1;
                        // saved is overwritten for each image, so the task's result reflects the
                        // last save that completed.
                        saved = saveBitmap(resizedBitmap, savedIndex);

                        try {
                            Log.e("tag_check___", StringHelper.newBuilder("doInBackground__save_image__1: ").append(saved).toString());
                        } catch (Error | Exception e) {
                        }

                        Log.e("tag_check___", StringHelper.newBuilder("doInBackground__save_image__2: ").append(resizedBitmap.toString()).toString());
                    } else {
                        // A null source entry reuses the last scaled bitmap and saves it at that
                        // same index.
                        if (resizedBitmap != null) {
                            savedIndex = i;
                            boolean result = saveBitmap(resizedBitmap, i);
                            Log.e("tag_check___", StringHelper.newBuilder("doInBackground__save_image__2: ").append(result).toString());
                            saved = result;
                        }
                    }
                    i += 2;
                } catch (Error | Exception e) {
                    e.printStackTrace();
                    i += 2;
                }
            }

            // Splits the pairs into output paths (odd) and source paths (even) whether or not each
            // save succeeded.
            if (imageUris.size() != 0) {
                for (int j = 0; j < imageUris.size(); ++j) {
                    if (j % 2 != 0) {
                        resultPaths.add(String.valueOf(imageUris.get(j)));
                    } else {
                        originalPaths.add(String.valueOf(imageUris.get(j)));
                    }
                }
            }

            Log.e("tag_check___quality", StringHelper.newBuilder("doInBackground__compression__2: ").append(compressing).toString());

            // Moves every result path into compressedPaths and empties resultPaths, so that
            // copyToOutput refills resultPaths with the final copied paths.
            if (compressing) {
                Log.e("tag_check___", StringHelper.newBuilder("doInBackground__compression__2: ").append(resultPaths.size()).toString());
                compressedPaths.addAll(resultPaths);
                resultPaths.clear();

                new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name), "/temp").mkdirs();
                for (int k = 0; k < compressedPaths.size(); ++k) {
                    try {
                        if (format.equalsIgnoreCase("JPG")) {
                            Log.e("tag_check___quality", "doInBackground__compression__2: ");
                        } else {
                            format.equalsIgnoreCase("PNG");
                        }
                    } catch (Exception e) {
                        Log.e("keepQuality_check", StringHelper.newBuilder("compressedImage.getAbsolutePath() 1-->").append(e.getMessage()).toString());
                    }
                    // Each result is moved to its own temp file, which copyToOutput copies and removes.
                    tempFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name) + "/temp", new File(compressedPaths.get(k)).getName());
                    Log.e("tag_check___", StringHelper.newBuilder("doInBackground__compress_path: ").append(tempFile.getAbsolutePath()).toString());
                    File compressedFile = new File(compressedPaths.get(k));
                    if (compressedFile.exists()) {
                        // If the result file does not exist, nothing is moved. copyToOutput then
                        // fails to open the temp file, its IOException is caught, and no path is
                        // added.
                        compressedFile.renameTo(tempFile);
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(new File(compressedPaths.get(k)))));
                    }

                    copyToOutput(tempFile.getAbsolutePath());
                }
            }

            // Builds the size text for each result with the same thresholds as onCreate, in
            // resultPaths order.
            for (int n = 0; n < resultPaths.size(); n++) {
                try {
                    String path = resultPaths.get(n).toString();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    File file = new File(path);
                    BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                    long fileSize = file.length();
                    if (fileSize > 1048576L) {
                        DecimalFormat df = new DecimalFormat("##.##");
                        float mb = (float) fileSize / 1048576.0F;
                        resultSizeText = df.format(mb) + "MB";
                        resultSizes.addAll(Collections.singleton(resultSizeText));
                        Log.e("bitmap", StringHelper.newBuilder("result size if -->").append(resultSizeText).toString());
                    } else {
                        if (fileSize > 1024L) {
                            DecimalFormat df = new DecimalFormat("##.##");
                            float kb = (float) fileSize / 1024.0F;
                            resultSizeText = df.format(kb) + "KB";
                            resultSizes.addAll(Collections.singleton(resultSizeText));
                            Log.e("bitmap", StringHelper.newBuilder("result size else if -->").append(resultSizeText).toString());
                        } else {
                            DecimalFormat df = new DecimalFormat("##.##");
                            float kb = (float) fileSize / 1024.0F;
                            resultSizeText = df.format(kb) + "KB";
                            resultSizes.addAll(Collections.singleton(resultSizeText));
                            Log.e("bitmap", StringHelper.newBuilder("result size else-->").append(resultSizeText).toString());
                        }
                    }

                    // Runs inside the loop, so deleteOriginalFiles is called once for each result
                    // path.
                    if (deleteOriginals) {
                        deleteOriginalFiles();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }

            return saved;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            resizeDialog.dismiss();

            // Success goes to the preview. If ads are due and not removed, the preview comes
            // through AdManager2 when full ads are enabled, or through the custom ad dialog
            // otherwise; in every other case openPreview runs directly. The toast is shown on
            // every success path.
            if (result.booleanValue()) {
                Log.e("onPost", StringHelper.newBuilder("all putextra : path-->").append(resultPaths).append("or_width-->").append(originalWidths).append("or_height-->").append(originalHeights).append("result_width-->").append(resultWidths).append("result_height-->").append(resultHeights).append("origin_size-->").append(originalSizes).append("result_size-->").append(resultSizes).toString());
                if (AdChecker.shouldShowAds(ActivityImgPicResizer.this)) {
                    if (!AdUtils.isAdsRemoved(ActivityImgPicResizer.this)) {
                        if (AdChecker.fullAdsEnabled) {
                            AdManager2.getInstance().showAd(ActivityImgPicResizer.this, new ImgPicCallbackAdapter(this));
                        } else {
                            adsDialog = new FullCustomAdsDailog(new AdDismissListener(this));
                            adsDialog.setCancelable(false);
                            adsDialog.show(ActivityImgPicResizer.this.getSupportFragmentManager(), "");
                        }
                    } else {
                        openPreview();
                    }
                } else {
                    openPreview();
                }
                Toast.makeText(ActivityImgPicResizer.this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
            } else {
                // Shown when the last save did not report success. The OK button is handled by a
                // ClearListsClickListener built from this task.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityImgPicResizer.this);
                alertDialogBuilder.setMessage("The resolution of the image is too large for resize ").setCancelable(false)
                        .setPositiveButton("OK", new ClearListsClickListener(this));
                alertDialogBuilder.create().show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            resizeDialog = new ProgressDialog(ActivityImgPicResizer.this);
            resizeDialog.setMessage(StringHelper.newBuilder("Resizing...").append(String.format("%.0f", new Object[]{Double.valueOf(progress)})).append("%").toString());
            // This second call replaces the first message, so the dialog shows "Please wait...".
            resizeDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot close it while images are being written.
            resizeDialog.setCancelable(false);
            resizeDialog.show();
        }
    }

    /**
     * Sets the adapter's showAll flag, refreshes the grid and hides the "view all" link.
     */
    private class ViewAllClickListener implements View.OnClickListener {
        ViewAllClickListener() {
        }

        @Override
        public void onClick(View v) {
            imageAdapter.showAll = true;
            imageAdapter.notifyDataSetChanged();
            viewAllText.setVisibility(View.GONE);
        }
    }
}
