/*
 * Full-screen viewer for one image file, whose path comes from the launching intent's data. The
 * size and dimension labels come from intent extras. It offers delete, after which the media
 * scanner is notified and a loaded AlbumFragment reloads, and share through a FileProvider URI.
 * Back shows an interstitial before closing.
 */
package com.android.datarecovery.imgactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ads.InterstitialHelper;
import com.android.Ads.AppOpenManager;
import com.app.data.recover.bin.recycle.R;

import app.imgresize.listeners.AlbumFragment;

import java.io.File;

public class ActivityImgPreview extends AppCompatActivity {

    public ImageView previewImage;
    public String imagePath;

    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public ImageView backButton;
    public Context context;
    public TextView heightWidthText;
    public TextView sizeText;
    public TextView pathText;


    /**
     * Overridden without calling super. An interstitial is requested through InterstitialHelper,
     * then the activity finishes.
     */
    @Override
    public void onBackPressed() {
        InterstitialHelper.show();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        this.context = this;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.shareLayout = (RelativeLayout) findViewById(R.id.rel_share);
        this.deleteLayout = (RelativeLayout) findViewById(R.id.rel_del);
        this.heightWidthText = (TextView) findViewById(R.id.txt_height_width);
        this.sizeText = (TextView) findViewById(R.id.txt_size);
        this.pathText = (TextView) findViewById(R.id.txt_path);
        this.previewImage = (ImageView) findViewById(R.id.image_preview);
        this.backButton = (ImageView) findViewById(R.id.back);
        Intent intent = getIntent();
        // The intent must carry data. A null data string makes the substring call below throw.
        this.imagePath = intent.getDataString();
        Log.e("perview_path", "onCreate: " + this.imagePath);
        intent.getStringExtra("from");
        String str = this.imagePath;
        // The name is the text after the last '/'. For example,
        // "/storage/emulated/0/Pictures/a.jpg" gives "a.jpg". A path with no slash gives index -1
        // + 1 = 0, so the whole string is used.
        String imagename = str.substring(str.lastIndexOf("/") + 1);
        Log.e("perview_path", "onCreate____1: " + imagename);
        this.previewImage.setImageURI(Uri.parse(this.imagePath));
        // The extra keys "hieghtwidh" and "size" must match, letter for letter, what the caller
        // puts in.
        this.heightWidthText.setText(intent.getStringExtra("hieghtwidh"));
        this.sizeText.setText(intent.getStringExtra("size"));
        this.pathText.setText(imagename);


        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityImgPreview.this.onBackPressed();
            }
        });
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ActivityImgPreview.this).setMessage("Delete this image?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The MEDIA_SCANNER_SCAN_FILE broadcast runs only when a file was actually
                        // present. It lets the media store notice that the file is gone.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            File file = new File(ActivityImgPreview.this.imagePath);
                            if (file.exists()) {
                                file.delete();
                                ActivityImgPreview.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(ActivityImgPreview.this.imagePath))));
                            }
                            // When the album fragment is loaded, this screen closes first and then
                            // the fragment rebuilds its list so the deleted image drops out.
                            if (AlbumFragment.sLoaded) {
                                ActivityImgPreview.this.onBackPressed();
                                AlbumFragment.sInstance.loadImages();
                                return;
                            }
                            ActivityImgPreview.this.onBackPressed();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            File file = new File(ActivityImgPreview.this.imagePath);
                            if (file.exists()) {
                                file.delete();
                                ActivityImgPreview.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(ActivityImgPreview.this.imagePath))));
                            }
                            ActivityImgPreview.this.onBackPressed();
                        }
                    }
                }).show();
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mSubject = ActivityImgPreview.this.getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.putExtra("android.intent.extra.SUBJECT", mSubject);
                // The authority is the package name plus ".provider", which must match a provider
                // declared for this app. For example, package "x.y" uses "x.y.provider".
                Uri fileUri = FileProvider.getUriForFile(ActivityImgPreview.this.getApplicationContext(), ActivityImgPreview.this.getPackageName() + ".provider", new File(ActivityImgPreview.this.imagePath));
                sharingIntent.setType("image/*");
                sharingIntent.putExtra("android.intent.extra.STREAM", fileUri);
                ActivityImgPreview.this.startActivity(Intent.createChooser(sharingIntent, "Share image"));
                // Set after the chooser is launched, so that AppOpenManager can skip its next ad
                // when the user comes back from sharing.
                AppOpenManager.skipNextAd = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
