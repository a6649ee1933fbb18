/*
 * Before/after viewer for a converted image. The intent data holds the new image, and the
 * "origin_*" extras describe the original. The original's panel is hidden when "origin_path" is
 * empty. Tapping either image opens ActivityImgPreview for the new image and closes this screen.
 */
package com.android.datarecovery.imgactivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialHelper;
import com.app.data.recover.bin.recycle.R;

public class ActivityImgPreview_from extends AppCompatActivity {

    public ImageView previewImage;
    public String imagePath;

    public ImageView oldImage;
    public ImageView backButton;
    public Context context;
    public TextView heightWidthText;
    public TextView sizeText;
    public TextView oldSizeText;
    public TextView oldScaleText;
    public LinearLayout oldLayout;

    /**
     * Overridden without calling super. Only InterstitialHelper.show() runs, so Back by itself
     * does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        InterstitialHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewfrom);
        this.context = this;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.heightWidthText = (TextView) findViewById(R.id.txt_height_width);
        this.oldScaleText = (TextView) findViewById(R.id.text_scale_old);
        this.sizeText = (TextView) findViewById(R.id.txt_size);
        this.oldSizeText = (TextView) findViewById(R.id.text_size_old);
        this.previewImage = (ImageView) findViewById(R.id.image_preview);
        this.oldImage = (ImageView) findViewById(R.id.iv_image_old);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.oldLayout = (LinearLayout) findViewById(R.id.mainlayout_1);
        Intent intent = getIntent();
        this.imagePath = intent.getDataString();
        Log.e("perview_path", "onCreate: " + this.imagePath);
        intent.getStringExtra("from");
        String str = this.imagePath;
        Log.e("perview_path", "onCreate____1: " + str.substring(str.lastIndexOf("/") + 1));
        this.previewImage.setImageURI(Uri.parse(this.imagePath));
        // The "origin_path" extra must be present, because a null value would throw on equals. An
        // empty string hides the whole original panel but still fills its labels below.
        String old_path = intent.getStringExtra("origin_path");
        if (!old_path.equals("")) {
            this.oldImage.setImageURI(Uri.parse(old_path));
        } else {
            this.oldLayout.setVisibility(View.GONE);
        }
        this.oldScaleText.setText(intent.getStringExtra("origin_hieghtwidh"));
        // Both size labels get the "File Size : " prefix. For example, an extra of "1.2 MB"
        // displays as "File Size : 1.2 MB".
        this.oldSizeText.setText("File Size : " + intent.getStringExtra("origin_size"));
        this.heightWidthText.setText(intent.getStringExtra("hieghtwidh"));
        this.sizeText.setText("File Size : " + intent.getStringExtra("size"));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityImgPreview_from.this.onBackPressed();
            }
        });
        // Both image taps open the new image, never the original, because imagePath holds the
        // intent data.
        this.oldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityImgPreview_from.this.context, ActivityImgPreview.class);
                intent.setData(Uri.parse(ActivityImgPreview_from.this.imagePath));
                // The label texts are passed on as they are shown, so the size extra already
                // includes the "File Size : " prefix.
                intent.putExtra("hieghtwidh", ActivityImgPreview_from.this.heightWidthText.getText());
                intent.putExtra("size", ActivityImgPreview_from.this.sizeText.getText());
                intent.putExtra("from", "creation");
                ActivityImgPreview_from.this.context.startActivity(intent);
                // Finishing here keeps this screen off the back stack. Back from the single
                // preview does not return to it.
                ActivityImgPreview_from.this.finish();
            }
        });
        this.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityImgPreview_from.this.context, ActivityImgPreview.class);
                intent.setData(Uri.parse(ActivityImgPreview_from.this.imagePath));
                intent.putExtra("hieghtwidh", ActivityImgPreview_from.this.heightWidthText.getText());
                intent.putExtra("size", ActivityImgPreview_from.this.sizeText.getText());
                intent.putExtra("from", "creation");
                ActivityImgPreview_from.this.context.startActivity(intent);
                ActivityImgPreview_from.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
