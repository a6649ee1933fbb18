/*
 * Lists resized images next to their originals in one column and shows the total size on disk
 * before and after resizing. onCreate reads parallel lists from the launching Intent (output
 * paths, original paths, widths, heights and size strings) and passes them unchanged to
 * ResizedImageAdapter. It then sums File.length() over each path list to build the before and
 * after totals. Back, from the on-screen button or the system, resets InterstitialHelper and
 * closes both this screen and any live ActivityImgPicResizer.
 */
package com.android.datarecovery.imgactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdUtils;
import app.ads.InterstitialHelper;
import app.gallery.adapter.ResizedImageAdapter;

import com.app.data.recover.bin.recycle.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Activity_ImgFirstPreview extends AppCompatActivity {
    public LinearLayout tabMain;
    public LinearLayout tabOld;
    public LinearLayout tabNew;
    public RecyclerView recyclerView;
    public ArrayList<String> filePaths;
    public ResizedImageAdapter imageAdapter;
    public Context context;
    public ArrayList<String> originSizes;
    public ArrayList<String> resultSizes;
    public ArrayList<Integer> resultWidths;
    public ArrayList<Integer> resultHeights;
    public ArrayList<String> originFilePaths;
    public ArrayList<Integer> originWidths;
    public ArrayList<Integer> originHeights;
    /**
     * Running byte totals filled only by the loops in onCreate; they start at 0 so each total
     * covers a single pass.
     */
    public long originTotalBytes = 0;
    public long resultTotalBytes = 0;
    public ImageView backButton;
    public TextView afterSizeText;
    public TextView beforeSizeText;
    public String originSizeText;
    public String resultSizeText;
    public String logTag = Activity_ImgFirstPreview.class.getSimpleName();

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_first_preview);
        // The small banner is loaded into this container only while ads are not removed; otherwise
        // the placeholder stays empty.
        FrameLayout adLayout = (FrameLayout) findViewById(R.id.fl_adplaceholdersmall);

        if (!AdUtils.isAdsRemoved(this)) {
            AdUtils.loadBanner(this, adLayout);
        }

        context = this;
        backButton = (ImageView) findViewById(R.id.back);
        afterSizeText = (TextView) findViewById(R.id.aftersize);
        beforeSizeText = (TextView) findViewById(R.id.befoursiz);
        tabOld = (LinearLayout) findViewById(R.id.tab_old);
        tabNew = (LinearLayout) findViewById(R.id.tab_new);
        tabMain = (LinearLayout) findViewById(R.id.tab_main);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The keys must match those used by the sender; originFilePaths and filePaths are read
        // with size(), so those two extras must be present.
        Intent intent = getIntent();
        filePaths = intent.getStringArrayListExtra("file_path");
        originWidths = intent.getIntegerArrayListExtra("orgin_width");
        originHeights = intent.getIntegerArrayListExtra("orgin_height");
        resultWidths = intent.getIntegerArrayListExtra("result_width");
        resultHeights = intent.getIntegerArrayListExtra("result_height");
        originSizes = intent.getStringArrayListExtra("origin_size");
        resultSizes = intent.getStringArrayListExtra("result_size");
        originFilePaths = intent.getStringArrayListExtra("origin_file_path");

        Log.e(logTag, "all putextra : path-->" + filePaths + "or_width-->" + originWidths + "or_height-->" + originHeights + "result_width-->" + resultWidths + "result_height-->" + resultHeights + "origin_size-->" + originSizes + "result_size-->" + resultSizes);
        new StringBuilder().append("onCreate: ").append(originFilePaths.size());

        // The adapter gets all the lists by index, so entry i of each list describes the same
        // image.
        ResizedImageAdapter previewAdapter = new ResizedImageAdapter(this, filePaths, originWidths, originHeights, resultWidths, resultHeights, originSizes, resultSizes, originFilePaths);
        imageAdapter = previewAdapter;
        // A span count of 1 makes the grid a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);

        // File.length() is 0 for a path that does not exist, so missing files add nothing to the
        // total.
        for (int i = 0; i < originFilePaths.size(); i++) {
            originTotalBytes += new File(originFilePaths.get(i)).length();
        }
        // Above 1048576 bytes the total is shown in MB, otherwise in KB; for example 1572864 bytes
        // gives 1.5 and the text "1.5MB", and 1536 bytes gives "1.5KB".
        if (originTotalBytes > 1048576) {
            originSizeText = "" + new DecimalFormat("##.##").format(((float) originTotalBytes) / 1048576.0f) + "MB";
        } else if (originTotalBytes > 1024) {
            originSizeText = "" + new DecimalFormat("##.##").format(((float) originTotalBytes) / 1024.0f) + "KB";
        } else {
            originSizeText = "" + new DecimalFormat("##.##").format(((float) originTotalBytes) / 1024.0f) + "KB";
        }
        beforeSizeText.setText(this.originSizeText);

        // Same summing and MB/KB formatting as the original total, applied to the resized output
        // files.
        for (int i = 0; i < filePaths.size(); i++) {
            resultTotalBytes += new File(filePaths.get(i)).length();
        }
        if (resultTotalBytes > 1048576) {
            resultSizeText = "" + new DecimalFormat("##.##").format(((float) resultTotalBytes) / 1048576.0f) + "MB";
        } else if (resultTotalBytes > 1024) {
            resultSizeText = "" + new DecimalFormat("##.##").format(((float) resultTotalBytes) / 1024.0f) + "KB";
        } else {
            resultSizeText = "" + new DecimalFormat("##.##").format(((float) resultTotalBytes) / 1024.0f) + "KB";
        }
        afterSizeText.setText(resultSizeText + " Total");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The interstitial state is reset before leaving so the next flow starts from a fresh
        // state.
        InterstitialHelper.reset();

        // The static resizer instance is finished too, so back skips over the resize screen
        // instead of returning to it.
        if (ActivityImgPicResizer.instance != null) {
            ActivityImgPicResizer.instance.finish();
        }
        finish();
    }
}
